/*
 * Butter Knife view binder for MessageListActivity; bind returns a MessageListActivityUnbinder
 * built from the target, finder and source.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageListActivity_ViewBinder implements ViewBinder<MessageListActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageListActivity target, Object source) {
    return new MessageListActivityUnbinder<>(target, finder, source);
  }
}
