/*
 * Builds and sends the two hot-patch requests: a lookup of patches for this app version, device
 * maker and Android level, and a report on whether applying a patch succeeded. Both requests use
 * the same JSON envelope, made of the shared device fields, a Path/ControllerName/ActionName
 * triple and a nested PostData object. The envelope is encrypted with DesCipher and passed to
 * NetWorks.getTinkerPatchData along with a subscriber from getTinkerPatchSubscriber, which relays
 * the stream events to an OnTinkerPatchListener. The report is also stored locally as a TinkerLog
 * row. When there is no connection, nothing is sent and both methods return null without calling
 * the listener.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.greendaobean.TinkerLog;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;

public class HomeActivityNewModel {
    /**
     * 补丁获取
     */
    public NetWorksSubscriber getTinkerPatch(Context context, OnTinkerPatchListener listener) {
        // Stays null when neither check finds a connection, so the caller must handle a null
        // return, and the listener is never told.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
            jsonObject.put("phoneType", cField.getPhoneType());
            jsonObject.put("phoneVersion", cField.getPhoneVersion());
            jsonObject.put("startCity", cField.getStartCity());
            // These three keys name the target of the envelope. They sit beside the device fields,
            // and the actual arguments go under PostData.
            jsonObject.put("Path", "http://msitelogic.example/api/");
            jsonObject.put("ControllerName", "Hotfix");
            jsonObject.put("ActionName", "GetAndroidHotfixItemsByVersion");
            JSONObject obj = new JSONObject();
            // SDK_INT is put in as a number here, so level 28 serializes as 28, while
            // upLoadPatchResult sends the string "28".
            obj.put("PhoneOs", Build.VERSION.SDK_INT);
            obj.put("PhoneType", Build.MANUFACTURER);
            obj.put("AppVersion", ScreenUtil.getInstance().getVersionName(context));
            jsonObject.put("PostData", obj);
            String jsonStr = null;
            try {
                // The whole envelope, PostData included, is serialized, taken as UTF-8 bytes and
                // passed to DesCipher.desEncrypt with the fixed key string. The result becomes the
                // RequestDTO content.
                jsonStr = DesCipher.desEncrypt(jsonObject.toString().getBytes("UTF-8"),
                        "DES_KEY_HERE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonStr);
            // A new subscriber is made for each call. The same instance is handed to NetWorks and
            // returned to the caller.
            subscriber = getTinkerPatchSubscriber(listener);
            NetWorks.getTinkerPatchData(requestDTO, subscriber);
        }
        return subscriber;
    }

    /**
     * 上传补丁结果
     * @param hotfixResult 是否成功
     * @param message 失败原因
     */
    public NetWorksSubscriber upLoadPatchResult(Context context,boolean hotfixResult, String message, OnTinkerPatchListener listener) {
        // As in getTinkerPatch, this stays null when offline, and in that case no request is sent
        // and no local log row is written.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
            jsonObject.put("phoneType", cField.getPhoneType());
            jsonObject.put("phoneVersion", cField.getPhoneVersion());
            jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://msitelogic.example/api/");
            jsonObject.put("ControllerName", "Hotfix");
            jsonObject.put("ActionName", "InsertAndroidHotfixResult");
            JSONObject obj = new JSONObject();
            obj.put("AppVersion", ScreenUtil.getInstance().getVersionName(context));
            obj.put("FailureCause", message);
            obj.put("HotfixResult", hotfixResult);
            // Any connection that is not Wi-Fi is labelled "3G", so a connected mobile network of
            // any generation reads "3G".
            obj.put("NetworkInfo", NetworkUtil.isWifiConnected(context)?"wifi":"3G");
            obj.put("PatchVersion", "");
            obj.put("PhoneId", ScreenUtil.getInstance().getPhoneId(context));
            obj.put("PhoneOs", Build.VERSION.SDK_INT+"");
            obj.put("PhoneType", Build.MANUFACTURER);
            jsonObject.put("PostData", obj);
            String jsonStr = null;
            try {
                jsonStr = DesCipher.desEncrypt(jsonObject.toString().getBytes("UTF-8"),
                        "DES_KEY_HERE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonStr);
            subscriber = getTinkerPatchSubscriber(listener);
            // The report goes through the same getTinkerPatchData call and subscriber factory as
            // the lookup, so its events arrive at the same three listener callbacks.
            NetWorks.getTinkerPatchData(requestDTO, subscriber);

            // The TinkerLog row repeats the PostData values. It is inserted right after the
            // request is dispatched, without waiting for the request's outcome.
            TinkerLog tinkerLog = new TinkerLog();
            tinkerLog.setAppVersion(ScreenUtil.getInstance().getVersionName(context));
            tinkerLog.setFailureCause(message);
            tinkerLog.setHotfixResult(hotfixResult);
            tinkerLog.setNetworkInfo(NetworkUtil.isWifiConnected(context)?"wifi":"3G");
            tinkerLog.setPatchVersion("");
            tinkerLog.setPhoneId(ScreenUtil.getInstance().getPhoneId(context));
            tinkerLog.setPhoneOs(Build.VERSION.SDK_INT+"");
            tinkerLog.setPhoneType(Build.MANUFACTURER);
            DaoManager.getInstance().getDaoSession().getTinkerLogDao().insert(tinkerLog);
        }
        return subscriber;
    }

    /**
     * Each override calls the base NetWorksSubscriber first and then forwards the same event, so
     * listener code runs after the base handling. The listener is captured, so it must be non-null
     * when events arrive.
     */
    private NetWorksSubscriber getTinkerPatchSubscriber(final OnTinkerPatchListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onTinkerPatchCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onTinkerPatchError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onTinkerPatchNext(receiveDTO);
            }
        };
    }

    /**
     * For one request, onTinkerPatchNext fires for each ReceiveDTO, and then either
     * onTinkerPatchError or onTinkerPatchCompleted fires.
     */
    public interface OnTinkerPatchListener {
        void onTinkerPatchNext(ReceiveDTO receiveDTO);

        void onTinkerPatchError(Throwable e);

        void onTinkerPatchCompleted();
    }
}
