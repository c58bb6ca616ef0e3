/*
 * Loads two resources with the same encrypted body built from the common device fields: the main
 * data through NetWorks.getTmhIndex and the Guize data through getTmhRule. Each load has its own
 * listener interface, and a wrapper subscriber relays network events to that listener. Both loads
 * check connectivity, show a loading dialog through ViewUtil, encrypt the request, and return the
 * subscriber or null. The Guize load takes an isVisibie flag that suppresses the dialog and the
 * errors raised before sending, while network errors still reach the listener.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

public class TeMaiHuiMainFragmentModel {

    public interface OnLoadTeMaiHuiMainListener {
        void onTeMaiHuiMainNext(ReceiveDTO data);

        void onTeMaiHuiMainError(Throwable error);

        void onTeMaiHuiMainCompleted();
    }

    /**
     * Returns the subscriber on success. It returns null when offline or when encryption fails,
     * and in both cases onTeMaiHuiMainError is reported first.
     */
    public NetWorksSubscriber loadTeMaiHuiMainData(final Context context,
                                                   final OnLoadTeMaiHuiMainListener listener) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onTeMaiHuiMainError(new SocketTimeoutException());
            return null;
        } else {
            // context must be an Activity because it is cast for the loading dialog; any other
            // Context throws ClassCastException here.
            ViewUtil.showLoadingDialog((Activity) context);
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            Gson gson = new Gson();
            String content = gson.toJson(field);
            try {
                // The request is built and sent inside the try, so an encryption failure skips the
                // network call entirely and falls through to return null.
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "CHANGEME");
                RequestDTO request = new RequestDTO();
                request.setContent(content);
                NetWorksSubscriber subscriber = getTeMaiHuiMainSubscriber(listener);
                NetWorks.getTmhIndex(request, subscriber);
                return subscriber;
            } catch (Exception e) {
                listener.onTeMaiHuiMainError(e);
            }
        }
        return null;
    }

    private NetWorksSubscriber getTeMaiHuiMainSubscriber(final OnLoadTeMaiHuiMainListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onTeMaiHuiMainCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listener.onTeMaiHuiMainError(throwable);
            }

            @Override
            public void onNext(ReceiveDTO data) {
                super.onNext(data);
                listener.onTeMaiHuiMainNext(data);
            }
        };
    }

    public interface OnLoadTeMaiHuiGuizeListener {
        void onTeMaiHuiGuizeNext(ReceiveDTO data);

        void onTeMaiHuiGuizeError(Throwable error);

        void onTeMaiHuiGuizeCompleted();
    }

    /**
     * Passing isVisibie as false makes this a silent load: no loading dialog and no error callback
     * for offline or encryption failures, though the subscriber still forwards network errors to
     * the listener.
     */
    public NetWorksSubscriber loadTeMaiHuiGuizeData(final Context context,
                                                    boolean isVisibie,
                                                    final OnLoadTeMaiHuiGuizeListener listener) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            if (isVisibie) {
                listener.onTeMaiHuiGuizeError(new SocketTimeoutException());
            }
            return null;
        } else {
            if (isVisibie) {
                ViewUtil.showLoadingDialog((Activity) context);
            }
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            Gson gson = new Gson();
            String content = gson.toJson(field);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "CHANGEME");
                RequestDTO request = new RequestDTO();
                request.setContent(content);
                NetWorksSubscriber subscriber = getTeMaiHuiGuizeSubscriber(listener);
                NetWorks.getTmhRule(request, subscriber);
                return subscriber;
            } catch (Exception e) {
                if (isVisibie) {
                    listener.onTeMaiHuiGuizeError(e);
                }
            }
        }
        return null;
    }

    /**
     * Forwards each event to the Guize listener after the base handling through super. The
     * isVisibie flag does not apply here, so network errors always reach the listener.
     */
    private NetWorksSubscriber getTeMaiHuiGuizeSubscriber(final OnLoadTeMaiHuiGuizeListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onTeMaiHuiGuizeCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listener.onTeMaiHuiGuizeError(throwable);
            }

            @Override
            public void onNext(ReceiveDTO data) {
                super.onNext(data);
                listener.onTeMaiHuiGuizeNext(data);
            }
        };
    }
}
