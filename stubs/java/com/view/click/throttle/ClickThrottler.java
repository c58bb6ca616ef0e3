package com.view.click.throttle;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/** Stand-in for the click-throttle helper (com.view.click.throttle, not served): the clicks of a view as RxBinding gives them. */
public class ClickThrottler {

    public static Observable<Void> clicks(View view) {
        return RxView.clicks(view);
    }
}
