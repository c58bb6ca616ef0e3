/*
 * Prepares and sends the requests behind a product detail screen: product detail, favourite and
 * key-record payloads, message marking, notices, travel details, group offers, travel lines and
 * the latest reviews. Each method checks the network, copies the common device fields from
 * CommonRequestUtil into a request bean and adds its own fields plus any screen-based image size.
 * It then serialises the bean with the shared Gson, DES-encrypts it and wraps it in a RequestDTO.
 * The get...DTO methods only return that DTO for the caller to send. The rest post it through a
 * NetWorks call with a subscriber from getSubscriber or, for travel lines, one the caller
 * supplies.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.model.bean.FavoriteRequest;
import com.fennemex.app.domain.demand.MarkMessageRequest;
import com.fennemex.app.mvp.model.bean.PinDanYouhuiRequest;
import com.fennemex.app.mvp.model.bean.ProductDetailRequest;
import com.fennemex.app.mvp.model.bean.ProductDetailXingchengRequest;
import com.fennemex.app.domain.demand.ProductDetailXuZhiRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.bean.TalkBackListRequest;
import com.fennemex.app.mvp.model.bean.TravelLinesRequset;
import com.fennemex.app.mvp.model.bean.YaoShiRequest;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;

import java.net.SocketTimeoutException;

/**
 * Description: 产品详情页Model
 */
@NBSInstrumented
public class ProductDetailUi540Model {

    /**
     * One Gson instance is shared by every method and exposed through getGson, so callers can
     * parse replies with the same instance.
     */
    private Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }

    /**
     * Returns a DTO with no content when offline or when encryption or the check decrypt fails, so
     * callers should test the content before sending it.
     */
    public RequestDTO getProductDetailByIdDTO(Context context, long productId, String productType, long spikeId) {
        RequestDTO requestDTO = new RequestDTO();
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            SharedPreferences loginStatus = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE);
            String userId = loginStatus.getString("uzaiId", "0");
            int screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
            int imageWidth;
            // Wide screens above 800 px get 60% of the width, others 90%; for example 1080 gives
            // 648, and 720 also gives 648.
            if (screenWidth > 800) {
                imageWidth = (int) (screenWidth * 0.6);
            } else {
                imageWidth = (int) (screenWidth * 0.9);
            }

            ProductDetailRequest request = new ProductDetailRequest();
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            request.setOtherPicWidth(imageWidth);
            request.setProductPicWidth(imageWidth);
            request.setProductID(productId);
            request.setUzaiTravelClass(productType);
            // The user ID defaults to "0" when nothing is saved; no token is added to this
            // request.
            request.setUserID(userId);
            request.setUzaiProductSpikeId(spikeId);
            // gson is initialised at construction and never reassigned, so the instrumented toJson
            // branch is the one always taken.
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i("hww", "hww=requestStr:>>" + requestStr);
            try {
                // This payload is encrypted with DES_KEY3, unlike every other request in this
                // class.
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "DES_KEY3");
                // The decrypted text is discarded; only an exception from this call matters, and
                // it makes the method return the content-less DTO.
                DesCipher.desDecrypt(requestStr);
            } catch (Exception e) {
                return requestDTO;
            }
            requestDTO.setContent(requestStr);
        }
        return requestDTO;
    }

    /**
     * Builds the favourite payload for a product with the saved user ID and token; offline or on
     * an encryption failure the DTO comes back with no content.
     */
    public RequestDTO getProductDTO(Context context, long productId) {
        RequestDTO requestDTO = new RequestDTO();

        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            SharedPreferences loginStatus = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE);
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            String userId = loginStatus.getString("uzaiId", "0");
            // The token defaults to null here rather than an empty string, so with no saved login
            // Gson's default serialisation leaves the field out of the JSON.
            String token = loginStatus.getString("token", null);
            FavoriteRequest request = new FavoriteRequest();
            request.setPhoneVersion(field.getPhoneVersion());
            request.setClientSource(field.getClientSource());
            request.setPhoneType(field.getPhoneType());
            request.setStartCity(field.getStartCity());
            request.setPhoneID(field.getPhoneID());
            request.setUserId(userId);
            request.setUzaiToken(token);
            request.setProductID(productId);
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            try {
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                return requestDTO;
            }
            requestDTO.setContent(requestStr);
        }
        return requestDTO;
    }

    /**
     * Offline, the DTO comes back with no content; unlike the two methods above, an encryption
     * failure is ignored.
     */
    public RequestDTO getRecordChestKeyDTO(Context context, long productId) {
        RequestDTO recordChestKeyDTO = new RequestDTO();
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            SharedPreferences loginStatus = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE);
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            YaoShiRequest request = new YaoShiRequest();
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            request.setUserID(loginStatus.getString("uzaiId", "0"));
            request.setProductID(productId);
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + requestStr);
            try {
                // If this throws, the empty catch leaves requestStr as the plain JSON and that is
                // what the DTO carries.
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
            }
            recordChestKeyDTO.setContent(requestStr);
        }
        return recordChestKeyDTO;
    }

    /**
     * Passes a null listener to getSubscriber, whose null checks drop every callback; when offline
     * it returns null with no callback at all.
     */
    public NetWorksSubscriber markCollectInfo(Context context, int messageId) {
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            SharedPreferences loginStatus = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE);
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            MarkMessageRequest request = new MarkMessageRequest();
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            request.setUserID(loginStatus.getString("uzaiId", "0"));
            request.setPhoneToken(AppConfig.phoneToken);
            request.setMessageId(messageId);//消息id
            // State and type are the same fixed values on every call; only messageId varies.
            request.setMessageState(1);
            request.setType(0);

            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + requestStr);
            try {
                // A failure here is swallowed, so the unencrypted JSON is sent instead.
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(requestStr);

            subscriber = getSubscriber(null);
            NetWorks.getMarkMessage(dto, subscriber);
        }
        return subscriber;
    }

    //获取签证办理/特殊申明
    public NetWorksSubscriber getNotice(Context context, long productId, String uzaiTravelClass, final OnProductDetailListener listener) {
        // Returns null when offline, after telling the listener through onError.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);

            ProductDetailXuZhiRequest request = new ProductDetailXuZhiRequest();
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            request.setProductId(productId);
            request.setProductType(uzaiTravelClass);
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + requestStr);
            try {
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                // onError is called but execution continues, so the request is still sent with the
                // plain JSON and the listener may receive further callbacks after this error.
                listener.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(requestStr);
            // The same listener receives this subscriber's callbacks, raw and undecrypted.
            subscriber = getSubscriber(listener);

            NetWorks.getNotice(dto, subscriber);

        } else {
            listener.onError(new SocketTimeoutException());
        }
        return subscriber;

    }

    //获取行程介绍
    public NetWorksSubscriber getGetTravelDetails(Context context, long productId, long groupId, final OnProductDetailListener listener) {
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            int screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
            int imageWidth;
            // Wide screens above 800 px get half the width and others 90%, with the height at 9/16
            // of the width; for example 1080 gives 540*303 after truncation and 720 gives 648*364.
            if (screenWidth > 800) {
                imageWidth = (int) (screenWidth * 0.5);

            } else {
                imageWidth = (int) (screenWidth * 0.9);

            }
            int imageHeight = (int) (imageWidth * 0.5625);
            ProductDetailXingchengRequest request = new ProductDetailXingchengRequest();
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            request.setProductID(productId);
            // groupId is sent as its decimal string, not as a number.
            request.setGroupID(groupId + "");
            // Sent as one "width*height" string, for example "540*303".
            request.setImageWH(imageWidth + "*" + imageHeight);
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + requestStr);
            try {
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                listener.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(requestStr);
            subscriber = getSubscriber(listener);

            NetWorks.getGetTravelDetails(dto, subscriber);

        } else {
            listener.onError(new SocketTimeoutException());
        }
        return subscriber;
    }

    //:优惠拼单:
    public NetWorksSubscriber getYouHuiPinDanContent(Context context, long productId, String goDate, final OnProductDetailListener listener) {
        // Follows the same flow as getNotice, with productId and goDate as the only call-specific
        // fields; goDate is passed through exactly as the caller supplies it.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            PinDanYouhuiRequest request = new PinDanYouhuiRequest();
            request.setClientSource(field.getClientSource());
            request.setPhoneID(field.getPhoneID());
            request.setPhoneType(field.getPhoneType());
            request.setPhoneVersion(field.getPhoneVersion());
            request.setStartCity(field.getStartCity());
            request.setProductID(productId);
            request.setGoDate(goDate);
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + requestStr);
            try {
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                // As in the other senders, the request is still posted after this onError call.
                listener.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(requestStr);
            subscriber = getSubscriber(listener);

            NetWorks.getYouHuiPinDanContent(dto, subscriber);

        } else {
            listener.onError(new SocketTimeoutException());
        }
        return subscriber;
    }

    //:获取行程线路
    public void getTravelLines(Context context, long productId, final NetWorksSubscriber subscriber) {
        // The caller owns the subscriber: every error, the offline case included, goes straight to
        // it, and nothing is returned for cancelling.
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {
            TravelLinesRequset requset = new TravelLinesRequset();
            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            requset.setPhoneVersion(field.getPhoneVersion());
            requset.setClientSource(field.getClientSource());
            requset.setPhoneType(field.getPhoneType());
            requset.setStartCity(field.getStartCity());
            requset.setPhoneID(field.getPhoneID());
            requset.setProductID(productId);
            String requestStr = !(gson instanceof Gson) ? gson.toJson(requset) : NBSGsonInstrumentation.toJson(gson, requset);
            LogUtil.i(context, "REQUEST JSONSting =>>" + requestStr);
            try {
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                // The request is still sent afterwards, carrying the plain JSON.
                subscriber.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(requestStr);

            NetWorks.getTravelLines(dto, subscriber);

        } else {
            subscriber.onError(new SocketTimeoutException());
        }
    }

    //获取最新点评列表
    public NetWorksSubscriber getTalkBackList(Context context, long productId, int startIndex, final OnProductDetailListener listener) {
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isNetworkAvailable(context)) {

            CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
            int screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
            //获取最新点评列表是 按手机宽度的1/3比例显示
            int imageWidth = screenWidth / 3;
            // Integer division truncates the width, and the height is three quarters of it; for
            // example 1080 px gives 360*270 and 1000 px gives 333*249.
            int imageHeight = (int) (imageWidth * 0.75);
            TalkBackListRequest request = new TalkBackListRequest();
            request.setPhoneVersion(field.getPhoneVersion());
            request.setClientSource(field.getClientSource());
            request.setPhoneType(field.getPhoneType());
            request.setStartCity(field.getStartCity());
            request.setPhoneID(field.getPhoneID());
            request.setProductID(productId);
            request.setStartIndex(startIndex);
            // Each request asks for 15 items; paging is driven by the caller's startIndex.
            request.setCount(15);
            request.setUserCommentImgHeight(imageHeight);
            request.setUserCommentImgWidth(imageWidth);
            String requestStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
            LogUtil.i(context, "REQUEST JSONSting =>>" + requestStr);

            try {
                requestStr = DesCipher.desEncrypt(requestStr.getBytes("UTF-8"), "YOUR_KEY");
            } catch (Exception e) {
                // The request is still posted after this error, with the unencrypted JSON.
                listener.onError(e);
            }
            RequestDTO dto = new RequestDTO();
            dto.setContent(requestStr);
            subscriber = getSubscriber(listener);

            NetWorks.getTalkBackList(dto, subscriber);
        } else {
            listener.onError(new SocketTimeoutException());
        }
        return subscriber;
    }

    /**
     * Every callback is null-checked so markCollectInfo can pass a null listener; responses are
     * forwarded raw, with no getMC() check or decryption.
     */
    private NetWorksSubscriber getSubscriber(final OnProductDetailListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (listener != null) {
                    listener.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener != null) {
                    listener.onError(e);
                }

            }

            @Override
            public void onNext(ReceiveDTO s) {
                super.onNext(s);
                if (listener != null) {
                    listener.onNext(s);
                }

            }
        };
    }

    /**
     * Shared callback contract for every listener-based request in this class; onNext gets the
     * encrypted ReceiveDTO.
     */
    public interface OnProductDetailListener {
        void onCompleted();

        void onError(Throwable e);

        void onNext(ReceiveDTO receiveDTO);
    }
}
