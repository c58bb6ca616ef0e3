/*
 * Shared helpers for the instrumentation classes. A registry of proxy addresses lets callers
 * recognise a host, port or java.net.Proxy as one of ProxyManager's. Scheme checks decide when a
 * request is left untouched, and a one-time WebView proxy log is kept. onAddressChange fills the
 * registry, and the lookups read it.
 */
package com.albetor.sdk.instrumentation;

import android.os.Build;
import android.util.Log;

import com.albetor.sdk.proxy.Address;
import com.albetor.sdk.proxy.ProxyManager;

import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstrumentationUtils {
    private static final String TAG = "MAA";
    private static boolean webViewProxyLogged = false;
    /**
     * Copy-on-write, so lookups can iterate while onAddressChange adds entries from another thread
     * without a ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<Address> addresses = new CopyOnWriteArrayList<Address>();
    
    static boolean containsAddress(String host, int port) {
        Iterator<Address> it = addresses.iterator();
        while (it.hasNext()) {
            Address address = it.next();
            if (address.getHost().equals(host) && address.getPort() == port) {
                return true;
            }
        }
        return false;
    }
    
    static boolean matchesProxy(Proxy proxy, boolean unresolved) {
        Iterator<Address> it = addresses.iterator();
        while (it.hasNext()) {
             // With unresolved true, each address's unresolved proxy form is compared, otherwise
             // its resolved one; it.next() runs once per pass either way.
             if (proxy.equals(unresolved ? it.next().getUnresolvedHttpProxy() : it.next().getHttpProxy())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the address unless one with the same host and port is already stored; null is ignored.
     * The loop stops at the first match or when the iterator runs out.
     */
    public static void onAddressChange(Address address) {
        if (address != null) {
            boolean found = false;
            Iterator<Address> it = addresses.iterator();

            while(true) {
                if (it.hasNext()) {
                    Address info = it.next();
                    if (!info.getHost().equals(address.getHost()) || info.getPort() != address.getPort()) {
                        continue;
                    }
                    found = true;
                }
                break;
            }

            if (!found) {
                addresses.add(address);
            }
        }
    }
    
    static void logWebViewProxy() {
        if (!webViewProxyLogged) {
            webViewProxyLogged = true;
            Log.d(TAG, "proxyutil set webview proxy");
        }
    }
    
    static boolean needsTlsWorkaroundForUrl(URL url) {
        boolean needsWorkaround = true;
        if (url != null) {
            needsWorkaround = needsTlsWorkaroundForScheme(url.getProtocol());
        }
        return needsWorkaround;
    }
    
    static boolean needsTlsWorkaroundForUri(URI uri) {
        boolean needsWorkaround = true;
        if (uri != null) {
            needsWorkaround = needsTlsWorkaroundForScheme(uri.getScheme());
        }
        return needsWorkaround;
    }

    /**
     * E.g. "HTTPS" gives true on SDK 16 and false on SDK 17, while "http" or null gives false on
     * any level. The URL and URI variants return true for a null argument.
     */
    static boolean needsTlsWorkaroundForScheme(String scheme) {
        return isHttpsScheme(scheme) && isBelowApi17();
    }

    private static boolean isBelowApi17() {
        return Build.VERSION.SDK_INT < 17;
    }

    static boolean isHttpsScheme(String scheme) {
        return scheme != null ? scheme.equalsIgnoreCase("https") : false;
    }

    public static Proxy getHttpProxy() {
        Address address = ProxyManager.getInstance().getAddress();
        return address == null ? null : address.getHttpProxy();
    }
}
