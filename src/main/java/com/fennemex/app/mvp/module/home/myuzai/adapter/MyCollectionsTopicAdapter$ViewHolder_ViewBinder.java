/*
 * Implements ButterKnife's ViewBinder for MyCollectionsTopicAdapter.ViewHolder: each bind call
 * creates a TopicViewHolderUnbinder, which fills the holder's four views and can later clear them.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionsTopicAdapter$ViewHolder_ViewBinder implements ViewBinder<MyCollectionsTopicAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, MyCollectionsTopicAdapter.ViewHolder target,
      Object source) {
    return new TopicViewHolderUnbinder<>(target, finder, source);
  }
}
