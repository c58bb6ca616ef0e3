/*
 * Connects Butter Knife to MyCollectionsActivity. bind forwards to bindActivity, which builds a
 * MyCollectionsActivity_ViewBinding from the activity, finder and source and returns it as the
 * Unbinder; that constructor takes the target before the finder.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyCollectionsActivity_ViewBinder implements ViewBinder<MyCollectionsActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCollectionsActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MyCollectionsActivity target, Object source) {
    return new MyCollectionsActivity_ViewBinding<>(target, finder, source);
  }
}
