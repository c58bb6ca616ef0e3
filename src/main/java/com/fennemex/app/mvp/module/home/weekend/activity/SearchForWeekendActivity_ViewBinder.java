/*
 * Hands Butter Knife's bind request for SearchForWeekendActivity to a new
 * SearchForWeekendActivityBinder, built from the target, finder and source, which is returned as
 * the Unbinder.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SearchForWeekendActivity_ViewBinder implements ViewBinder<SearchForWeekendActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchForWeekendActivity target, Object source) {
    return new SearchForWeekendActivityBinder<>(target, finder, source);
  }
}
