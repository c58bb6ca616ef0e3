/*
 * Butter Knife view binder for GodShitsActivity; bind returns a GodShitsActivityUnbinder built
 * from the target, finder and source.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GodShitsActivity_ViewBinder implements ViewBinder<GodShitsActivity> {
  @Override
  public Unbinder bind(Finder finder, GodShitsActivity target, Object source) {
    return new GodShitsActivityUnbinder<>(target, finder, source);
  }
}
