/*
 * Builds and sends requests for a user's stored contact data: tourist entries, delivery addresses
 * and invoice headers, covering paged lists and single-item changes. Each method reports a
 * SocketTimeoutException to the subscriber when neither Wi-Fi nor mobile data is connected.
 * Otherwise it fills a request with CommonRequestUtil's device fields and the user id from the
 * "LoginStatus" preferences, serializes it with the shared Gson, DES-encrypts the UTF-8 JSON and
 * passes it in a RequestDTO to a NetWorks call along with the subscriber. touristSaveUpdate
 * differs in that it takes a request the caller has already built and only encrypts and sends it.
 * Address removal and address saving share one NetWorks call, and both tourist update methods
 * share another.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.DeleteTouristInfoRequest;
import com.fennemex.app.domain.demand.FapiaoNameListRequest;
import com.fennemex.app.domain.demand.FapiaoNameRequest;
import com.fennemex.app.domain.demand.ReceiveAddressListRequest;
import com.fennemex.app.domain.demand.ReceiveAddressRequest;
import com.fennemex.app.domain.demand.ShopAddress;
import com.fennemex.app.domain.demand.TouristInfoListRequest;
import com.fennemex.app.domain.demand.UpdataTouristInfoRequest;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;

import java.net.SocketTimeoutException;

@NBSInstrumented
public class MyContacts543Model {
    /**
     * A single Gson serializes every request here, and getGson exposes the same instance.
     */
    private Gson gson = new Gson();

    /**
     * Unlike the collections model, the page size here comes from the caller. Both pageIndex and
     * pageCount go into the request unchanged.
     */
    public void getTouristList(Context context, int pageIndex, int pageCount, NetWorksSubscriber subscriber) {
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            // Only the user id is read from preferences, defaulting to "0". None of the requests
            // in this class set a token.
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);

            TouristInfoListRequest demand = new TouristInfoListRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setUserID(sharedPreferences.getString("uzaiId","0"));
            demand.setPageIndex(pageIndex);
            demand.setPageCount(pageCount);
            // The request is serialized to JSON, encoded as UTF-8 and DES-encrypted. The encrypted
            // string is what the RequestDTO carries to NetWorks.
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.getTouristList(requestDTO, subscriber);
        }
    }

    /**
     * Sends a DeleteTouristInfoRequest holding the caller's type and entry id next to the user id.
     * It goes to the same NetWorks.touristMsgUpdate call that touristSaveUpdate uses.
     */
    public void touristMsgUpdate(Context context, int type, int id, NetWorksSubscriber subscriber){
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);

            DeleteTouristInfoRequest demand = new DeleteTouristInfoRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setUserId(sharedPreferences.getString("uzaiId","0"));
            demand.setType(type);
            // The entry id is set on every call, whatever the type value.
            demand.setID(id);
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.touristMsgUpdate(requestDTO, subscriber);
        }
    }

    /**
     * Precondition: demand must already hold the device fields and user id. This method reads no
     * preferences, adds no fields and only serializes, encrypts and sends what it is given.
     */
    public void touristSaveUpdate(Context context, UpdataTouristInfoRequest demand, NetWorksSubscriber subscriber){
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            // Shares its NetWorks call with touristMsgUpdate, so the content of the request is the
            // only thing that distinguishes a save from the other update.
            NetWorks.touristMsgUpdate(requestDTO, subscriber);
        }
    }

    /**
     * 获取用户收货地址
     * @param context
     * @param page
     * @param pageSize
     * @param subscriber
     */
    public void requestReceiveAddressList(Context context, int page, int pageSize, NetWorksSubscriber subscriber) {
        // The caller's page and pageSize map to the request's page and count fields, and the
        // result is requested from getUserShoppingAddressList.
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            ReceiveAddressListRequest demand = new ReceiveAddressListRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setUserID(sharedPreferences.getString("uzaiId", "0"));
            demand.setPage(page);
            demand.setCount(pageSize);
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.getUserShoppingAddressList(requestDTO, subscriber);
        }
    }
    
    /**
     * 删除收货地址
     */
    public void deleteReceiveAddressitem(Context context,long id,int type, NetWorksSubscriber subscriber) {
        // The device fields and type go on the outer ReceiveAddressRequest. The user id and the
        // address id go on its nested ShopAddress, which carries nothing else in this call.
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            ReceiveAddressRequest request = new ReceiveAddressRequest();
            ShopAddress address = new ShopAddress();
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            address.setUserID(sharedPreferences.getString("uzaiId", "0"));
            address.setId(id);
            // The type is the only outer field, beyond the address contents, that distinguishes
            // this call from saveUpdateAddress, since both use markUserShoppingAddress.
            request.setType(type);
            request.setShopAddress(address);
            String content = gson.toJson(request);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.markUserShoppingAddress(requestDTO, subscriber);
        }
    }
    
    /**
     * 保存/修改收货地址
     */
    public void saveUpdateAddress(Context context, long id, int type, String destination, String receiveName,
                                  String zipCode, String phoneNumber, NetWorksSubscriber subscriber) {
        // The offline check runs before anything is read or built, so a disconnected device gets
        // only the SocketTimeoutException.
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            ReceiveAddressRequest request = new ReceiveAddressRequest();
            ShopAddress address = new ShopAddress();

            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            address.setUserID(sharedPreferences.getString("uzaiId", "0"));
            request.setType(type);
            // The address id is attached only when type is 2, and any other type ignores the id
            // argument. For example, a call with type 1 and id 42 sends no 42, while the same call
            // with type 2 sends 42.
            if(type == 2){
                address.setId(id);
            }
            // The destination text is sent as one address string. Province, city, area and
            // landline phone are sent as empty strings, and the caller's phone number goes into
            // the mobile phone field.
            address.setAddress(destination);
            address.setProvince("");
            address.setCity("");
            address.setArea("");
            address.setName(receiveName);
            address.setZipCode(zipCode);
            address.setPhone("");
            address.setMobilePhone(phoneNumber);
            request.setShopAddress(address);
            String content = gson.toJson(request);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            // Saving and updating go through the same markUserShoppingAddress call as removal,
            // with the full address attached.
            NetWorks.markUserShoppingAddress(requestDTO, subscriber);
        }
    }

    /**
     * 获取用户抬头列表
     * @param context
     * @param pageIndex 当前页数
     * @param pageSize 每页消息数
     * @param subscriber
     */
    public void requestFapiaoList(Context context, int pageIndex, int pageSize, NetWorksSubscriber subscriber) {
        // Lists invoice headers one page at a time. pageIndex and pageSize are copied into the
        // pageIndex and pageCount fields.
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            FapiaoNameListRequest demand = new FapiaoNameListRequest();
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setUserID(sharedPreferences.getString("uzaiId","0"));
            demand.setPageIndex(pageIndex);
            demand.setPageCount(pageSize);
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            // The invoice header list has its own NetWorks call, separate from the update call
            // used by deleteFapiaoItem.
            NetWorks.getInvoiceHeaderList(requestDTO, subscriber);
        }
    }

    /**
     * 删除发票
     */
    public void deleteFapiaoItem(Context context,long id,int type, String invoiceHeader, NetWorksSubscriber subscriber) {
        if(!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            // Sends a FapiaoNameRequest with the device fields, user id, caller type and header
            // text. The remark is always empty and the invoice type is always 0.
            FapiaoNameRequest demand = new FapiaoNameRequest();

            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);

            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setUserID(sharedPreferences.getString("uzaiId","0") + "");
            demand.setType(type);
            demand.setRemark("");
            demand.setInvoiceType(0);
            demand.setInvoiceHeader(invoiceHeader);
            // The id is attached for every type except 1. A call with type 1 sends only the header
            // text with no item id, while type 3 with id 7 sends id 7.
            if(type != 1){
                demand.setId(id);
            }
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            // Every change to an invoice header, whatever its type, goes through
            // invoiceHeaderUpdate.
            NetWorks.invoiceHeaderUpdate(requestDTO, subscriber);
        }
    }
    
    /**
     * Returns the Gson used to serialize the requests in this class.
     */
    public Gson getGson(){
        return gson;
    }
}
