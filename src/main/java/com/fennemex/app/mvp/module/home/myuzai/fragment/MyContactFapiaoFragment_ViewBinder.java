/*
 * Hands ButterKnife's bind request for MyContactFapiaoFragment to a MyContactFapiaoFragmentBinder
 * built from the target, finder and source, returned as the Unbinder; bind casts the target, so
 * any other type throws ClassCastException.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyContactFapiaoFragment_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFapiaoFragment(finder, (MyContactFapiaoFragment) target, source);
  }

  public Unbinder bindFapiaoFragment(Finder finder, MyContactFapiaoFragment target,
      Object source) {
    return new MyContactFapiaoFragmentBinder<>(target, finder, source);
  }
}
