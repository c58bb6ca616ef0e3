/*
 * Builds a profile-update request (birthday, nickname, sex, picture data) from the common device
 * fields and the saved login state. It serialises the request to JSON, DES-encrypts it into a
 * RequestDTO and hands it to NetWorks.changeUserInfo together with a subscriber made by
 * getSubscriber. That subscriber relays completion and errors to the caller's
 * OnChangeUserInfoListener. On a qualifying response it decrypts the content and passes the plain
 * JSON string to onNext. When no network is found, nothing is sent and the listener gets an error
 * at once.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ChangUserInfoRequest;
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
 * Description: 修改用户个人信息
 */
@NBSInstrumented
public class PersonalInfoChangeUserInfoModel {
    /**
     * 修改用户个人信息
     *
     * @param context       上下文
     * @param listener      流程监听器
     * @param bday          生日
     * @param nickName      昵称
     * @param sex           性别
     * @param pictureStream 图片字符串
     * @return NetWorksSubscriber
     */
    public NetWorksSubscriber changeUserinfo(Context context,
                                             final OnChangeUserInfoListener listener,
                                             String bday,
                                             String nickName,
                                             int sex,
                                             String pictureStream
    ) {
        // Stays null when offline, so callers must null-check the returned subscriber before using
        // it, for example to unsubscribe.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException here, before the request is built.
            ViewUtil.showLoadingDialog((Activity) context);
            SharedPreferences loginStatus = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE);
            ChangUserInfoRequest request = new ChangUserInfoRequest();
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            request.setBday(bday);
            request.setNickName(nickName);
            request.setSex(sex);
            // With no saved login the user ID falls back to "0" and the token to an empty string,
            // and the request is still sent.
            request.setUserID(loginStatus.getString("uzaiId", "0"));
            request.setUzaiToken(loginStatus.getString("token", ""));
            // The picture name is fixed to "jpg" whatever pictureStream actually holds.
            request.setPictureName("jpg");
            request.setPictureRemark("");
            request.setPictureStream(pictureStream);
            Gson gson = new Gson();
            // gson is never null here, so the instanceof test is true and the instrumented toJson
            // path is the one always taken.
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            try {
                // If encryption throws, the error is only logged and requestStr keeps the plain
                // JSON, which is then what the DTO carries.
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(context, e.toString());
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(requestStr);

            subscriber = getSubscriber(listener);
            NetWorks.changeUserInfo(requestDTO, subscriber);
        } else {
            // Reported synchronously before null is returned, so the listener runs while the
            // caller is still inside this call.
            listener.onError(new SocketTimeoutException());
        }
        return subscriber;
    }


    /**
     * Each call makes a new subscriber bound to one listener; every override calls super first so
     * NetWorksSubscriber's own handling runs before the listener.
     */
    private NetWorksSubscriber getSubscriber(final OnChangeUserInfoListener listener) {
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
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                // Only a non-null response whose getMC() equals 1000 and whose content is
                // non-empty reaches the listener; any other response produces no onNext call.
                if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
                    try {
                        String receiveStr = DesCipher.desDecrypt(receiveDTO.getContent());
                        LogUtil.i(this, "RECEIVE JSONSting =>>" + receiveStr);
                        listener.onNext(receiveStr);
                    } catch (Exception e) {
                        // A decryption failure is only printed, so the listener gets neither
                        // onNext nor onError for that response.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Callback contract for changeUserinfo; onNext receives the decrypted JSON text, not the
     * ReceiveDTO.
     */
    public interface OnChangeUserInfoListener {
        void onCompleted();

        void onError(Throwable e);

        void onNext(String jsonStr);
    }
}
