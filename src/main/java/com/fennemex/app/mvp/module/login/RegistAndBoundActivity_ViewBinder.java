/*
 * ButterKnife binder for RegistAndBoundActivity: bind delegates to createUnbinder, which returns a
 * new RegistAndBoundActivity_ViewBinding for the target and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistAndBoundActivity_ViewBinder implements ViewBinder<RegistAndBoundActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistAndBoundActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RegistAndBoundActivity target, Object source) {
    return new RegistAndBoundActivity_ViewBinding<>(target, finder, source);
  }
}
