/*
 * Butter Knife binder for ModifyBirthdayActivity: bind delegates to createUnbinder, which returns
 * a new ModifyBirthdayActivity_ViewBinding built from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyBirthdayActivity_ViewBinder implements ViewBinder<ModifyBirthdayActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyBirthdayActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final ModifyBirthdayActivity target, Object source) {
    return new ModifyBirthdayActivity_ViewBinding<>(target, finder, source);
  }
}
