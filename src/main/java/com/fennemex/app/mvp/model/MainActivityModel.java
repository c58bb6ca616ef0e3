/*
 * Sends the four network requests behind the main screen, to NetWorks.getAppIndex, getVersionInfo,
 * getMainAdvInfo and getGuessLike. Every load method runs the same pipeline. It returns early when
 * neither Wi-Fi nor mobile data is connected, then fills a request from CommonRequestUtil's common
 * fields and serializes it with Gson. Next it encrypts the JSON with DesCipher, wraps it in a
 * RequestDTO and passes it to NetWorks with a new subscriber. Each subscriber forwards
 * onCompleted, onError and onNext to a per-call listener after the NetWorksSubscriber base
 * handling runs. A method returns that subscriber, or null when nothing was sent, and the class
 * keeps no fields.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.GuessLikeRequest;
import com.fennemex.app.domain.demand.MainActivityRequest;
import com.fennemex.app.domain.demand.MainAdvInforRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

/**
 * mainactivty的model层
 */
public class MainActivityModel {
    //加载主界面数据监听
    public interface OnLoadMainDataListener {
        /**
         * Called after NetWorksSubscriber's own onCompleted has run for the getAppIndex request.
         */
        void onLoadMainDataCompleted();

        /**
         * Receives errors from the subscriber. loadMainData also calls it directly, with a
         * SocketTimeoutException when offline or with the exception thrown by encryption.
         */
        void onLoadMainDataError(Throwable e);

        /**
         * Receives each ReceiveDTO emitted for the getAppIndex request, passed through unchanged.
         */
        void onLoadMainDataNext(ReceiveDTO mReceiveDTO);
    }

    /**
     * Returns the subscriber given to NetWorks.getAppIndex, or null when nothing was sent. In both
     * null cases (offline, encryption failure) the listener's error callback has already run.
     */
    public NetWorksSubscriber loadMainData(Context context, boolean isRename, OnLoadMainDataListener onLoadMainDataListener) {

        NetWorksSubscriber mSubscriber = null;

        if(NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)){}else {

            // A missing connection is reported as a SocketTimeoutException, so the listener can
            // handle it like a request that timed out.
            onLoadMainDataListener.onLoadMainDataError(new SocketTimeoutException());
            return mSubscriber;
        }

        // When isRename is true, a loading view labelled as a city switch is shown before the
        // request is built.
        if (isRename) {
            //显示、城市切换中...】
            ViewUtil.showLoading(context,"城市切换中...");
        }

        MainActivityRequest mMainActivityRequest = new MainActivityRequest();

        // The shared device and city fields are copied one by one into the request, since
        // MainActivityRequest also carries a width.
        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        mMainActivityRequest.setClientSource(mCommonRequestField.getClientSource());
        mMainActivityRequest.setPhoneID(mCommonRequestField.getPhoneID());
        mMainActivityRequest.setPhoneType(mCommonRequestField.getPhoneType());
        mMainActivityRequest.setPhoneVersion(mCommonRequestField.getPhoneVersion());
        mMainActivityRequest.setStartCity(mCommonRequestField.getStartCity());
        //获取宽度 如果大于1080的屏幕， 用宽度*0.85之后的值
        int nScreenWidth = ScreenUtil.getInstance().getScreenWidth(context) >= 1080 ? (int)(ScreenUtil.getInstance().getScreenWidth(context) * 0.85) : ScreenUtil.getInstance().getScreenWidth(context);


        //获取宽度 如果大于1080的屏幕， 用宽度*0.85之后的值
        mMainActivityRequest.setWidth(nScreenWidth);

        Gson mGson = new Gson();

        // mGson is always a Gson, so the NBSGsonInstrumentation.toJson branch serializes the
        // request.
        String mSendJSONString = !(mGson instanceof Gson) ? mGson.toJson(mMainActivityRequest) : NBSGsonInstrumentation.toJson(mGson, mMainActivityRequest);

        // Logs the plain request JSON before it is encrypted.
        LogUtil.i(context, "RECEIVE JSONSting =>>" + mSendJSONString);

        //加密
        try {
            // The JSON's UTF-8 bytes are encrypted under a fixed key string, and the result
            // replaces the plain text. Only this encrypted string reaches the RequestDTO.
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {

            LogUtil.i(context, e.toString());
            // On encryption failure the listener is told and null is returned, so no subscriber is
            // created and no request goes out.
            onLoadMainDataListener.onLoadMainDataError(e);
            return mSubscriber;

        }

        //给RequestDTO封装数据
        RequestDTO mRequestDTO = new RequestDTO();
        mRequestDTO.setContent(mSendJSONString);

        // The subscriber is created only once encryption has succeeded, so a null return from this
        // method always means no request was made.
        mSubscriber = getLoadMainDataSubscriber(onLoadMainDataListener);

        // getAppIndex drives the subscriber. Its callbacks reach the listener through the adapter
        // built by getLoadMainDataSubscriber.
        NetWorks.getAppIndex(mRequestDTO, mSubscriber);

        return mSubscriber;
    }

    /**
     * Adapts NetWorksSubscriber callbacks to the listener. Each override calls super first, so the
     * base handling runs before the listener sees the event. The captured listener must be
     * non-null when any callback fires.
     */
    private NetWorksSubscriber getLoadMainDataSubscriber(final OnLoadMainDataListener onLoadMainDataListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                onLoadMainDataListener.onLoadMainDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                onLoadMainDataListener.onLoadMainDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);

                onLoadMainDataListener.onLoadMainDataNext(receiveDTO);
            }
        };
    }

    //加载[版本更新数据]监听
    public interface OnLoadVersionDataListener {
        /**
         * Called after NetWorksSubscriber's onCompleted for the getVersionInfo request.
         */
        void onLoadVersionDataCompleted();

        void onLoadVersionDataError(Throwable e);

        void onLoadVersionDataNext(ReceiveDTO mReceiveDTO);
    }

    /**
     * Unlike loadMainData, it returns null with no listener callback when offline or when
     * encryption fails. The listener therefore only hears of failures that come through the
     * subscriber.
     */
    public NetWorksSubscriber loadVersionData(Context context, OnLoadVersionDataListener onLoadVersionDataListener) {

        NetWorksSubscriber mSubscriber = null;

       if(NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)){}else {
            return mSubscriber;
        }

        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        Gson mGson = new Gson();

        // Serializes the CommonRequestField itself as the request body, with no width or user
        // fields added.
        String mSendJSONString = !(mGson instanceof Gson) ? mGson.toJson(mCommonRequestField) : NBSGsonInstrumentation.toJson(mGson, mCommonRequestField);

        LogUtil.i(context, "RECEIVE JSONSting =>>" + mSendJSONString);

        //加密
        try {
            // Same UTF-8 encode and encrypt step as loadMainData, but a failure here is only
            // logged before null is returned.
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {
            LogUtil.i(context, e.toString());

            return mSubscriber;
        }

        //给RequestDTO封装数据
        RequestDTO mRequestDTO = new RequestDTO();
        mRequestDTO.setContent(mSendJSONString);

        mSubscriber = getLoadVersionDataSubscriber(onLoadVersionDataListener);

        // The version response arrives through the subscriber's onNext as a ReceiveDTO.
        NetWorks.getVersionInfo(mRequestDTO,mSubscriber);


        return mSubscriber;
    }

    /**
     * Same super-first forwarding as getLoadMainDataSubscriber, bound to the version listener.
     */
    private NetWorksSubscriber getLoadVersionDataSubscriber(final OnLoadVersionDataListener onLoadVersionDataListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                onLoadVersionDataListener.onLoadVersionDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                onLoadVersionDataListener.onLoadVersionDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);

                onLoadVersionDataListener.onLoadVersionDataNext(receiveDTO);
            }
        };
    }

    //[加载加载主界面广告信息监听]
    public interface OnLoadMainAdvInfoListener {
        void onLoadMainAdvInfoCompleted();

        void onLoadMainAdvInfoError(Throwable e);

        void onLoadMainAdvInfoNext(ReceiveDTO mReceiveDTO);
    }

    /**
     * Offline and encryption failures return null without calling the listener, as in
     * loadVersionData.
     */
    public NetWorksSubscriber loadMainAdvInfoData(Context context, OnLoadMainAdvInfoListener onLoadMainAdvInfoListener) {

        NetWorksSubscriber mSubscriber = null;

       if(NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)){}else {
            return mSubscriber;
        }

        MainAdvInforRequest mMainAdvInforRequest = new MainAdvInforRequest();

        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        mMainAdvInforRequest.setClientSource(mCommonRequestField.getClientSource());
        mMainAdvInforRequest.setPhoneID(mCommonRequestField.getPhoneID());
        mMainAdvInforRequest.setPhoneType(mCommonRequestField.getPhoneType());
        mMainAdvInforRequest.setPhoneVersion(mCommonRequestField.getPhoneVersion());
        mMainAdvInforRequest.setStartCity(mCommonRequestField.getStartCity());

        //宽度
        mMainAdvInforRequest.setWidth(ScreenUtil.getInstance().getScreenWidth(context));

        Gson mGson = new Gson();

        String mSendJSONString = !(mGson instanceof Gson) ? mGson.toJson(mMainAdvInforRequest) : NBSGsonInstrumentation.toJson(mGson, mMainAdvInforRequest);

        LogUtil.i(context, "RECEIVE JSONSting =>>" + mSendJSONString);

        //加密
        try {
            // Encrypts the serialized advertising request under the same fixed key string as the
            // other methods.
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {
            LogUtil.i(context, e.toString());

            return mSubscriber;
        }

        //给RequestDTO封装数据
        RequestDTO mRequestDTO = new RequestDTO();
        mRequestDTO.setContent(mSendJSONString);

        mSubscriber = getLoadMainAdvInfoSubscriber(onLoadMainAdvInfoListener);

        // The response reaches onLoadMainAdvInfoNext through the subscriber built just above.
        NetWorks.getMainAdvInfo(mRequestDTO,mSubscriber);

        return mSubscriber;
    }

    /**
     * Forwards each callback to the advertising listener after the NetWorksSubscriber base method
     * runs.
     */
    private NetWorksSubscriber getLoadMainAdvInfoSubscriber(final OnLoadMainAdvInfoListener onLoadMainAdvInfoListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                onLoadMainAdvInfoListener.onLoadMainAdvInfoCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                onLoadMainAdvInfoListener.onLoadMainAdvInfoError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);

                onLoadMainAdvInfoListener.onLoadMainAdvInfoNext(receiveDTO);
            }
        };
    }

    //[加载猜你喜欢数据监听]
    public interface OnLoadGuessLikeDataListener {
        void onLoadGuessLikeDataCompleted();

        void onLoadGuessLikeDataError(Throwable e);

        void onLoadGuessLikeDataNext(ReceiveDTO mReceiveDTO);
    }

    /**
     * Returns null silently when offline or when encryption fails. Otherwise it returns the
     * subscriber given to getGuessLike.
     */
    public NetWorksSubscriber loadGuessLikeData(Context context, OnLoadGuessLikeDataListener onLoadGuessLikeDataListener) {

        NetWorksSubscriber mSubscriber = null;

       if(NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)){}else {
            return mSubscriber;
        }

        // The user id is read from the private LoginStatus preferences file.
        SharedPreferences mSharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

        GuessLikeRequest mGuessLikeRequest = new GuessLikeRequest();

        CommonRequestField mCommonRequestField = CommonRequestUtil.buildCommonRequestField(context);

        mGuessLikeRequest.setClientSource(mCommonRequestField.getClientSource());
        mGuessLikeRequest.setPhoneID(mCommonRequestField.getPhoneID());
        mGuessLikeRequest.setPhoneType(mCommonRequestField.getPhoneType());
        mGuessLikeRequest.setPhoneVersion(mCommonRequestField.getPhoneVersion());
        mGuessLikeRequest.setStartCity(mCommonRequestField.getStartCity());
        // A missing uzaiId falls back to "0", so a user who is not logged in is sent as id 0. A
        // stored value that is not a decimal number makes Long.parseLong throw
        // NumberFormatException, which this method does not catch.
        mGuessLikeRequest.setUserID(Long.parseLong(mSharedPreferences.getString("uzaiId", "0")));

        Gson mGson = new Gson();

        String mSendJSONString = !(mGson instanceof Gson) ? mGson.toJson(mGuessLikeRequest) : NBSGsonInstrumentation.toJson(mGson, mGuessLikeRequest);

        LogUtil.i(context, "RECEIVE JSONSting =>>" + mSendJSONString);

        //加密
        try {
            // Encryption failure is only logged, leaving the listener without a callback.
            mSendJSONString = DesCipher.desEncrypt(mSendJSONString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER");

        } catch (Exception e) {
            LogUtil.i(context, e.toString());

            return mSubscriber;
        }

        //给RequestDTO封装数据
        RequestDTO mRequestDTO = new RequestDTO();
        mRequestDTO.setContent(mSendJSONString);

        mSubscriber = getLoadGuessLikeDataSubscriber(onLoadGuessLikeDataListener);

        // getGuessLike receives the encrypted body and reports back through the listener adapter.
        NetWorks.getGuessLike(mRequestDTO,mSubscriber);

        return mSubscriber;
    }

    /**
     * Forwards completion, errors and responses to the guess-like listener, each after the base
     * NetWorksSubscriber handling.
     */
    private NetWorksSubscriber getLoadGuessLikeDataSubscriber(final OnLoadGuessLikeDataListener onLoadGuessLikeDataListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                onLoadGuessLikeDataListener.onLoadGuessLikeDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                onLoadGuessLikeDataListener.onLoadGuessLikeDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);

                onLoadGuessLikeDataListener.onLoadGuessLikeDataNext(receiveDTO);
            }
        };
    }
}
