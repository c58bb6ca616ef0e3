package com.fennemex.app.mvp.model.network;

import android.util.Log;

import rx.Subscriber;

/**
 * 网络请求的订阅者：onNext 收到接口返回，onError 收到网络或解析错误。
 * 子类覆盖这些方法处理结果，这里只记录日志。
 */
public abstract class NetWorksSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "NetWorksSubscriber";

    @Override
    public void onNext(T t) {
        Log.d(TAG, "receive: " + t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "request failed", e);
    }

    @Override
    public void onCompleted() {
        Log.d(TAG, "completed");
    }

    /**
     * 页面销毁时取消订阅，已取消的不再重复处理。
     */
    public void unSubscribe() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
