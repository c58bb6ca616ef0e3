/*
 * Butter Knife's binding entry for StartCitySelectActivity. bind forwards to bindActivity, which
 * constructs a StartCitySelectActivityUnbinder from the target, finder and source and returns it
 * as the Unbinder used to clear the bindings.
 */
package com.fennemex.app.mvp.module.home.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartCitySelectActivity_ViewBinder implements ViewBinder<StartCitySelectActivity> {
  @Override
  public Unbinder bind(Finder finder, StartCitySelectActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, StartCitySelectActivity target, Object source) {
    return new StartCitySelectActivityUnbinder<>(target, finder, source);
  }
}
