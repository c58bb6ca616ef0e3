/*
 * Loads a page of user messages and marks a single message, both for the user ID kept in the
 * LoginStatus preferences. Each method builds a request bean from the shared device fields plus
 * the user ID, AppConfig.phoneToken and its own arguments. It then serializes the bean with Gson,
 * DES-encrypts the UTF-8 JSON and sends it through a NetWorks call with a NetWorksSubscriber.
 * loadMsgData and markCollectInfo create their own subscribers that forward callbacks to a
 * listener, and they report missing network or setup failures to that listener. loadMsgData2 sends
 * with a subscriber the caller supplies, and sends nothing when no user ID is stored.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.MyMessageRequest;
import com.fennemex.app.domain.demand.MarkMessageRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

@NBSInstrumented
public class MessageListModel {

    /**
     * 加载消息列表
     */
    public NetWorksSubscriber loadMsgData(Context context,int style,int page,int countPerPage,int type, final OnUserMessageListener listener){
        // Remains null when there is no connection or setup throws; only a fully started request
        // returns its subscriber.
        NetWorksSubscriber mNetWorksSubscriber=null;
        // With no connection a new SocketTimeoutException goes to the listener as the error, and
        // nothing else runs.
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onUserMessageError(new SocketTimeoutException());
        } else {
            // The cast requires context to be an Activity; the dialog is shown only once
            // connectivity is confirmed.
            ViewUtil.showLoadingDialog((Activity) context);
            SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            //获取公共请求对象
            CommonRequestField commonRequestUtil = CommonRequestUtil.buildCommonRequestField(context);
            //构建该请求的实体，传入公共信息
            MyMessageRequest messageRequest = new MyMessageRequest();
            messageRequest.setClientSource(commonRequestUtil.getClientSource());
            messageRequest.setPhoneID(commonRequestUtil.getPhoneID());
            messageRequest.setPhoneType(commonRequestUtil.getPhoneType());
            messageRequest.setPhoneVersion(commonRequestUtil.getPhoneVersion());
            messageRequest.setStartCity(commonRequestUtil.getStartCity());
            //加入额外特殊信息
            messageRequest.setUserID(sp.getString("uzaiId","0"));
            // Whatever AppConfig.phoneToken holds at the moment of the call is copied into the
            // request.
            messageRequest.setPhoneToken(AppConfig.phoneToken);
            // style, type, page and countPerPage are copied as given with no range check, so zero
            // or negative values reach the server unchanged.
            messageRequest.setStyle(style);
            messageRequest.setType(type);
            messageRequest.setPage(page);
            messageRequest.setCount(countPerPage);

            Gson gson = new Gson();
            String json;
            // For the Gson built just above the negated test is false, so serialization takes the
            // NBSGsonInstrumentation.toJson branch.
            if (!(gson instanceof Gson)) {
                json = gson.toJson(messageRequest);
            } else {
                json = NBSGsonInstrumentation.toJson(gson, messageRequest);
            }
            LogUtil.i(context,"REQUEST JSONSting =>>"+json);
            //加密，发起网络请求
            try
            {
                // UTF-8 bytes are DES-encrypted, and the cipher text replaces the plain JSON
                // before it is put in the RequestDTO.
                json = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_DES_KEY");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(json);
                mNetWorksSubscriber=getUserMessageSubscriber(listener);
                NetWorks.getUserMessage(requestDTO, mNetWorksSubscriber);
            }
            catch (Exception e)
            {
                LogUtil.i(context,e.toString());
                // Setup failures reach the listener through onUserMessageError, the same method
                // that receives network errors from the subscriber.
                listener.onUserMessageError(e);
                mNetWorksSubscriber=null;
            }
        }
        return mNetWorksSubscriber;
    }

    /**
     * Forwards each subscriber callback to the message list listener after the base
     * NetWorksSubscriber method has run.
     */
    private NetWorksSubscriber getUserMessageSubscriber(final OnUserMessageListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onUserMessageCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onUserMessageError(e);
            }

            @Override
            public void onNext(ReceiveDTO ad) {
                super.onNext(ad);
                listener.onUserMessageNext(ad);
            }
        };
    }






    public interface OnUserMessageListener{
        void onUserMessageCompleted();
        void onUserMessageError(Throwable e);
        void onUserMessageNext(ReceiveDTO receive);
    }


    /**
     * Unlike loadMsgData, it shows no loading dialog and does not cast context, so any Context is
     * accepted.
     */
    public NetWorksSubscriber markCollectInfo(final Context context, int messageId, int messageState, int type, final OnMarkCollectInfoListener listener){
        NetWorksSubscriber mNetWorksSubscriber=null;
        // Preferences are opened before the connectivity check, so they are read even when the
        // method then reports no network.
        SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            // With no connection the listener receives a new SocketTimeoutException, and null is
            // returned.
            listener.onMarkCollectInfoError(new SocketTimeoutException());
        } else {
            //获取公共请求对象
            CommonRequestField commonRequestUtil = CommonRequestUtil.buildCommonRequestField(context);
            //构建该请求的实体，传入公共信息
            MarkMessageRequest markMessageRequest = new MarkMessageRequest();
            markMessageRequest.setClientSource(commonRequestUtil.getClientSource());
            markMessageRequest.setPhoneID(commonRequestUtil.getPhoneID());
            markMessageRequest.setPhoneType(commonRequestUtil.getPhoneType());
            markMessageRequest.setPhoneVersion(commonRequestUtil.getPhoneVersion());
            markMessageRequest.setStartCity(commonRequestUtil.getStartCity());
            //加入额外特殊信息
            markMessageRequest.setUserID(sp.getString("uzaiId","0"));
            markMessageRequest.setPhoneToken(AppConfig.phoneToken);
            // messageId, messageState and type are copied as given; no check is made on which
            // values the server accepts.
            markMessageRequest.setMessageId(messageId);
            markMessageRequest.setMessageState(messageState);
            markMessageRequest.setType(type);
            //使用Gson转换成json字符串
            Gson gson = new Gson();
            String json;
            if (!(gson instanceof Gson)) {
                json = gson.toJson(markMessageRequest);
            } else {
                json = NBSGsonInstrumentation.toJson(gson, markMessageRequest);
            }
            LogUtil.i(context,"REQUEST JSONSting =>>"+json);
            //加密，发起网络请求
            try
            {
                json = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_DES_KEY");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(json);
                // The subscriber is built only after encryption succeeds, so an encryption failure
                // leaves it null and goes straight to the catch.
                mNetWorksSubscriber=getMarkCollectInfoSubscriber(listener);
                NetWorks.markMessage(requestDTO, mNetWorksSubscriber);
            }
            catch (Exception e)
            {
                LogUtil.i(context,e.toString());
                // The listener hears of setup failures through onMarkCollectInfoError, and null is
                // returned.
                listener.onMarkCollectInfoError(e);
                mNetWorksSubscriber=null;
            }
        }

        return mNetWorksSubscriber;

    }

    /**
     * Forwards each subscriber callback to the mark listener after the base NetWorksSubscriber
     * method has run.
     */
    private NetWorksSubscriber getMarkCollectInfoSubscriber(final OnMarkCollectInfoListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onMarkCollectInfoCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onMarkCollectInfoError(e);
            }

            @Override
            public void onNext(ReceiveDTO ad) {
                super.onNext(ad);
                listener.onMarkCollectInfoNext(ad);
            }
        };
    }

    public interface OnMarkCollectInfoListener{
        void onMarkCollectInfoCompleted();
        void onMarkCollectInfoError(Throwable e);
        void onMarkCollectInfoNext(ReceiveDTO receive);
    }

    /**
     * 加载消息列表，结果交给传入的订阅者处理
     */
    public void loadMsgData2(Context context, int style, int page, int countPerPage, int type, NetWorksSubscriber mNetWorksSubscriber){

        // No connectivity check or loading dialog here; the only gate is a stored user ID, and
        // when uzaiId is missing or "0" the method returns without calling the subscriber at all.
        SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        if(!sp.getString("uzaiId","0").equals("0")) {
            //获取公共请求对象
            CommonRequestField commonRequestUtil = CommonRequestUtil.buildCommonRequestField(context);
            //构建该请求的实体，传入公共信息
            MyMessageRequest messageRequest = new MyMessageRequest();
            messageRequest.setClientSource(commonRequestUtil.getClientSource());
            messageRequest.setPhoneID(commonRequestUtil.getPhoneID());
            messageRequest.setPhoneType(commonRequestUtil.getPhoneType());
            messageRequest.setPhoneVersion(commonRequestUtil.getPhoneVersion());
            messageRequest.setStartCity(commonRequestUtil.getStartCity());
            //加入额外特殊信息
            messageRequest.setUserID(sp.getString("uzaiId","0"));
            messageRequest.setPhoneToken(AppConfig.phoneToken);
            messageRequest.setStyle(style);
            messageRequest.setType(type);
            messageRequest.setPage(page);
            messageRequest.setCount(countPerPage);
            //使用Gson转换成json字符串
            Gson gson = new Gson();
            String json;
            if (!(gson instanceof Gson)) {
                json = gson.toJson(messageRequest);
            } else {
                json = NBSGsonInstrumentation.toJson(gson, messageRequest);
            }
            LogUtil.i(context,"REQUEST JSONSting =>>"+json);
            //加密，发起网络请求
            try
            {
                // Same UTF-8 then DES step as loadMsgData.
                json = DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_DES_KEY");

            }
            catch (Exception e)
            {
                mNetWorksSubscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(json);
            // Since the method returns nothing, all results reach the caller through the
            // subscriber it passed in.
            NetWorks.getUserMessage(requestDTO, mNetWorksSubscriber);
        }
    }

}
