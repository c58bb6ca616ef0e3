/*
 * Fetches and clears a user's browsing history through the generic NetWorks.getNetDataCommon
 * endpoint. Both methods build a fastjson envelope holding the device fields, a
 * Path/ControllerName/ActionName triple that selects the server action, and a nested PostData
 * object with the action's arguments. The envelope is logged in plain form, DES-encrypted into a
 * RequestDTO and sent with the caller's own subscriber. When no network is reported, neither
 * method sends anything or calls the subscriber.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

public class ScanHistoryModel {
    /***
     * 获取历史浏览
     */
    public void getScanHistory(Context context, String userId, int startIndex, NetWorksSubscriber netWorksSubscriber){
        // Only when both checks fail is the request skipped, and then silently: the subscriber
        // gets no callback at all, so callers cannot rely on onError to learn about an offline
        // device.
        if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isMobileConnected(context)) {
            //网络不可访问时不发送请求
        } else {
            //生成json字符串
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject params = new JSONObject();
            params.put("clientSource", commonRequestField.getClientSource());
            params.put("phoneID", commonRequestField.getPhoneID());
            params.put("phoneType", commonRequestField.getPhoneType());
            params.put("phoneVersion", commonRequestField.getPhoneVersion());
            params.put("startCity", commonRequestField.getStartCity());
            params.put("Path", "http://search-logic.example/Api/");
            // The controller is the same for both methods; only ActionName decides whether records
            // are read or deleted.
            params.put("ControllerName", "UzaiSearchScanRecords");
            params.put("ActionName", "GetUzaiScanRecords");
            JSONObject object = new JSONObject();
            object.put("UserID", userId);
            // startIndex is sent exactly as given, and the page size always comes from
            // AppConfig.PAGE_COUNT, so callers page by changing only the index.
            object.put("StartIndex", startIndex);
            object.put("PageCount", AppConfig.PAGE_COUNT);
            // The device fields are repeated inside PostData as well as in the envelope, so the
            // server action receives them among its own arguments.
            object.put("phoneType", commonRequestField.getPhoneType());
            object.put("phoneVersion", commonRequestField.getPhoneVersion());
            object.put("clientSource", commonRequestField.getClientSource());
            object.put("phoneID", commonRequestField.getPhoneID());
            object.put("startCity", commonRequestField.getStartCity());
            params.put("PostData", object);
            String jsonString = params.toString();
            // The log line shows the request before encryption, including the user ID.
            LogUtil.i("devlog", "request" + jsonString);
            try {
                // An encryption failure is reported to the subscriber's onError.
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                //加密失败
                netWorksSubscriber.onError(e);
            }
            //生成请求体
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            // getNetDataCommon is shared by all envelope-style requests; the server routes on the
            // ControllerName and ActionName fields inside the encrypted content.
            NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);
        }
    }

    /***
     * 清空历史浏览
     */
    public void deleteScanHistory(Context context, String userId, NetWorksSubscriber netWorksSubscriber){
        if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isMobileConnected(context)) {
            //网络不可访问时不发送请求
        } else {
            //生成json字符串
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject params = new JSONObject();
            params.put("clientSource", commonRequestField.getClientSource());
            params.put("phoneID", commonRequestField.getPhoneID());
            params.put("phoneType", commonRequestField.getPhoneType());
            params.put("phoneVersion", commonRequestField.getPhoneVersion());
            params.put("startCity", commonRequestField.getStartCity());
            params.put("Path", "http://search-logic.example/Api/");
            params.put("ControllerName", "UzaiSearchScanRecords");
            // For deletion PostData carries only UserID, with no paging or device fields.
            params.put("ActionName", "DeleteUzaiScanRecords");
            JSONObject object = new JSONObject();
            object.put("UserID", userId);
            params.put("PostData", object);
            String jsonString = params.toString();
            LogUtil.i("devlog", "request" + jsonString);
            try {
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
}
