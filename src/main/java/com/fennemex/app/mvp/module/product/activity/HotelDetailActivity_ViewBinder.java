/*
 * Implements ButterKnife's ViewBinder for HotelDetailActivity: bind hands off to createBinding,
 * which builds a HotelDetailActivityBinder from the target, finder and source and returns it as
 * the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotelDetailActivity_ViewBinder implements ViewBinder<HotelDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, HotelDetailActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, HotelDetailActivity target, Object source) {
    return new HotelDetailActivityBinder<>(target, finder, source);
  }
}
