/*
 * Binds the pay-type row holder by creating its generated ViewBinding from the given finder and
 * source, which fills the holder's annotated fields.
 */
package com.fennemex.app.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPayTypeYaochufaAdapter$ViewHolder_ViewBinder
    implements ViewBinder<OrderPayTypeYaochufaAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderPayTypeYaochufaAdapter.ViewHolder target, Object source) {
    return new OrderPayTypeYaochufaAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
