/*
 * Sends an email check for the logged-in user. The address, the saved user ID and token, and the
 * common device fields go into a request, which is serialised to JSON, DES-encrypted and posted
 * through NetWorks.checkEmail. The subscriber from getSubscriber forwards every callback to the
 * caller's OnCheckEmailListener unchanged, including the still-encrypted ReceiveDTO, so decoding
 * the reply is left to the listener.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.PersonCheckEmailRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

/**
 * Description: 校验邮箱身份
 */
@NBSInstrumented
public class PersonalInfoCheckEmailModel {

    /**
     * 校验邮箱身份
     *
     * @param context  上下文
     * @param listener 流程监听器
     * @param email    邮箱
     * @return NetWorksSubscriber
     */
    public NetWorksSubscriber checkEmail(Context context, final OnCheckEmailListener listener, String email) {
        // Stays null when offline; callers must null-check the return value.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            // The context must be an Activity, otherwise this cast throws before any request is
            // built.
            ViewUtil.showLoadingDialog((Activity) context);
            PersonCheckEmailRequest request = new PersonCheckEmailRequest();
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            SharedPreferences preferences = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE);
            // Without a saved login, the user ID defaults to "0" and the token to an empty string,
            // and the check is still sent.
            String userId = preferences.getString("uzaiId", "0");
            String token = preferences.getString("token", "");
            request.setEmail(email);
            request.setUserID(userId);
            request.setUzaiToken(token);

            Gson gson = new Gson();
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            try {
                // On an encryption failure the exception is logged and requestStr keeps the plain
                // JSON, which is what gets posted.
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(context, e.toString());
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(requestStr);

            subscriber = getSubscriber(listener);
            NetWorks.checkEmail(dto, subscriber);
        } else {
            // Delivered synchronously, before the method returns null.
            listener.onError(new SocketTimeoutException());
        }
        return subscriber;
    }

    private NetWorksSubscriber getSubscriber(final OnCheckEmailListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e);
            }

            @Override
            public void onNext(ReceiveDTO s) {
                super.onNext(s);
                // No getMC() check and no decryption happen here; every response, even a null one,
                // is passed on as-is.
                listener.onNext(s);
            }
        };
    }

    /**
     * onNext receives the raw ReceiveDTO, whose content is still encrypted.
     */
    public interface OnCheckEmailListener {
        void onCompleted();

        void onError(Throwable e);

        void onNext(ReceiveDTO s);
    }
}
