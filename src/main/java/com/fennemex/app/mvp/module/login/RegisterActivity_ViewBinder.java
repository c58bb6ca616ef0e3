/*
 * ButterKnife view binder for RegisterActivity: bind delegates to createUnbinder, which builds a
 * RegisterActivity_ViewBinding for the given target and source and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RegisterActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final RegisterActivity target, Object source
  ) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
