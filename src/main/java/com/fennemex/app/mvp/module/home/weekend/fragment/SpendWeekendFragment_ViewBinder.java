/*
 * The entry point ButterKnife uses for SpendWeekendFragment: bind hands the finder, fragment and
 * source to createUnbinder, which builds the unbinder that does the lookups.
 */
package com.fennemex.app.mvp.module.home.weekend.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpendWeekendFragment_ViewBinder implements ViewBinder<SpendWeekendFragment> {
  @Override
  public Unbinder bind(Finder finder, SpendWeekendFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SpendWeekendFragment target, Object source) {
    return new SpendWeekendFragmentUnbinder<>(target, finder, source);
  }
}
