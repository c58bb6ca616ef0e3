package com.fennemex.app.mvp.module.channelpage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Returns the unbinder that binds this fragment's views and clears them later.
 */
public final class ChannelPageRecommendProductFragment_ViewBinder implements ViewBinder<ChannelPageRecommendProductFragment> {
  @Override
  public Unbinder bind(Finder finder, ChannelPageRecommendProductFragment target, Object source) {
    return new ChannelPageRecommendProductUnbinder<>(target, finder, source);
  }
}
