/*
 * Butter Knife entry point for RanklingPolymerizationListActivity: each bind call returns a new
 * RanklingPolymerizationListActivityBinding built from the finder, the activity and the source.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RanklingPolymerizationListActivity_ViewBinder implements ViewBinder<RanklingPolymerizationListActivity> {
  @Override
  public Unbinder bind(Finder finder, RanklingPolymerizationListActivity target, Object source) {
    return new RanklingPolymerizationListActivityBinding<>(target, finder, source);
  }
}
