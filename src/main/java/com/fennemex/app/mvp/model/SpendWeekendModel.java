/*
 * Builds and sends three encrypted requests for the weekend product screens: a product list
 * search, a calendar for a product's sub-products, and one product's detail. Each load method
 * first checks that Wi-Fi or mobile data is connected. If neither is, it reports a
 * SocketTimeoutException to the listener and returns null. Otherwise it fills a request bean with
 * the common device fields and its own parameters, serializes the bean with the shared Gson,
 * DES-encrypts the JSON, wraps it in a RequestDTO and passes it to NetWorks. The three methods
 * share one subscriber field, so starting any load first unsubscribes whichever load came before
 * it.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.ProductCalendarRequest544;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.bean.SearchProductRequest544;
import com.fennemex.app.mvp.model.bean.YaochufaProductdetailRequest;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;

import java.net.SocketTimeoutException;
import java.util.List;

public class SpendWeekendModel {

    /**
     * Holds the subscriber of the most recent load from any of the three methods. It is replaced
     * on every online load, while the offline branches return before touching it.
     */
    public NetWorksSubscriber subscriber;
    /**
     * A single instance is reused by all three load methods and handed out by getGson.
     */
    private Gson gson = new Gson();

    /**
     * Callback the caller supplies. The wrapper from getSubscriber forwards network events to it,
     * and the load methods also call onError directly when offline or when encryption throws.
     */
    public interface OnLoadLaunchPageImgListener {
        void onNext(ReceiveDTO data);

        void onError(Throwable error);

        void onCompleted();
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Searches products for departure city sp, with a fixed page size of 15 items starting at
     * index start. userID is read from the LoginStatus preferences and falls back to "0" when no
     * uzaiId is stored. Returns the new subscriber, or null when offline.
     */
    public NetWorksSubscriber loadSpendWeekendListData(final Context context, String sp,
                                                       String searchContent, int orderBy,
                                                       String price, String keyword, int start,
                                                       final OnLoadLaunchPageImgListener listener) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onError(new SocketTimeoutException());
            return null;
        } else {
            // The previous request is unsubscribed before the field is overwritten, whichever of
            // the three methods started it; skipping this would leave the old subscriber
            // subscribed with no reference kept to it.
            if (subscriber != null) {
                subscriber.unSubscribe();
            }
            SharedPreferences shared = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            SearchProductRequest544 request = new SearchProductRequest544();
            CommonRequestField commonRequestField = CommonRequestUtil
                    .buildCommonRequestField(context);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setUserID(shared.getString("uzaiId", "0"));
            request.setStartCity(sp);
            // The page size is fixed here, while start is passed through unchanged as the start
            // index.
            request.setCount(15);
            request.setSearchContent(searchContent);
            request.setOrderBy(orderBy);
            request.setPrice(price);
            request.setKeyword(keyword);
            request.setStartIndex(start);
            String json = gson.toJson(request);
            String content = json;
            // The JSON is encoded as UTF-8 bytes before DES encryption, and the encrypted text
            // becomes the request body.
            try {
                content = DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                listener.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(content);
            subscriber = getSubscriber(listener);
            // The returned object is the same one now held in the field, which is the one the next
            // load from this model will unsubscribe.
            NetWorks.getWeekProductList(dto, subscriber);
            return subscriber;
        }
    }

    /**
     * Requests calendar data for product pid and the sub-product IDs in cid between dates satr and
     * satrEnd, with subct as the sub-product type. Unlike the list search, it sends no userID and
     * takes the start city from the caller's sp.
     */
    public NetWorksSubscriber loadSpendWeekendCListData(final Context context, String sp, long pid,
                                                        List<Long> cid, String satr, String satrEnd,
                                                        int subct,
                                                        final OnLoadLaunchPageImgListener listener) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onError(new SocketTimeoutException());
            return null;
        } else {
            if (subscriber != null) {
                subscriber.unSubscribe();
            }
            ProductCalendarRequest544 request = new ProductCalendarRequest544();
            CommonRequestField commonRequestField = CommonRequestUtil
                    .buildCommonRequestField(context);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(sp);
            request.setProductID(pid);
            request.setSubProductID(cid);
            request.setStartDate(satr);
            request.setEndDate(satrEnd);
            request.setSubProductType(subct);
            String json = gson.toJson(request);
            String content = json;
            try {
                content = DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                listener.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(content);
            subscriber = getSubscriber(listener);
            NetWorks.getWeekProductCalendarList(dto, subscriber);
            return subscriber;
        }
    }

    /**
     * Fetches one product's details through NetWorks.getProductIndex. The start city comes from
     * the common request field rather than from a parameter, and no userID is sent.
     */
    public NetWorksSubscriber loadSpendWeekendPdData(final Context context, long pid,
                                                     final OnLoadLaunchPageImgListener listener) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            listener.onError(new SocketTimeoutException());
            return null;
        } else {
            if (subscriber != null) {
                subscriber.unSubscribe();
            }
            YaochufaProductdetailRequest request = new YaochufaProductdetailRequest();
            CommonRequestField commonRequestField = CommonRequestUtil
                    .buildCommonRequestField(context);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            request.setProductID(pid);

            String json = gson.toJson(request);
            String content = json;
            try {
                content = DesCipher.desEncrypt(json.getBytes("UTF-8"), "CHANGEME");
            } catch (Exception e) {
                listener.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(content);
            subscriber = getSubscriber(listener);
            NetWorks.getProductIndex(dto, subscriber);
            return subscriber;
        }
    }

    /**
     * Each event first runs the base NetWorksSubscriber handling through super, then reaches the
     * listener. Every load creates a fresh wrapper bound to its own listener.
     */
    private NetWorksSubscriber getSubscriber(final OnLoadLaunchPageImgListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listener.onError(throwable);
            }

            @Override
            public void onNext(ReceiveDTO data) {
                super.onNext(data);
                listener.onNext(data);
            }
        };
    }
}
