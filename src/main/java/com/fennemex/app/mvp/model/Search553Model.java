/*
 * Requests hot destinations and search-filter results from the search service. Both methods wrap
 * their arguments in a fastjson envelope of device fields, routing names and PostData. They log
 * it, DES-encrypt it into a RequestDTO and send it through NetWorks.getNetDataCommon using the
 * caller's subscriber. Offline calls return without sending or notifying the subscriber.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

public class Search553Model {
    /***
     * 获取热门目的地
     */
    public void getHotDesti(Context context, NetWorksSubscriber netWorksSubscriber){
        // The request is skipped only if both network checks fail, and the subscriber is not told.
        if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isMobileConnected(context)) {
            //网络不可访问时不发送请求
        } else {
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject params = new JSONObject();
            params.put("clientSource", commonRequestField.getClientSource());
            params.put("phoneID", commonRequestField.getPhoneID());
            params.put("phoneType", commonRequestField.getPhoneType());
            params.put("phoneVersion", commonRequestField.getPhoneVersion());
            params.put("startCity", commonRequestField.getStartCity());
            params.put("Path", "http://search-logic.example/Api/");
            params.put("ControllerName", "UzaiSearchCategory");
            // The hot-destination action lives under a different controller from the search action
            // below; both share the same Path.
            params.put("ActionName", "GetHotDestination");
            JSONObject object = new JSONObject();
            // The city is taken from the device's start city, so hot destinations follow whatever
            // CommonRequestUtil reports rather than a caller argument.
            object.put("cityId", commonRequestField.getStartCity());
            params.put("PostData", object);
            String jsonString = params.toString();
            LogUtil.i("devlog", "request" + jsonString);
            try {
                // A failed encryption is passed to the subscriber's onError.
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                //加密失败
                netWorksSubscriber.onError(e);
            }
            //生成请求体
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);
        }
    }

    /**
     * 搜索获取数据
     */
    public void getSearchResult(Context context, String key, NetWorksSubscriber netWorksSubscriber) {
        if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isMobileConnected(context)) {
            //网络不可访问时不发送请求
        } else {
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject params = new JSONObject();
            params.put("clientSource", commonRequestField.getClientSource());
            params.put("phoneID", commonRequestField.getPhoneID());
            params.put("phoneType", commonRequestField.getPhoneType());
            params.put("phoneVersion", commonRequestField.getPhoneVersion());
            params.put("startCity", commonRequestField.getStartCity());
            params.put("Path", "http://search-logic.example/Api/");
            params.put("ControllerName", "UzaiSearchProduct");
            // Searching uses the GetSearchFilter action of the product controller, with the start
            // city as GoCityID and the raw user text as Key.
            params.put("ActionName", "GetSearchFilter");
            JSONObject object = new JSONObject();
            object.put("GoCityID", commonRequestField.getStartCity());
            object.put("Key", key);
            params.put("PostData", object);
            String jsonString = params.toString();
            // The log tag is also repeated inside the message text.
            LogUtil.i("devlog", "devlog:request" + jsonString);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                //加密失败
                netWorksSubscriber.onError(e);
            }
            //生成请求体
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            // The result reaches the caller only through the supplied subscriber; the method
            // itself returns nothing.
            NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);
        }
    }
}
