/*
 * Loads destination channel page data. A first load runs with hot navigation enabled, and a
 * load-more call runs without it. Both send an encrypted DestinationChannelRequest via
 * NetWorks.getDestinationChannel. Each call checks connectivity, shows a loading dialog and fills
 * the shared device fields. It then serialises the request with the instance's Gson, DES-encrypts
 * it with a fixed key and hands a listener-forwarding subscriber to NetWorks. The isArroundTour
 * flag is shared between calls: the first load stores it, and every subscriber reads it when a
 * response arrives.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.DestinationChannelRequest;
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

/**
 * 目的地频道页面model
 */
@NBSInstrumented
public class DestinationChannelModel {
    /**
     * The subscriber reads this when a response arrives, not when the request is sent. It
     * therefore reports the value from the latest loadDestinationChannelData call; load-more calls
     * leave it untouched, and it is false before any first load.
     */
    private boolean isArroundTour = false;


    /**
     * Exposes the same Gson instance that serialises every request from this model.
     */
    public Gson getGson() {
        return gson;
    }

    private Gson gson = new Gson();

    public DestinationChannelModel() {
    }

    /**
     * Returns null when offline or when building or sending the request threw; otherwise returns
     * the subscriber that will receive the response.
     */
    public NetWorksSubscriber loadDestinationChannelData(Context context, int navLinkType, long navLinkId,String mainPageLinkType, boolean isArroundTour, OnLoadDestinationChannelDataListener listener) {
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            ViewUtil.showLoadingDialog((Activity) context);
            DestinationChannelRequest request = new DestinationChannelRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            // Hot navigation is requested on this first load only; the load-more path sends 0.
            request.setHotNavEnable(1);
            request.setNavLinkID(navLinkId);
            // Stored before the request goes out, so the response callback sees this call's tour
            // flag.
            this.isArroundTour = isArroundTour;
            // navLinkType 6 is passed through unchanged. Any other value is ignored, and the type
            // is derived from mainPageLinkType instead.
            if (navLinkType == 6) {
                request.setNavLinkType(6);
            } else {
                int type = 1;
                // An empty or null mainPageLinkType counts as type 1. A non-numeric one makes
                // Integer.parseInt throw NumberFormatException, which escapes this method because
                // it is outside the try block.
                if (!TextUtils.isEmpty(mainPageLinkType)) {
                    type = Integer.parseInt(mainPageLinkType);
                }
                // Mapping: "1" and "9896" send type 1, and "2" sends 4 for a tour and 3 otherwise.
                // For example, "2" with isArroundTour false gives 3. Any other number sets no
                // navLinkType on the request.
                switch (type) {
                    case 1:
                        request.setNavLinkType(1);
                        break;
                    case 2:
                        if (isArroundTour) {
                            request.setNavLinkType(4);
                        } else {
                            request.setNavLinkType(3);
                        }
                        break;
                    case 9896:
                        request.setNavLinkType(1);
                        break;

                }
            }
            request.setSavDate("");
            String jsonString = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + jsonString);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonString);
                subscriber = getLoadDestinationChannelDataSubscriber(listener);
                NetWorks.getDestinationChannel(requestDTO, subscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onLoadMainDataError(e);
                subscriber = null;
            }
        } else {
            listener.onLoadMainDataError(new SocketTimeoutException());
        }
        return subscriber;
    }

    /**
     * Unlike the first load, the caller's navLinkType is sent as is with hot navigation off, and
     * the isArroundTour field is not updated.
     */
    public NetWorksSubscriber loadMoreDestinationChannelData(Context context, long navLinkId, int navLinkType, OnLoadDestinationChannelDataListener listener) {
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            ViewUtil.showLoadingDialog((Activity) context);
            DestinationChannelRequest request = new DestinationChannelRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            request.setHotNavEnable(0);
            request.setNavLinkID(navLinkId);
            request.setNavLinkType(navLinkType);
            request.setSavDate("");
            String jsonString = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + jsonString);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonString);
                subscriber = getLoadDestinationChannelDataSubscriber(listener);
                NetWorks.getDestinationChannel(requestDTO, subscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onLoadMainDataError(e);
                subscriber = null;
            }
        } else {
            listener.onLoadMainDataError(new SocketTimeoutException());
        }
        return subscriber;
    }

    /**
     * Forwards subscriber callbacks to the listener, calling the superclass first. onNext adds the
     * current isArroundTour value to each response.
     */
    private NetWorksSubscriber getLoadDestinationChannelDataSubscriber(final OnLoadDestinationChannelDataListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadMainDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadMainDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onLoadMainDataNext(receiveDTO,isArroundTour);
            }
        };
    }

    /**
     * Both load calls share this listener type, so a listener cannot tell a first-load response
     * from a load-more one by the callback alone.
     */
    public interface OnLoadDestinationChannelDataListener {
        void onLoadMainDataCompleted();

        void onLoadMainDataError(Throwable e);

        void onLoadMainDataNext(ReceiveDTO receiveDTO, boolean isarroundtour);
    }
}
