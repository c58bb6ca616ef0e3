/*
 * Sends a request that registers an account and binds it to a third-party login.
 * registBoundRequest fills a RegistAndBoundRequest with the common device fields and the user's
 * registration data, and encrypts the password on its own. It then serializes the whole request
 * with Gson and encrypts that JSON again, wrapping the result in a RequestDTO for
 * NetWorks.unionRegLoginReq. getUnionRegistBindSubscriber forwards completion, errors and the
 * response to the caller's listener, and no state is kept between calls.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RegistAndBoundRequest;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

@NBSInstrumented
public class RegistAndBoundModel {


    public RegistAndBoundModel() {

    }

    /**
     * Callbacks for registBoundRequest. The error callback also fires at once when the device is
     * offline or when encryption or sending throws.
     */
    public interface OnRegistBoundRequestListener {
        void onRegistBoundRequestCompleted();

        void onRegistBoundRequestError(Throwable e);

        void onRegistBoundRequestNext(ReceiveDTO receiveDTO);

    }

    /**
     * 第三方账号注册并绑定请求
     *
     * @param context        上下文环境
     * @param password       登录密码
     * @param checkCode      手机验证码
     * @param userCode       用户名
     * @param unionLoginType 第三方登录类型值
     * @param mobile         手机号
     * @param picUrl         第三方登录用户头像url
     * @param onLoginRequestListener         回调接口
     * @return 订阅体
     */
    public NetWorksSubscriber registBoundRequest(Context context, String password, String checkCode,
                                                 String userCode, String unionLoginType, String mobile,
                                                 String picUrl, OnRegistBoundRequestListener onLoginRequestListener) {
        NetWorksSubscriber netWorksSubscriber = null;

        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isWifiConnected(context)) {
            // Unlike in the search models, the loading dialog is shown on every online call, so
            // context must always be an Activity here; nothing in this class dismisses it.
            ViewUtil.showLoadingDialog((Activity) context);
            RegistAndBoundRequest registAndBoundReceiveDTO = new RegistAndBoundRequest();
            //每次请求之前必须配置的实体
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            registAndBoundReceiveDTO.setClientSource(commonRequestField.getClientSource());
            registAndBoundReceiveDTO.setPhoneID(commonRequestField.getPhoneID());
            registAndBoundReceiveDTO.setPhoneVersion(commonRequestField.getPhoneVersion());
            registAndBoundReceiveDTO.setStartCity(commonRequestField.getStartCity());
            registAndBoundReceiveDTO.setPhoneType(commonRequestField.getPhoneType());

            // The check code, mobile, picture URL, login type and user code are copied as given,
            // with no null or format checks.
            registAndBoundReceiveDTO.setCheckCode(checkCode);
            registAndBoundReceiveDTO.setMobile(mobile);
            registAndBoundReceiveDTO.setPicUrl(picUrl);
            registAndBoundReceiveDTO.setUnionLoginType(unionLoginType);
            registAndBoundReceiveDTO.setUserCode(userCode);
            try {
                // The password is encrypted first and stored in the bean, so it ends up encrypted
                // twice: once as a field and again with the rest of the serialized JSON. This step
                // sits inside the try, so a failure here reaches the listener instead of the
                // caller.
                registAndBoundReceiveDTO.setPassWord(DesCipher.desEncrypt(password.getBytes("UTF-8"), "CHANGEME"));

                Gson gson = new Gson();
                String jsonstr = gson.toJson(registAndBoundReceiveDTO);
                String accountLoginDes = DesCipher.desEncrypt(jsonstr.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(accountLoginDes);
                // The subscriber is built only after both encryptions succeed. If anything in the
                // try throws, the listener gets the exception and the method returns null.
                netWorksSubscriber = getUnionRegistBindSubscriber(onLoginRequestListener);
                NetWorks.unionRegLoginReq(requestDTO, netWorksSubscriber);

            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                onLoginRequestListener.onRegistBoundRequestError(e);
                netWorksSubscriber = null;
            }

        } else {
            onLoginRequestListener.onRegistBoundRequestError(new SocketTimeoutException());
        }
        return netWorksSubscriber;
    }

    /**
     * The base NetWorksSubscriber handling runs before each listener callback, and the response is
     * passed on without being inspected.
     */
    private NetWorksSubscriber getUnionRegistBindSubscriber(OnRegistBoundRequestListener onRegisterRequestListener) {

        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                onRegisterRequestListener.onRegistBoundRequestCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRegisterRequestListener.onRegistBoundRequestError(e);
            }

            @Override
            public void onNext(ReceiveDTO canclePayReceive) {
                super.onNext(canclePayReceive);
                onRegisterRequestListener.onRegistBoundRequestNext(canclePayReceive);
            }
        };

    }

}
