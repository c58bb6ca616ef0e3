/*
 * Binds the activity's annotated views: it casts the target and returns a
 * ProductDetail544ActivityBinder built from the target, the finder and the source.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetail544Activity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (ProductDetail544Activity) target, source);
  }

  public Unbinder bindActivity(Finder finder, ProductDetail544Activity target, Object source) {
    return new ProductDetail544ActivityBinder<>(target, finder, source);
  }
}
