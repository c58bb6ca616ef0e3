/*
 * ButterKnife view binder for UpdatePhoneAcitvity: bind delegates to createUnbinder, which builds
 * an UpdatePhoneUnbinder from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePhoneAcitvity_ViewBinder implements ViewBinder<UpdatePhoneAcitvity> {
  @Override
  public Unbinder bind(Finder finder, UpdatePhoneAcitvity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, UpdatePhoneAcitvity target, Object source) {
    return new UpdatePhoneUnbinder<>(target, finder, source);
  }
}
