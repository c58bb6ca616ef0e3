/*
 * Butter Knife's binding entry for MoreDestinationChannelActivity. bind forwards to bindActivity,
 * which constructs a MoreDestinationChannelActivityUnbinder from the target, finder and source and
 * returns it as the Unbinder the caller keeps for clearing the bindings.
 */
package com.fennemex.app.mvp.module.home.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreDestinationChannelActivity_ViewBinder implements ViewBinder<MoreDestinationChannelActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreDestinationChannelActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MoreDestinationChannelActivity target, Object source) {
    return new MoreDestinationChannelActivityUnbinder<>(target, finder, source);
  }
}
