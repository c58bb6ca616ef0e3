/*
 * Butter Knife entry point for WeekProuductListActivity: bind builds a
 * WeekProuductListActivityBinder for the target and source and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeekProuductListActivity_ViewBinder implements ViewBinder<WeekProuductListActivity> {
  @Override
  public Unbinder bind(Finder finder, WeekProuductListActivity target, Object source) {
    return new WeekProuductListActivityBinder<>(target, finder, source);
  }
}
