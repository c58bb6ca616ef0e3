/*
 * Sends one web-data request built from caller-supplied JSON plus the device fields, through
 * NetWorks.getWebData, with callbacks going to the given subscriber. The post data is parsed,
 * merged with CommonRequestUtil's common fields, serialized, encrypted with DesCipher and wrapped
 * in a RequestDTO before sending. The class keeps no fields, so calls are independent.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexWebModel {


    public void getdongtaiData(Context context, long nUserId, long lTicketId, String mPostData, NetWorksSubscriber mSubscriber) {
        //无网络时
        if(NetworkUtil.isWifiConnected(context)||NetworkUtil.isMobileConnected(context)) {}else {
            // When offline it returns with no subscriber callback at all, so the caller hears
            // nothing about this request.
            return;
        }

        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        JSONObject mJsonObject = new JSONObject();
        String mSendJSONString = null;
        try {
            // mPostData must be JSON text with string values under Path, ActionName,
            // ControllerName and PostData. A missing key makes getString throw JSONException,
            // which skips the rest of this block.
            JSONObject mJsonObjectp = NBSJSONObjectInstrumentation.init(mPostData);

            // The five device and city fields come from CommonRequestUtil's shared builder. They
            // sit at the top level beside the four values copied from the post data.
            mJsonObject.put("clientSource",mCommonRequestField.getClientSource());

            mJsonObject.put("phoneID",mCommonRequestField.getPhoneID());
            mJsonObject.put("phoneType",mCommonRequestField.getPhoneType());
            mJsonObject.put("phoneVersion",mCommonRequestField.getPhoneVersion());
            mJsonObject.put("startCity",mCommonRequestField.getStartCity());
            mJsonObject.put("Path",mJsonObjectp.getString( "Path"));
            mJsonObject.put("ActionName",mJsonObjectp.getString( "ActionName"));
            mJsonObject.put("ControllerName",mJsonObjectp.getString( "ControllerName"));
            mJsonObject.put("PostData",mJsonObjectp.getString( "PostData"));


            // mJsonObject is always a JSONObject here, so the
            // NBSJSONObjectInstrumentation.toString branch serializes it.
            mSendJSONString = !(mJsonObject instanceof JSONObject) ? mJsonObject.toString() : NBSJSONObjectInstrumentation.toString(mJsonObject);
            // 打印 加密前 json
            LogUtil.i("dev", "dev:"+ (!(mJsonObject instanceof JSONObject) ? mJsonObject.toString() : NBSJSONObjectInstrumentation.toString(mJsonObject)));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i("dev", "request" + mSendJSONString);
        try {
            // The JSON is encoded as UTF-8 bytes and encrypted under a fixed key string. Only the
            // encrypted text goes into RequestDTO.content.
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {
            // Encryption failures are reported through the same subscriber that receives the
            // network callbacks.
            mSubscriber.onError(e);

        }

        RequestDTO mRequestDTO = new RequestDTO();

        mRequestDTO.setContent(mSendJSONString);

        NetWorks.getWebData(mRequestDTO, mSubscriber);
    }


}
