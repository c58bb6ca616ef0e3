/*
 * Butter Knife entry point for YaoqunaProductDetailTaocanActivity: bind builds a
 * YaoqunaProductDetailTaocanActivityBinder for the target and source and returns it as the
 * Unbinder.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YaoqunaProductDetailTaocanActivity_ViewBinder implements ViewBinder<YaoqunaProductDetailTaocanActivity> {
  @Override
  public Unbinder bind(Finder finder, YaoqunaProductDetailTaocanActivity target, Object source) {
    return new YaoqunaProductDetailTaocanActivityBinder<>(target, finder, source);
  }
}
