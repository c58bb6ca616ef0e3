/*
 * Supplies view binding for FindPasswordActivity: bind forwards to bindActivity, which returns a
 * new FindPasswordUnbinder built from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPasswordActivity_ViewBinder implements ViewBinder<FindPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, FindPasswordActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, FindPasswordActivity target, Object source) {
    return new FindPasswordUnbinder<>(target, finder, source);
  }
}
