/*
 * Connects Butter Knife to MyContactsEditFapiaoNameActivity. bind forwards to bindActivity, which
 * builds a MyContactsEditFapiaoNameActivity_ViewBinding from the activity, finder and source and
 * returns it as the Unbinder; that constructor takes the target before the finder.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyContactsEditFapiaoNameActivity_ViewBinder implements ViewBinder<MyContactsEditFapiaoNameActivity> {
  @Override
  public Unbinder bind(Finder finder, MyContactsEditFapiaoNameActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MyContactsEditFapiaoNameActivity target, Object source) {
    return new MyContactsEditFapiaoNameActivity_ViewBinding<>(target, finder, source);
  }
}
