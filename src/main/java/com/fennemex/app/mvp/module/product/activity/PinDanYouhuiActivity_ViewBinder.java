/*
 * Implements ButterKnife's ViewBinder for PinDanYouhuiActivity: bind hands off to createBinding,
 * which builds a PinDanYouhuiActivityBinder from the target, finder and source and returns it as
 * the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PinDanYouhuiActivity_ViewBinder implements ViewBinder<PinDanYouhuiActivity> {
  @Override
  public Unbinder bind(Finder finder, PinDanYouhuiActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, PinDanYouhuiActivity target, Object source) {
    return new PinDanYouhuiActivityBinder<>(target, finder, source);
  }
}
