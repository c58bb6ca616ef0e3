package com.albetor.sdk.instrumentation;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Apache HttpClient 请求经加速代理发出；代理未启动或需绕开 TLS 问题时直连
 */
public class ApacheHttpClientInstrumentation {

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        Proxy proxy = InstrumentationUtils.getHttpProxy();
        if (proxy != null && !InstrumentationUtils.needsTlsWorkaroundForUri(request.getURI())) {
            InetSocketAddress address = (InetSocketAddress) proxy.address();
            request.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    new HttpHost(address.getHostName(), address.getPort()));
        }
        return client.execute(request);
    }
}
