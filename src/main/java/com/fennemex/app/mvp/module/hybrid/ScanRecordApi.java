/*
 * Builds JSON request envelopes that carry the device and client fields plus a target Path,
 * ControllerName, ActionName and PostData. It serializes each envelope, DES-encrypts the UTF-8
 * bytes and wraps the result in a RequestDTO that goes to NetWorks. Results and errors reach the
 * caller's NetWorksSubscriber. fetchScanRecords builds the envelope itself for one fixed
 * scan-records action, and only when the network is reported available. fetchWebData copies the
 * four routing fields from a caller-supplied JSON string and sends through getWebData instead.
 */
package com.fennemex.app.mvp.module.hybrid;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

import org.json.JSONException;

@NBSInstrumented
public class ScanRecordApi {

    /**
     * 获取 到访记录
     * @param id   productId
     */
    public void fetchScanRecords(Context context, String userid, long id,NetWorksSubscriber netWorksSubscriber) {
        if(NetworkUtil.isNetworkAvailable(context) ||NetworkUtil.isNetworkAvailable(context)){
            // The shared device fields are read once and written both at the top level and again
            // inside PostData.
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject request = new JSONObject();
            request.put("clientSource" , commonRequestField.getClientSource());
            request.put("phoneID" , commonRequestField.getPhoneID());
            request.put("phoneType" , commonRequestField.getPhoneType());
            request.put("phoneVersion" , commonRequestField.getPhoneVersion());
            request.put("startCity" , commonRequestField.getStartCity());
            // Path, ControllerName and ActionName name the server endpoint; the action's own
            // parameters travel in the nested PostData object.
            request.put("Path" , "http://productlogic.example/Api/");
            request.put("ControllerName" , "UzaiScanRecords");
            request.put("ActionName" , "GetUzaiScanRecords");
            JSONObject post = new JSONObject();
            post.put("UserId" , userid);
            post.put("ProductID" , Long.valueOf(id));
            post.put("phoneType" , commonRequestField.getPhoneType());
            post.put("phoneVersion" , commonRequestField.getPhoneVersion());
            post.put("clientSource" , commonRequestField.getClientSource());
            post.put("phoneID" , commonRequestField.getPhoneID());
            post.put("startCity" , commonRequestField.getStartCity());
            // Here PostData is embedded as a nested JSON object, whereas fetchWebData stores the
            // value returned by getString.
            request.put("PostData" , post);
            String string = request.toString();
            LogUtil.i("hww","request"+string);
            try {
                string= DesCipher.desEncrypt(string.getBytes("UTF-8"), "CHANGEME");
            }catch (Exception e){
                netWorksSubscriber.onError(e);
            }
            // The DTO's content is the encrypted text, not the JSON itself.
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(string);
            NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);
        }

    }

    // Wraps the Path/ActionName/ControllerName/PostData of the given JSON with the common request fields
    public void fetchWebData(Context context,String str , NetWorksSubscriber netWorksSubscriber){
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        // This stays null if parsing below fails, and the null is what stops the send later.
        String json = null;
        try {
            // This throws JSONException if str is not valid JSON or lacks any of the four keys
            // read below, so json stays null.
            org.json.JSONObject json1 = new org.json.JSONObject(str);
            jsonObject.put("clientSource" , commonRequestField.getClientSource());
            jsonObject.put("phoneID" , commonRequestField.getPhoneID());
            jsonObject.put("phoneType" , commonRequestField.getPhoneType());
            jsonObject.put("phoneVersion" , commonRequestField.getPhoneVersion());
            jsonObject.put("startCity" , commonRequestField.getStartCity());
            jsonObject.put("Path" , json1.getString("Path"));
            jsonObject.put("ActionName" , json1.getString("ActionName"));
            jsonObject.put("ControllerName" , json1.getString("ControllerName"));
            jsonObject.put("PostData" , json1.getString("PostData"));
            json = jsonObject.toString();
            LogUtil.i("hww" , "hww:"+jsonObject.toString());
        } catch (JSONException e) {
            // The failure is only printed here; the subscriber hears of it through the null json
            // in the next block.
            e.printStackTrace();
        }

        try {
            // If json is null, getBytes throws NullPointerException, which the catch below turns
            // into onError.
            json= DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");
        }catch (Exception e){
            netWorksSubscriber.onError(e);
            // Returning keeps a failed request from being sent after onError has already been
            // delivered.
            return;
        }
        RequestDTO requestDTO = new RequestDTO();
        requestDTO.setContent(json);
        NetWorks.getWebData(requestDTO, netWorksSubscriber);
    }

}
