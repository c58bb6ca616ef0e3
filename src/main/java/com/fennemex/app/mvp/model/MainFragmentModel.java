/*
 * Loads the home screen data: the main page content for the current start city, version
 * information, advertisements and recommended products for a position. Two request styles are
 * used. loadMainData and loadMainRecommendProductData build a routed fastjson envelope and call
 * NetWorks.getNetDataCommon. loadVersionData and loadMainAdvInfoData serialize a request bean
 * through the instrumented Gson call and use dedicated NetWorks methods. Every method logs the
 * plaintext request, encrypts it with DesCipher and reports through the caller's subscriber, which
 * receives a SocketTimeoutException when there is no connection.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MainAdvInforRequest;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

@NBSInstrumented
public class MainFragmentModel {
    /**
     * 加载主页数据
     */
    public void loadMainData(Context context, boolean isShowLoading, NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            // The indicator appears only when the caller asks for it and none is already showing,
            // so repeated calls do not open a second one on top of the first.
            if (isShowLoading) {
                if (!ViewUtil.loadingStatus()) {
                    ViewUtil.showLoading(context, "城市切换中...");
                }
            }
            JSONObject jsonObject = new JSONObject();
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
            jsonObject.put("phoneType", cField.getPhoneType());
            jsonObject.put("phoneVersion", cField.getPhoneVersion());
            jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://msitelogic.example/api/");
            jsonObject.put("ControllerName", "Index");
            jsonObject.put("ActionName", "GetAppIndexInfo");
            //"PostData":{"CityId":,"PhoneVersion":"","PhoneType":"","PhoneID":"","ClientSource":"","Ipaddress":""}
            JSONObject obj = new JSONObject();
            // CityId is the start city taken from the shared fields, so the page that loads
            // follows whichever city CommonRequestUtil reports at call time.
            obj.put("CityId", cField.getStartCity());
            obj.put("PhoneVersion", cField.getPhoneVersion());
            obj.put("PhoneType", cField.getPhoneType());
            obj.put("PhoneID", cField.getPhoneID());
            obj.put("ClientSource", cField.getClientSource());
            // Ipaddress is the only PostData value that does not come from the shared fields.
            obj.put("Ipaddress", NetworkUtil.getIpAddress());
            jsonObject.put("PostData", obj);
            String jsonStr = jsonObject.toString();
            LogUtil.d(context, "RECEIVE JSONSting =>>" + jsonStr);
            try {
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), "DES_KEY_HERE");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonStr);
            // The same routed envelope also goes through getNetDataCommon in
            // loadMainRecommendProductData.
            NetWorks.getNetDataCommon(requestDTO, subscriber);
        } else {
//            订阅者出错处理
            subscriber.onError(new SocketTimeoutException());
        }

    }

    /**
     * 获取版本信息
     */
    public void loadVersionData(Context context, NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            // The CommonRequestField bean itself is the whole request, with no Path or PostData
            // envelope. Its JSON keys are whatever Gson produces for that bean.
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            Gson gson = new Gson();
            // Serializes the bean through the instrumented Gson wrapper instead of calling gson
            // directly.
            String jsonStr = NBSGsonInstrumentation.toJson(gson, cField);
            LogUtil.d(context, "RECEIVE JSONSting =>>" + jsonStr);
            try {
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), "DES_KEY_HERE");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonStr);
            // Unlike the routed requests, this one goes through the dedicated getVersionInfo call.
            NetWorks.getVersionInfo(requestDTO, subscriber);
        } else {
//            订阅者出错处理
            subscriber.onError(new SocketTimeoutException());
        }
    }

    public void loadMainAdvInfoData(Context context, NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            // The shared fields are copied into this bean one by one, with the screen width from
            // ScreenUtil added as the one extra value.
            MainAdvInforRequest advInforRequest = new MainAdvInforRequest();
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            advInforRequest.setClientSource(cField.getClientSource());
            advInforRequest.setPhoneID(cField.getPhoneID());
            advInforRequest.setPhoneType(cField.getPhoneType());
            advInforRequest.setPhoneVersion(cField.getPhoneVersion());
            advInforRequest.setStartCity(cField.getStartCity());
            advInforRequest.setWidth(ScreenUtil.getInstance().getScreenWidth(
                    context));
            Gson gson = new Gson();
            // Because the bean is serialized with Gson, its key names follow the bean's fields and
            // not the lower-case keys written by hand in loadMainData.
            String jsonStr = NBSGsonInstrumentation.toJson(gson, advInforRequest);
            LogUtil.d(context, "RECEIVE JSONSting =>>" + jsonStr);
            try {
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"), "DES_KEY_HERE");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonStr);
            // Sent through the dedicated getMainAdvInfo call, using the same subscriber the caller
            // passed in.
            NetWorks.getMainAdvInfo(requestDTO, subscriber);
        } else {//未联网
//            订阅者出错处理
            subscriber.onError(new SocketTimeoutException());
        }
    }

    /**
     * 加载推荐内容
     */
    public void loadMainRecommendProductData(Context context, String positionId, NetWorksSubscriber subscriber) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isNetworkAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            CommonRequestField cField = CommonRequestUtil.buildCommonRequestField(context);
            jsonObject.put("clientSource", cField.getClientSource());
            jsonObject.put("phoneID", cField.getPhoneID());
            jsonObject.put("phoneType", cField.getPhoneType());
            jsonObject.put("phoneVersion", cField.getPhoneVersion());
            jsonObject.put("startCity", cField.getStartCity());
            jsonObject.put("Path", "http://msitelogic.example/Api/");
            jsonObject.put("ControllerName", "Index");
            jsonObject.put("ActionName", "GetProductRecommend");
            JSONObject obj = new JSONObject();
            obj.put("CityId", cField.getStartCity());
            // PositionId is passed through as given, next to the start city from the shared
            // fields.
            obj.put("PositionId", positionId);
            jsonObject.put("PostData", obj);
            String jsonStr = jsonObject.toString();
            LogUtil.d(context, "RECEIVE JSONSting =>>" + jsonStr);
            try {
                jsonStr = DesCipher.desEncrypt(jsonStr.getBytes("UTF-8"),
                        "DES_KEY_HERE");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonStr);
            // Sent through getNetDataCommon, like loadMainData. The caller's subscriber is
            // responsible for telling the two responses apart.
            NetWorks.getNetDataCommon(requestDTO, subscriber);
        } else {//未联网
//            订阅者出错处理
            subscriber.onError(new SocketTimeoutException());
        }
    }

}
