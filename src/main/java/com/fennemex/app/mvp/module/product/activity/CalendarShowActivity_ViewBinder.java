/*
 * Supplies ButterKnife with the view binding for CalendarShowActivity: bind delegates to
 * bindActivity, which returns a new CalendarShowActivityBinding built from the target, finder and
 * source as the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarShowActivity_ViewBinder implements ViewBinder<CalendarShowActivity> {
  @Override public Unbinder bind(Finder finder, CalendarShowActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CalendarShowActivity target, Object source) {
    return new CalendarShowActivityBinding<CalendarShowActivity>(target, finder, source);
  }
}
