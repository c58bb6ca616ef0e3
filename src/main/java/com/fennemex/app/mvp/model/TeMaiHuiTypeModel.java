/*
 * Builds the paged product-list request for a given product type, encrypts its JSON and sends it
 * through the network layer. loadTeMaiHuiProductData drives a listener through an internal
 * subscriber that forwards each callback, while loadTeMaiProductData takes a caller-supplied
 * subscriber directly. Both read the stored user id, copy the shared device fields into the
 * request and serialize it with the single Gson instance held by the class. Both report a missing
 * connection as a SocketTimeoutException to whichever callback they were given.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.TeMaiHuiProductListRequest;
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
public class TeMaiHuiTypeModel {

    /**
     * One Gson instance is reused by both loaders and exposed through getGson, so callers can
     * parse responses with the same instance.
     */
    private Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    /**
     * Returns the subscriber handed to the network call so the caller can keep it. Returns null
     * when offline or when encryption fails, and in both null cases the listener has already
     * received the error. When showLoading is true the context must be an Activity, because it is
     * cast to show the dialog.
     */
    public NetWorksSubscriber loadTeMaiHuiProductData(Context context, boolean showLoading,
                                                      int productType, int startRecord, int count,
                                                      OnLoadTeMaiHuiProductListener listener) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            if (showLoading) {
                ViewUtil.showLoadingDialog((Activity) context);
            }
            SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            // A missing stored id falls back to "0", so the request still goes out for a user with
            // no id saved.
            String userId = sp.getString("uzaiId", "0");
            CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
            TeMaiHuiProductListRequest request = new TeMaiHuiProductListRequest();
            request.setClientSource(crf.getClientSource());
            request.setPhoneID(crf.getPhoneID());
            request.setPhoneType(crf.getPhoneType());
            request.setPhoneVersion(crf.getPhoneVersion());
            request.setStartCity(crf.getStartCity());
            request.setProductType(productType);
            // startRecord and count are passed through unchanged as the page offset and size, and
            // nothing here checks their range.
            request.setStartIndex(startRecord);
            request.setCount(count);
            request.setUserId(userId);
            String json = NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + json);
            try {
                // The whole request JSON is UTF-8 encoded and encrypted by DesCipher, and only the
                // resulting string travels as the DTO content.
                String content = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_KEY");

                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(content);
                NetWorksSubscriber subscriber = getTeMaiHuiProductSubscriber(listener);
                NetWorks.getTmhProductList(requestDTO, subscriber);
                return subscriber;
            } catch (Exception e) {
                listener.onTeMaiHuiProductError(e);
                return null;
            }
        } else {
            // Being offline is reported with the same exception type a timed-out request would
            // use, and no call is attempted.
            listener.onTeMaiHuiProductError(new SocketTimeoutException());
        }
        return null;
    }

    /**
     * Wraps the listener so that each subscriber event first runs the base NetWorksSubscriber
     * handling through super and is then forwarded to the matching listener method.
     */
    private NetWorksSubscriber getTeMaiHuiProductSubscriber(final OnLoadTeMaiHuiProductListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onTeMaiHuiProductCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onTeMaiHuiProductError(e);
            }

            @Override
            public void onNext(ReceiveDTO data) {
                super.onNext(data);
                listener.onTeMaiHuiProductNext(data);
            }
        };
    }

    //加载特卖汇的产品数据
    public void loadTeMaiProductData(Context context, int type, int StartRecord, int count,
                                     NetWorksSubscriber subscriber) {
        // Sends the same request as the listener variant but shows no loading dialog and returns
        // nothing. Every outcome, including being offline, reaches the caller's subscriber.
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            String userId = sp.getString("uzaiId", "0");
            CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
            TeMaiHuiProductListRequest request = new TeMaiHuiProductListRequest();
            request.setClientSource(crf.getClientSource());
            request.setPhoneID(crf.getPhoneID());
            request.setPhoneType(crf.getPhoneType());
            request.setPhoneVersion(crf.getPhoneVersion());
            request.setStartCity(crf.getStartCity());
            request.setProductType(type);
            request.setStartIndex(StartRecord);
            request.setCount(count);
            request.setUserId(userId);
            String json = NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + json);
            // if encryption fails, the error goes to the subscriber and nothing is sent
            String content;
            try {
                content = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                subscriber.onError(e);
                return;
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.getTmhProductList(requestDTO, subscriber);
        } else {
            subscriber.onError(new SocketTimeoutException());
        }
    }

    public interface OnLoadTeMaiHuiProductListener {
        void onTeMaiHuiProductCompleted();

        void onTeMaiHuiProductError(Throwable e);

        void onTeMaiHuiProductNext(ReceiveDTO data);
    }
}
