/*
 * A ButterKnife view binder for the discount activity: bind delegates to createUnbinder, which
 * wraps the target, finder and source in a ProductDetailYouhuiBinder and returns it as the
 * Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailYouhuiActivity_ViewBinder implements ViewBinder<ProductDetailYouhuiActivity> {
  @Override public Unbinder bind(Finder finder, ProductDetailYouhuiActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ProductDetailYouhuiActivity target, Object source) {
    return new ProductDetailYouhuiBinder<>(target, finder, source);
  }
}
