package com.fennemex.app.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Plugin 请求共用的请求头：JSON 请求体，接受的返回类型与接口层一致。
 */
public class HttpHeadHelp {

    public static Map<String, String> getHeaderData() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Accept", "textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
        header.put("Content-Type", "application/json");
        return header;
    }
}
