/*
 * Declares two POST calls, each sending its one argument under the key Content, with any result
 * delivered through the IDataEvent<String>.
 */
package com.fennemex.app.http;

import com.mobile.core.http.anno.Command4Http;
import com.mobile.core.http.anno.HttpMethod;
import com.mobile.core.http.anno.ProtcolParam;
import com.mobile.core.http.event.IDataEvent;

/**
 * Whether these calls use https or http is decided by the isSSL flag given to
 * Plugin.getPayConfigIsNoSSLHttp, not by this interface.
 */
public interface IHttpIsNoSSLPayConfig {
    /**
     * 调用接口判断支付通道是否可用
     * */
    @Command4Http(method = HttpMethod.POST, url = "/GetPayConfig")
    void getPayConfig(IDataEvent<String> event,
                      @ProtcolParam("Content") String field);

    /**
     * 获取支付宝SDK的Info信息
     * */
    @Command4Http(method = HttpMethod.POST, url = "/GetAppPayData")
    void getAppPayData(IDataEvent<String> event,
                       @ProtcolParam("Content") String field);
}
