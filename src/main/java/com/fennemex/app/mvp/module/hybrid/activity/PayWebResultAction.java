/*
 * Adapts an RxJava Action1 so that each emitted value is cast to Boolean and passed, with the
 * captured context and tag, to PayWebActivity550.addCalendarReminder.
 */
package com.fennemex.app.mvp.module.hybrid.activity;

import android.content.Context;

import rx.functions.Action1;

final class PayWebResultAction implements Action1 {
  private final PayWebActivity550 activity;
  private final Context context;
  private final String tag;

  private PayWebResultAction(PayWebActivity550 activity, Context context, String tag) {
    this.activity = activity;
    this.context = context;
    this.tag = tag;
  }

  public static Action1 create(PayWebActivity550 activity, Context context, String tag
      ) {
    return new PayWebResultAction(activity, context, tag);
  }

  @Override
  public void call(Object arg0) {
      // The cast throws ClassCastException if the emitted value is not a Boolean.
      activity.addCalendarReminder(context, tag, (Boolean)arg0);
  }
}
