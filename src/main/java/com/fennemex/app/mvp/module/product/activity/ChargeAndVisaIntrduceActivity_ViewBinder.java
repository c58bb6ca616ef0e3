/*
 * Supplies ButterKnife with the view binding for ChargeAndVisaIntrduceActivity: bind forwards to
 * bindActivity, which returns a new ChargeAndVisaIntrduceActivityBinder made from target, finder
 * and source as the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargeAndVisaIntrduceActivity_ViewBinder
    implements ViewBinder<ChargeAndVisaIntrduceActivity> {
  @Override
  public Unbinder bind(Finder finder, ChargeAndVisaIntrduceActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ChargeAndVisaIntrduceActivity target,
      Object source) {
    return new ChargeAndVisaIntrduceActivityBinder<ChargeAndVisaIntrduceActivity>(target, finder,
        source);
  }
}
