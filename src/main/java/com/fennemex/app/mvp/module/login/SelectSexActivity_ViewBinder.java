/*
 * ButterKnife view binder for SelectSexActivity: bind delegates to createUnbinder, which builds a
 * SelectSexActivity_ViewBinding for the given target and source and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectSexActivity_ViewBinder implements ViewBinder<SelectSexActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SelectSexActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final SelectSexActivity target,
      Object source) {
    return new SelectSexActivity_ViewBinding<>(target, finder, source);
  }
}
