/*
 * Creates the ButterKnife binding that fills this activity's @BindView fields, by building the
 * binding object for the given target and source.
 */
package com.fennemex.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPayJieguoYaochufaActivity_ViewBinder implements ViewBinder<OrderPayJieguoYaochufaActivity> {
  @Override public Unbinder bind(Finder finder, OrderPayJieguoYaochufaActivity target, Object source) {
    return new OrderPayJieguoYaochufaActivity_ViewBinding<>(target, finder, source);
  }
}
