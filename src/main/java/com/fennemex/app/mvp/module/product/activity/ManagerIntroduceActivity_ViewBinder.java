/*
 * Implements ButterKnife's ViewBinder for ManagerIntroduceActivity: bind delegates to
 * createBinding, which returns a new ManagerIntroduceActivityBinder built from the target, finder
 * and source as the Unbinder.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManagerIntroduceActivity_ViewBinder implements ViewBinder<ManagerIntroduceActivity> {
  @Override
  public Unbinder bind(Finder finder, ManagerIntroduceActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ManagerIntroduceActivity target, Object source) {
    return new ManagerIntroduceActivityBinder<>(target, finder, source);
  }
}
