/*
 * Sends a version-info request. When Wi-Fi or mobile data is connected, the common device fields
 * are serialized with Gson, DES-encrypted and posted through NetWorks.getVersionInfo. When neither
 * is connected, the caller's subscriber receives a SocketTimeoutException and nothing is sent.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;

import java.net.SocketTimeoutException;

public class SystemAboutModel {

    private Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    /**
     * The caller passes the subscriber in and nothing is returned. Offline and encryption errors
     * reach that same subscriber, which also receives the network result.
     */
    public void versionInfo(final Context context, final NetWorksSubscriber subscriber) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            subscriber.onError(new SocketTimeoutException());
        } else {
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);

            String content = gson.toJson(field);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                subscriber.onError(e);
            }

            RequestDTO request = new RequestDTO();
            request.setContent(content);

            NetWorks.getVersionInfo(request, subscriber);
        }
    }

}
