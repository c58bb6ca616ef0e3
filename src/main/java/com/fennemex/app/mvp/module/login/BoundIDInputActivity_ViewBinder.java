/*
 * Connects ButterKnife to BoundIDInputActivity: bind casts the untyped target to the activity and
 * returns a new BoundIDInputActivity_Unbinder built from it, the finder and the source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BoundIDInputActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (BoundIDInputActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, BoundIDInputActivity target, Object source) {
    return new BoundIDInputActivity_Unbinder<>(target, finder, source);
  }
}
