/*
 * Supplies ButterKnife with the view binding for FreeTourTransportDetailActivity: bind forwards to
 * bindActivity, which creates a FreeTourTransportDetailActivityBinder from target, finder and
 * source and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeTourTransportDetailActivity_ViewBinder
    implements ViewBinder<FreeTourTransportDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, FreeTourTransportDetailActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, FreeTourTransportDetailActivity target,
      Object source) {
    return new FreeTourTransportDetailActivityBinder<FreeTourTransportDetailActivity>(target,
        finder, source);
  }
}
