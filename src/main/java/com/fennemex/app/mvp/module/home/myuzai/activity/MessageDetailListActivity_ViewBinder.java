/*
 * Butter Knife view binder for MessageDetailListActivity; bind returns a
 * MessageDetailListActivityUnbinder built from the target, finder and source objects.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailListActivity_ViewBinder implements ViewBinder<MessageDetailListActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailListActivity target, Object source) {
    return new MessageDetailListActivityUnbinder<>(target, finder, source);
  }
}
