/*
 * Supplies ButterKnife with the view binding for GoodReputationProductDetailsListActivity: bind
 * forwards to bindActivity, which returns a new GoodReputationProductDetailsListActivityBinder
 * built from target, finder and source as the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodReputationProductDetailsListActivity_ViewBinder
    implements ViewBinder<GoodReputationProductDetailsListActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodReputationProductDetailsListActivity target,
      Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, GoodReputationProductDetailsListActivity target,
      Object source) {
    return new GoodReputationProductDetailsListActivityBinder<GoodReputationProductDetailsListActivity>(target, finder, source);
  }
}
