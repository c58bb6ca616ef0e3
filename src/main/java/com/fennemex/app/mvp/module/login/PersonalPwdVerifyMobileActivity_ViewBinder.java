/*
 * Butter Knife view binder whose bind returns a new PersonalPwdVerifyMobileActivityBinder on each
 * call, wiring that activity's annotated views from the given finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalPwdVerifyMobileActivity_ViewBinder implements ViewBinder<PersonalPwdVerifyMobileActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalPwdVerifyMobileActivity target, Object source) {
    return new PersonalPwdVerifyMobileActivityBinder<>(target, finder, source);
  }
}
