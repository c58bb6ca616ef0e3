/*
 * Requests a page of product search results. The search filters from a ProductListPostReceive bean
 * are copied into a nested PostData object inside a fastjson JSONObject that also carries the
 * common device fields and three routing names. The whole object is serialized, encrypted with
 * DesCipher and sent through NetWorks.getNetDataCommon. getProductListNewSubscriber then forwards
 * completion, errors and results to the caller's listener. No state is kept between calls, and
 * failures before sending are reported to the listener at once with a null return.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ProductListPostReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;

public class ProductShowList553Model {


    public ProductShowList553Model() {

    }


    /**
     * Callbacks for getProductListNew. Errors arrive here from the network, and also at once when
     * the device is offline or the request cannot be encrypted or sent.
     */
    public interface onLoadGetProductListNewListener {

        void onLoadGetProductListNewCompleted();

        void onLoadGetProductListNewError(Throwable e);

        void onLoadGetProductListNewNext(ReceiveDTO receiveDTO);

    }


    /**
     * 获取商品搜索列表
     *
     * @param context             上下文环境
     * @param productListReceive  请求字段
     * @param onLoadProductListNewListener 回调接口
     * @return 订阅体
     */
    public NetWorksSubscriber getProductListNew(Context context,  ProductListPostReceive productListReceive, onLoadGetProductListNewListener onLoadProductListNewListener) {
        NetWorksSubscriber netWorksSubscriber = null;

        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isWifiConnected(context)) {
            // The dialog is shown only when ViewUtil.loadingDialogStatus() returns false, so a
            // call made while it returns true leaves the existing dialog alone. The cast requires
            // context to be an Activity whenever the dialog is shown.
            if (!ViewUtil.loadingDialogStatus()) {
                ViewUtil.showLoadingDialog((Activity) context);
            }


            //每次请求之前必须配置的实体
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientSource",commonRequestField.getClientSource());
            jsonObject.put("phoneID",commonRequestField.getPhoneID());
            jsonObject.put("phoneType",commonRequestField.getPhoneType());
            jsonObject.put("phoneVersion",commonRequestField.getPhoneVersion());
            jsonObject.put("startCity",commonRequestField.getStartCity());

            // Path, ControllerName and ActionName are fixed values, identical on every call, and
            // are sent alongside PostData inside the same encrypted body.
            jsonObject.put("Path", "http://msearchlogic.example/Api/");
            jsonObject.put("ControllerName", "UzaiSearchProduct");
            jsonObject.put("ActionName", "QuerySearchResult");


            // PostData copies the filters field by field from the bean under capitalised keys.
            // These keys differ from the lower-case keys used for the common fields above.
            JSONObject jsonObjectPostData = new JSONObject();
            jsonObjectPostData.put("AreaName", productListReceive.getAreaName());
            jsonObjectPostData.put("DayTrips", productListReceive.getDayTrips());
            jsonObjectPostData.put("GoDateMonth", productListReceive.getGoDateMonth());
            jsonObjectPostData.put("CruiseRoute", productListReceive.getCruiseRoute());
            jsonObjectPostData.put("CruisesCompany", productListReceive.getCruisesCompany());
            jsonObjectPostData.put("CruisesPort", productListReceive.getCruisesPort());
            jsonObjectPostData.put("GoCityID", productListReceive.getGoCityID());
            jsonObjectPostData.put("Key", productListReceive.getKey());
            jsonObjectPostData.put("LocationName", productListReceive.getLocationName());
            jsonObjectPostData.put("PageIndex", productListReceive.getPageIndex());
            jsonObjectPostData.put("PageSize", productListReceive.getPageSize());
            jsonObjectPostData.put("PastAddress", productListReceive.getPastAddress());
            jsonObjectPostData.put("PlaySubject", productListReceive.getPlaySubject());
            jsonObjectPostData.put("SortBy", productListReceive.getSortBy());
            jsonObjectPostData.put("TravelRouteCategory", productListReceive.getTravelRouteCategory());
            jsonObjectPostData.put("IsSpecialrate", productListReceive.isSpecialrate());
            jsonObjectPostData.put("MinPrice", productListReceive.getMinPrice());
            jsonObjectPostData.put("MaxPrice", productListReceive.getMaxPrice());
            // SubstationCity comes from the common fields' start city rather than from the bean,
            // so it always equals the top-level startCity.
            jsonObjectPostData.put("SubstationCity", commonRequestField.getStartCity());

            // Putting the JSONObject itself, not its string form, means toString emits PostData as
            // a nested JSON object rather than an escaped string.
            jsonObject.put("PostData",jsonObjectPostData);

            String jsonstr = jsonObject.toString();

            // Logs the plaintext request under a fixed tag instead of the context that the other
            // log call here uses.
            LogUtil.i("dev","request"+jsonstr);


            try {
                String des = DesCipher.desEncrypt(jsonstr.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(des);
                // The subscriber is built only after encryption succeeds. Any exception from
                // encoding, encryption or getNetDataCommon resets the return value to null and is
                // passed to the listener.
                netWorksSubscriber = getProductListNewSubscriber(onLoadProductListNewListener);
                NetWorks.getNetDataCommon(requestDTO, netWorksSubscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                onLoadProductListNewListener.onLoadGetProductListNewError(e);
                netWorksSubscriber = null;
            }

        } else {
            onLoadProductListNewListener.onLoadGetProductListNewError(new SocketTimeoutException());
        }
        return netWorksSubscriber;
    }

    /**
     * Each callback runs the base NetWorksSubscriber handling before forwarding to the listener;
     * onNext passes the ReceiveDTO on as received.
     */
    private NetWorksSubscriber getProductListNewSubscriber(onLoadGetProductListNewListener onLoadProductListNewListener) {

        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                onLoadProductListNewListener.onLoadGetProductListNewCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadProductListNewListener.onLoadGetProductListNewError(e);
            }

            @Override
            public void onNext(ReceiveDTO productListReceive) {
                super.onNext(productListReceive);
                onLoadProductListNewListener.onLoadGetProductListNewNext(productListReceive);

            }
        };

    }


}
