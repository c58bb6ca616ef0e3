/*
 * ButterKnife view binder for ResetPswActivity: bind delegates to createUnbinder, which builds a
 * ResetPswActivity_ViewBinding for the given target and source and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPswActivity_ViewBinder implements ViewBinder<ResetPswActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ResetPswActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final ResetPswActivity target,
      Object source) {
    return new ResetPswActivity_ViewBinding<>(target, finder, source);
  }
}
