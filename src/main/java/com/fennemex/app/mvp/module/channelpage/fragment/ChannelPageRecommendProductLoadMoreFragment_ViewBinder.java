/*
 * Handles ButterKnife's bind request for ChannelPageRecommendProductLoadMoreFragment by building a
 * ChannelPageRecommendProductLoadMoreUnbinder from the unchanged target, finder and source and
 * returning it.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelPageRecommendProductLoadMoreFragment_ViewBinder implements ViewBinder<ChannelPageRecommendProductLoadMoreFragment> {
  @Override
  public Unbinder bind(Finder finder, ChannelPageRecommendProductLoadMoreFragment target, Object source) {
    return new ChannelPageRecommendProductLoadMoreUnbinder<>(target, finder, source);
  }
}
