/*
 * Binds MyContactsEditTouristInfoActivity's views by casting the untyped target and returning a
 * new TouristInfoActivityViewBinderImpl built from target, finder and source.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyContactsEditTouristInfoActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target,  Object source) {
    return bind(finder, (MyContactsEditTouristInfoActivity) target, source);
  }

  public Unbinder bind(Finder finder, MyContactsEditTouristInfoActivity target,  Object source) {
    return new TouristInfoActivityViewBinderImpl<MyContactsEditTouristInfoActivity>(target, finder, source);
  }
}
