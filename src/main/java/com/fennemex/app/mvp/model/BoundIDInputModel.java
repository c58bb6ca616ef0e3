/*
 * Builds and sends five encrypted requests: unified-login binding, updating a user's openId
 * binding, fetching an image verification code, fetching server time, and reporting device push
 * info. Each public method first checks for a Wi-Fi or mobile connection. It then fills a request
 * from the common fields that CommonRequestUtil builds, serializes the request to JSON,
 * DES-encrypts the UTF-8 bytes into a RequestDTO and passes that to the matching NetWorks call
 * with a subscriber. Each private factory wraps one listener interface, so the subscriber's
 * onNext, onCompleted and onError forward to that listener after their superclass call returns.
 * The public methods return that subscriber, or null when offline or when building or sending
 * threw.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.mvp.model.bean.BoundLoginRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.bean.UpdateOpenIdByUserIdRequest;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

/**
 *  登陆(已封装共通字段)
 */
@NBSInstrumented
public class BoundIDInputModel {

    /**
     * Requires context to be an Activity, because the loading dialog casts it. The cast runs
     * outside the try, so a ClassCastException reaches the caller rather than the listener. When
     * offline, the listener gets a SocketTimeoutException at once, no dialog is shown and null is
     * returned.
     */
    public NetWorksSubscriber loginBoundRequest(Context context,String passWord,
            String username,String openId,String uniteLoginType,String imgCodeKey,String imgCode,  final  OnLoadBoundRequestListener listener) {
        // 获取网络连接信息
        NetWorksSubscriber netWorksSubscriber = null;
        if (NetworkUtil.isWifiConnected(context)
                || NetworkUtil.isMobileConnected(context)) {
            ViewUtil.showLoadingDialog((Activity) context);
            BoundLoginRequest boundLoginRequest = new BoundLoginRequest();
            CommonRequestField bcf = CommonRequestUtil
                    .buildCommonRequestField(context);
            boundLoginRequest.setClientSource(bcf.getClientSource());
            boundLoginRequest.setPhoneID(bcf.getPhoneID());
            boundLoginRequest.setPhoneType(bcf.getPhoneType());
            boundLoginRequest.setPhoneVersion(bcf.getPhoneVersion());
            boundLoginRequest.setStartCity(bcf.getStartCity());
            boundLoginRequest.setOpenId(openId);
            boundLoginRequest.setUniteLoginType(uniteLoginType);
            boundLoginRequest.setUserName(username);
            // The password alone passes through LoginUtil.encrypt before the whole JSON body is
            // DES-encrypted again below.
            boundLoginRequest.setPassword(LoginUtil.encrypt(passWord));
            boundLoginRequest.setImgCodeKey(imgCodeKey);
            boundLoginRequest.setImgCode(imgCode);

            Gson gson = new Gson();
            String json;
            if (gson instanceof Gson) {
                json = NBSGsonInstrumentation.toJson(gson, boundLoginRequest);
            }else {
                json = gson.toJson(boundLoginRequest);
            }
            // 请求中含有密码，不输出请求内容
            LogUtil.i(context, "REQUEST JSONSting =>> (credentials omitted)");
            // The try is needed because getBytes("UTF-8") declares UnsupportedEncodingException.
            // It also catches failures from DesCipher and from the NetWorks call.
            try {
                String result = DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");

                RequestDTO personal = new RequestDTO();
                personal.setContent(result);
                netWorksSubscriber = getUnionLoginBindSubscriber(listener);
                NetWorks.unionLoginBind(personal, netWorksSubscriber);// 发起网络请求
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onLoadBoundRequestError(e);
                // Reset after a failure, so a subscriber created just before a throwing NetWorks
                // call is not returned as if it had been attached.
                netWorksSubscriber = null;
            }
        } else {
            listener.onLoadBoundRequestError(new SocketTimeoutException());
        }
        return netWorksSubscriber;
    }

    /**
     * Builds the subscriber passed to NetWorks.unionLoginBind. Each callback runs the
     * NetWorksSubscriber method first and then hands the same value or throwable to the listener.
     */
    private NetWorksSubscriber getUnionLoginBindSubscriber(
            final OnLoadBoundRequestListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadBoundRequestCompleted(); // 完成回调
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadBoundRequestError(e); // 异常回调
            }

            @Override
            public void onNext(ReceiveDTO personalLoginReceiveDTO) {
                super.onNext(personalLoginReceiveDTO);
                listener.onLoadBoundRequestNext(personalLoginReceiveDTO); // NEXT回调
            }
        };
    }


    /**
     *  更新绑定信息(重新登陆)
     */
   public NetWorksSubscriber updateOpenIdByUserId(Context context,String passWord,
           String openId,String uniteLoginType,String userId,String uzaiToken, final  OnUpdateOpenIdListener listener) {
       // 获取网络连接信息
       NetWorksSubscriber netWorksSubscriber = null;
       // Same flow as loginBoundRequest, but the body carries userId and uzaiToken instead of
       // userName and the image code, and it goes to NetWorks.updateOpenIdByUserId. Context must
       // again be an Activity for the dialog cast.
       if (NetworkUtil.isWifiConnected(context)
               || NetworkUtil.isMobileConnected(context)) {
           ViewUtil.showLoadingDialog((Activity) context);
           UpdateOpenIdByUserIdRequest updateOpenIdByUserIdRequest = new UpdateOpenIdByUserIdRequest();
           CommonRequestField bcf = CommonRequestUtil
                   .buildCommonRequestField(context);
           updateOpenIdByUserIdRequest.setClientSource(bcf.getClientSource());
           updateOpenIdByUserIdRequest.setPhoneID(bcf.getPhoneID());
           updateOpenIdByUserIdRequest.setPhoneType(bcf.getPhoneType());
           updateOpenIdByUserIdRequest.setPhoneVersion(bcf.getPhoneVersion());
           updateOpenIdByUserIdRequest.setStartCity(bcf.getStartCity());
           updateOpenIdByUserIdRequest.setOpenId(openId);
           updateOpenIdByUserIdRequest.setUniteLoginType(uniteLoginType);
           // The password is LoginUtil-encrypted before serialization, as in the login request.
           // The token travels only inside the DES-encrypted body.
           updateOpenIdByUserIdRequest.setPassWord(LoginUtil.encrypt(passWord));
           updateOpenIdByUserIdRequest.setUserId(userId);
           updateOpenIdByUserIdRequest.setUzaiToken(uzaiToken);

           Gson gson = new Gson();
           String json;
           if (gson instanceof Gson) {
               json = NBSGsonInstrumentation.toJson(gson, updateOpenIdByUserIdRequest);
           }else {
               json = gson.toJson(updateOpenIdByUserIdRequest);
           }
           // 请求中含有密码和令牌，不输出请求内容
           LogUtil.i(context, "REQUEST JSONSting =>> (credentials omitted)");
           try {
               String result = DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");

               RequestDTO personal = new RequestDTO();
               personal.setContent(result);
               netWorksSubscriber = getUpdateOpenIdSubscriber(listener);
               NetWorks.updateOpenIdByUserId(personal, netWorksSubscriber);// 发起网络请求
           } catch (Exception e) {
               LogUtil.i(context, e.toString());
               listener.onUpdateOpenIdError(e);
               netWorksSubscriber = null;
           }
       } else {
           listener.onUpdateOpenIdError(new SocketTimeoutException());
       }
       return netWorksSubscriber;
   }

    /**
     * Same forwarding pattern as the login subscriber, routed to OnUpdateOpenIdListener.
     */
    private NetWorksSubscriber getUpdateOpenIdSubscriber(
            final OnUpdateOpenIdListener listener) {
       return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onUpdateOpenIdCompleted(); // 完成回调
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onUpdateOpenIdError(e); // 异常回调
            }

            @Override
            public void onNext(ReceiveDTO personalLoginReceiveDTO) {
                super.onNext(personalLoginReceiveDTO);
                listener.onUpdateOpenIdNext(personalLoginReceiveDTO); // NEXT回调
            }
        };
    }

    /**
     * 发送短信码请求(图形验证码)
     */
    public NetWorksSubscriber sendMSGImgCodeToClient(Context context, final OnMSGImgCodeListener listener){

        // 获取网络连接信息
        NetWorksSubscriber netWorksSubscriber = null;
        // No loading dialog is shown here, so context is never cast to Activity. The body holds
        // only the common device fields, so the full JSON is logged, unlike the two credential
        // requests above.
        if (NetworkUtil.isWifiConnected(context)
                || NetworkUtil.isMobileConnected(context)) {
            CommonRequestField bcf = CommonRequestUtil
                    .buildCommonRequestField(context);
            Gson gson = new Gson();
            String json;
            if (gson instanceof Gson) {
                json = NBSGsonInstrumentation.toJson(gson, bcf);//转换成json
            }else {
                json = gson.toJson(bcf);
            }

            LogUtil.i(context, "REQUEST JSONSting =>>" + json);
            try {
                String result = DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");

                RequestDTO personal = new RequestDTO();
                personal.setContent(result);
                netWorksSubscriber = getMSGImgCodeSubscriber(listener);
                // The server reply reaches the caller through onMSGImgCodeNext.
                // onMSGImgCodeCompleted follows if the stream completes normally.
                NetWorks.getImgCode(personal, netWorksSubscriber);// 发起网络请求
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onMSGImgCodeError(e);
                netWorksSubscriber = null;
            }
        } else {
            listener.onMSGImgCodeError(new SocketTimeoutException());
        }

        return netWorksSubscriber;
    }

    private NetWorksSubscriber getMSGImgCodeSubscriber(
            final OnMSGImgCodeListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onMSGImgCodeCompleted(); // 完成回调
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onMSGImgCodeError(e); // 异常回调
            }

            @Override
            public void onNext(ReceiveDTO recommendHotelReceiveDTO) {
                super.onNext(recommendHotelReceiveDTO);
                listener.onMSGImgCodeNext(recommendHotelReceiveDTO); // NEXT回调
            }
        };
    }

    /**
     * 获取服务器时间
     */
    public NetWorksSubscriber getServiceTime(Context context, final OnServiceTimeListener listener){
        // 获取网络连接信息
        NetWorksSubscriber netWorksSubscriber = null;
        // Same body as the image-code request (common fields only), sent to
        // NetWorks.getServiceTime. When offline or on an exception, onServiceTimeError fires and
        // null is returned.
        if (NetworkUtil.isWifiConnected(context)
                || NetworkUtil.isMobileConnected(context)) {
            CommonRequestField bcf = CommonRequestUtil
                    .buildCommonRequestField(context);
            Gson gson = new Gson();
            String json;
            if (gson instanceof Gson) {
                json = NBSGsonInstrumentation.toJson(gson, bcf);//转换成json
            }else {
                json = gson.toJson(bcf);
            }
            LogUtil.i(context, "REQUEST  JSONSting =>>" + json);
            try {
                String result = DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");

                RequestDTO personal = new RequestDTO();
                personal.setContent(result);
                netWorksSubscriber = getServiceTimeSubscriber(listener);
                NetWorks.getServiceTime(personal, netWorksSubscriber);// 发起网络请求
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onServiceTimeError(e);
                netWorksSubscriber = null;
            }
        } else {
            listener.onServiceTimeError(new SocketTimeoutException());
        }

        return netWorksSubscriber;
    }

    private NetWorksSubscriber getServiceTimeSubscriber(
            final OnServiceTimeListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onServiceTimeCompleted(); // 完成回调
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onServiceTimeError(e); // 异常回调
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onServiceTimeNext(receiveDTO); // NEXT回调
            }
        };
    }

    /**
     *  发送推送的参数到服务器
     */
    public NetWorksSubscriber sendClientPhoneInfo(final Context context, String userId, final OnClientPhoneListener listener){
        // 获取网络连接信息
        NetWorksSubscriber netWorksSubscriber = null;
        // The body is built by hand: an outer object with Path, ControllerName and ActionName
        // routing fields plus lowercase common fields, and a nested PostData object with
        // capitalized keys.
        if (NetworkUtil.isWifiConnected(context)
                || NetworkUtil.isMobileConnected(context)) {
            CommonRequestField bcf = CommonRequestUtil
                    .buildCommonRequestField(context);
            try {
                JSONObject jsonObjectBuilder = new JSONObject();
                jsonObjectBuilder.put("Path","http://mproductlogic.shop.example/api/");
                jsonObjectBuilder.put("ControllerName","UzaiPhoneInfo");
                jsonObjectBuilder.put("ActionName","SaveUzaiPhoneInfo");
                jsonObjectBuilder.put("clientSource",bcf.getClientSource());
                jsonObjectBuilder.put("phoneID",bcf.getPhoneID());
                jsonObjectBuilder.put("phoneType",bcf.getPhoneType());
                jsonObjectBuilder.put("phoneVersion",bcf.getPhoneVersion());
                jsonObjectBuilder.put("startCity",bcf.getStartCity());
                jsonObjectBuilder.put("userId",userId);
                // Every token field, outer and nested, is filled with AppConfig.DEFAULT_TOKEN
                // rather than with a value from the caller.
                jsonObjectBuilder.put("phoneToken", AppConfig.DEFAULT_TOKEN);
                jsonObjectBuilder.put("otherToken", AppConfig.DEFAULT_TOKEN);

                //---------------------jsonObjectBuilder 加入PostData 的 JsonObjectBuilder数据
                JSONObject postData = new JSONObject();//这里内部构建下
                postData.put("PhoneID",bcf.getPhoneID());
                postData.put("PhoneType",bcf.getPhoneType());
                postData.put("PhoneVersion",bcf.getPhoneVersion());
                // The outer userId is stored as passed, but here it goes through String.valueOf.
                // For a null userId the outer value is null, while UzaiUserID becomes the text
                // "null".
                postData.put("UzaiUserID",String.valueOf(userId));
                postData.put("StartCity",bcf.getStartCity());
                postData.put("ClientSource",bcf.getClientSource());
                // ClientID is sent as the number 0, not as a string.
                postData.put("ClientID",0);
                postData.put("JPushToken",AppConfig.DEFAULT_TOKEN);
                postData.put("OtherToken",AppConfig.DEFAULT_TOKEN);
                postData.put("RegistrationID",AppConfig.DEFAULT_TOKEN);

                jsonObjectBuilder.put("PostData",postData); //先构建PostData 的JSON数据,赋给

                // Logged under the fixed tag "pushinfo" rather than through the context, and the
                // full body including userId is written.
                LogUtil.i("pushinfo","---jpushJson:"+jsonObjectBuilder.toString());
                // Any exception from the JSONObject puts or from the encryption lands in the catch
                // below, which reports it through onClientPhoneError.
                String result = DesCipher.desEncrypt(jsonObjectBuilder.toString().getBytes("UTF-8"), "CHANGEME");

                RequestDTO personal = new RequestDTO();
                personal.setContent(result);
                netWorksSubscriber = getClientPhoneSubscriber(listener);
                NetWorks.sendClientPhoneInfo(personal, netWorksSubscriber);// 发起网络请求
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onClientPhoneError(e);
                netWorksSubscriber = null;
            }
        } else {
            listener.onClientPhoneError(new SocketTimeoutException());
        }

        return netWorksSubscriber;
    }

    /**
     * Forwards the three NetWorksSubscriber callbacks to OnClientPhoneListener after the
     * superclass calls.
     */
    private NetWorksSubscriber getClientPhoneSubscriber(
            final OnClientPhoneListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onClientPhoneCompleted(); // 完成回调
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onClientPhoneError(e); // 异常回调
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onClientPhoneNext(receiveDTO); // NEXT回调
            }
        };
    }


    /**
     *  统一登陆 回调接口
     */
    public interface OnLoadBoundRequestListener {
        /**
         * Receives the server reply for the bind request. Connectivity, local encryption and
         * network failures all arrive through onLoadBoundRequestError instead.
         */
        void onLoadBoundRequestNext(ReceiveDTO receiveDTO);

        void onLoadBoundRequestCompleted();

        /**
         * Also called with a SocketTimeoutException when there is no Wi-Fi or mobile connection,
         * even though no request was attempted.
         */
        void onLoadBoundRequestError(Throwable e);
    }

    /**
     *  更新绑定信息（重新绑定回调）
     */
    public interface OnUpdateOpenIdListener {
        void onUpdateOpenIdNext(ReceiveDTO receiveDTO);

        void onUpdateOpenIdCompleted();

        /**
         * Receives the same three kinds of failure as the login listener: no connection, local
         * build or encryption errors, and network errors.
         */
        void onUpdateOpenIdError(Throwable e);
    }

    /**
     *  短信验证码（图片验证码）接口回调
     */
    public interface OnMSGImgCodeListener {
        void onMSGImgCodeNext(ReceiveDTO receiveDTO);

        void onMSGImgCodeCompleted();

        void onMSGImgCodeError(Throwable e);
    }

    /**
     *  获取服务器时间接口回调
     */
    public interface OnServiceTimeListener {
        void onServiceTimeNext(ReceiveDTO receiveDTO);

        void onServiceTimeCompleted();

        void onServiceTimeError(Throwable e);
    }

    /**
     *  发送客户端信息接口回调
     */
    public interface OnClientPhoneListener {
        /**
         * Receives the server reply to the push-info report. A local failure while building the
         * JSON or encrypting arrives through onClientPhoneError, not here.
         */
        void onClientPhoneNext(ReceiveDTO receiveDTO);

        void onClientPhoneCompleted();

        void onClientPhoneError(Throwable e);
    }
}
