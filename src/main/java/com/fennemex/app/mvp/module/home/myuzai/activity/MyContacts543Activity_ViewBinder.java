/*
 * Connects Butter Knife to MyContacts543Activity. bind forwards to bindActivity, which builds a
 * MyContacts543Activity_ViewBinding from the activity, finder and source and returns it as the
 * Unbinder; that constructor takes the target before the finder.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyContacts543Activity_ViewBinder implements ViewBinder<MyContacts543Activity> {
  @Override
  public Unbinder bind(Finder finder, MyContacts543Activity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MyContacts543Activity target, Object source) {
    return new MyContacts543Activity_ViewBinding<>(target, finder, source);
  }
}
