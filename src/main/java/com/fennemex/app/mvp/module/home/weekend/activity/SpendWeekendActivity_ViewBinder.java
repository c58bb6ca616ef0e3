/*
 * Hands Butter Knife's bind request for SpendWeekendActivity to a new SpendWeekendActivityBinder,
 * built from the target, finder and source, which is returned as the Unbinder.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SpendWeekendActivity_ViewBinder implements ViewBinder<SpendWeekendActivity> {
  @Override
  public Unbinder bind(Finder finder, SpendWeekendActivity target, Object source) {
    return new SpendWeekendActivityBinder<>(target, finder, source);
  }
}
