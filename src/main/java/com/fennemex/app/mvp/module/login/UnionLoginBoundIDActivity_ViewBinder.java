/*
 * ButterKnife binder for UnionLoginBoundIDActivity: bind delegates to createUnbinder, which
 * returns a new UnionLoginBoundIDActivity_ViewBinding for the target and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnionLoginBoundIDActivity_ViewBinder implements ViewBinder<UnionLoginBoundIDActivity> {
  @Override
  public Unbinder bind(Finder finder, UnionLoginBoundIDActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, UnionLoginBoundIDActivity target, Object source) {
    return new UnionLoginBoundIDActivity_ViewBinding<>(target, finder, source);
  }
}
