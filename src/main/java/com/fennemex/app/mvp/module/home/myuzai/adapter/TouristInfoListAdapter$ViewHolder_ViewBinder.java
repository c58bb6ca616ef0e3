/*
 * Implements ButterKnife's ViewBinder for TouristInfoListAdapter.ViewHolder: each bind call
 * creates a TouristInfoViewHolderUnbinder, which fills the holder's views and can later clear
 * them.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TouristInfoListAdapter$ViewHolder_ViewBinder implements ViewBinder<TouristInfoListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, TouristInfoListAdapter.ViewHolder target,
      Object source) {
    return new TouristInfoViewHolderUnbinder<>(target, finder, source);
  }
}
