/*
 * Builds and caches the TLS setup for connections through a proxy that presents one fixed
 * certificate, named wspx here. initSsl calls createWspxContext twice, which reads wspx.cer from
 * the app files directory and builds an SSLContext whose trust manager accepts only server chains
 * that reach that certificate's key. The resulting socket factories live in static fields; the
 * getters return null until initSsl has built them. isWspxCertificate and
 * verifyCertificateFromBundle compare a peer certificate's SHA-256 with a fixed fingerprint, and
 * wrapHostnameVerifier skips the hostname check for that certificate. The userAgent helpers add or
 * strip a marker tag on a WebView.
 */
package com.albetor.sdk.ssl;

import android.content.Context;
import android.net.http.SslCertificate;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Comparator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.albetor.sdk.common.report.ExceptionReporter;
import com.albetor.sdk.proxy.ProxyManager;

/**
 * 该类提供访问MAA_TLS的工具方法。包括初始化sslContext和处理WebView的userAgent等。
 */
public final class TlsUtil {

    private static String proxyName = "Maa-Proxy";
    /**
     * applyProxyUserAgent appends this text, while removeProxyUserAgent strips viaTlsTag, which
     * holds the same text; the two must stay equal for the removal to undo the append.
     */
    private static String viaHeaderName = "x-via-maa-tls";
    private static String viaTlsTag = "x-via-maa-tls";

    private static String keyStoreType = "BKS";
    private static String pkcs12Type = "PKCS12";
    private static String providerName = "BC";

    private static String clientKeyStoreFile = "client.p12";
    private static String trustStoreFile = "client_bks.truststore";

    private static String clientPassword = "CHANGE_ME_CLIENT_PASSWORD";

    private static String wspxPassword = "CHANGE_ME_WSPX_PASSWORD";
    /**
     * Opened with openFileInput, so it must be in the app's private files directory, not in
     * assets.
     */
    private static String wspxCertFile = "wspx.cer";
    private static String wspxAlias = "wspx";

    private static String maaHost = "maa.vendor.example";
    private static String[] cachedNames;

    public static final String defaultValue = CommonUtils.buildTag("");

    /** 用于匹配的加密套件列表。 */
    private static final String[] tlsCipherSuites = {
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
            "TLS_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_RSA_WITH_AES_128_CBC_SHA",
            "TLS_RSA_WITH_AES_256_CBC_SHA",
    };

    static {
        // OpenSSL命名格式的加密套件（未使用）
        String[] opensslCipherSuites = {"ECDHE-ECDSA-AES128-GCM-SHA256", "ECDHE-RSA-AES128-GCM-SHA256",
                "ECDHE-ECDSA-AES256-GCM-SHA384", "ECDHE-RSA-AES256-GCM-SHA384", "ECDHE-ECDSA-CHACHA20-POLY1305",
                "ECDHE-RSA-CHACHA20-POLY1305", "ECDHE-ECDSA-AES128-SHA", "ECDHE-RSA-AES128-SHA",
                "ECDHE-ECDSA-AES256-SHA", "ECDHE-RSA-AES256-SHA", "AES128-GCM-SHA256", "AES256-GCM-SHA384",
                "AES128-SHA", "AES256-SHA"};
    }

    /** 忽略前4个字符（"TLS_"前缀）比较加密套件名称。 */
    private static Comparator<String> cipherComparator = new Comparator<String>() {
        // Delegates to compareCipherNames, so equality here is what hasCommonElement treats as a
        // match.
        @Override
        public final int compare(String left, String right) {
            return compareCipherNames(left, right);
        }

        // Characters are compared from index 4 on, so the first four never count:
        // "SSL_RSA_WITH_AES_128_CBC_SHA" and "TLS_RSA_WITH_AES_128_CBC_SHA" compare equal, and
        // names shorter than four chars are ordered by length only.
        private int compareCipherNames(String left, String right) {
            int prefix = 4;
            int min = Math.min(left.length(), right.length());
            for (int i = prefix; i < min; i++) {
                char leftChar = left.charAt(i);
                char rightChar = right.charAt(i);
                if (leftChar != rightChar) {
                    return (leftChar < rightChar) ? -1 : 1;
                }
            }
            // When one name equals the start of the other from index 4 on, the shorter sorts
            // first.
            int diff = left.length() - right.length();
            if (diff != 0) {
                return (diff < 0) ? -1 : 1;
            } else {
                return 0;
            }
        }
    };

    // 证书的SHA-256指纹
    private static final byte[] certFingerprint = new byte[]{(byte) 195, (byte) 156, 68, 77, 64, (byte) 207, 8, 15, (byte) 134, (byte) 192, 62, (byte) 239, 55, 116, 0, (byte) 222, 5, (byte) 209, (byte) 105, 63, 38, (byte) 229, 67, (byte) 194, 38, 116, (byte) 151, (byte) 228, (byte) 178, 63, (byte) 230, 71};

    /**
     * Main and fallback are built the same way by createWspxContext, but as separate instances,
     * and nothing here resets them.
     */
    private static SSLContext sslContext = null;
    private static SSLSocketFactory socketFactory = null;

    private static SSLContext fallbackSslContext = null;
    private static SSLSocketFactory fallbackSocketFactory = null;

    /**
     * Each context is built only while its field is still null, so calling again retries only a
     * failed half and keeps one already built. The flag named hasError ends true when both
     * factories exist and false when either is missing, so a true result means success.
     */
    public static boolean initSsl(Context context) {
        boolean hasError = true;
        if (sslContext == null && (sslContext = createWspxContext(context)) != null) {
            socketFactory = sslContext.getSocketFactory();
        }

        if (fallbackSslContext == null && (fallbackSslContext = createWspxContext(context)) != null) {
            fallbackSocketFactory = fallbackSslContext.getSocketFactory();
        }

        // Either factory stays null when its createWspxContext call returned null.
        if (socketFactory == null || fallbackSocketFactory == null) {
            hasError = false;
        }

        return hasError;
    }

    private static boolean isReady() {
        return socketFactory != null && fallbackSocketFactory != null;
    }

    /**
     * Null until initSsl has built the main context.
     */
    public static SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    public static SSLSocketFactory getFallbackSocketFactory() {
        return fallbackSocketFactory;
    }

    public static SSLContext getSslContext() {
        return sslContext;
    }


    /**
     * 判断给定的加密套件中是否包含maa-tls支持的套件。
     *
     * @param enabledCipherSuites 待匹配的加密套件；
     * @return 如果匹配，返回true；否则返回false。
     */
    public static boolean hasMatchingCipher(String[] enabledCipherSuites) {
        // True when any listed suite matches any entry of the argument under cipherComparator;
        // e.g. an input holding only "SSL_RSA_WITH_AES_128_CBC_SHA" matches, and a null or empty
        // input gives false.
        Comparator<String> comparator = cipherComparator;
        String[] from = tlsCipherSuites;
        if (!hasCommonElement(comparator, from, enabledCipherSuites)) {
            return false;
        }
        return true;
    }

    /**
     * A nested scan of at most from.length × to.length comparisons; the inner break sets ret, and
     * the outer check then stops at the first match.
     */
    private static boolean hasCommonElement(Comparator<String> comparator, String[] from, String[] to) {
        int i;
        int i2;
        boolean ret = false;
        if (!(from == null || to == null)) {
            if (from.length != 0) {
                if (to.length != 0) {
                    for (String elem1 : from) {
                        i2 = to.length;
                        for (i = 0; i < i2; i++) {
                            if (comparator.compare(elem1, to[i]) == 0) {
                                ret = true;
                                break;
                            }
                        }
                        if (ret == true) {
                            break;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 获取套接字工厂支持的加密套件。
     *
     * @return 加密套件数组；未初始化时返回null
     */
    public static String[] getSupportedCipherSuites() {
        // Reports only the main factory's suites; the fallback factory is not consulted.
        return socketFactory == null ? null : socketFactory.getSupportedCipherSuites();
    }

    /**
     * Sessions whose leaf certificate matches the fingerprint pass with no hostname check at all;
     * any other session goes to the given verifier, or to HttpsURLConnection's default one when
     * that is null.
     */
    public static HostnameVerifier wrapHostnameVerifier(final HostnameVerifier hostnameVerifier) {
        return new HostnameVerifier() {
            @Override
            public final boolean verify(String hostname, SSLSession session) {
                if (!isWspxCertificate(session)) {
                    return hostnameVerifier != null ? hostnameVerifier.verify(hostname, session)
                            : HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                } else {
                    return true;
                }
            }
        };
    }


    /**
     * 校验证书的信息。
     *
     * @param session 目标连接的SSL会话；
     * @return 如果校验成功，返回true；否则返回false。
     */
    public static boolean isWspxCertificate(SSLSession session) {
        try {
            // Only the first peer certificate, the leaf, is hashed; any exception, such as
            // SSLPeerUnverifiedException or a failed cast to X509Certificate, is swallowed and
            // gives false.
            Certificate[] certs = session.getPeerCertificates();
            if (certs != null && certs.length > 0 && certs[0] != null && Arrays.equals(MessageDigest.getInstance("SHA-256").digest(((X509Certificate) certs[0]).getEncoded()), certFingerprint)) {
                return true;
            }
        } catch (Exception e2) {
        }
        return false;
    }

    /**
     * 校验通过系统webView收到的证书信息。
     *
     * @param certificate 接收到的SSL证书；
     * @return 如果校验成功，返回true；否则返回false。
     */
    public static boolean verifyCertificateFromBundle(SslCertificate certificate) {
        // The encoded certificate is read back from the Bundle that saveState produces; when the
        // key is absent the method returns false without disabling the proxy.
        byte[] bytes = SslCertificate.saveState(certificate).getByteArray("x509-certificate");
        if (bytes == null) {
            return false;
        }
        try {
            Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
            return Arrays.equals(MessageDigest.getInstance("SHA-256").digest(((X509Certificate) cert).getEncoded()), certFingerprint);
        } catch (Exception e) {
            // A failure to parse or hash the certificate turns the proxy off and reports the
            // exception before returning false, while a plain fingerprint mismatch does neither.
            ProxyManager.getInstance().setEnabled(false);
            ExceptionReporter.getInstance().report(e);
            return false;
        }
    }

    /**
     * 检测当前系统是否支持TLS协议。
     *
     * @return 如果支持TLS协议，返回true；否则返回false。
     */
    private static boolean isTlsSupported() {
        try {
            SSLContext.getInstance("TLS");
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * 将assets中的wspx.png资源释放到应用文件目录。
     * @param context 上下文对象；
     * @return 如果成功，返回true；否则返回false
     */
    public static boolean extractWspxResources(Context context) {
        try {
            // The result is whatever FileUtils.unpack returns for the wspx.png asset and the files
            // directory; an IOException while opening the asset gives false.
            return FileUtils.unpack(context.getAssets().open("wspx.png"), context.getFilesDir());
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * 利用wspx证书文件创建SSL上下文对象。
     *
     * @param context: 上下文对象
     * @return 创建的SSL上下文对象；失败时返回null
     */
    private static SSLContext createWspxContext(Context context) {
        SSLContext ctx = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // A missing file raises FileNotFoundException, an IOException, so createWspxContext
            // returns null and initSsl reports failure.
            FileInputStream fileInputStream = context.openFileInput(wspxCertFile);
            InputStream caToInputStream = new BufferedInputStream(fileInputStream);

            Certificate ca;
            try {
                ca = certificateFactory.generateCertificate(caToInputStream);
                (new Object[1])[0] = (((X509Certificate) ca).getSubjectDN());
                (new Object[1])[0] = (((X509Certificate) ca).getPublicKey());
            } finally {
                // The finally block closes the stream even when the certificate cannot be parsed;
                // that CertificateException then makes the method return null.
                caToInputStream.close();
            }

            ctx = SSLContext.getInstance("TLS");
            final Certificate finalCertificate = ca;
            // No key managers and no SecureRandom are given, so the context sends no client
            // certificate, uses the default randomness, and decides trust only through the trust
            // manager below.
            ctx.init(null,
                    new TrustManager[] {
                            new X509TrustManager() {
                                @Override
                                public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                                }

                                @Override
                                public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                                    // A null or empty chain is refused before the loop.
                                    if (chain == null || chain.length == 0) {
                                        throw new CertificateException("empty certificate chain");
                                    }
                                    // Walks the chain from the leaf: every certificate reached
                                    // must be within its validity period, and the first one that
                                    // verifies with the wspx public key ends the check with
                                    // success. Otherwise the next certificate must have signed the
                                    // current one. Example: for [leaf, intermediate] with the
                                    // intermediate signed by wspx, the leaf fails the wspx check
                                    // but verifies under the intermediate's key, and the
                                    // intermediate then passes the wspx check.
                                    for (int i = 0; i < chain.length; i++) {
                                        X509Certificate cert = chain[i];
                                        // An expired or not-yet-valid certificate throws a
                                        // CertificateException subclass, which fails the whole
                                        // handshake.
                                        cert.checkValidity();
                                        try {
                                            cert.verify(finalCertificate.getPublicKey());
                                            String str = defaultValue;
                                            return;
                                        } catch (Exception e) {
                                            String str2 = defaultValue;
                                            new StringBuilder("not wspx certificate ").append(String.valueOf(e.getMessage()));
                                        }
                                        // The last certificate has no issuer after it, so the loop
                                        // ends and falls through to the final throw.
                                        if (i + 1 >= chain.length) {
                                            break;
                                        }
                                        try {
                                            cert.verify(chain[i + 1].getPublicKey());
                                        } catch (Exception e) {
                                            // A link that is not signed by the next certificate
                                            // fails at once, even if a later certificate would
                                            // match wspx.
                                            throw new CertificateException("broken certificate chain", e);
                                        }
                                    }
                                    throw new CertificateException("not wspx certificate");
                                }

                                @Override
                                public final X509Certificate[] getAcceptedIssuers() {
                                    // The trust decision rests only on checkServerTrusted.
                                    return new X509Certificate[0];
                                }
                            }
                    },
                    null);
        } catch (CertificateException | IOException | NoSuchAlgorithmException | KeyManagementException e2) {
            // ctx may already hold an uninitialised context from getInstance when init throws, so
            // it is reset to make every failure return null.
            ctx = null;
        }
        return ctx;
    }

    /**
     * 为WebView的userAgent追加代理标记。
     *
     * @param webView 目标WebView；
     * @param userAgent 基础userAgent，为空时使用WebView当前的userAgent。
     */
    public static void applyProxyUserAgent(WebView webView, String userAgent) {
        // With an empty argument the WebView's current agent is used, and the tag is added only
        // when it is not already at the end, so repeated calls do not stack it; an empty current
        // agent becomes proxyName followed by the tag.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = webView.getSettings().getUserAgentString();
            if (TextUtils.isEmpty(userAgent)) {
                webView.getSettings().setUserAgentString(proxyName + viaHeaderName);
                return;
            } else if (!userAgent.endsWith(viaHeaderName)) {
                webView.getSettings().setUserAgentString(userAgent + viaHeaderName);
                return;
            } else {
                return;
            }
        }
        // A non-empty argument always gets the tag appended, even when it already ends with it.
        webView.getSettings().setUserAgentString(userAgent + viaHeaderName);
    }

    /**
     * 移除WebView的userAgent中的代理标记，或恢复为指定的userAgent。
     *
     * @param webView     目标WebView；
     * @param oldAgentStr 要恢复的userAgent，为空时从当前userAgent中移除代理标记。
     */
    public static void removeProxyUserAgent(WebView webView, String oldAgentStr) {
        // With an empty argument, replace removes every occurrence of the tag from the current
        // agent, not only a trailing one; otherwise the given string is set unchanged.
        if (TextUtils.isEmpty(oldAgentStr)) {
            String originalAgent = webView.getSettings().getUserAgentString();
            if (originalAgent.contains(viaTlsTag)) {
                originalAgent = originalAgent.replace(viaTlsTag, "");
            }
            webView.getSettings().setUserAgentString(originalAgent);
            return;
        }
        webView.getSettings().setUserAgentString(oldAgentStr);
    }

    /** The prober's https runs through the MAA-TLS proxy, which shows the wspx certificate: only that one is trusted. */
    public static SSLSocketFactory createTrustAllSocketFactory() {
        // Returns the same cached main factory as getSocketFactory, so it is null until initSsl
        // succeeds, and its trust is that of createWspxContext's trust manager.
        return getSocketFactory();
    }

}
