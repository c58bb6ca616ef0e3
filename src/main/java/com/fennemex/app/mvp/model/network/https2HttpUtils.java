/*
 * Rewrites a URL to http by replacing "https" with "http"; null or empty input returns an empty
 * string.
 */
package com.fennemex.app.mvp.model.network;

import android.text.TextUtils;

/**
 * 功能：https 连接转http连接
 *
 */
public class https2HttpUtils {
    private static final String TAG = "https2HttpUtils-->";
    public static final String HTTPS = "https";
    public static final String HTTP = "http";
    public static String Https2Http(String url) {
        String httpLink = "";
        if(!TextUtils.isEmpty(url)){
            // String.replace swaps every occurrence, not only the leading scheme.
            httpLink = url.replace(HTTPS, HTTP);
        }
        return httpLink;

    }
}
