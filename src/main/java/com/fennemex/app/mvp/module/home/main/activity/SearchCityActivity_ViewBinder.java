/*
 * Connects ButterKnife to BoundIDInputActivity: bind casts the untyped target to the activity and
 * returns a new SearchCityActivity_Unbinder built from it, the finder and the source.
 */
package com.fennemex.app.mvp.module.home.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchCityActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (SearchCityActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, SearchCityActivity target, Object source) {
    return new SearchCityActivity_Unbinder<>(target, finder, source);
  }
}
