/*
 * Sends three user-related requests, to NetWorks.getIndexUser, getMemberMassageShow and
 * getIsOpenLiuliang. Each method checks for a Wi-Fi or mobile connection, then reads the user id
 * and token from the LoginStatus preferences and adds the common device fields. It then serializes
 * with Gson, encrypts with DesCipher, wraps the result in a RequestDTO and sends it with a new
 * subscriber. The subscribers pass completion, errors and responses to a per-call listener after
 * the NetWorksSubscriber base handling. A null return means nothing was sent, and the class keeps
 * no fields.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.GetUserInfoRequest;
import com.fennemex.app.domain.demand.MemberMassageShowRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

import java.net.SocketTimeoutException;

/**
 * [MyUzaiproFragment的model层]
 */
public class MyUzaiproFragmentModel {

    //[加载用户信息监听]
    public interface OnLoadIndexUserDataListener {
        /**
         * Called after NetWorksSubscriber's onCompleted for the getIndexUser request.
         */
        void onLoadIndexUserDataCompleted();

        /**
         * Only reached through the subscriber: loadIndexUserData itself never calls it, even when
         * offline.
         */
        void onLoadIndexUserDataError(Throwable e);

        /**
         * Receives each ReceiveDTO from getIndexUser, passed through unchanged.
         */
        void onLoadIndexUserDataNext(ReceiveDTO mReceiveDTO);
    }

    /**
     * Returns null without calling the listener when offline or when encryption fails. Otherwise
     * it returns the subscriber given to getIndexUser.
     */
    public NetWorksSubscriber loadIndexUserData(Context context, OnLoadIndexUserDataListener onLoadIndexUserDataListener) {

        NetWorksSubscriber mSubscriber = null;

       if(NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)){}else {
            return mSubscriber;
        }

        SharedPreferences mSharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

        GetUserInfoRequest mGetUserInfoRequest = new GetUserInfoRequest();

        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        mGetUserInfoRequest.setClientSource(mCommonRequestField.getClientSource());
        mGetUserInfoRequest.setPhoneID(mCommonRequestField.getPhoneID());
        mGetUserInfoRequest.setPhoneType(mCommonRequestField.getPhoneType());
        mGetUserInfoRequest.setPhoneVersion(mCommonRequestField.getPhoneVersion());
        mGetUserInfoRequest.setStartCity(mCommonRequestField.getStartCity());
        // The user id is sent as the stored string, defaulting to "0". It is not parsed here, so
        // no NumberFormatException can arise in this method.
        mGetUserInfoRequest.setUserID(mSharedPreferences.getString("uzaiId", "0"));
        // A user with no stored token is sent an empty string.
        mGetUserInfoRequest.setUzaiToken(mSharedPreferences.getString("token", ""));
        // phoneToken falls back to "0" when AppConfig.phoneToken is null or empty, so the field is
        // never sent empty.
        mGetUserInfoRequest.setPhoneToken(AppConfig.phoneToken != null && !AppConfig.phoneToken.isEmpty() ?
                AppConfig.phoneToken : "0");

        Gson mGson = new Gson();

        String mSendJSONString = !(mGson instanceof Gson) ? mGson.toJson(mGetUserInfoRequest) : NBSGsonInstrumentation.toJson(mGson, mGetUserInfoRequest);

        // Logs only a fixed label, not the request JSON.
        LogUtil.i(context, "RECEIVE JSONSting =>> MobileCommon/RequestWebApi/544");

        //加密
        try {
            // The JSON's UTF-8 bytes are encrypted under a fixed key string, and the encrypted
            // text replaces the plain JSON.
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {
            LogUtil.i(context, e.toString());

            return mSubscriber;
        }

        //给RequestDTO封装数据
        RequestDTO mRequestDTO = new RequestDTO();
        mRequestDTO.setContent(mSendJSONString);

        // The subscriber exists only once encryption has succeeded, so any non-null return means a
        // request was handed to NetWorks.
        mSubscriber = getLoadIndexUserDataSubscriber(onLoadIndexUserDataListener);

        NetWorks.getIndexUser(mRequestDTO, mSubscriber);

        return mSubscriber;
    }

    /**
     * Each override calls super before the listener, so NetWorksSubscriber's handling sees every
     * event first.
     */
    private NetWorksSubscriber getLoadIndexUserDataSubscriber(final OnLoadIndexUserDataListener onLoadIndexUserDataListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                onLoadIndexUserDataListener.onLoadIndexUserDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                onLoadIndexUserDataListener.onLoadIndexUserDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);

                onLoadIndexUserDataListener.onLoadIndexUserDataNext(receiveDTO);
            }
        };
    }

    //[加载用户是否有未读消息信息监听]
    public interface OnLoadSendMsgStateListener {
        /**
         * Called after NetWorksSubscriber's onCompleted for the getMemberMassageShow request.
         */
        void onLoadSendMsgStateCompleted();

        /**
         * Also called directly by loadSendMsgState, with a SocketTimeoutException when offline or
         * with the encryption exception.
         */
        void onLoadSendMsgStateError(Throwable e);

        void onLoadSendMsgStateNext(ReceiveDTO mReceiveDTO);
    }

    /**
     * Offline and encryption failures both reach the listener's error callback before null is
     * returned.
     */
    public NetWorksSubscriber loadSendMsgState(Context context, OnLoadSendMsgStateListener onLoadSendMsgStateListener) {

        NetWorksSubscriber mSubscriber = null;

        if(NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)){}else {

            // A missing connection is reported as a SocketTimeoutException, matching how a
            // timed-out request would arrive.
            onLoadSendMsgStateListener.onLoadSendMsgStateError(new SocketTimeoutException());
            return mSubscriber;
        }

        SharedPreferences mSharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        // A missing uzaiId gives "0" and so user id 0. A non-numeric stored value makes
        // Long.parseLong throw NumberFormatException, which is not caught here.
        long nUserId = Long.parseLong(mSharedPreferences.getString("uzaiId", "0"));

        // The token defaults to an empty string when the user is not logged in.
        String token = mSharedPreferences.getString("token", "");

        MemberMassageShowRequest mMemberMassageShowRequest = new MemberMassageShowRequest();

        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        mMemberMassageShowRequest.setClientSource(mCommonRequestField.getClientSource());
        mMemberMassageShowRequest.setPhoneID(mCommonRequestField.getPhoneID());
        mMemberMassageShowRequest.setPhoneType(mCommonRequestField.getPhoneType());
        mMemberMassageShowRequest.setPhoneVersion(mCommonRequestField.getPhoneVersion());
        mMemberMassageShowRequest.setStartCity(mCommonRequestField.getStartCity());
        mMemberMassageShowRequest.setUserId(nUserId);
        // The login token from preferences is sent in the phoneToken field here, not
        // AppConfig.phoneToken as in loadIndexUserData.
        mMemberMassageShowRequest.setPhoneToken(token);

        Gson mGson = new Gson();

        String mSendJSONString = !(mGson instanceof Gson) ? mGson.toJson(mMemberMassageShowRequest) : NBSGsonInstrumentation.toJson(mGson, mMemberMassageShowRequest);

        LogUtil.i(context, "RECEIVE JSONSting =>> MobileProduct450/MemberMassgeShow");

        //加密
        try {
            // Encryption uses the same fixed key string as the other requests, and only the
            // encrypted text is placed in the RequestDTO.
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {

            LogUtil.i(context, e.toString());
            // The encryption exception goes to the listener, and null is returned with no request
            // sent.
            onLoadSendMsgStateListener.onLoadSendMsgStateError(e);
            return mSubscriber;

        }

        //给RequestDTO封装数据
        RequestDTO mRequestDTO = new RequestDTO();
        mRequestDTO.setContent(mSendJSONString);

        mSubscriber = getLoadSendMsgStateSubscriber(onLoadSendMsgStateListener);

        // Responses come back through the subscriber to onLoadSendMsgStateNext.
        NetWorks.getMemberMassageShow(mRequestDTO, mSubscriber);

        return mSubscriber;
    }

    /**
     * Forwards completion, errors and responses to the listener, each after the base
     * NetWorksSubscriber method.
     */
    private NetWorksSubscriber getLoadSendMsgStateSubscriber(final OnLoadSendMsgStateListener onLoadSendMsgStateListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                onLoadSendMsgStateListener.onLoadSendMsgStateCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                onLoadSendMsgStateListener.onLoadSendMsgStateError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);

                onLoadSendMsgStateListener.onLoadSendMsgStateNext(receiveDTO);
            }
        };
    }

    //[是否开启流量通监听]
    public interface onLoadGetIsOpenLiuliangListener {
        void onLoadGetIsOpenLiuliangCompleted();

        void onLoadGetIsOpenLiuliangError(Throwable e);

        void onLoadGetIsOpenLiuliangNext(ReceiveDTO mReceiveDTO);
    }

    /**
     * Builds the same MemberMassageShowRequest fields as loadSendMsgState, including the
     * preference token in phoneToken. Only the log label and the NetWorks endpoint differ.
     */
    public NetWorksSubscriber loadIsOpenLiuliang(Context context, onLoadGetIsOpenLiuliangListener onLoadGetIsOpenLiuliangListener) {

        NetWorksSubscriber mSubscriber = null;

       if(NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)){}else {

            // Offline is reported to the listener as a SocketTimeoutException before null is
            // returned.
            onLoadGetIsOpenLiuliangListener.onLoadGetIsOpenLiuliangError(new SocketTimeoutException());
            return mSubscriber;
        }

        SharedPreferences mSharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        // User id 0 when uzaiId is absent. A non-numeric stored value makes parseLong throw
        // NumberFormatException.
        long nUserId = Long.parseLong(mSharedPreferences.getString("uzaiId", "0"));

        String token = mSharedPreferences.getString("token", "");

        MemberMassageShowRequest mMemberMassageShowRequest = new MemberMassageShowRequest();

        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        mMemberMassageShowRequest.setClientSource(mCommonRequestField.getClientSource());
        mMemberMassageShowRequest.setPhoneID(mCommonRequestField.getPhoneID());
        mMemberMassageShowRequest.setPhoneType(mCommonRequestField.getPhoneType());
        mMemberMassageShowRequest.setPhoneVersion(mCommonRequestField.getPhoneVersion());
        mMemberMassageShowRequest.setStartCity(mCommonRequestField.getStartCity());
        mMemberMassageShowRequest.setUserId(nUserId);
        mMemberMassageShowRequest.setPhoneToken(token);

        Gson mGson = new Gson();

        String mSendJSONString = !(mGson instanceof Gson) ? mGson.toJson(mMemberMassageShowRequest) : NBSGsonInstrumentation.toJson(mGson, mMemberMassageShowRequest);

        LogUtil.i(context, "RECEIVE JSONSting =>> MobileActivity/IsOpenLiuliangActivity/541");

        //加密
        try {
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {

            LogUtil.i(context, e.toString());
            // Encryption failure reaches the listener's error callback, and no subscriber is
            // created.
            onLoadGetIsOpenLiuliangListener.onLoadGetIsOpenLiuliangError(e);
            return mSubscriber;

        }

        //给RequestDTO封装数据
        RequestDTO mRequestDTO = new RequestDTO();
        mRequestDTO.setContent(mSendJSONString);

        mSubscriber = getLoadGetIsOpenLiuliangSubscriber(onLoadGetIsOpenLiuliangListener);

        // getIsOpenLiuliang receives the encrypted body and reports through the subscriber built
        // just above.
        NetWorks.getIsOpenLiuliang(mRequestDTO, mSubscriber);

        return mSubscriber;
    }

    /**
     * Adapts the subscriber callbacks to onLoadGetIsOpenLiuliangListener, running each super
     * method before the listener.
     */
    private NetWorksSubscriber getLoadGetIsOpenLiuliangSubscriber(final onLoadGetIsOpenLiuliangListener onLoadGetIsOpenLiuliangListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                onLoadGetIsOpenLiuliangListener.onLoadGetIsOpenLiuliangCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                onLoadGetIsOpenLiuliangListener.onLoadGetIsOpenLiuliangError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);

                onLoadGetIsOpenLiuliangListener.onLoadGetIsOpenLiuliangNext(receiveDTO);
            }
        };
    }
}
