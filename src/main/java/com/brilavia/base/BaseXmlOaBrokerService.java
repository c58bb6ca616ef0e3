/*
 * Sends a request object to a server as a UTF-8 XML body in an HTTP POST and turns the reply into
 * a typed result. invoke calls the subclass's serialize, then postXml, rejects an empty reply or
 * one starting with "Exception", and passes the rest to the subclass's parseResponse. postXml
 * builds a new client and connection manager for every call, shuts them down afterwards, and turns
 * network failures into CommException with user-facing messages. The last HttpPost is kept in a
 * field that getPost returns.
 */
package com.brilavia.base;

import com.albetor.sdk.instrumentation.ApacheHttpClientInstrumentation;
import com.albetor.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.security.KeyStore;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.brilavia.common.log.AppLogger;

/**
 * 以 XML 报文通过 HTTP POST 与服务端通信的基类
 */
@Instrumented
@NBSInstrumented
public abstract class BaseXmlOaBrokerService<T, E> {
    /**
     * Replaced by every postXml call and still set after the call ends, so it holds the most
     * recent request made on this instance.
     */
    private HttpPost post;

    /**
     * 转换请求、返回报文
     */
    protected E invoke(T request, String url) throws CommException {
        // The subclass's serialize builds the XML text, and the same text is logged before it is
        // sent.
        String strRequest = serialize(request);
        AppLogger.log("BaseXmlOaBrokerService", "request: " + strRequest);

        String strReqult = postXml(strRequest, url);
        // postXml returns null for any status other than 200, so a failed HTTP status is also
        // reported here as an empty reply.
        if (strReqult == null || strReqult.equals("")) {
            throw new CommException("接口返回为空");
        }

        // A reply beginning with "Exception" is taken as server error text, and the whole reply
        // becomes the exception message.
        if (strReqult.startsWith("Exception")) {
            throw new CommException(strReqult);
        }

        return parseResponse(strReqult);
    }

    /**
     * 序列化请求报文
     */
    protected abstract String serialize(T request);

    /**
     * 解析返回结果
     */
    protected abstract E parseResponse(String strRequest) throws CommException;

    private String postXml(String requset, String url) throws CommException {
        DefaultHttpClient httpClient = null;
        String response = null;
        try {

            // Creates a key store of the default type; loading it with a null stream leaves it
            // empty, and it must be loaded before the factory can use it.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = new LenientSslSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            HttpParams params = new BasicHttpParams();
            // A 60 000 ms connect and read timeout; running past either ends up in one of the
            // timeout catch blocks below.
            HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
            HttpConnectionParams.setSoTimeout(params, 60 * 1000);
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            int  defaulPort;
            try {
                // The port is -1 when the URL has no explicit port or cannot be parsed, and the
                // https scheme then uses its default port 443.
                defaulPort=new java.net.URL(url).getPort();//url中指定的端口，未指定时为-1
            } catch (java.net.MalformedURLException e) {
                e.printStackTrace();
                defaulPort=-1;
            }

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, defaulPort == -1 ? 443 : defaulPort));

            // This manager belongs to this call alone and is shut down in the finally block.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            httpClient = new DefaultHttpClient(ccm, params);

            post = new HttpPost(url);
            StringEntity entity = new StringEntity(requset, "UTF-8");
            entity.setContentType("text/xml;charset=" + HTTP.UTF_8);
            // The body is sent with chunked transfer encoding, so no Content-Length header is set.
            entity.setChunked(true);
            post.setEntity(entity);

            // 经网络监测 SDK 发送请求
            HttpResponse httpResponse;
            // DefaultHttpClient implements HttpClient, so the request is sent through
            // ApacheHttpClientInstrumentation.execute.
            if (!(httpClient instanceof HttpClient)) {
                if (!(httpClient instanceof HttpClient)) {
                    httpResponse = httpClient.execute(post);
                } else {
                    httpResponse = NBSInstrumentation.execute((HttpClient) httpClient, post);
                }
            } else {
                httpResponse = ApacheHttpClientInstrumentation.execute((HttpClient) httpClient, post);
            }
            httpResponse.setLocale(Locale.CHINA);
            // Any other status leaves response null and drops the body; invoke then reports it as
            // an empty reply.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                response = EntityUtils.toString(httpResponse.getEntity());
            }
        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("连接超时，请稍后重新尝试", e);
        } catch (java.net.SocketTimeoutException e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("连接超时，请稍后重新尝试", e);
        } catch (java.net.UnknownHostException e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("网络连接错误，请稍候重新尝试", e);
        } catch (java.net.SocketException e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("网络连接错误，请稍候重新尝试", e);
        } catch (org.apache.http.client.ClientProtocolException e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("网络连接错误，请稍候重新尝试", e);
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("网络连接错误，请稍候重新尝试", e);
        } catch (javax.net.ssl.SSLException e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("网络连接错误，请稍候重新尝试", e);
        } catch (Exception e) {
            AppLogger.error("BaseXmlOaBrokerService", e.getMessage(), e);
            throw new CommException("网络连接错误，请稍候重新尝试", e);
        } finally {
            // httpClient is null only if setup failed before the client was built; shutting down
            // the manager closes this call's connections.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return response;
    }

    /**
     * Returns null until the first request is sent.
     */
    public HttpPost getPost() {
        return post;
    }
}
