/*
 * Sends two encrypted requests about the user's mobile number: getUpdateMobileCode posts a number
 * with an image code and its key, and confirmUpdateMobile posts a number with a check code. Each
 * checks connectivity and shows a loading dialog on the Activity passed as context. It then builds
 * its request from the common device fields plus the stored user ID and token, DES-encrypts the
 * Gson JSON and sends it through NetWorks. Replies arrive through a subscriber that runs the base
 * handling and then the matching listener method, and the step argument goes into the request
 * unchanged.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.PersonCheckPhoneRequest;
import com.fennemex.app.mvp.model.bean.PersonalPhoneCoderequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

public class PersonalCheckPhoneModel {
    /**
     * Result callbacks for confirmUpdateMobile; the error callback is also called directly when
     * offline or when encryption or dispatch fails.
     */
    public interface OnConfirmUpdateMobileListener {
        void onConfirmUpdateMobileCompleted();

        void onConfirmUpdateMobileError(Throwable e);

        void onConfirmUpdateMobileNext(ReceiveDTO dto);
    }

    /**
     * Result callbacks for getUpdateMobileCode, with the same direct error reporting.
     */
    public interface OnUpdateMobileCodeListener {
        void onUpdateMobileCodeCompleted();

        void onUpdateMobileCodeError(Throwable e);

        void onUpdateMobileCodeNext(ReceiveDTO dto);
    }

    /**
     * Returns null when offline or when encryption or dispatch throws, after telling the listener;
     * otherwise returns the subscriber attached to the request, and context must be an Activity
     * for the dialog cast.
     */
    public NetWorksSubscriber confirmUpdateMobile(Context context, String oldMobile, String oldMobileCode, int step,
                                                  final OnConfirmUpdateMobileListener listener) {
        NetWorksSubscriber subscriber = null;

        if (!NetworkUtil.isWifiConnected(context)
                && !NetworkUtil.isMobileConnected(context)) {
            // Being offline is reported as a SocketTimeoutException, and the method returns before
            // the dialog is shown.
            listener.onConfirmUpdateMobileError(new SocketTimeoutException());
            return subscriber;
        }

        ViewUtil.showLoadingDialog((Activity)context);

        PersonCheckPhoneRequest checkPhoneRequest = new PersonCheckPhoneRequest();

        CommonRequestField field = CommonRequestUtil
                .buildCommonRequestField(context);

        checkPhoneRequest.setClientSource(field.getClientSource());
        checkPhoneRequest.setPhoneID(field.getPhoneID());
        checkPhoneRequest.setPhoneType(field.getPhoneType());
        checkPhoneRequest.setPhoneVersion(field.getPhoneVersion());
        checkPhoneRequest.setStartCity(field.getStartCity());

        SharedPreferences loginPrf = context.getSharedPreferences(
                "LoginStatus", Context.MODE_PRIVATE);
        String uzaiID = loginPrf.getString("uzaiId", "0");
        // A missing token is sent as an empty string, and a missing user ID as "0".
        String uzaiToken = loginPrf.getString("token", "");

        checkPhoneRequest.setCheckCode(oldMobileCode);
        checkPhoneRequest.setMobile(oldMobile);
        checkPhoneRequest.setUserID(uzaiID);
        checkPhoneRequest.setUzaiToken(uzaiToken);
        // No image code is sent in this request; both fields are empty strings rather than null,
        // so Gson still writes their keys.
        checkPhoneRequest.setImgCodeKey("");
        checkPhoneRequest.setImgCode("");
        checkPhoneRequest.setStep(step);

        Gson gson = new Gson();
        String json = gson.toJson(checkPhoneRequest);

        try {
            String risetext = DesCipher.desEncrypt(json.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(risetext);
            // Built before dispatch so the returned object is the one the network call drives.
            subscriber = getConfirmUpdateMobileSubscriber(listener);

            NetWorks.getConfirmUpdateMobileCode(requestDTO, subscriber);
        } catch (Exception e) {
            LogUtil.i(context, e.toString());
            listener.onConfirmUpdateMobileError(e);
            // A null return tells the caller no request is in flight.
            subscriber = null;
        }

        return subscriber;
    }

    private NetWorksSubscriber getConfirmUpdateMobileSubscriber(final OnConfirmUpdateMobileListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                // The base handling runs first, then the listener, and the same order holds in
                // onError and onNext.
                super.onCompleted();
                listener.onConfirmUpdateMobileCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onConfirmUpdateMobileError(e);
            }

            @Override
            public void onNext(ReceiveDTO dto) {
                super.onNext(dto);
                listener.onConfirmUpdateMobileNext(dto);
            }
        };
    }

    /**
     * The code argument becomes ImgCode and key becomes ImgCodeKey; null returns, error reporting
     * and the Activity requirement match confirmUpdateMobile.
     */
    public NetWorksSubscriber getUpdateMobileCode(Context context, String phonenumber, String code, String key, int step,
                                                  final OnUpdateMobileCodeListener listener) {
        NetWorksSubscriber subscriber = null;

        if (!NetworkUtil.isWifiConnected(context)
                && !NetworkUtil.isMobileConnected(context)) {
            // Being offline is reported as a SocketTimeoutException, and the method returns before
            // the dialog is shown.
            listener.onUpdateMobileCodeError(new SocketTimeoutException());
            return subscriber;
        }
        ViewUtil.showLoadingDialog((Activity)context);

        PersonalPhoneCoderequest coderequest = new PersonalPhoneCoderequest();

        CommonRequestField field = CommonRequestUtil
                .buildCommonRequestField(context);

        coderequest.setClientSource(field.getClientSource());
        coderequest.setPhoneID(field.getPhoneID());
        coderequest.setPhoneVersion(field.getPhoneVersion());
        coderequest.setStartCity(field.getStartCity());
        coderequest.setPhoneType(field.getPhoneType());
        coderequest.setMobile(phonenumber);
        coderequest.setImgCode(code);
        coderequest.setImgCodeKey(key);
        // Here the image code fields carry the caller's values, where confirmUpdateMobile sends
        // them empty.
        coderequest.setStep(step);

        SharedPreferences loginPrf = context.getSharedPreferences(
                "LoginStatus", Context.MODE_PRIVATE);
        String uzaiID = loginPrf.getString("uzaiId", "0");
        String uzaiToken = loginPrf.getString("token", "");
        coderequest.setUserID(uzaiID);
        // The same stored user ID and token defaults apply as in confirmUpdateMobile: "0" and an
        // empty string.
        coderequest.setUzaiToken(uzaiToken);

        Gson gson = new Gson();
        String json = gson.toJson(coderequest);

        // 加密
        try {
            String risetext = DesCipher.desEncrypt(json.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(risetext);
            // Built before dispatch so the returned object is the one the network call drives.
            subscriber = getUpdateMobileCodeSubscriber(listener);

            NetWorks.getUpdateMobileCode(requestDTO, subscriber);
        } catch (Exception e) {
            LogUtil.i(context, e.toString());
            listener.onUpdateMobileCodeError(e);
            // A null return tells the caller no request is in flight.
            subscriber = null;
        }

        return subscriber;
    }

    private NetWorksSubscriber getUpdateMobileCodeSubscriber(final OnUpdateMobileCodeListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                // The base handling runs first, then the listener, and the same order holds in
                // onError and onNext.
                super.onCompleted();
                listener.onUpdateMobileCodeCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onUpdateMobileCodeError(e);
            }

            @Override
            public void onNext(ReceiveDTO dto) {
                super.onNext(dto);
                listener.onUpdateMobileCodeNext(dto);
            }
        };
    }
}
