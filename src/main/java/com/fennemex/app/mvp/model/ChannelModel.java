/*
 * Builds channel-page and ranking-list requests and sends each one through
 * NetWorks.getNetDataCommon. Every request is an envelope of common device fields plus Path,
 * ControllerName and ActionName routing fields, with the endpoint's own parameters under PostData.
 * The envelope's JSON is DES-encrypted into a RequestDTO. The three channel-page methods use
 * fastjson, nest PostData as an object and send into a subscriber the caller supplies. The two
 * ranking methods use org.json, store PostData as a serialized string, and build and return their
 * subscriber from an OnRanklingListListener.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

import org.json.JSONException;

@NBSInstrumented
public class ChannelModel {

    /**
     * When offline, the subscriber's onError gets a SocketTimeoutException and nothing is sent.
     * isLoading adds the "城市切换中..." loading view only if ViewUtil reports none showing. bIsHuaDong
     * == 0 adds the Activity dialog only if no dialog is up. For example, isLoading true with
     * bIsHuaDong 1 shows just the loading view.
     */
    public void loadChannelPageData(Context context, boolean isLoading,
                                    String channelId, NetWorksSubscriber netWorksSubscriber, int bIsHuaDong ) {
        // 获取网络连接信息
        if (NetworkUtil.isWifiConnected(context)
                || NetworkUtil.isMobileConnected(context)) {
            if (isLoading && !ViewUtil.loadingStatus()) {
                ViewUtil.showLoading(context, "城市切换中...");
            }
            if (!ViewUtil.loadingDialogStatus() && bIsHuaDong == 0) {
                ViewUtil.showLoadingDialog((Activity) context);
            }
            // fastjson's put declares no checked exception, so building needs no try, unlike the
            // org.json methods below.
            JSONObject channelJson = new JSONObject();
            CommonRequestField bcf = CommonRequestUtil
                    .buildCommonRequestField(context);
            channelJson.put("clientSource", bcf.getClientSource());
            channelJson.put("phoneID", bcf.getPhoneID());
            channelJson.put("phoneType", bcf.getPhoneType());
            channelJson.put("phoneVersion", bcf.getPhoneVersion());
            channelJson.put("startCity", bcf.getStartCity());
            channelJson.put("Path", "http://msitelogic.shop.example/api/");
                // 1
            channelJson.put("ControllerName", "CategoryChannel");
                // 2
            channelJson.put("ActionName", "GetTourChannel");
                // 3
            JSONObject detailPostData = new JSONObject();
            detailPostData.put("CityId", bcf.getStartCity());
            detailPostData.put("ChannelId", channelId);
            detailPostData.put("PhoneVersion", bcf.getPhoneVersion());
            detailPostData.put("PhoneType", bcf.getPhoneType());
            detailPostData.put("PhoneID", bcf.getPhoneID());
            detailPostData.put("ClientSource", bcf.getClientSource());
            // PostData is nested as a JSON object here, so in jsonString it appears as an object,
            // not as a quoted string.
            channelJson.put("PostData", detailPostData);
            String jsonString = channelJson.toString();
            // Logged before encryption, so the log shows the readable body.
            LogUtil.i(context, "RECEIVE JSONSting =>>" + jsonString);

            try {
                // On success jsonString is replaced by the ciphertext. On failure it keeps the
                // plain JSON and the subscriber's onError is called directly.
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                netWorksSubscriber.onError(e); // 异常回调
            }
            // 加密失败时仍以原内容发起请求
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);// 发起网络请求
        } else {
            netWorksSubscriber.onError(new SocketTimeoutException());
        }

    }

    /**
     * Pages recommended products, with NextBeginPostId sent as PositionId. Unlike
     * loadChannelPageData, PostData has no PhoneID or ClientSource. The dialog is shown whenever
     * none is already up, so context must be an Activity.
     */
    public void loadChannelPageRecommendProductData(Context context, String channelId, String NextBeginPostId, NetWorksSubscriber ProductDataSubscriber) {
        // 获取网络连接信息
        if (NetworkUtil.isWifiConnected(context)
                || NetworkUtil.isMobileConnected(context)) {
            if (!ViewUtil.loadingDialogStatus()) {
                ViewUtil.showLoadingDialog((Activity) context);
            }
            JSONObject channelJson = new JSONObject();
            CommonRequestField bcf = CommonRequestUtil
                    .buildCommonRequestField(context);
            channelJson.put("clientSource", bcf.getClientSource());
            channelJson.put("phoneID", bcf.getPhoneID());
            channelJson.put("phoneType", bcf.getPhoneType());
            channelJson.put("phoneVersion", bcf.getPhoneVersion());
            channelJson.put("startCity", bcf.getStartCity());
            // The Path differs in letter case from the channel-page request and is sent exactly as
            // written.
            channelJson.put("Path", "http://msitelogic.shop.example/Api/");
                    // 1
            channelJson.put("ControllerName", "CategoryChannel");
                    // 2
            channelJson.put("ActionName", "GetRecommendProductList");
                    // 3
            JSONObject detailPostData = new JSONObject();
            detailPostData.put("CityId", bcf.getStartCity());
            detailPostData.put("PhoneVersion", bcf.getPhoneVersion());
            detailPostData.put("PhoneType", bcf.getPhoneType());
            detailPostData.put("ChannelId", channelId);
            detailPostData.put("PositionId", NextBeginPostId);
            channelJson.put("PostData", detailPostData);
            String jsonString = channelJson.toString();
            LogUtil.i(context, "RECEIVE JSONSting =>>" + jsonString);

            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                ProductDataSubscriber.onError(e); // 异常回调
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            NetWorks.getNetDataCommon(requestDTO, ProductDataSubscriber);// 发起网络请求
        } else {
            ProductDataSubscriber.onError(new SocketTimeoutException());
        }
    }

    /**
     * Same request as loadChannelPageRecommendProductData plus PageIndex. It shows no loading
     * view, so context is never cast to Activity.
     */
    public void channelRanklingLoadChannelPageRecommendProductData(Context context,
                                                                   String channelId, String NextBeginPostId, int pageIndex, NetWorksSubscriber ProductDataSubscriber) {
        // 获取网络连接信息
        if (NetworkUtil.isWifiConnected(context)
                || NetworkUtil.isMobileConnected(context)) {
            JSONObject channelJson = new JSONObject();
            CommonRequestField bcf = CommonRequestUtil
                    .buildCommonRequestField(context);
            channelJson.put("clientSource", bcf.getClientSource());
            channelJson.put("phoneID", bcf.getPhoneID());
            channelJson.put("phoneType", bcf.getPhoneType());
            channelJson.put("phoneVersion", bcf.getPhoneVersion());
            channelJson.put("startCity", bcf.getStartCity());
            channelJson.put("Path", "http://msitelogic.shop.example/Api/");
            // 1
            channelJson.put("ControllerName", "CategoryChannel");
            // 2
            channelJson.put("ActionName", "GetRecommendProductList");
            // 3
            JSONObject detailPostData = new JSONObject();
            detailPostData.put("CityId", bcf.getStartCity());
            detailPostData.put("PhoneVersion", bcf.getPhoneVersion());
            detailPostData.put("PhoneType", bcf.getPhoneType());
            detailPostData.put("ChannelId", channelId);
            detailPostData.put("PositionId", NextBeginPostId);
            // Boxed explicitly; fastjson stores it as a JSON number.
            detailPostData.put("PageIndex", Integer.valueOf(pageIndex));
            channelJson.put("PostData", detailPostData);
            String jsonString = channelJson.toString();
            LogUtil.i(context, "RECEIVE JSONSting =>>" + jsonString);

            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                ProductDataSubscriber.onError(e); // 异常回调
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            NetWorks.getNetDataCommon(requestDTO, ProductDataSubscriber);// 发起网络请求
        } else {
            ProductDataSubscriber.onError(new SocketTimeoutException());
        }
    }


    /**
     * Shared by both ranking methods below through getRankLingListSubscriber.
     */
    public interface OnRanklingListListener {
        void onRanklingListNext(ReceiveDTO receiveDTO);

        void onRanklingListCompleted();

        void onRanklingListError(Throwable e);
    }

    /**
     *      获取聚合排行榜列表
     */
    public NetWorksSubscriber getRanklingPolymerizationListData(final Context context,int pageIndex,
                                                      final OnRanklingListListener listener) {
        // No connectivity check is made here, so the request is attempted regardless. The dialog
        // cast happens first, so context must be an Activity.
        NetWorksSubscriber netWorksSubscriber = null;

        if (!ViewUtil.loadingDialogStatus()) {
            ViewUtil.showLoadingDialog((Activity) context);
        }

        context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        CommonRequestField bcf = CommonRequestUtil
                .buildCommonRequestField(context);
        org.json.JSONObject params = new org.json.JSONObject();
        org.json.JSONObject upParams = new org.json.JSONObject();
        try {
            params.put("StartCity", bcf.getStartCity());
            params.put("PhoneType", bcf.getPhoneType());
            params.put("PhoneVersion", bcf.getPhoneVersion());
            params.put("PageIndex", pageIndex);
            // PositionTypeId is fixed at 1 here, whereas getRankLingListData takes it from the
            // caller.
            params.put("PositionTypeId", 1);
            params.put("CityId", bcf.getStartCity());

            upParams.put("clientSource", bcf.getClientSource());
            upParams.put("phoneID", bcf.getPhoneID());
            upParams.put("phoneType", bcf.getPhoneType());
            upParams.put("phoneVersion", bcf.getPhoneVersion());
            upParams.put("startCity", bcf.getStartCity());
            SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(context, "StartCity");
            // The start city name comes from the "StartCity" preferences file, key "name", and
            // defaults to "北京" when unset.
            upParams.put("StartCityName", prefsHelper.getString("name", "北京"));
            upParams.put("Path", "http://msitelogic.shop.example/api/");
            upParams.put("ControllerName", "CategoryChannel");
            upParams.put("ActionName", "GetRankingPolymerizationList");
            String s = null;
            if (params instanceof org.json.JSONObject) {
                s = NBSJSONObjectInstrumentation.toString(params);

            }else {
                s = params.toString();
            }
            // PostData is put as a string, so the sent envelope holds params as escaped JSON text,
            // e.g. "PostData":"{\"PageIndex\":2,...}", not as a nested object.
            upParams.put("PostData", s);
        } catch (JSONException e) {
            // A failing put only prints the trace. The partly filled upParams is still encrypted
            // and sent by the next block.
            e.printStackTrace();
        }

        try {

            String upParamsJson = null;
            if (upParams instanceof org.json.JSONObject) {
                upParamsJson = NBSJSONObjectInstrumentation.toString(upParams);

            }else {
                upParamsJson = upParams.toString();
            }
            String result = DesCipher.desEncrypt(upParamsJson.getBytes("UTF-8"), "CHANGEME");

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(result);
            netWorksSubscriber = getRankLingListSubscriber(listener);
            NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);// 发起网络请求
        } catch (Exception e) {
            // The listener is not notified on this path. The null return is the only signal that
            // nothing was sent.
            LogUtil.i(context, e.toString());
            netWorksSubscriber = null;
        }

        return netWorksSubscriber;
    }

    /**
     * Forwards each callback to OnRanklingListListener after the superclass call, for both ranking
     * requests.
     */
    private NetWorksSubscriber getRankLingListSubscriber(
            final OnRanklingListListener listListener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listListener.onRanklingListCompleted(); // 完成回调
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listListener.onRanklingListError(e); // 异常回调
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listListener.onRanklingListNext(receiveDTO); // NEXT回调
            }
        };
    }

    /**
     * 获取频道列表数据
     */
    public NetWorksSubscriber getRankLingListData(final Context context,int pageIndex, String positionId,String positionTypeId,
                                                      final OnRanklingListListener listener, int bIsHuaDong) {
        // The dialog rule is the same as in loadChannelPageData: any bIsHuaDong other than 0
        // suppresses it. As with the polymerization list, no connectivity check is made.
        NetWorksSubscriber netWorksSubscriber = null;
        if (!ViewUtil.loadingDialogStatus() && bIsHuaDong == 0) {
            ViewUtil.showLoadingDialog((Activity) context);
        }

        CommonRequestField bcf = CommonRequestUtil
                .buildCommonRequestField(context);
        org.json.JSONObject params = new org.json.JSONObject();
        org.json.JSONObject upParams = new org.json.JSONObject();
        try {
            params.put("PageIndex", pageIndex);
            params.put("CityId", bcf.getStartCity());
            params.put("PhoneType", bcf.getPhoneType());
            params.put("PhoneVersion", bcf.getPhoneVersion());
            params.put("PositionId", positionId);
            params.put("PositionTypeId", positionTypeId);
            // params repeats phoneID, startCity and clientSource in lowercase inside PostData,
            // alongside the capitalized CityId, PhoneType and PhoneVersion.
            params.put("phoneID", bcf.getPhoneID());
            params.put("startCity", bcf.getStartCity());
            params.put("clientSource", bcf.getClientSource());

            upParams.put("clientSource", bcf.getClientSource());
            upParams.put("phoneID", bcf.getPhoneID());
            upParams.put("phoneType", bcf.getPhoneType());
            upParams.put("phoneVersion", bcf.getPhoneVersion());
            upParams.put("startCity", bcf.getStartCity());
            SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(context, "StartCity");
            upParams.put("StartCityName", prefsHelper.getString("name", "北京"));
            upParams.put("Path", "http://msitelogic.shop.example/api/");
            upParams.put("ControllerName", "CategoryChannel");
            // Same envelope as the polymerization list except for ActionName and the caller's
            // positionId and positionTypeId, which go into PostData as strings.
            upParams.put("ActionName", "GetRankingChannelList");
            String s = null;
            if (params instanceof org.json.JSONObject) {
                s = NBSJSONObjectInstrumentation.toString(params);

            } else {
                s = params.toString();
            }
            upParams.put("PostData", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            String upParamsJson = null;
            if (upParams instanceof org.json.JSONObject) {
                upParamsJson = NBSJSONObjectInstrumentation.toString(upParams);

            } else {
                upParamsJson = upParams.toString();
            }
            String result = DesCipher.desEncrypt(upParamsJson.getBytes("UTF-8"), "CHANGEME");

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(result);
            netWorksSubscriber = getRankLingListSubscriber(listener);
            NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);// 发起网络请求
        } catch (Exception e) {
            LogUtil.i(context, e.toString());
            // As in the polymerization list, the listener is not told of this failure, and the
            // caller sees only a null subscriber.
            netWorksSubscriber = null;
        }
        return netWorksSubscriber;
    }

}
