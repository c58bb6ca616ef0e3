/*
 * Wraps a PayWebActivity550$3 instance as an RxJava Action1, casting each emitted value to Boolean
 * and handing it to that instance's dialPhoneNumber.
 */
package com.fennemex.app.mvp.module.hybrid.activity;

import rx.functions.Action1;

final class PayWebSuccessAction implements Action1 {
  private final PayWebActivity550$3 owner;

  private PayWebSuccessAction(PayWebActivity550$3 owner) {
    this.owner = owner;
  }

  public static Action1 create(PayWebActivity550$3 owner) {
    return new PayWebSuccessAction(owner);
  }

  @Override
  public void call(Object arg0) {
      owner.dialPhoneNumber((Boolean)arg0);
  }
}
