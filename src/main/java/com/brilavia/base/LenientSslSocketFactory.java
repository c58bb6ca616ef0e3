/*
 * Socket factory for HttpClient whose two overridden createSocket methods take their sockets from
 * a TLS SSLContext set up with the platform default key and trust managers, not from the trust
 * store passed to the constructor. The layered variant also checks the host name with the verifier
 * set on the factory.
 */
package com.brilavia.base;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class LenientSslSocketFactory extends SSLSocketFactory {

    /**
     * This initializer runs before the constructor body; getInstance can throw
     * NoSuchAlgorithmException, which the constructor declares.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public LenientSslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // 使用系统默认的证书校验
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {

        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // verify throws an IOException when the certificate does not match the host, so the socket
        // is not returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket, which the caller connects later.
        return sslContext.getSocketFactory().createSocket();
    }
}
