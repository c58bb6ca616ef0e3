/*
 * Butter Knife view binder whose bind returns a new PersonalPwdVerifyCodeAndImageActivityBinder on
 * each call, wiring that activity's annotated views from the given finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalPwdVerifyCodeAndImageActivity_ViewBinder implements ViewBinder<PersonalPwdVerifyCodeAndImageActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalPwdVerifyCodeAndImageActivity target, Object source) {
    return new PersonalPwdVerifyCodeAndImageActivityBinder<>(target, finder, source);
  }
}
