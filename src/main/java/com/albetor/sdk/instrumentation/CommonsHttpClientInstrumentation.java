/*
 * Routes Apache Commons HttpClient requests through the ProxyManager proxy address, and for HTTPS
 * swaps in a socket factory built from TlsUtil's SSL context. executeMethod is the entry point. It
 * first checks whether the request must go out untouched. Otherwise it fills in a missing proxy,
 * registers the custom https Protocol if that succeeded, and adds or removes a marker in the
 * client's user agent to match before running the request. The custom factory is a lazily created
 * static shared by all callers, and Protocol.registerProtocol changes the process-wide https
 * entry.
 */
package com.albetor.sdk.instrumentation;

import android.text.TextUtils;

import com.albetor.sdk.proxy.Address;
import com.albetor.sdk.proxy.ProxyManager;
import com.albetor.sdk.ssl.TlsUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.ControllerThreadSocketFactory;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

public class CommonsHttpClientInstrumentation {
    private static final String TAG = "MAA.CommonsHttpClientInstrumentation";
    /**
     * Kept only for comparison, to recognise when the registered https protocol still uses the
     * stock SSL factory.
     */
    private static final SSLProtocolSocketFactory sslSocketFactory = new SSLProtocolSocketFactory();
    /**
     * Cached wrapper around TlsUtil's SSL socket factory; only written inside the class lock in
     * getCustomSocketFactory.
     */
    private static ProtocolSocketFactory customSocketFactory = null;

    /**
     * Adapts a JSSE SSLSocketFactory to the Commons socket factory interface; every overload
     * except the one taking params delegates directly.
     */
    public static class CustomizedSecureProtocolSocketFactory implements SecureProtocolSocketFactory {
        private final SSLSocketFactory delegate;

        public CustomizedSecureProtocolSocketFactory(SSLSocketFactory factory) {
            this.delegate = factory;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            return this.delegate.createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException, UnknownHostException {
            return this.delegate.createSocket(host, port, clientHost, clientPort);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort, HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
            if (params == null) {
                throw new IllegalArgumentException("Parameters may not be null");
            }
            // A timeout of 0 means no connect limit, so the socket is opened directly. Any other
            // value, e.g. 5000, goes through ControllerThreadSocketFactory, which throws
            // ConnectTimeoutException if no connection is made within that many milliseconds.
            int timeout = params.getConnectionTimeout();
            return timeout == 0 ? createSocket(host, port, clientHost, clientPort) : ControllerThreadSocketFactory.createSocket(this, host, port, clientHost, clientPort, timeout);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            return this.delegate.createSocket(host, port);
        }
    }

    // Lazily wraps the TLS context's socket factory; stays null while no context is available
    private static synchronized ProtocolSocketFactory getCustomSocketFactory() {
        ProtocolSocketFactory protocolSocketFactory = null;
        synchronized (CommonsHttpClientInstrumentation.class) {
            // While the cache is null, every call tries again, so the wrapper appears as soon as
            // TlsUtil starts returning a context.
            if (customSocketFactory == null) {
                SSLContext sslContext = TlsUtil.getSslContext();
                if (sslContext != null) {
                    SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                    if (socketFactory != null) {
                        customSocketFactory = new CustomizedSecureProtocolSocketFactory(socketFactory);
                        protocolSocketFactory = customSocketFactory;
                    }
                }
            } else {
                protocolSocketFactory = customSocketFactory;
            }
        }
        return protocolSocketFactory;
    }

    /**
     * Returns the status code from httpClient.executeMethod; the proxy, protocol and user-agent
     * changes made beforehand are not undone afterwards.
     */
    public static int executeMethod(HttpClient httpClient, HostConfiguration hostConfiguration, HttpMethod httpMethod, HttpState httpState) throws IOException, HttpException {
        boolean useTls = false;
        int executeMethod;
        // When this is true the request runs with no proxy, protocol or user-agent change.
        if (needsTlsWorkaround(httpMethod)) {
            executeMethod = httpClient.executeMethod(hostConfiguration, httpMethod, httpState);
        } else {
            String userAgent;
            // The explicit host configuration wins, and the client's own one is used only when it
            // is null. TLS registration is tried only if a proxy was newly set here, so a request
            // that already had a proxy gets its marker stripped.
            if (hostConfiguration != null ? setProxyIfAbsent(hostConfiguration) : httpClient != null && setProxyIfAbsent(httpClient.getHostConfiguration())) {
                useTls = registerHttpsProtocol(httpMethod);
            }
            if (useTls) {
                // The marker is appended once: null becomes "Maa-Proxyx-via-maa-tls", "MyApp/1.0"
                // becomes "MyApp/1.0x-via-maa-tls", and an agent already containing it is kept.
                userAgent = (String) httpClient.getParams().getParameter("http.useragent");
                if (userAgent == null) {
                    userAgent = "Maa-Proxy" + "x-via-maa-tls";
                } else if (!userAgent.contains("x-via-maa-tls")) {
                    userAgent = userAgent + "x-via-maa-tls";
                }
                httpClient.getParams().setParameter("http.useragent", userAgent);
            } else {
                // The user agent is a client-wide parameter, so a marker left by an earlier
                // proxied TLS request would otherwise stay on this one.
                stripUserAgentMarker(httpClient);
            }
            executeMethod =  httpClient.executeMethod(hostConfiguration, httpMethod, httpState);
        }
        return executeMethod;
    }

    private static boolean configureProxy(HttpClient httpClient, HostConfiguration hostConfiguration) {
        return hostConfiguration != null ? setProxyIfAbsent(hostConfiguration) : httpClient != null && setProxyIfAbsent(httpClient.getHostConfiguration());
    }

    // Sets the current proxy address only when no proxy is configured yet
    private static boolean setProxyIfAbsent(HostConfiguration hostConfiguration) {
        boolean proxySet = false;
        // A proxy counts as absent when the host is null or the port is -1. Returns true only when
        // ProxyManager had an address and it was written.
        if (hostConfiguration != null && (hostConfiguration.getProxyHost() == null || hostConfiguration.getProxyPort() == -1)) {
            Address address = ProxyManager.getInstance().getAddress();
            if (address != null) {
                hostConfiguration.setProxy(address.getHost(), address.getPort());
                proxySet = true;
            }
        }
        return proxySet;
    }

    /**
     * Defaults to true, so a null method or a URI that cannot be read is treated like https below
     * SDK 17.
     */
    private static boolean needsTlsWorkaround(HttpMethod httpMethod) {
        boolean needsWorkaround = true;
        if (httpMethod != null) {
            try {
                needsWorkaround = InstrumentationUtils.needsTlsWorkaroundForScheme(httpMethod.getURI().getScheme());
            } catch (Exception e) {
                needsWorkaround = true;
            }
        }
        return needsWorkaround;
    }

    private static boolean isHttpsMethod(HttpMethod httpMethod) {
        boolean isHttps = false;
        try {
            return InstrumentationUtils.isHttpsScheme(httpMethod.getURI().getScheme());
        } catch (URIException e) {
            return isHttps;
        }
    }

    private static boolean registerHttpsProtocol(HttpMethod httpMethod) {
        boolean registered = false;
        // Returns true only when, afterwards, the global https protocol uses the custom factory.
        if (isHttpsMethod(httpMethod) && ProxyManager.getInstance().isEnabled()) {
            ProtocolSocketFactory customSocketFactory = getCustomSocketFactory();
            if (customSocketFactory != null) {
                Protocol protocol = Protocol.getProtocol("https");
                if (protocol == null || protocol.getSocketFactory() == null) {
                    Protocol.registerProtocol("https", new Protocol("https", customSocketFactory, 443));
                    registered = true;
                } else {
                    Object[] logArgs = new Object[1];
                    logArgs[0] = Integer.valueOf(customSocketFactory.hashCode());
                    Object[] logArgs2 = new Object[1];
                    logArgs2[0] = Integer.valueOf(CommonsHttpClientInstrumentation.customSocketFactory.hashCode());
                    Object[] logArgs3 = new Object[1];
                    logArgs3[0] = Integer.valueOf(protocol.getSocketFactory().hashCode());
                    // Identity check: the cached factory is a single instance, so a match means it
                    // was registered here earlier.
                    if (protocol.getSocketFactory() == customSocketFactory) {
                        registered = true;
                    } else {
                        // Only the default SSL factory is replaced; any other custom factory is left alone
                        if (protocol.getSocketFactory().equals(sslSocketFactory)) {
                            Protocol.registerProtocol("https", new Protocol("https", customSocketFactory, 443));
                            registered = true;
                        }
                    }
                }
            }
        }
        return registered;
    }

    private static void stripUserAgentMarker(HttpClient httpClient) {
        String userAgent = (String) httpClient.getParams().getParameter("http.useragent");
        // An agent containing "Maa-Proxy" is treated as the generated default and cleared to null.
        // Otherwise only the marker is cut out, e.g. "MyApp/1.0x-via-maa-tls" becomes "MyApp/1.0".
        // Null or empty agents are written back unchanged.
        if (!TextUtils.isEmpty(userAgent)) {
            if (userAgent.contains("Maa-Proxy")) {
                userAgent = null;
            } else if (userAgent.contains("x-via-maa-tls")) {
                userAgent = userAgent.replace("x-via-maa-tls", "");
                Object[] logArgs = new Object[1];
                logArgs[0] = userAgent;
            }
        }
        Object[] logArgs2 = new Object[1];
        logArgs2[0] = userAgent;
        httpClient.getParams().setParameter("http.useragent", userAgent);
    }

    private static void addUserAgentMarker(HttpClient httpClient) {
        String userAgent = (String) httpClient.getParams().getParameter("http.useragent");
        if (userAgent == null) {
            userAgent = "Maa-Proxy" + "x-via-maa-tls";
        } else if (!userAgent.contains("x-via-maa-tls")) {
            userAgent = userAgent + "x-via-maa-tls";
        }
        Object[] logArgs = new Object[1];
        logArgs[0] = userAgent;
        httpClient.getParams().setParameter("http.useragent", userAgent);
    }
}
