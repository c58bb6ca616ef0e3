package com.albetor.sdk.instrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;

/**
 * URL.openStream 的替代：代理已启动时经代理打开连接
 */
public class HttpInstrumentation {

    public static InputStream openStream(URL url) throws IOException {
        Proxy proxy = InstrumentationUtils.getHttpProxy();
        if (proxy == null || InstrumentationUtils.needsTlsWorkaroundForUrl(url)) {
            return url.openStream();
        }
        return url.openConnection(proxy).getInputStream();
    }
}
