/*
 * Wraps a routing request, given as a JSON string, in the app's device envelope, DES-encrypts it
 * and posts it through NetWorks.getWebData to the caller's subscriber. requestParam must be a JSON
 * object holding Path, ActionName, ControllerName and PostData; these four are copied next to the
 * common device fields.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWeb550Model {

    public void postWebData(Context context, String requestParam, NetWorksSubscriber subscriber) {
        CommonRequestField field = CommonRequestUtil
                .buildCommonRequestField(context);
        JSONObject jsonObject = new JSONObject();
        String content = null;
        try {

            // Parsing and each getString below throw JSONException on malformed input or a missing
            // key; content then keeps its null value.
            JSONObject requestParamObject = new JSONObject(requestParam);
            jsonObject.put("clientSource", field.getClientSource());
            jsonObject.put("phoneID", field.getPhoneID());
            jsonObject.put("phoneType", field.getPhoneType());
            jsonObject.put("phoneVersion", field.getPhoneVersion());
            jsonObject.put("startCity", field.getStartCity());
            jsonObject.put("Path", requestParamObject.getString("Path"));
            jsonObject.put("ActionName", requestParamObject.getString("ActionName"));
            jsonObject.put("ControllerName", requestParamObject.getString("ControllerName"));
            jsonObject.put("PostData", requestParamObject.getString("PostData"));
            // Captured only after every key is in place, so a partly built envelope is never sent.
            content = jsonObject.toString();
            LogUtil.i("PayWeb", "PayWeb:" + jsonObject.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // If content is still null, getBytes throws inside this try, so a bad requestParam also
        // ends in subscriber.onError and no request goes out.
        try {
            content = DesCipher.desEncrypt(content.getBytes("UTF-8"),
                    "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            subscriber.onError(e);
            return;
        }

        RequestDTO requestDTO = new RequestDTO();
        requestDTO.setContent(content);

        NetWorks.getWebData(requestDTO, subscriber);
    }
}
