/*
 * Copies a shared header map onto outgoing requests; Plugin passes a new instance to ModuleManager
 * for each proxy it builds.
 */
package com.fennemex.app.http;

import com.mobile.core.http.IHttpCallBack;

import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpRequestBase;

public class HttpHeadCallBack implements IHttpCallBack {

    @Override
    public void prepareHttpGet(HttpRequestBase httpRequest) {
        // Each entry goes through setHeader, which replaces any header of the same name already on
        // the request rather than adding a second one.
        Map<String, String> hearderData = HttpHeadHelp.getHeaderData();
        Set<String> keyNames =  hearderData.keySet();
        for (String key : keyNames) {
           httpRequest.setHeader(key, hearderData.get(key));
        }
    }
}
