/*
 * Butter Knife view binder whose bind returns a new PersonalPwdReSetActivityBinder on each call,
 * wiring the activity's annotated views from the given finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalPwdReSetActivity_ViewBinder implements ViewBinder<PersonalPwdReSetActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalPwdReSetActivity target, Object source) {
    return new PersonalPwdReSetActivityBinder<>(target, finder, source);
  }
}
