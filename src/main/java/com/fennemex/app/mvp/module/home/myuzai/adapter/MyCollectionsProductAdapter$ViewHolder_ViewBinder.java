/*
 * Implements ButterKnife's ViewBinder for MyCollectionsProductAdapter.ViewHolder: each bind call
 * creates a ProductViewHolderUnbinder, whose constructor fills the holder's views and whose unbind
 * clears them.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionsProductAdapter$ViewHolder_ViewBinder implements ViewBinder<MyCollectionsProductAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, MyCollectionsProductAdapter.ViewHolder target,
      Object source) {
    return new ProductViewHolderUnbinder<>(target, finder, source);
  }
}
