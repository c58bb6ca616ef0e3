/*
 * Posts a feedback payload about a version update. The caller's JSON is enriched with device
 * fields and wrapped in an envelope that names a target path, controller and action. The envelope
 * is then encrypted and sent. Results reach an onUpdateInfoListener through the subscriber built
 * by getUpdateInfoSubscriber.
 */
package com.fennemex.app.mvp.model;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class UpDateVersionModel {
    /**
     * Connectivity is checked against the application context rather than a caller context.
     * Returns the subscriber when the request is sent, or null when no network is available, in
     * which case the listener receives no callback.
     */
    public NetWorksSubscriber updateVersionInfo(JSONObject jsonObject, final onUpdateInfoListener listener) {
        if (NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
            CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(BaseApplication.getContext());
            JSONObject requestObject = new JSONObject();
            try {
                // These puts modify the caller's jsonObject in place, adding PhoneID, PhoneVersion
                // and startCity before it is nested under PostData.
                jsonObject.put("PhoneID", crf.getPhoneID());
                jsonObject.put("PhoneVersion", crf.getPhoneVersion());
                jsonObject.put("startCity", crf.getStartCity());

                requestObject.put("clientSource", crf.getClientSource());
                requestObject.put("phoneID", crf.getPhoneID());
                requestObject.put("phoneType", crf.getPhoneType());
                requestObject.put("phoneVersion", crf.getPhoneVersion());
                requestObject.put("startCity", crf.getStartCity());
                // The envelope carries the routing fields Path, ControllerName and ActionName
                // alongside the top-level device fields, with the enriched caller object under
                // PostData.
                requestObject.put("Path", "http://msitelogic.example/api/");
                requestObject.put("ControllerName", "HybridVersion");
                requestObject.put("ActionName", "UpdateFeedback");
                requestObject.put("PostData", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String requestJson = null;
            try {
                requestJson = DesCipher.desEncrypt(NBSJSONObjectInstrumentation.toString(requestObject).getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestDTO dto = new RequestDTO();
            dto.setContent(requestJson);
            NetWorksSubscriber subscriber = getUpdateInfoSubscriber(listener);
            NetWorks.uploadVersionUpdataResult(dto, subscriber);
            return subscriber;
        }
        return null;
    }

    /**
     * Each event runs the base handling through super before it is forwarded to the listener. The
     * method is public, so other code can build the same forwarding subscriber.
     */
    public NetWorksSubscriber getUpdateInfoSubscriber(final onUpdateInfoListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onUpdateInfoCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onUpdateInfoError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onUpdateInfoNext(receiveDTO);
            }
        };
    }

    public interface onUpdateInfoListener {
        void onUpdateInfoCompleted();

        void onUpdateInfoError(Throwable e);

        void onUpdateInfoNext(ReceiveDTO data);
    }
}
