/*
 * A ButterKnife view binder for the itinerary activity: bind simply delegates to createUnbinder,
 * which builds a ProductDetailXingchengBinder over the target, finder and source and returns it as
 * the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailXingchengActivity_ViewBinder implements ViewBinder<ProductDetailXingchengActivity> {
  @Override public Unbinder bind(Finder finder, ProductDetailXingchengActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProductDetailXingchengActivity target, Object source) {
    return new ProductDetailXingchengBinder<>(target, finder, source);
  }
}
