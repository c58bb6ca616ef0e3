/*
 * Butter Knife entry point for RanklingListActivity: each bind call returns a new
 * RanklingListActivityUnbinder, which looks up the views and is kept for later unbinding.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RanklingListActivity_ViewBinder implements ViewBinder<RanklingListActivity> {
  @Override
  public Unbinder bind(Finder finder, RanklingListActivity target, Object source) {
    return new RanklingListActivityUnbinder<>(target, finder, source);
  }
}
