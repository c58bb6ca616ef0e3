/*
 * Supplies view binding for CheckPhoneActivity: bind forwards to bindActivity, which returns a new
 * CheckPhoneViewUnbinder built from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckPhoneActivity_ViewBinder implements ViewBinder<CheckPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckPhoneActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CheckPhoneActivity target, Object source) {
    return new CheckPhoneViewUnbinder<>(target, finder, source);
  }
}
