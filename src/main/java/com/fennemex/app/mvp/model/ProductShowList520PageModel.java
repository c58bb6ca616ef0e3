/*
 * Builds three kinds of travel-product requests (paged product search, destination channel
 * navigation and extended search) and saves recent search keywords in a local database. Each load
 * method first checks connectivity. It then fills a request bean with the common device fields
 * from CommonRequestUtil plus its own parameters, serializes the bean to JSON with Gson, encrypts
 * that JSON with DesCipher and wraps the result in a RequestDTO for a NetWorks call. Responses
 * arrive through a NetWorksSubscriber from a matching private factory, which forwards completion,
 * errors and items to a caller-supplied listener. The queryType field is the only state shared
 * between calls: loadProductListData writes it and its subscriber factory reads it straight after.
 * When there is no network, or building or sending fails, the listener gets the error at once and
 * the method returns null.
 */
package com.fennemex.app.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.DestinationChannelRequest;
import com.fennemex.app.domain.ExtendSearchRequest;
import com.fennemex.app.domain.SearchProductRequest542;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.SearchHistoryDao;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.greendaobean.SearchHistory;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.SocketTimeoutException;
import java.util.List;

@NBSInstrumented
public class ProductShowList520PageModel {


    /**
     * Type of the most recent product-list request. It is written at the start of
     * loadProductListData and copied by getLoadProductListDataSubscriber, so it must be set before
     * that subscriber is created.
     */
    private int queryType;

    public ProductShowList520PageModel() {

    }


    /**
     * Callbacks for loadProductListData. onLoadProductListDataNext also receives the queryType the
     * request was sent with, so a caller that issues several query types can tell the responses
     * apart.
     */
    public interface OnLoadProductListDataListener {
        void onLoadProductListDataCompleted();

        void onLoadProductListDataError(Throwable e);

        void onLoadProductListDataNext(ReceiveDTO receiveDTO, int queryType);
    }

    /**
     * 商品列表根据各种搜索条件获取数据
     *
     * @param context       上下文环境
     * @param iscan         是否显示加载对话框
     * @param startCity     出发城市
     * @param count         每页显示数量
     * @param searchContent 搜索内容
     * @param orderBy       排序规则
     * @param price         价格搜索对象
     * @param goDate        出发日期
     * @param days          出发天数
     * @param queryType     新请求接口调用的返回数据类型枚举
     * @param diamond       钻石代号
     * @param productClass  商品分类
     * @param keyword       搜索关键字
     * @param startIndex    第几页
     * @param listener      回调接口
     * @return 订阅体
     */
    public NetWorksSubscriber loadProductListData(Context context, boolean iscan,
                                                  String startCity, String count, String searchContent,
                                                  int orderBy, String price, String goDate, String days,
                                                  int queryType, long diamond, int productClass,
                                                  String keyword, int startIndex,
                                                  OnLoadProductListDataListener listener) {
        // Stays null on every failure path, so a null return means no request was sent and the
        // listener has already been told why.
        NetWorksSubscriber netWorksSubscriber = null;
        this.queryType = queryType;
        // Either check passing counts as online; when both fail, no request is built and the
        // listener gets a SocketTimeoutException right away.
        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isWifiConnected(context)) {
            if (iscan) {
                // The cast requires context to be an Activity whenever iscan is true; nothing in
                // this class dismisses the dialog.
                ViewUtil.showLoadingDialog((Activity) context);
            }
            SharedPreferences sp = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            SearchProductRequest542 productRequest = new SearchProductRequest542();
            //每次请求之前必须配置的实体
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            productRequest.setClientSource(commonRequestField.getClientSource());
            productRequest.setPhoneID(commonRequestField.getPhoneID());
            productRequest.setPhoneType(commonRequestField.getPhoneType());
            productRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
            // The user id comes from the LoginStatus preferences and falls back to "0" when
            // nothing is stored under that key.
            productRequest.setUserID(sp.getString("uzaiId", "0"));
            productRequest.setStartCity(startCity);
            // A null or empty count falls back to 15 per page. A non-numeric count makes
            // Integer.parseInt throw here, before the try block, so that exception reaches the
            // caller rather than the listener.
            if (!TextUtils.isEmpty(count)) {
                productRequest.setCount(Integer.parseInt(count));
            } else {
                productRequest.setCount(15);
            }
            productRequest.setSearchContent(searchContent);
            productRequest.setOrderBy(orderBy);
            productRequest.setPrice(price);
            productRequest.setGoDate(goDate);
            productRequest.setDays(days);
            // The same queryType argument is sent as the product type and is also remembered for
            // the response callback.
            productRequest.setProductType(queryType);
            productRequest.setDiamond(diamond);
            productRequest.setTravelClassID(productClass);
            productRequest.setKeyword(keyword);
            productRequest.setStartIndex(startIndex);
            Gson gson = new Gson();
            String jsonstr = gson.toJson(productRequest);
            // Logs the plaintext JSON before it is encrypted.
            LogUtil.i(context, "REQUEST JSONSting =>>" + jsonstr);
            try {
                // The whole JSON is encoded as UTF-8 and encrypted, and the encrypted string
                // becomes the only content of the RequestDTO.
                String des = DesCipher.desEncrypt(jsonstr.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(des);
                // The subscriber is created only after encryption succeeds, so an encoding or
                // encryption failure never reaches this point.
                netWorksSubscriber = getLoadProductListDataSubscriber(listener);
                NetWorks.getProductList(requestDTO, netWorksSubscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onLoadProductListDataError(e);
                // Also covers an exception thrown by NetWorks.getProductList after the subscriber
                // was created, so the caller still gets null in that case.
                netWorksSubscriber = null;
            }

        } else {
            listener.onLoadProductListDataError(new SocketTimeoutException());
        }
        return netWorksSubscriber;
    }

    private NetWorksSubscriber getLoadProductListDataSubscriber(OnLoadProductListDataListener listener) {
        // Copies the field into a final local so each subscriber keeps the type of its own
        // request. For example, if a type-1 request is followed by a type-2 request before the
        // first response arrives, the first subscriber still reports 1.
        final int requestQueryType = queryType;

        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                // Each callback runs the NetWorksSubscriber base handling first and then forwards
                // to the listener.
                super.onCompleted();
                listener.onLoadProductListDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadProductListDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO productListReceive) {
                super.onNext(productListReceive);
                listener.onLoadProductListDataNext(productListReceive, requestQueryType);
            }
        };

    }

    /**
     * Callbacks for loadDestinationChannelData; unlike the product-list listener, onNext receives
     * only the response.
     */
    public interface OnLoadDestinationChannelDataListener {
        void onLoadDestinationChannelDataCompleted();

        void onLoadDestinationChannelDataError(Throwable e);

        void onLoadDestinationChannelDataNext(ReceiveDTO receiveDTO);
    }

    /**
     * 加载目的地频道数据
     *
     * @param context  上下文环境
     * @param linkType 商品分类
     * @param listener 回调接口
     * @return 订阅体
     */
    public NetWorksSubscriber loadDestinationChannelData(Context context, int linkType, OnLoadDestinationChannelDataListener listener) {
        NetWorksSubscriber netWorksSubscriber = null;

        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isWifiConnected(context)) {
            DestinationChannelRequest destinationChannelPostReceive = new DestinationChannelRequest();
            //每次请求之前必须配置的实体
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            destinationChannelPostReceive.setClientSource(commonRequestField.getClientSource());
            destinationChannelPostReceive.setPhoneID(commonRequestField.getPhoneID());
            destinationChannelPostReceive.setPhoneType(commonRequestField.getPhoneType());
            destinationChannelPostReceive.setPhoneVersion(commonRequestField.getPhoneVersion());
            destinationChannelPostReceive.setStartCity(commonRequestField.getStartCity());

            // HotNavEnable and NavLinkID are always sent as 0, so only NavLinkType varies with the
            // argument.
            destinationChannelPostReceive.setHotNavEnable(0);
            destinationChannelPostReceive.setNavLinkID(0);
            // Remaps the caller's category to the value sent as NavLinkType: 1 and 9896 both
            // become 1, 238 becomes 5, 2 becomes 3 and 3 becomes 4. Any other value, say 7, falls
            // through the switch and is sent unchanged.
            switch (linkType) {
                case 1:
                    linkType = 1;
                    break;
                case 238:
                    linkType = 5;
                    break;
                case 2:
                    linkType = 3;
                    break;
                case 3:
                    linkType = 4;
                    break;
                case 9896:
                    linkType = 1;
                    break;
            }
            destinationChannelPostReceive.setNavLinkType(linkType);
            // SavDate is a fixed literal, so every call sends the same value no matter when it
            // runs.
            destinationChannelPostReceive.setSavDate("1900-01-01 00:00:00");
            Gson gson = new Gson();
            String jsonstr = gson.toJson(destinationChannelPostReceive);
            LogUtil.i(context, "REQUEST JSONSting =>>" + jsonstr);
            try {
                String des = DesCipher.desEncrypt(jsonstr.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(des);
                netWorksSubscriber = getLoadDestinationChannelDataSubscriber(listener);
                NetWorks.getDestinationChannel(requestDTO, netWorksSubscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onLoadDestinationChannelDataError(e);
                netWorksSubscriber = null;
            }

        } else {
            listener.onLoadDestinationChannelDataError(new SocketTimeoutException());
        }
        return netWorksSubscriber;
    }

    /**
     * Unlike the product-list factory, this one captures nothing from the request; the listener is
     * the only state it holds.
     */
    private NetWorksSubscriber getLoadDestinationChannelDataSubscriber(OnLoadDestinationChannelDataListener listener) {

        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadDestinationChannelDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadDestinationChannelDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO productListReceive) {
                super.onNext(productListReceive);
                listener.onLoadDestinationChannelDataNext(productListReceive);
            }
        };

    }

    public interface OnLoadExtendSearchDataListener {
        void onLoadExtendSearchDataCompleted();

        void onLoadExtendSearchDataError(Throwable e);

        void onLoadExtendSearchDataNext(ReceiveDTO receiveDTO);
    }

    /**
     * 查询扩展搜索
     *
     * @param context        上下文环境
     * @param travelClassId 商品类别
     * @param keyword        搜索内容
     * @param listener       回调接口
     * @return 订阅体
     */
    public NetWorksSubscriber loadExtendSearchData(Context context, int travelClassId, String keyword, OnLoadExtendSearchDataListener listener) {
        // Follows the same flow as loadDestinationChannelData: no loading dialog is shown, and the
        // category and keyword are the only request-specific fields.
        NetWorksSubscriber netWorksSubscriber = null;

        if (NetworkUtil.isNetworkAvailable(context) || NetworkUtil.isWifiConnected(context)) {
            ExtendSearchRequest extendSearchPostReceive = new ExtendSearchRequest();
            //每次请求之前必须配置的实体
            CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
            extendSearchPostReceive.setClientSource(commonRequestField.getClientSource());
            extendSearchPostReceive.setPhoneID(commonRequestField.getPhoneID());
            extendSearchPostReceive.setPhoneType(commonRequestField.getPhoneType());
            extendSearchPostReceive.setPhoneVersion(commonRequestField.getPhoneVersion());
            extendSearchPostReceive.setStartCity(commonRequestField.getStartCity());

            extendSearchPostReceive.setTravelClassType(travelClassId);
            extendSearchPostReceive.setSearchContent(keyword);
            Gson gson = new Gson();
            String jsonstr = gson.toJson(extendSearchPostReceive);
            LogUtil.i(context, "REQUEST JSONSting =>>" + jsonstr);
            try {
                String des = DesCipher.desEncrypt(jsonstr.getBytes("UTF-8"), "CHANGEME");
                RequestDTO requestDTO = new RequestDTO();
                requestDTO.setContent(des);
                netWorksSubscriber = getLoadExtendSearchDataSubscriber(listener);
                NetWorks.getExtendSearchList(requestDTO, netWorksSubscriber);
            } catch (Exception e) {
                LogUtil.i(context, e.toString());
                listener.onLoadExtendSearchDataError(e);
                netWorksSubscriber = null;
            }

        } else {
            listener.onLoadExtendSearchDataError(new SocketTimeoutException());
        }
        return netWorksSubscriber;
    }

    /**
     * Callbacks run the base handling first and then pass the response on to the listener without
     * looking at it.
     */
    private NetWorksSubscriber getLoadExtendSearchDataSubscriber(OnLoadExtendSearchDataListener listener) {

        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onLoadExtendSearchDataCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoadExtendSearchDataError(e);
            }

            @Override
            public void onNext(ReceiveDTO productListReceive) {
                super.onNext(productListReceive);
                listener.onLoadExtendSearchDataNext(productListReceive);
            }
        };

    }

    /**
     * 保存当前的查询的关键字到数据库
     *
     * @param keyword 查询关键字
     */
    public void saveSearchHistory(String keyword) {
        // Whitespace-only keywords are ignored, and keyword must be non-null because trim is
        // called on it directly. The keyword is stored untrimmed, so "abc" and " abc" become
        // separate entries.
        if (keyword.trim().length() > 0) {
            SearchHistoryDao mSearchHistoryDao = DaoManager.getInstance().getDaoSession().getSearchHistoryDao();
            //按搜索时间排序取出全部历史记录
            List<SearchHistory> temp = mSearchHistoryDao.queryBuilder().orderAsc(SearchHistoryDao.Properties.SearchTime).list();
            boolean isrepeat = false;
            // The loop scans every row instead of stopping at the first match, so if duplicate
            // entries exist, each of them gets its time refreshed.
            for (int i = 0; i < temp.size(); i++) {
                // The match is exact and case-sensitive through String.equals.
                if (temp.get(i).getSearchData().equals(keyword)) {
                    SearchHistory searchHistory = temp.get(i);
                    //重复更新时间
                    searchHistory.setSearchTime(DateUtil.getCurrentTime());
                    mSearchHistoryDao.update(searchHistory);
                    isrepeat = true;
                }
            }
            if (!isrepeat) {
                // Keeps the table at two rows. With history [a (oldest), b], saving c deletes a
                // and inserts c, leaving [b, c]; saving b instead only refreshes b's time. Only
                // one row is removed per call, so a table that already holds more than two rows
                // does not shrink.
                if (temp.size() >= 2) {
                    mSearchHistoryDao.deleteByKey(temp.get(0).getId());
                }
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setSearchData(keyword);
                // The new row gets the current time, which makes it the newest entry in the next
                // ascending query.
                searchHistory.setSearchTime(DateUtil.getCurrentTime());
                mSearchHistoryDao.insert(searchHistory);
            }
        }
    }
}
