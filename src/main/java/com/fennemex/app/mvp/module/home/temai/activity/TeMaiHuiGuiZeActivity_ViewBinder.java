/*
 * Entry point ButterKnife uses for this activity: bind hands off to bindTarget, which builds the
 * unbinder that finds and assigns the views.
 */
package com.fennemex.app.mvp.module.home.temai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeMaiHuiGuiZeActivity_ViewBinder implements ViewBinder<TeMaiHuiGuiZeActivity> {

  @Override public Unbinder bind(Finder finder, TeMaiHuiGuiZeActivity target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, TeMaiHuiGuiZeActivity target, Object source) {
    return new TeMaiHuiGuiZeActivityUnbinder<>(target, finder, source);
  }
}
