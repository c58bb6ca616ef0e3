/*
 * Supplies view binding for ConfirmChangPasswordActivity: bind forwards to bindActivity, which
 * returns a new ConfirmChangePasswordUnbinder built from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmChangPasswordActivity_ViewBinder
    implements ViewBinder<ConfirmChangPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmChangPasswordActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ConfirmChangPasswordActivity target, Object source) {
    return new ConfirmChangePasswordUnbinder<>(target, finder, source);
  }
}
