/*
 * Opens an HttpURLConnection from an OkHttp 2 OkUrlFactory after applying the current ProxyManager
 * proxy to the factory's client. When that proxy was applied and the connection is HTTPS, the
 * result is wrapped in HttpsURLConnectionExtension.
 */
package com.albetor.sdk.instrumentation;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

@NBSInstrumented
public class OkHttpUrlConnectionInstrumentation {
    public static HttpURLConnection open(OkUrlFactory factory, URL url) {
        boolean proxied = false;
        if (factory != null) {
            proxied = OkHttpInstrumentation.applyProxy(factory.client(), InstrumentationUtils.getHttpProxy());
        }

        HttpURLConnection httpURLConnection;

        // factory is typed OkUrlFactory, so any non-null factory goes through
        // NBSOkHttp2Instrumentation.open.
        if (!(factory instanceof OkUrlFactory)) {
            httpURLConnection = factory.open(url);
        } else {
            httpURLConnection = NBSOkHttp2Instrumentation.open(factory, url);
        }

        if (proxied && (httpURLConnection instanceof HttpsURLConnection)) {
            httpURLConnection = new HttpsURLConnectionExtension((HttpsURLConnection) httpURLConnection);
        }

        return httpURLConnection;
    }
}
