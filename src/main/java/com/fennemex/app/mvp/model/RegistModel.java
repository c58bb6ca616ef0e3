/*
 * Builds and sends three registration-related requests: user registration, message-code sending
 * and invite-code checking. Each public method follows the same path. It checks connectivity and
 * copies the shared device fields from CommonRequestUtil into a request bean. It then serializes
 * the bean with Gson, DES-encrypts the JSON into a RequestDTO and dispatches it through NetWorks
 * with a subscriber that forwards each callback to the matching listener interface. When the
 * connectivity checks fail, the listener's error callback gets a SocketTimeoutException at once
 * and the method returns null. Otherwise it returns the subscriber attached to the request.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RegisterSearchInviteRequest;
import com.fennemex.app.mvp.model.bean.ReqUserRegDemand;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.bean.SendMessageCodeRequest;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

/**
 * Holds no state, so one instance can serve any number of concurrent requests; each call builds
 * its own bean, Gson and subscriber.
 */
public class RegistModel {

    public NetWorksSubscriber registUser(final Context context, final OnRegistUserListener listener, String userName, String pwd, String phoneCode, String code, String fromUserId){
        NetWorksSubscriber subscriber = null;
        // The request is skipped only when both checks return false; if either reports a
        // connection it goes ahead. The error is raised synchronously here before any subscriber
        // exists, which is why null is returned on this path.
        if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onError(new SocketTimeoutException());
        } else {
            // The context is cast to Activity for the loading dialog, so callers must pass an
            // Activity; any other Context throws ClassCastException before the request is built.
            ViewUtil.showLoadingDialog((Activity) context);
            ReqUserRegDemand demand = new ReqUserRegDemand();
            // The device fields (client source, phone ID, version, type, start city) come from one
            // CommonRequestField, so all five describe the same moment.
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setUserName(userName);
            demand.setPassword(pwd);
            // phoneCode is sent as the mobile number and fromUserId as the ZxStoreID; the
            // remaining arguments map one-to-one onto the bean.
            demand.setMobile(phoneCode);
            demand.setCheckCode(code);
            demand.setZxStoreID(fromUserId);
            Gson gson = new Gson();
            String jsonString = gson.toJson(demand);
            try {
                // On success jsonString is replaced by the encrypted text, so the RequestDTO below
                // carries ciphertext rather than the Gson JSON.
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(context, e.toString());
            }
            //生成请求体
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            // The subscriber is created before dispatch so that the same instance handed to
            // NetWorks is the one returned to the caller.
            subscriber = getRegistSubscriber(listener);
            NetWorks.registUser(requestDTO, subscriber);
        }
        return subscriber;
    }

    /**
     * Each override calls super first and then forwards to the listener, so NetWorksSubscriber's
     * own handling runs before the caller hears about the event.
     */
    private NetWorksSubscriber getRegistSubscriber(final OnRegistUserListener listener) {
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
                listener.onNext(receiveDTO);
            }
        };
    }

    /**
     * Unlike the other two requests this one shows no loading dialog, so any Context works here;
     * type is copied into the request unchanged.
     */
    public NetWorksSubscriber sendMessageCode(final Context context, final OnMessageCodeListener listener, String phoneCode, int type){
        NetWorksSubscriber subscriber = null;
        if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onMessageError(new SocketTimeoutException());
        } else {
            SendMessageCodeRequest demand = new SendMessageCodeRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setMobile(phoneCode);
            demand.setType(type);
            Gson gson = new Gson();
            String jsonString = gson.toJson(demand);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(context, e.toString());
            }
            //生成请求体
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            subscriber = getMessageCodeSubscriber(listener);
            NetWorks.sendMessageCode(requestDTO, subscriber);
        }
        return subscriber;
    }

    /**
     * Same forwarding pattern as getRegistSubscriber, but it targets the OnMessageCodeListener
     * method names.
     */
    private NetWorksSubscriber getMessageCodeSubscriber(final OnMessageCodeListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onMessageCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onMessageError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onMessageNext(receiveDTO);
            }
        };
    }

    /**
     * Same flow as registUser with only the invite ID as payload; the Activity cast for the
     * loading dialog applies here too.
     */
    public NetWorksSubscriber checkInviteCode(final Context context, final OnInviteCodeListener listener, String inviteId){
        NetWorksSubscriber subscriber = null;
        if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onInviteCodeError(new SocketTimeoutException());
        } else {
            ViewUtil.showLoadingDialog((Activity) context);
            RegisterSearchInviteRequest demand = new RegisterSearchInviteRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setInviteID(inviteId);
            Gson gson = new Gson();
            String jsonString = gson.toJson(demand);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(context, e.toString());
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            subscriber = getInviteCodeSubscriber(listener);
            NetWorks.checkInviteCode(requestDTO, subscriber);
        }
        return subscriber;
    }

    /**
     * Forwards completion, error and each ReceiveDTO to the invite-code listener after the base
     * subscriber has handled them.
     */
    private NetWorksSubscriber getInviteCodeSubscriber(final OnInviteCodeListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onInviteCodeCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onInviteCodeError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onInviteCodeNext(receiveDTO);
            }
        };
    }

    /**
     * Each listener uses distinct method names, so a single class can implement all three
     * interfaces without the callbacks colliding.
     */
    public interface  OnRegistUserListener{
        void onCompleted();

        void onError(Throwable e);

        void onNext(ReceiveDTO receiveDTO);
    }

    public interface  OnMessageCodeListener{
        void onMessageCompleted();

        void onMessageError(Throwable e);

        void onMessageNext(ReceiveDTO receiveDTO);
    }

    public interface  OnInviteCodeListener{
        void onInviteCodeCompleted();

        void onInviteCodeError(Throwable e);

        void onInviteCodeNext(ReceiveDTO receiveDTO);
    }

}
