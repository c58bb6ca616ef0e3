/*
 * Sends two encrypted requests for the weekend-trip order page: one fetches a product's
 * reservation rules, and the other submits a new order. Both take the same path. Each checks for
 * Wi-Fi or mobile connectivity and shows a loading dialog on the Activity. It then copies the
 * shared device fields from CommonRequestUtil into a request object, serialises it to JSON with
 * Gson and DES-encrypts it with a fixed key. The result is wrapped in a RequestDTO and handed to
 * NetWorks with a subscriber that forwards each callback to a listener. The class keeps no state,
 * and every call builds its own Gson and subscriber.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CreateOrderYCFDTO;
import com.fennemex.app.domain.FoodDetailYCFDTO;
import com.fennemex.app.domain.GuestDetailYCFDTO;
import com.fennemex.app.domain.RoomDetailYCFDTO;
import com.fennemex.app.domain.TicketDetailYCFDTO;
import com.fennemex.app.domain.demand.CreateWeekendOrderRequest;
import com.fennemex.app.domain.demand.GetProductReserveRuleRequest;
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
import java.util.List;

/**
 * 周边游创建订单页面model层
 */
@NBSInstrumented
public class CreateOrderPageModel {

    /**
     * 请求加载产品预订规则数据
     */
    public NetWorksSubscriber loadProductReserveRuleData(Context context, long productId, OnLoadProductReserveRuleDataListener listener) {
        // Stays null unless the request was handed to NetWorks, so callers get null both when
        // offline and when building or sending the request threw.
        NetWorksSubscriber subscriber = null;
        // Connectivity is checked first. With neither Wi-Fi nor mobile data, no dialog is shown
        // and the listener gets its error synchronously, inside this call.
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            // The context must be an Activity; any other Context fails this cast with
            // ClassCastException before the request is built.
            ViewUtil.showLoadingDialog((Activity) context);
            GetProductReserveRuleRequest productReserveRuleRequest = new GetProductReserveRuleRequest();
            // Client source, phone id, phone type, phone version and start city are common to
            // every request in these models and come from one helper call.
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            productReserveRuleRequest.setClientSource(commonRequestField.getClientSource());
            productReserveRuleRequest.setPhoneID(commonRequestField.getPhoneID());
            productReserveRuleRequest.setPhoneType(commonRequestField.getPhoneType());
            productReserveRuleRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
            productReserveRuleRequest.setStartCity(commonRequestField.getStartCity());
            productReserveRuleRequest.setProductID(productId);
            Gson gson = new Gson();
            // A freshly built Gson is always a Gson, so this condition is false and serialisation
            // always goes through NBSGsonInstrumentation.toJson.
            String jsonString = !(gson instanceof Gson) ? gson.toJson(productReserveRuleRequest) : NBSGsonInstrumentation.toJson(gson, productReserveRuleRequest);
            // Logs the plain JSON before it is encrypted.
            LogUtil.i(context, "REQUEST JSONSting =>>" + jsonString);
            try {
                // Encrypts the UTF-8 bytes of the JSON with DES under a fixed key string, and the
                // encrypted text replaces the JSON as the only request content. A failure here or
                // in the UTF-8 conversion lands in the catch below.
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonString);
                // The subscriber is built only after encryption succeeds, so an encryption failure
                // reaches the listener only through the catch below.
                subscriber = getLoadProductReserveRuleDataSubscriber(listener);
                NetWorks.getProductReserveRule(requestDTO, subscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                // Reports the failure through the same error callback as network errors, so the
                // listener can tell them apart only by exception type.
                listener.onLoadProductRuleDataError(e);
                subscriber = null;
            }
        } else {
            // This SocketTimeoutException is created here, not thrown by a socket; it routes the
            // no-connection case into the listener's error path.
            listener.onLoadProductRuleDataError(new SocketTimeoutException());
        }
        return subscriber;
    }

    /**
     * Adapts the listener to the subscriber callbacks. Each override calls the superclass first,
     * then forwards to the matching listener method.
     */
    private NetWorksSubscriber getLoadProductReserveRuleDataSubscriber(final OnLoadProductReserveRuleDataListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadProductRuleDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadProductRuleDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onLoadProductRuleDataNext(receiveDTO);
            }
        };
    }

    /**
     * Callback contract for the reserve-rule request; onLoadProductRuleDataNext receives each
     * ReceiveDTO response.
     */
    public interface OnLoadProductReserveRuleDataListener {
        void onLoadProductRuleDataCompleted();

        void onLoadProductRuleDataError(Throwable e);

        void onLoadProductRuleDataNext(ReceiveDTO receiveDTO);
    }

    /**
     * 请求加载创建周边游订单数据
     */
    public NetWorksSubscriber loadcreateOrderData(Context context, String startDate, String endDate, String productName, int quantity, double price, GuestDetailYCFDTO guestDetailYCFDTO, long productId, List<RoomDetailYCFDTO> roomList, List<TicketDetailYCFDTO> ticketList, List<FoodDetailYCFDTO> addFoodList, List<GuestDetailYCFDTO> addAmusementList, OnLoadCreateOrderDataListener listener) {
        // As in the reserve-rule request, this stays null when nothing was sent.
        NetWorksSubscriber subscriber = null;
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            ViewUtil.showLoadingDialog((Activity) context);
            // Login data is read from the private "LoginStatus" preferences, and a missing user id
            // is sent as "0".
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            CreateWeekendOrderRequest createWeekendOrderRequest = new CreateWeekendOrderRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            createWeekendOrderRequest.setClientSource(commonRequestField.getClientSource());
            createWeekendOrderRequest.setPhoneID(commonRequestField.getPhoneID());
            createWeekendOrderRequest.setPhoneType(commonRequestField.getPhoneType());
            createWeekendOrderRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
            createWeekendOrderRequest.setStartCity(commonRequestField.getStartCity());
            createWeekendOrderRequest.setUserId(sharedPreferences.getString("uzaiId", "0"));
            createWeekendOrderRequest.setUzaiToken(sharedPreferences.getString("token", ""));
            createWeekendOrderRequest.setBeginDate(startDate);
            createWeekendOrderRequest.setEndDate(endDate);
            CreateOrderYCFDTO createOrderYCFDTO = new CreateOrderYCFDTO();
            // The long product id is sent as its decimal string, e.g. 1024 becomes "1024".
            createOrderYCFDTO.setProductId(productId + "");
            createOrderYCFDTO.setProductName(productName);
            createOrderYCFDTO.setQunatity(quantity);
            // Amount is unit price times quantity, computed on the client as a double: price 199.5
            // with quantity 2 gives 399.0.
            createOrderYCFDTO.setAmount(price * quantity);
            // guestDetailYCFDTO must be non-null, and only its name, contact and credential fields
            // are read from it.
            createOrderYCFDTO.setEName(guestDetailYCFDTO.getEName());
            createOrderYCFDTO.setCName(guestDetailYCFDTO.getCName());
            createOrderYCFDTO.setMobile(guestDetailYCFDTO.getMobile());
            createOrderYCFDTO.setEmail(guestDetailYCFDTO.getEmail());
            createOrderYCFDTO.setCredential(guestDetailYCFDTO.getCredential());
            createOrderYCFDTO.setCredentialType(guestDetailYCFDTO.getCredentialType());
            // The four lists are handed to the order without checks here. addAmusementList is what
            // fills the order's guest detail list.
            createOrderYCFDTO.setRoomDetail(roomList);
            createOrderYCFDTO.setTicketDetail(ticketList);
            createOrderYCFDTO.setFoodDetail(addFoodList);
            createOrderYCFDTO.setGuestDetail(addAmusementList);
            // The order payload is nested inside the outer request, so it is serialised and
            // encrypted together with the device and login fields.
            createWeekendOrderRequest.setUzaiData(createOrderYCFDTO);

            Gson gson = new Gson();
            // Unlike the reserve-rule request, this JSON is not logged before encryption.
            String jsonString = !(gson instanceof Gson) ? gson.toJson(createWeekendOrderRequest) : NBSGsonInstrumentation.toJson(gson, createWeekendOrderRequest);
            try {
                jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(jsonString);
                subscriber = getLoadCreateOrderDataSubscriber(listener);
                NetWorks.createOrder(requestDTO, subscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onLoadCreateOrderDataError(e);
                subscriber = null;
            }
        } else {
            // In the offline case the error callback fires without the loading dialog being shown.
            listener.onLoadCreateOrderDataError(new SocketTimeoutException());
        }
        return subscriber;
    }

    /**
     * Same forwarding adapter as the reserve-rule subscriber, bound to the create-order listener.
     */
    private NetWorksSubscriber getLoadCreateOrderDataSubscriber(final OnLoadCreateOrderDataListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadCreateOrderDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadCreateOrderDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onLoadCreateOrderDataNext(receiveDTO);
            }
        };
    }

    /**
     * onLoadCreateOrderDataNext receives the server's ReceiveDTO for the submitted order.
     */
    public interface OnLoadCreateOrderDataListener {
        void onLoadCreateOrderDataCompleted();

        void onLoadCreateOrderDataError(Throwable e);

        void onLoadCreateOrderDataNext(ReceiveDTO receiveDTO);
    }

}
