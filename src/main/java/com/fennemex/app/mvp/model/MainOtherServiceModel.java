/*
 * Builds three kinds of server request (launch-page picture, chest key count, pay request URL) and
 * hands each reply to a caller's listener. Every public load method follows one path: gather the
 * device fields from CommonRequestUtil, turn them into JSON, DES-encrypt the UTF-8 bytes, wrap the
 * cipher text in a RequestDTO and pass it with a NetWorksSubscriber to a NetWorks call. Each
 * subscriber is an anonymous class that forwards onCompleted, onError and onNext to the matching
 * listener method after the base class has run. Null is returned instead of a subscriber when an
 * exception stops the request or, for the chest key and pay calls, when neither Wi-Fi nor mobile
 * data is connected.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.StartPicRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

/**
 * Holds no fields, so one instance can serve any number of requests; each call builds its own
 * Gson, request body and subscriber.
 */
@NBSInstrumented
public class MainOtherServiceModel {

    /**
     * 加载首页大图信息
     */
    public NetWorksSubscriber loadMainPictureData(Context context, int parameter, OnLoadLaunchPageImgListener listener) {
        // The request copies the five device fields one by one from the shared CommonRequestField,
        // then adds the caller's parameter.
        StartPicRequest startPicRequest=new StartPicRequest();
        //初始化
        CommonRequestField commonRequestUtil = CommonRequestUtil.buildCommonRequestField(context);
        //数据放入请求对象
        startPicRequest.setClientSource(commonRequestUtil.getClientSource());
        startPicRequest.setPhoneID(commonRequestUtil.getPhoneID());
        startPicRequest.setPhoneType(commonRequestUtil.getPhoneType());
        startPicRequest.setPhoneVersion(commonRequestUtil.getPhoneVersion());
        startPicRequest.setStartCity(commonRequestUtil.getStartCity());
        // The int is sent as its decimal text, so a parameter of 3 becomes "3" in the JSON.
        startPicRequest.setParameter(parameter+"");

        Gson gson = new Gson();
        String json;

        // For the Gson built just above the negated test is false, so serialization takes the
        // NBSGsonInstrumentation.toJson branch with this Gson.
        if (!(gson instanceof Gson)) {
            json = gson.toJson(startPicRequest);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, startPicRequest);
        }



        // Stays null unless every step in the try block completes; the catch resets it, so a
        // subscriber whose request failed to start is not returned.
        NetWorksSubscriber mNetWorksSubscriber = null;
        try {
            // The JSON is encoded as UTF-8 before DES encryption, and the encrypted string
            // replaces the plain JSON in the same variable, so only cipher text reaches the
            // RequestDTO.
            json = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_DES_KEY");
            RequestDTO requestDTO=new RequestDTO();
            requestDTO.setContent(json);
            mNetWorksSubscriber = getSubscriber(listener);
            NetWorks.getStartPic(requestDTO, mNetWorksSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(context,e.toString());
            mNetWorksSubscriber = null;
        }
        return mNetWorksSubscriber;
    }

    /**
     * Adapts the launch picture listener to the subscriber NetWorks expects; in each callback the
     * base NetWorksSubscriber method runs first, then the listener method of the same kind.
     */
    private NetWorksSubscriber getSubscriber(OnLoadLaunchPageImgListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadMainPictureCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadMainPictureError(e);
            }

            @Override
            public void onNext(ReceiveDTO ad) {
                super.onNext(ad);
                listener.onLoadMainPictureNext(ad);
            }
        };
    }

    /**
     * Implemented by callers of loadMainPictureData; onLoadMainPictureNext receives the ReceiveDTO
     * exactly as the subscriber was given it.
     */
    public interface OnLoadLaunchPageImgListener{
        void onLoadMainPictureCompleted();
        void onLoadMainPictureError(Throwable e);
        void onLoadMainPictureNext(ReceiveDTO ad);
    }


    /*获取宝箱钥匙数量*/
    public NetWorksSubscriber loadChestKeyData(Context context, final OnLoadChestKeyListener listener){
        NetWorksSubscriber subscriber=null;
        // Without Wi-Fi or mobile data the method returns null at once and the listener is never
        // called, unlike the member level and message calls, which report a
        // SocketTimeoutException.
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            // Here the shared device fields themselves are serialized, so the request body holds
            // only those fields.
            CommonRequestField commonRequestField= CommonRequestUtil.buildCommonRequestField(context);

            Gson gson = new Gson();
            String json;
            if (!(gson instanceof Gson)) {
                json = gson.toJson(commonRequestField);
            } else {
                json = NBSGsonInstrumentation.toJson(gson, commonRequestField);
            }
            try {
                json=DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_DES_KEY");
                RequestDTO requestDTO=new RequestDTO();
                requestDTO.setContent(json);
                subscriber=getChestKeySubscriber(listener);

                NetWorks.getChestKey(requestDTO,subscriber);
            }catch (Exception e){
                // As with the launch picture call, the listener gets no error callback; only the
                // log and the null return show the failure.
                e.printStackTrace();
                LogUtil.i(context,e.toString());
                subscriber=null;
            }
        }
        return subscriber;
    }

    /**
     * Same forwarding pattern as getSubscriber, aimed at the chest key listener: base handling
     * first, then the listener.
     */
    private NetWorksSubscriber getChestKeySubscriber(final OnLoadChestKeyListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadChestKeyCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadChestKeyError(e);
            }

            @Override
            public void onNext(ReceiveDTO ad) {
                super.onNext(ad);
                listener.onLoadChestKeyNext(ad);
            }
        };
    }


    /*加载宝箱钥匙数量监听器*/
    public interface OnLoadChestKeyListener{
        void onLoadChestKeyCompleted();

        void onLoadChestKeyError(Throwable e);

        void onLoadChestKeyNext(ReceiveDTO ad);

    }


    //获取支付请求地址
    public NetWorksSubscriber loadPayRequestUrl(Context context, final OnLoadPayRequestUrlListener listener){
        NetWorksSubscriber subscriber=null;
        // Same connectivity gate as loadChestKeyData: with no connection, null is returned and no
        // callback is made.
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            CommonRequestField commonRequestField= CommonRequestUtil.buildCommonRequestField(context);

            // The body mixes the five device fields with routing entries (Path, ControllerName,
            // ActionName and a null PostData), so it is assembled key by key in a fastjson
            // JSONObject rather than serialized from one bean.
            JSONObject commonRequestObject=new JSONObject();
            commonRequestObject.put("clientSource",commonRequestField.getClientSource());
            commonRequestObject.put("phoneID",commonRequestField.getPhoneID());
            commonRequestObject.put("phoneType",commonRequestField.getPhoneType());
            commonRequestObject.put("phoneVersion",commonRequestField.getPhoneVersion());
            commonRequestObject.put("startCity",commonRequestField.getStartCity());

            commonRequestObject.put("Path","http://mpaylogic.example/Api/");
            commonRequestObject.put("ControllerName","Payment");
            commonRequestObject.put("ActionName","GetAppPayRequestUrl");
            commonRequestObject.put("PostData",null);

            String commonRequestJson=commonRequestObject.toString();
            // The plain JSON is logged under the PayLog tag before it is encrypted.
            LogUtil.i("PayLog","request"+commonRequestJson);

            try {
                commonRequestJson=DesCipher.desEncrypt(commonRequestJson.getBytes("UTF-8"), "YOUR_DES_KEY");
                RequestDTO requestDTO=new RequestDTO();
                requestDTO.setContent(commonRequestJson);
                subscriber=getPayRequestUrlSubscriber(listener);

                NetWorks.getNetDataCommon(requestDTO,subscriber);

            }catch (Exception e){
                // If encryption or DTO setup throws before the subscriber exists, the listener is
                // told directly; once it exists, its onError runs the base handling and then
                // reaches the same listener method.
                if (subscriber == null) {
                    listener.onLoadPayRequestUrlError(e);
                } else {
                    subscriber.onError(e);
                }
                subscriber=null;
            }
        }
        return subscriber;
    }


    /**
     * Implemented by callers of loadPayRequestUrl; it gets the error both for setup failures and
     * for failures reported through the subscriber.
     */
    public interface  OnLoadPayRequestUrlListener{
        void onLoadPayRequestUrlCompleted();

        void onLoadPayRequestUrlError(Throwable e);

        void onLoadPayRequestUrlNext(ReceiveDTO ad);
    }

    /**
     * Forwards each subscriber callback to the pay URL listener after the base NetWorksSubscriber
     * method has run.
     */
    private NetWorksSubscriber getPayRequestUrlSubscriber(final OnLoadPayRequestUrlListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadPayRequestUrlCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadPayRequestUrlError(e);
            }

            @Override
            public void onNext(ReceiveDTO ad) {
                super.onNext(ad);
                listener.onLoadPayRequestUrlNext(ad);
            }
        };
    }

}
