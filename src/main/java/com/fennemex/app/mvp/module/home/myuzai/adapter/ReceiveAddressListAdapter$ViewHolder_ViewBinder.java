/*
 * Implements ButterKnife's ViewBinder for ReceiveAddressListAdapter.ViewHolder: each bind call
 * creates a ReceiveAddressViewHolderUnbinder for the holder and the source view.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiveAddressListAdapter$ViewHolder_ViewBinder implements ViewBinder<ReceiveAddressListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, ReceiveAddressListAdapter.ViewHolder target,
      Object source) {
    return new ReceiveAddressViewHolderUnbinder<>(target, finder, source);
  }
}
