/*
 * Sends two encrypted voucher requests for the logged-in user: a paged list fetch and an update
 * for a single voucher id. Each reads the user id and token from the LoginStatus preferences,
 * copies the shared device fields, serializes the request with Gson, encrypts the JSON and passes
 * it to the network layer with a caller-supplied subscriber. Every failure before the call,
 * including having no connection, goes to that subscriber's onError.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.DiYongJuanRequest;
import com.fennemex.app.domain.demand.UpDateDiYongQuanRequest;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

@NBSInstrumented
public class VoucherListModel {

    /**
     * Always shows a loading dialog when online, so the context must be an Activity. The page size
     * is fixed at 15 and startIndex is sent unchanged as the offset.
     */
    public void getVoucherList(Context context, int startIndex, int type, NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            ViewUtil.showLoadingDialog((Activity) context);
            SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
            DiYongJuanRequest request = new DiYongJuanRequest();
            request.setClientSource(crf.getClientSource());
            request.setPhoneID(crf.getPhoneID());
            request.setPhoneType(crf.getPhoneType());
            request.setPhoneVersion(crf.getPhoneVersion());
            request.setStartCity(crf.getStartCity());
            request.setUserID(sp.getString("uzaiId", "0"));
            // A missing token is sent as null, while a missing user id falls back to "0".
            request.setUzaiToken(sp.getString("token", null));
            request.setStartIndex(startIndex);
            request.setCount(15);
            // The advertising id and MAC address are always sent as empty strings.
            request.setPhoneIdfa("");
            request.setPhoneMac("");
            request.setType(type);
            Gson gson = new Gson();
            String json = NBSGsonInstrumentation.toJson(gson, request);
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
            NetWorks.getDiYongQuanList(requestDTO, subscriber);
        } else {
            subscriber.onError(new SocketTimeoutException());
        }
    }

    /**
     * No loading dialog is shown here. The whole build-and-send sequence sits in one try, so any
     * exception reaches subscriber.onError instead of being thrown, for example a null quanId
     * failing at getBytes.
     */
    public void updateDiYongQuanList(Context context, String quanId, NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            try {
                SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
                CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
                UpDateDiYongQuanRequest request = new UpDateDiYongQuanRequest();
                request.setClientSource(crf.getClientSource());
                request.setPhoneID(crf.getPhoneID());
                request.setPhoneType(crf.getPhoneType());
                request.setPhoneVersion(crf.getPhoneVersion());
                request.setStartCity(crf.getStartCity());
                request.setUzaiToken(sp.getString("token", null));
                request.setUserID(sp.getString("uzaiId", "0"));
                // The voucher id is encrypted on its own first, then encrypted again as part of
                // the full request JSON at the content step below.
                request.setQuanID(DesCipher.desEncrypt(quanId.getBytes("UTF-8"), "YOUR_KEY"));
                request.setPhoneMac("");
                request.setPhoneIdfa("");
                Gson gson = new Gson();
                String json = NBSGsonInstrumentation.toJson(gson, request);
                String content = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_KEY");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(content);
                // Reached only when both encryptions succeed.
                NetWorks.updateDiYongQuanList(requestDTO, subscriber);
            } catch (Exception e) {
                subscriber.onError(e);
            }
        } else {
            subscriber.onError(new SocketTimeoutException());
        }
    }
}
