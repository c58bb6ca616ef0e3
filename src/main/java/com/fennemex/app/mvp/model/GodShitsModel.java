/*
 * Submits a user comment with contact details to the server through NetWorks.comment. The request
 * combines the shared device fields, the stored user id and the device brand, model and Android
 * release. It is serialised by the instance's Gson, DES-encrypted with a fixed key and sent with a
 * subscriber the caller supplies, which also receives connection and encryption errors.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.CommentDTODemand;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

import java.net.SocketTimeoutException;

@NBSInstrumented
public class GodShitsModel {

    /**
     * One Gson instance serves every commitInfo call and is exposed through getGson.
     */
    private Gson gson = new Gson();

    public GodShitsModel() {
    }

    public Gson getGson() {
        return gson;
    }

    public void commitInfo(Context context, String comment, String email, String phoneNum, String commentType, String name,NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            SharedPreferences preferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            CommentDTODemand commentDemand=new CommentDTODemand();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            commentDemand.setStartCity(commonRequestField.getStartCity());
            commentDemand.setPhoneID(commonRequestField.getPhoneID());
            commentDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
            commentDemand.setClientSource(commonRequestField.getClientSource());
            commentDemand.setPhoneType(commonRequestField.getPhoneType());
            commentDemand.setUserComment(comment);
            commentDemand.setUserEmail(email);
            commentDemand.setUserPhone(phoneNum);
            // The user id comes from the private "LoginStatus" preferences; a user with no stored
            // id is sent as "0".
            commentDemand.setUserID(preferences.getString("uzaiId", "0"));
            // Device details are read from android.os.Build at call time: brand, model name and
            // the Android release string.
            commentDemand.setPhoneBrand(Build.BRAND);
            commentDemand.setPhoneModels(Build.MODEL);
            commentDemand.setSystemVersion(Build.VERSION.RELEASE);
            commentDemand.setName(name);
            commentDemand.setCommentType(commentType);
            String jsonString = !(gson instanceof Gson) ? gson.toJson(commentDemand) : NBSGsonInstrumentation.toJson(gson, commentDemand);
            // Logs the plain request before encryption, including the comment and contact fields.
            LogUtil.i(context, "REQUEST JSONSting =>>" + jsonString);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                // Encryption failures are reported to the caller's subscriber.
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            NetWorks.comment(requestDTO, subscriber);
        } else {
            // Without Wi-Fi or mobile data, the subscriber gets a SocketTimeoutException and
            // nothing is sent.
            subscriber.onError(new SocketTimeoutException());
        }
    }
}
