/*
 * Butter Knife binder for PersonalCheckEmailActivity: bind delegates to createUnbinder, which
 * returns a new PersonalCheckEmailActivity_ViewBinding built from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCheckEmailActivity_ViewBinder implements ViewBinder<PersonalCheckEmailActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCheckEmailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final PersonalCheckEmailActivity target, Object source) {
    return new PersonalCheckEmailActivity_ViewBinding<>(target, finder, source);
  }
}
