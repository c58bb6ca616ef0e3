/*
 * Fetches the destination category list for the user's start city through the generic data call in
 * NetWorks. It builds the request as a fastjson object whose Path, ControllerName and ActionName
 * fields name the remote search call, with the city id nested in PostData. The JSON is
 * DES-encrypted with a fixed key and sent with a subscriber the caller supplies, which also
 * receives connection and encryption errors.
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

import java.net.SocketTimeoutException;

public class DestiFragmentModel {


    public void getDestiCategory(Context context, NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            String jsonString;
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject json = new JSONObject();
            json.put("clientSource", commonRequestField.getClientSource());
            json.put("phoneID", commonRequestField.getPhoneID());
            json.put("phoneType", commonRequestField.getPhoneType());
            json.put("phoneVersion", commonRequestField.getPhoneVersion());
            json.put("startCity", commonRequestField.getStartCity());
            json.put("Path", "http://search.example/api/");
            json.put("ControllerName", "UzaiSearchCategory");
            json.put("ActionName", "List");
            JSONObject postData = new JSONObject();
            // The category search is keyed by the same start city that is sent in the common
            // fields.
            postData.put("CityId", commonRequestField.getStartCity());
            json.put("PostData", postData);
            jsonString = json.toString();
            // Despite its label, this logs the outgoing request JSON before encryption.
            LogUtil.i(context, "RECEIVE JSONSting =>>" + jsonString);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                // Encryption failures are reported to the caller's subscriber.
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            NetWorks.getNetDataCommon(requestDTO, subscriber);
        } else {
            // With no connection, the caller's subscriber gets a SocketTimeoutException directly;
            // no request is sent and no loading dialog is shown here.
            subscriber.onError(new SocketTimeoutException());
        }
    }



}
