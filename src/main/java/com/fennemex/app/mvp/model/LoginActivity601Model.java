/*
 * Sends the account requests behind the login screens: asking for an auth code, logging in with
 * that code, logging in with a user name and password, changing a password and changing the bound
 * mobile number. Each method builds the same JSON envelope from the shared device fields, Path,
 * ControllerName, ActionName and a PostData object. It then logs a debug line, encrypts the
 * envelope with DesCipher and hands it to NetWorks. The first three methods wrap a listener
 * interface in a subscriber from a private factory and use getWebData. resetPassword and
 * updatePhoneInfo take the caller's NetWorksSubscriber and use getNetDataCommon. Every method
 * shows a loading dialog first, and every method reports a missing connection as a
 * SocketTimeoutException.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

public class LoginActivity601Model {


    /**
     * 获取验证码
     */
    public NetWorksSubscriber sendLoginMessageCode(Context context, String phone, boolean isShowImgCode, String imgCode ,String authCodeType, OnLoginMessageCodeListener listener) {
        // Returned to the caller. It stays null when offline or when building or sending throws,
        // and in both of those cases the listener's error callback has already been called.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            // The cast throws ClassCastException unless context is an Activity. This holds for
            // every method in this class that shows the dialog.
            ViewUtil.showLoadingDialog((Activity) context);
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
            jsonObject.put("phoneType", cField.getPhoneType());
            jsonObject.put("phoneVersion", cField.getPhoneVersion());
            jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://mhomelogic.example/Api/");
            jsonObject.put("ControllerName", "User");
            jsonObject.put("ActionName", "GetAuthCode");
            JSONObject obj = new JSONObject();
            obj.put("Phone", phone);
            obj.put("ImgCode", imgCode);
            obj.put("EnableImgCode", isShowImgCode);
            obj.put("AuthCodeType", authCodeType);
            // PhoneId repeats the envelope's phoneID inside PostData.
            obj.put("PhoneId", cField.getPhoneID());
            jsonObject.put("PostData", obj);
            String jsonStr = jsonObject.toString();
            // Logs the full plaintext envelope, phone number included, before it is encrypted.
            LogUtil.d(context, "REQUEST JSONSting =>>" + jsonStr);
            // Encryption, subscriber creation and dispatch share one try block. A failure in any
            // of them goes to onLoginMessageCodeError, and the method then returns null instead of
            // a subscriber.
            try {
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"),
                        "DES_KEY_HERE");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonStr);
                subscriber = getLoginMessageCodeSubscriber(listener);
                NetWorks.getWebData(requestDTO, subscriber);
            } catch (Exception e) {
                LogUtil.d(context, e.toString());
                listener.onLoginMessageCodeError(e);
                subscriber = null;
            }
        }else{
            listener.onLoginMessageCodeError(new SocketTimeoutException());
        }
        return subscriber;
    }

    /**
     * Forwards each event to the listener after the base NetWorksSubscriber handling has run. The
     * two factories below follow the same pattern.
     */
    private NetWorksSubscriber getLoginMessageCodeSubscriber(final OnLoginMessageCodeListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoginMessageCodeCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoginMessageCodeError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onLoginMessageCodeNext(receiveDTO);
            }
        };
    }

    /**
     * 动态登录
     */
    public void dongtaiLoginData(Context context, String mobile, String authCode,
                                 String startCityName, OndongtaiLoginListener ondongtaiLoginListener) {
        // Returns nothing, so unlike sendLoginMessageCode the caller gets no handle on the
        // subscriber, and results arrive only through ondongtaiLoginListener.
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            ViewUtil.showLoadingDialog((Activity)context);
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
			jsonObject.put("phoneType", cField.getPhoneType());
			jsonObject.put("phoneVersion", cField.getPhoneVersion());
			jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://mhomelogic.example/Api/");
            jsonObject.put("ControllerName", "User");
            jsonObject.put("ActionName", "DynamicLogin");
            JSONObject obj = new JSONObject();
            obj.put("Mobile", mobile);
            obj.put("AuthCode", authCode);
            // PostData repeats phone type, start city and phone version from the shared fields,
            // next to the start city name the caller passes in.
            obj.put("PhoneType", cField.getPhoneType());
            obj.put("StartCity", cField.getStartCity());
            obj.put("StartCityName", startCityName);
            obj.put("PhoneVersion", cField.getPhoneVersion());
            jsonObject.put("PostData",obj);
            try {
                String jsonStr = jsonObject.toString();
                // the request carries the auth code, so its body is not logged
                LogUtil.d(context, "REQUEST JSONSting =>> [redacted]");
                // Encryption and dispatch share one try block, so any failure reaches the
                // listener's error callback and no request is sent.
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), "DES_KEY_HERE");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonStr);
                NetWorks.getWebData(requestDTO,getdongtaiLoginSubscriber(ondongtaiLoginListener));
            } catch (Exception e) {
                LogUtil.d(context, e.toString());
                ondongtaiLoginListener.onOndongtaiLoginListenerError(e);
            }
        }else{
            ondongtaiLoginListener.onOndongtaiLoginListenerError(new SocketTimeoutException());
        }
    }

    /**
     * Builds a new subscriber for each login call. The captured listener must be non-null when
     * events arrive.
     */
    private NetWorksSubscriber getdongtaiLoginSubscriber(final OndongtaiLoginListener ondongtaiLoginListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ondongtaiLoginListener.onOndongtaiLoginListenerCompleted();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ondongtaiLoginListener.onOndongtaiLoginListenerError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                ondongtaiLoginListener.onOndongtaiLoginListenerNext(receiveDTO);
            }
        };
    }

    /**
     * Receives the events of one DynamicLogin request, following the usual subscriber order: Next
     * for each ReceiveDTO, then Error or Completed.
     */
    public interface OndongtaiLoginListener{
        void onOndongtaiLoginListenerNext(ReceiveDTO receiveDTO);

        void onOndongtaiLoginListenerError(Throwable e);

        void onOndongtaiLoginListenerCompleted();
    }
    public interface OnLoginMessageCodeListener {
        void onLoginMessageCodeNext(ReceiveDTO receiveDTO);

        void onLoginMessageCodeError(Throwable e);

        void onLoginMessageCodeCompleted();
    }
    /**
     * Logs in with a user name and password and reports only through onUzaiAccountLoginListener,
     * whose methods begin with an upper-case On. The offline and failure paths match
     * dongtaiLoginData.
     */
    public void uzaiAccountlogin(Context context, String userName, String password, OnUzaiAccountLoginListener onUzaiAccountLoginListener){
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            ViewUtil.showLoadingDialog((Activity)context);
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
			jsonObject.put("phoneType", cField.getPhoneType());
			jsonObject.put("phoneVersion", cField.getPhoneVersion());
			jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://mhomelogic.example/Api/");
            jsonObject.put("ControllerName", "User");
            jsonObject.put("ActionName", "UserLogin");
            JSONObject obj = new JSONObject();
            obj.put("UserName", userName);
            // The raw password is first passed through LoginUtil.encrypt, and DesCipher later
            // encrypts the whole envelope that contains it. The two transforms are applied in that
            // order.
            obj.put("Password", LoginUtil.encrypt(password));
            jsonObject.put("PostData",obj);
            try {
                String jsonStr = jsonObject.toString();
                // the request carries the password, so its body is not logged
                LogUtil.d(context, "REQUEST JSONSting =>> [redacted]");
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), "DES_KEY_HERE");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonStr);
                NetWorks.getWebData(requestDTO,getUzaiAccountLoginSubscriber(onUzaiAccountLoginListener));
            } catch (Exception e) {
                LogUtil.d(context, e.toString());
                onUzaiAccountLoginListener.OnUzaiAccountLoginListenerError(e);
            }
        }else{
            onUzaiAccountLoginListener.OnUzaiAccountLoginListenerError(new SocketTimeoutException());
        }
    }

    private NetWorksSubscriber getUzaiAccountLoginSubscriber(final OnUzaiAccountLoginListener onUzaiAccountLoginListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                onUzaiAccountLoginListener.OnUzaiAccountLoginListenerCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onUzaiAccountLoginListener.OnUzaiAccountLoginListenerError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                onUzaiAccountLoginListener.OnUzaiAccountLoginListenerNext(receiveDTO);
            }
        };
    }
    /**
     * Completed is declared first here, but the subscriber still calls it after any Next
     * callbacks.
     */
    public interface OnUzaiAccountLoginListener{
        void OnUzaiAccountLoginListenerCompleted();
        void OnUzaiAccountLoginListenerError(Throwable e);
        void OnUzaiAccountLoginListenerNext(ReceiveDTO receiveDTO);
    }

    /**
     * Reports through the caller's subscriber instead of a listener, so the caller builds and
     * keeps that subscriber. The password goes through LoginUtil.encrypt and is sent with the auth
     * and image codes.
     */
    public void resetPassword(Context context, String userName, String password, String authCode,
                              String imgCode, NetWorksSubscriber subscriber){
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            ViewUtil.showLoadingDialog((Activity) context);
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
			jsonObject.put("phoneType", cField.getPhoneType());
			jsonObject.put("phoneVersion", cField.getPhoneVersion());
			jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://mhomelogic.example/Api/");
            jsonObject.put("ControllerName", "User");
            jsonObject.put("ActionName", "ChangeUserPassword");
            JSONObject obj = new JSONObject();
            obj.put("UserName", userName);
			obj.put("Password", LoginUtil.encrypt(password));
			obj.put("AuthCode", authCode);
            obj.put("ImgCode", imgCode);
			obj.put("PhoneVersion", cField.getPhoneVersion());
			jsonObject.put("PostData", obj);
			String jsonStr = jsonObject.toString();
			// the request carries the password, so its body is not logged
			LogUtil.d(context, "REQUEST JSONSting =>> [redacted]");
            try {
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), "DES_KEY_HERE");
            } catch (Exception e) {
                subscriber.onError(e);
            }
			RequestDTO requestDTO = new RequestDTO();
			requestDTO.setContent(jsonStr);
            NetWorks.getNetDataCommon(requestDTO,subscriber);
        }else{
            // When offline, onError is called directly on the caller's subscriber and no loading
            // dialog is shown.
            subscriber.onError(new SocketTimeoutException());
        }
    }

    /**
     * Follows the same flow as resetPassword, sending the user id, the new mobile number and both
     * codes to the UpdateMobile action.
     */
    public void updatePhoneInfo(Context context, String userId, String mobile, String authCode, String imgCode, NetWorksSubscriber subscriber){
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            ViewUtil.showLoadingDialog((Activity) context);
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
			jsonObject.put("phoneType", cField.getPhoneType());
			jsonObject.put("phoneVersion", cField.getPhoneVersion());
			jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://mhomelogic.example/Api/");
            jsonObject.put("ControllerName", "User");
            // The mobile number, auth code and image code all travel together in one PostData
            // object.
            jsonObject.put("ActionName", "UpdateMobile");
            JSONObject obj = new JSONObject();
            obj.put("UserId", userId);
            obj.put("Mobile", mobile);
			obj.put("AuthCode", authCode);
            obj.put("ImgCode", imgCode);
			obj.put("PhoneVersion", cField.getPhoneVersion());
			jsonObject.put("PostData", obj);
			String jsonStr = jsonObject.toString();
			// the request carries the auth code, so its body is not logged
			LogUtil.d(context, "REQUEST JSONSting =>> [redacted]");
            try {
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), "DES_KEY_HERE");
            } catch (Exception e) {
                subscriber.onError(e);
            }
			RequestDTO requestDTO = new RequestDTO();
			requestDTO.setContent(jsonStr);
            NetWorks.getNetDataCommon(requestDTO,subscriber);

        }else{
            subscriber.onError(new SocketTimeoutException());
        }
    }
}
