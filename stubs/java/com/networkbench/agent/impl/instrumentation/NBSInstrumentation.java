package com.networkbench.agent.impl.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;
import java.net.URLConnection;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): measures nothing; each wrapper just makes the call it wraps. */
public class NBSInstrumentation {

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }

    public static URLConnection openConnectionWithProxy(URLConnection connection) {
        return connection;
    }
}
