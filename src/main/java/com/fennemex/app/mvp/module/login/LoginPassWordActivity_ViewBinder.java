/*
 * Butter Knife binder for the password login screen: each bind call creates a
 * LoginPassWordActivityBinder with the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPassWordActivity_ViewBinder implements ViewBinder<LoginPassWordActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginPassWordActivity target, Object source) {
    return new LoginPassWordActivityBinder<>(target, finder, source);
  }
}
