/*
 * Opens an OkHttp 3 WebSocket on the client held by the result of
 * OkHttp3Instrumentation.applyProxy, called with a null second argument, rather than on the
 * caller's client. The request and listener are passed through unchanged.
 */
package com.albetor.sdk.instrumentation;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class OkHttp350Instrumentation {
    public static WebSocket newWebSocket(OkHttpClient client, Request request, WebSocketListener listener) {

        Log.i("MAA", "newWebSocket invoke");
        WebSocket wb;
        if (client != null) {
            Log.i("MAA", "WebSocket request bypass");
            wb = OkHttp3Instrumentation.applyProxy(client, null).client.newWebSocket(request, listener);
        } else {
            wb = client.newWebSocket(request, listener);
        }
        return wb;
    }
}
