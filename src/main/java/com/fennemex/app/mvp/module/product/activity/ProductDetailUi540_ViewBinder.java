/*
 * Implements ButterKnife's ViewBinder for ProductDetailUi540: bind hands off to createBinding,
 * which builds a ProductDetailUi540Binder from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailUi540_ViewBinder implements ViewBinder<ProductDetailUi540> {
  @Override
  public Unbinder bind(Finder finder, ProductDetailUi540 target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ProductDetailUi540 target, Object source) {
    return new ProductDetailUi540Binder<>(target, finder, source);
  }
}
