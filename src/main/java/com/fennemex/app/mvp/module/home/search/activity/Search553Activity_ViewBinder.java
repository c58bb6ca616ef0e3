/*
 * Implements ButterKnife's ViewBinder for Search553Activity: bind only delegates to
 * createUnbinder, which returns a Search553Activity_Unbinder whose constructor does every view
 * lookup and whose unbind later releases them.
 */
package com.fennemex.app.mvp.module.home.search.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Binding for {@code com.fennemex.app.mvp.module.home.search.activity.Search553Activity}. */
@SuppressWarnings("unchecked")
public final class Search553Activity_ViewBinder implements ViewBinder<Search553Activity> {
  @Override
  public Unbinder bind(Finder finder, Search553Activity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, Search553Activity target, Object source) {
    return new Search553Activity_Unbinder<>(target, finder, source);
  }
}
