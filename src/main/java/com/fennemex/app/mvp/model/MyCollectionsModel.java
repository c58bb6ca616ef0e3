/*
 * Builds and sends a signed-in user's favorites requests: paged lists of saved products and saved
 * topics, and removal of one item or of all items of either kind. Every method follows one path.
 * When neither Wi-Fi nor mobile data is connected, it reports a SocketTimeoutException to the
 * subscriber and sends nothing. Otherwise it fills a request object from CommonRequestUtil's
 * device fields and the "LoginStatus" preferences, serializes it with the shared Gson,
 * DES-encrypts the JSON and hands it to a NetWorks call inside a RequestDTO, together with the
 * subscriber. The three product methods each use their own NetWorks call, while the three topic
 * methods all go through NetWorks.getNetDataCommon and name their target by path, controller and
 * action.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.DeleteAllCollectDemand;
import com.fennemex.app.domain.demand.ReqFavoriteProductDemand;
import com.fennemex.app.domain.demand.ReqFavoriteProductsDemand;
import com.fennemex.app.mvp.model.bean.CollectedTopicRequest;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.bean.TopicPostData;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;

import java.net.SocketTimeoutException;

@NBSInstrumented
public class MyCollectionsModel {
    /**
     * One Gson instance serializes every request built in this class, and getGson hands the same
     * instance out.
     */
    private Gson gson = new Gson();

    /**
     * 获取商品收藏列表
     * @param context
     * @param pageIndex
     * @param subscriber
     */
    public void getCollectData(final Context context, int pageIndex, NetWorksSubscriber subscriber){
        // The device counts as offline only when both Wi-Fi and mobile data are down. In that case
        // the subscriber gets a SocketTimeoutException at once and no request object is built.
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            // Login state is read from the private "LoginStatus" preferences. The user id falls
            // back to "0" and the token to null when those keys are absent.
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            // A fresh CommonRequestField is built on each call, and its start city, phone id,
            // phone version and client source are copied onto the request.
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            ReqFavoriteProductsDemand demand = new ReqFavoriteProductsDemand();
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setClientSource(commonRequestField.getClientSource());
            // pageIndex is passed through unchanged as the start index, and the fixed count of 15
            // sets how many products each page asks for.
            demand.setStartIndex(pageIndex);
            //每页15条
            demand.setCount(15);
            demand.setOrderBy(1);
            demand.setUserID(sharedPreferences.getString("uzaiId","0"));
            demand.setUzaiToken(sharedPreferences.getString("token",null));
            // The requested image size is a third of the screen width, written as width*product.
            // Because height is 0, the second part is always 0, so a 1080-pixel-wide screen yields
            // "360*0".
            int width = ScreenUtil.getInstance().getScreenWidth(context) / 3;
            int height = 0;
            String reqImageSize = width + "*" + Math.round(width * height);
            demand.setReqImageSize(new String[]{reqImageSize});
            // The request is serialized to JSON, encoded as UTF-8 bytes and DES-encrypted. The
            // resulting string becomes the RequestDTO content.
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            // The same subscriber that receives the offline and encryption errors is passed to
            // NetWorks for the server reply.
            NetWorks.getFavoriteProducts(requestDTO, subscriber);
        }
    }

    /**
     * 删除一个商品
     * @param context
     * @param productId
     * @param subscriber
     */
    public void deleteCollectInfo(Context context, long productId, NetWorksSubscriber subscriber){
        // Uses the same offline check as the list call, so a disconnected device gets a
        // SocketTimeoutException and nothing is sent.
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            ReqFavoriteProductDemand demand = new ReqFavoriteProductDemand();
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setUserID(sharedPreferences.getString("uzaiId","0"));
            demand.setUzaiToken(sharedPreferences.getString("token",null));
            // Only this single product id is added to the device fields, user id and token. The
            // request therefore names exactly one saved product.
            demand.setProductID(productId);
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);

            // Removal of one product goes to its own NetWorks call, separate from both the list
            // call and the remove-all call.
            NetWorks.getDeleteFavoriteProduct(requestDTO, subscriber);
        }
    }

    /**
     * 删除所有收藏
     * @param context
     * @param subscriber
     */
    public void deleteAllData(Context context, NetWorksSubscriber subscriber){
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)){
            subscriber.onError(new SocketTimeoutException());
        }else{
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            // No product id is set here. The request carries only the device fields, user id and
            // token, and NetWorks.deleteAllFavorite is what marks it as remove-all.
            DeleteAllCollectDemand demand = new DeleteAllCollectDemand();
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setUserID(sharedPreferences.getString("uzaiId","0"));
            demand.setUzaiToken(sharedPreferences.getString("token",null));
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.deleteAllFavorite(requestDTO, subscriber);
        }
    }

    /**
     * 获取主题收藏列表
     * @param context
     * @param pageIndex
     * @param subscriber
     */
    public void getCollectedTopicData(Context context, int pageIndex, NetWorksSubscriber subscriber) {
        // With no connection, the topic list fails the same way as the product calls.
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            //  网络断开
            subscriber.onError(new SocketTimeoutException());
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);

            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            // Topic requests use CollectedTopicRequest, which names the server path, the
            // "MyFavorite" controller and an action, and nests its parameters in a TopicPostData.
            // Unlike the product requests, it also sends the phone type and sets no token.
            CollectedTopicRequest demand = new CollectedTopicRequest();
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneType(commonRequestField.getPhoneType());

            demand.setPath("http://logic.example/api/");
            demand.setControllerName("MyFavorite");
            // The action name "PagedList" is what makes this request a list query rather than one
            // of the cancel actions used below.
            demand.setActionName("PagedList");

            // The user id, page index and a page size of 15 go into the nested post data, matching
            // the 15 items per page of the product list.
            TopicPostData postData = new TopicPostData();
            postData.setUserId(sharedPreferences.getString("uzaiId","0"));
            postData.setPageIndex(pageIndex);
            postData.setPageSize(15);
            demand.setPostData(postData);
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            // All three topic methods share this generic call, so the path, controller and action
            // inside the encrypted content are what tell them apart.
            NetWorks.getNetDataCommon(requestDTO, subscriber);
        }
    }

    /**
     * 删除主题收藏
     * @param context
     * @param topicid
     * @param subscriber
     */
    public void deleteCollectedTopicInfo(Context context, int topicid, NetWorksSubscriber subscriber) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            subscriber.onError(new SocketTimeoutException());
        } else {
            // Unlike the other methods, this one reads no preferences. The nested post data
            // carries only the topic id, with no user id.
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            CollectedTopicRequest demand = new CollectedTopicRequest();
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneType(commonRequestField.getPhoneType());
            demand.setPath("http://logic.example/api/");
            demand.setControllerName("MyFavorite");
            // The action name "Cancel" paired with a single id removes one saved topic.
            demand.setActionName("Cancel");
            TopicPostData postData = new TopicPostData();
            postData.setId(topicid);
            demand.setPostData(postData);
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.getNetDataCommon(requestDTO, subscriber);
        }
    }

    /**
     * 删除所有主题收藏
     * @param context
     * @param subscriber
     */
    public void deleteAllTopicData(Context context, NetWorksSubscriber subscriber) {
        if (!NetworkUtil.isWifiConnected(context) && !NetworkUtil.isMobileConnected(context)) {
            subscriber.onError(new SocketTimeoutException());
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus",
                    Context.MODE_PRIVATE);

            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            CollectedTopicRequest demand = new CollectedTopicRequest();
            demand.setStartCity(commonRequestField.getStartCity());
            demand.setPhoneID(commonRequestField.getPhoneID());
            demand.setPhoneVersion(commonRequestField.getPhoneVersion());
            demand.setClientSource(commonRequestField.getClientSource());
            demand.setPhoneType(commonRequestField.getPhoneType());

            demand.setPath("http://logic.example/api/");
            demand.setControllerName("MyFavorite");
            // The action name "CancelUserAll" is sent with only the user id in the post data, so
            // no topic id is involved.
            demand.setActionName("CancelUserAll");

            TopicPostData postData = new TopicPostData();
            postData.setUserId(sharedPreferences.getString("uzaiId","0"));
            demand.setPostData(postData);
            String content = gson.toJson(demand);
            try {
                content = DesCipher.desEncrypt(content.getBytes("UTF-8"), "your_des_key");
            } catch (Exception e) {
                subscriber.onError(e);
            }

            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(content);
            NetWorks.getNetDataCommon(requestDTO, subscriber);
        }
    }

    /**
     * Returns the Gson used to build the requests above.
     */
    public Gson getGson(){
        return gson;
    }
}
