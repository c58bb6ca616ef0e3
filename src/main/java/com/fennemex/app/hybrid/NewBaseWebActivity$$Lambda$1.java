package com.fennemex.app.hybrid;

import rx.functions.Action1;

final /* synthetic */ class NewBaseWebActivity$$Lambda$1 implements Action1 {
    private final NewBaseWebActivity arg$1;

    private NewBaseWebActivity$$Lambda$1(NewBaseWebActivity newBaseWebActivity) {
        this.arg$1 = newBaseWebActivity;
    }

    /**
     * Each call returns a new action bound to the given activity.
     */
    public static Action1 lambdaFactory$(NewBaseWebActivity newBaseWebActivity) {
        return new NewBaseWebActivity$$Lambda$1(newBaseWebActivity);
    }

    @Override
    public void call(Object obj) {
        // The emitted value is cast to Boolean before it is passed on.
        this.arg$1._lambda$shouldOverrideUrlLoadingOverride$0((Boolean) obj);
    }
}
