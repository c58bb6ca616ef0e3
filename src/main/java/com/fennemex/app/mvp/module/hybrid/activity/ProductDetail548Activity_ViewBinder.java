/*
 * Butter Knife binder for ProductDetail548Activity: bind creates a
 * ProductDetail548Activity_Unbinder, which looks the views up immediately, and returns it for
 * later unbinding.
 */
package com.fennemex.app.mvp.module.hybrid.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 产品详情
 */

public final class ProductDetail548Activity_ViewBinder
  implements ViewBinder<ProductDetail548Activity> {
  @Override
  public Unbinder bind(Finder finder, ProductDetail548Activity target, Object source) {
    return new ProductDetail548Activity_Unbinder<>(target, finder, source);
  }
}
