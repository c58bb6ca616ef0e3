/*
 * Binds MyJiFenInfoUi's views by casting the target and returning a new JiFenInfoUiViewBinderImpl
 * built from target, finder and source.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJiFenInfoUi_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target,  Object source) {
    return bind(finder, (MyJiFenInfoUi) target, source);
  }

  public Unbinder bind(Finder finder, MyJiFenInfoUi target,  Object source) {
    return new JiFenInfoUiViewBinderImpl<MyJiFenInfoUi>(target, finder, source);
  }
}
