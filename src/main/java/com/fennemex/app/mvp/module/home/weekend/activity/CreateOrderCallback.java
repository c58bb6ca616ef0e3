/*
 * Turns the Boolean value emitted by an RxJava stream into a call to
 * CreateOrderActivity.onContactsPermissionResult. A value of any other type fails the cast.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import rx.functions.Action1;

final class CreateOrderCallback implements Action1<Object> {
  private final CreateOrderActivity activity;

  private CreateOrderCallback(CreateOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.onContactsPermissionResult((Boolean) result);
  }

  public static Action1<Object> create(CreateOrderActivity activity) {
    return new CreateOrderCallback(activity);
  }
}
