/*
 * Submits a password change that is verified by a check code. The caller's m_e, type, check code
 * and new password are added to the shared device fields in a FindPswCheckNumRequest. The request
 * is serialised with Gson, DES-encrypted with a fixed key and sent through
 * NetWorks.getChangPassWord. A subscriber built per call forwards completion, errors and each
 * response to an OnChangPassWordListener, and the class itself keeps no state.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.FindPswCheckNumRequest;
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

@NBSInstrumented
public class FogetPasswordModel {


    public FogetPasswordModel() {
    }

    /**
     * Returns the subscriber only when the request reached NetWorks. It returns null when offline,
     * or when encryption or sending threw.
     */
    public NetWorksSubscriber getChangPassWord(Context context, String m_e, String checkCode, String newPwd,int type, final OnChangPassWordListener listener) {
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            // Requires an Activity context for the loading dialog, which is shown only when a
            // connection exists.
            ViewUtil.showLoadingDialog((Activity) context);
            FindPswCheckNumRequest findPswCheckNumRequest = new FindPswCheckNumRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            findPswCheckNumRequest.setClientSource(commonRequestField.getClientSource());
            findPswCheckNumRequest.setPhoneID(commonRequestField.getPhoneID());
            findPswCheckNumRequest.setPhoneType(commonRequestField.getPhoneType());
            findPswCheckNumRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
            findPswCheckNumRequest.setStartCity(commonRequestField.getStartCity());
            // m_e and type are passed through unchanged; this method does not validate them.
            findPswCheckNumRequest.setM_e(m_e);
            findPswCheckNumRequest.setType(type);
            findPswCheckNumRequest.setCheckCode(checkCode);
            // The new password travels only inside the encrypted content, and the plain JSON is
            // not logged in this method.
            findPswCheckNumRequest.setNewPwd(newPwd);
            Gson gson=new Gson();
            String jsonString = !(gson instanceof Gson) ? gson.toJson(findPswCheckNumRequest) : NBSGsonInstrumentation.toJson(gson, findPswCheckNumRequest);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonString);
                subscriber = getChangPassWordSubscriber(listener);
                NetWorks.getChangPassWord(requestDTO, subscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                // Encryption and sending failures reach the same error callback as network errors,
                // and the method then returns null.
                listener.onChangPassWordError(e);
                subscriber = null;
            }
        } else {
            // No connection is reported as a SocketTimeoutException created here and delivered
            // synchronously within the call.
            listener.onChangPassWordError(new SocketTimeoutException());
        }
        return subscriber;
    }

    /**
     * Each callback calls the superclass first, then the matching listener method.
     */
    private NetWorksSubscriber getChangPassWordSubscriber(final OnChangPassWordListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onChangPassWordCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onChangPassWordError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onChangPassWordNext(receiveDTO);
            }
        };
    }

    public interface OnChangPassWordListener {
        void onChangPassWordCompleted();

        void onChangPassWordError(Throwable e);

        void onChangPassWordNext(ReceiveDTO receiveDTO);
    }

}
