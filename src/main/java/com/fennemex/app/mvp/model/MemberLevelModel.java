/*
 * Requests the member level information for the current device and reports the result to an
 * OnMemberLevelInfoListener. getMemberLevelInfo checks connectivity, shows a loading dialog on the
 * Activity, serializes the shared device fields to JSON, DES-encrypts it and sends it through
 * NetWorks.getMemberLevelInfo. The subscriber it sends with forwards each callback to the
 * listener. Both failures before sending, a missing connection and an exception during setup,
 * reach the listener through onMemberLevelInfoError, and in those cases the method returns null.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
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
public class MemberLevelModel {


    /**
     * 获取会员等级信息
     * @param context 当前 Activity
     * @param listener 等级获取回调
     */
    public NetWorksSubscriber getMemberLevelInfo(final Context context, final OnMemberLevelInfoListener listener) {
        NetWorksSubscriber subscriber = null;
        // With no connection a new SocketTimeoutException is passed to the listener as the error,
        // and no dialog is shown and no request is built.
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onMemberLevelInfoError(new SocketTimeoutException());
        } else {
            // The cast means context must be an Activity; any other Context throws
            // ClassCastException here, before the request is built.
            ViewUtil.showLoadingDialog((Activity) context);
            CommonRequestField commonRequestUtil = CommonRequestUtil.buildCommonRequestField(context);
            // For this freshly built Gson the negated instanceof test is false, so the JSON comes
            // from NBSGsonInstrumentation.toJson.
            Gson gson = new Gson();
            String json=null;
            if (!(gson instanceof Gson)) {
                json = gson.toJson(commonRequestUtil);
            } else {
                json = NBSGsonInstrumentation.toJson(gson, commonRequestUtil);
            }
            // Logs the plain JSON before the variable is overwritten with the encrypted text.
            LogUtil.i(context,"REQUEST JSONSting =>>"+json);
            try {
                json = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_DES_KEY");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(json);
                 subscriber = getMemberLevelInfoSubscriber(listener);
                NetWorks.getMemberLevelInfo(requestDTO, subscriber);
            } catch (Exception e) {
                LogUtil.i(context,e.toString());
                // Setup failures go to the listener as well as producing the null return, so
                // callers can rely on the error callback alone.
                listener.onMemberLevelInfoError(e);
                subscriber = null;
            }
        }
        return subscriber;
    }


    /**
     * Forwards each subscriber callback to the member level listener after the base
     * NetWorksSubscriber method has run.
     */
    private NetWorksSubscriber getMemberLevelInfoSubscriber(final OnMemberLevelInfoListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onMemberLevelInfoCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onMemberLevelInfoError(e);
            }

            @Override
            public void onNext(ReceiveDTO ad) {
                super.onNext(ad);
                listener.onMemberLevelInfoNext(ad);
            }
        };
    }

    public interface OnMemberLevelInfoListener {
        void onMemberLevelInfoCompleted();

        void onMemberLevelInfoError(Throwable e);

        void onMemberLevelInfoNext(ReceiveDTO receive);
    }
}
