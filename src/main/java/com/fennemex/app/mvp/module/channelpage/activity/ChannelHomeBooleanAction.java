/*
 * Wraps a ChannelPageHomeActivity$6 as an RxJava Action1 by casting each emitted value to Boolean
 * and passing it to that object's handleResult.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import rx.functions.Action1;

// Forwards each emitted Boolean to the enclosing callback.
final class ChannelHomeBooleanAction implements Action1 {
  private final ChannelPageHomeActivity$6 target;

  private ChannelHomeBooleanAction(ChannelPageHomeActivity$6 target) {
    this.target = target;
  }

  public static Action1 of(ChannelPageHomeActivity$6 target) {
    return new ChannelHomeBooleanAction(target);
  }

  @Override
  public void call(Object value) {
    // A value that is not a Boolean fails this cast.
    target.handleResult((Boolean) value);
  }
}
