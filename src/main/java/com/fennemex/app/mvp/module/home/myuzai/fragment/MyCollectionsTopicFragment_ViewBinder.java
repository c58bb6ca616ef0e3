/*
 * Hands ButterKnife's bind request for MyCollectionsTopicFragment to a
 * MyCollectionsTopicFragmentBinder built from the target, finder and source, returned as the
 * Unbinder; bind casts the target, so any other type throws ClassCastException.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionsTopicFragment_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindTopicFragment(finder, (MyCollectionsTopicFragment) target, source);
  }

  public Unbinder bindTopicFragment(Finder finder, MyCollectionsTopicFragment target,
      Object source) {
    return new MyCollectionsTopicFragmentBinder<>(target, finder, source);
  }
}
