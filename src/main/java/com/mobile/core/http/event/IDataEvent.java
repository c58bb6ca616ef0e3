/*
 * Callback for a request's outcome; in HttpProxy, what is 0 on success and 1 on an exception.
 */
package com.mobile.core.http.event;

public interface IDataEvent<T> {
    void onProcessFinish(int what, T data);
}
