/*
 * Runs a hybrid product-detail web page. On view creation it works out the page URL and numeric
 * product id from the launching intent, loads that page and, on product detail pages, fetches the
 * signed-in user's scan history. Web-page bridge requests arrive through requestPage, which either
 * answers from a per-parameter database cache or fetches from the network, decrypts the reply,
 * returns it to the page by callback id and refreshes the cache. loadContent gets text for
 * sub-pages from local files, downloads or HTTP and passes it, encoded, to the view's sub-page
 * callback. Two subscriber fields hold the live history and page requests; each new request
 * unsubscribes the previous one, and both are released on destroy.
 */
package com.fennemex.app.mvp.module.hybrid.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.hybrid.core.Cookie;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.HybridCacheDao;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.greendaobean.HybridCache;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.hybrid.ScanRecordApi;
import com.fennemex.app.mvp.module.hybrid.activity.ProductDetail548Activity;
import com.fennemex.app.util.CalendarUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.FileDownloader;
import com.fennemex.app.util.FileUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ProductDetail548Presenter extends Presenter<ProductDetail548Activity> {
    /**
     * Cached bridge responses, keyed by the exact request parameter string. It is set in
     * onCreateView, so requestPage must not run before the view is created.
     */
    private HybridCacheDao cacheDao;
    /**
     * Network wrapper used for both the scan-record fetch and the bridge data fetch.
     */
    private ScanRecordApi dataModel;
    /**
     * Subscription of the most recent history request; it is replaced on every requestHistory
     * call.
     */
    private NetWorksSubscriber historySubscriber;
    /**
     * Subscription of the most recent bridge request; it is replaced on every online requestPage
     * call, even when the cached copy is then served instead.
     */
    private NetWorksSubscriber requestSubscriber;
    public int retryCount;
    /**
     * Filled from a successful reply whose JsonResult mentions ProductName and read when an
     * order-created message arrives, so they can still hold values from an earlier reply.
     */
    private String productId, productName, price;

    //视图创建时初始化
    @Override
    protected void onCreateView(ProductDetail548Activity view) {
        // The order matters: parseIntentUrl sets the view's url and productID, and initUrl and the
        // history request both read them.
        super.onCreateView(view);
        dataModel=new ScanRecordApi();
        cacheDao = DaoManager.getInstance().getDaoSession().getHybridCacheDao();
        parseIntentUrl();
        initUrl();
        // Lets the view trigger the history load again, repeating the same URL and login checks as
        // the first load.
        getView().setAgainHistoryDataLinstener(new ProductDetail548Activity.AgainHistoryDataListener() {
            @Override
            public void onAgainHistoryData() {
                refreshHistory();
            }
        });
    }

    /**
     * Loads the parsed page first, then attempts the history request.
     */
    private void initUrl() {
        loadUrl(getView().url);
        refreshHistory();
    }
    public void refreshHistory(){
        // History applies only to the two product-detail page paths; for any other URL the history
        // views are left as they are.
        if (getView().url.contains("m.travelshop.example/product/detail.html") || getView().url.contains("m.travelshop.example/singleproduct/detail.html")) {
            if (UserInfoCheckUtil.ifLogin((Context) getView())) {
                requestHistory();
            } else {
                // Not signed in: the first two history views are hidden and the third is shown,
                // following the argument order of setHistoryState.
                getView().setHistoryState(View.GONE, View.GONE, View.VISIBLE);
            }
        }
    }

    public void requestHistory() {
        // Cancels any history request still in flight so that only the latest result reaches the
        // view.
        if (historySubscriber != null)
            historySubscriber.unSubscribe();
        historySubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object o) {
                ReceiveDTO dto = (ReceiveDTO) o;
                handleReceive(dto);
            }

            public void handleReceive(ReceiveDTO dto) {
                // The base class handles the item first, then the view renders the reply.
                super.onNext(dto);
                getView().dealScanHistoryReceiveDTO(dto);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().mError((Exception) e);
            }
        };
        // Sends the user id and the product id parsed from the URL; productID keeps its default
        // when the URL had no productid parameter.
        dataModel.fetchScanRecords(getView(),getView().userid,getView().productID,historySubscriber);
    }


    /*解析传进来的URL链接*/
    private void parseIntentUrl() {
        // At least one of the three extras must be non-empty; otherwise sourceUrl stays null and
        // the toLowerCase call below throws.
        String sourceUrl = null;
        if (!TextUtils.isEmpty(getView().getIntent().getStringExtra("ProductID"))) {
            sourceUrl = "https://m.travelshop.example/product/detail.html?productid=" + getView().getIntent().getStringExtra("ProductID");
        }
        // Later checks override earlier ones, so the "productID" extra beats "url", which beats
        // "ProductID".
        if (!TextUtils.isEmpty(getView().getIntent().getStringExtra("url"))) {
            sourceUrl = getView().getIntent().getStringExtra("url");
        }
        if (!TextUtils.isEmpty(getView().getIntent().getStringExtra("productID"))) {
            sourceUrl = "https://m.travelshop.example/product/detail.html?productid=" + getView().getIntent().getStringExtra("productID");
        }
        // The view keeps the URL in its original case; only the copy used for parsing is
        // lowercased.
        getView().url = sourceUrl;
        String url = sourceUrl.toLowerCase();
        // Keeps only the first query parameter, e.g. "...detail.html?productid=123&from=x" becomes
        // "...detail.html?productid=123".
        if(url.contains("&")) {
            url = (String) url.subSequence(0, url.indexOf("&"));
        }
        // Takes the text after "?", splits it on "=" and parses the second piece, so
        // "productid=123" gives 123. The id must be the first query parameter and numeric, or
        // parseLong throws NumberFormatException.
        if(url.contains("productid")&&url.indexOf("?")>-1){
            String[] tempS = url.split("\\?");
            String s = tempS[1];
            String[] ss = s.split("=");
            getView().productID=Long.parseLong(ss[1]);
        }
    }

    /**
     * Answers one bridge request from the page. callbackId routes the reply, param is both the
     * request body and the cache key, and cacheMinutes above zero caches a successful reply for
     * that many minutes.
     */
    public void requestPage(final int callbackId, final String tag, final String param, final int cacheMinutes){


            if(NetworkUtil.isNetworkAvailable(getView())||NetworkUtil.isNetworkAvailable(getView())) {//没有网络也要加载缓存
                if(requestSubscriber!=null)
                    requestSubscriber.unSubscribe();

                // The subscriber captures this call's callbackId, param and cacheMinutes through
                // the final parameters.
                requestSubscriber=new NetWorksSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        ReceiveDTO dto= (ReceiveDTO) o;
                        handleReceive(dto);
                    }

                    public void handleReceive(ReceiveDTO dto) {
                        super.onNext(dto);
                        try {
                            if (dto != null) {
                                // MC 1000 with non-empty content means an encrypted payload came
                                // back; every other reply is reported as -3 with the check-network
                                // message.
                                if (dto.getMC() == 1000 && dto.getContent().length() > 0) {
                                    String deContent = DesCipher.desDecrypt(dto.getContent());
                                    LogUtil.d("", "dbg:RECEIVE JSONSting =>>" + deContent);
                                    if (TextUtils.isEmpty(deContent))
                                        sendErrorCallback(callbackId, -4, "");
                                    JSONObject jsonObject = new JSONObject(deContent);
                                    // ErrorCode 200 means success, and the whole decrypted JSON,
                                    // not just JsonResult, is forwarded to the page.
                                    int errorCode = jsonObject.getInt("ErrorCode");
                                    if (errorCode == 200) {
                                        getView().callCallback(String.valueOf(callbackId), deContent);
                                        String JsonResult = jsonObject.getString("JsonResult");
                                        // The product fields are read only when JsonResult
                                        // mentions ProductName, after URL-decoding it as UTF-8.
                                        if (JsonResult!=null&&JsonResult.length() > 0&&JsonResult.contains("ProductName")) {
                                            JsonResult = URLDecoder.decode(JsonResult,"UTF-8");
                                            productId = new JSONObject(JsonResult).getString("ProductID");
                                            productName = new JSONObject(JsonResult).getString("ProductName");
                                            price = new JSONObject(JsonResult).getString("Price");
                                        }
                                        //创建订单成功 （下订单）
                                        if (jsonObject.getString("ErrorMsg").contains("订单创建成功")) {
                                            // The analytics event carries the product id and name
                                            // from the fields, which may come from an earlier
                                            // reply.
                                            getView().paraMap.put("", "");
                                            getView().paraMap.put("", productId);
                                            getView().paraMap.put("", productName);
                                            com.ptmind.sdk.PtAgent.trackEvent(getView().mActivity, "", getView().paraMap);

                                            // When the request body's PostData has a non-empty
                                            // GoDate, it becomes the shared calendar's default
                                            // title.
                                            if (param.contains("GoDate")) {
                                                JSONObject json = new JSONObject(param).optJSONObject("PostData");
                                                String goDate = json.optString("GoDate");
                                                if (!TextUtils.isEmpty(goDate)) {
                                                    CalendarUtil.defaultCalendarTitle = goDate;
                                                }
                                            }
                                        }
                                    } else {
                                        // Non-200 replies are forwarded with the server's own
                                        // error message.
                                        sendErrorCallback(callbackId, errorCode, jsonObject.getString("ErrorMsg"));
                                    }

                                    // Only successful replies are cached. The old row for the same
                                    // param is deleted before the insert, keeping one row per
                                    // param, which the unique() lookups rely on.
                                    if (cacheMinutes > 0 && errorCode == 200) {
                                        HybridCache hybridCache = cacheDao.queryBuilder().where(HybridCacheDao.Properties.param.eq((Object) param)).unique();
                                        if (hybridCache != null) {
                                            cacheDao.deleteByKey(hybridCache.getId());
                                        }
                                        hybridCache = new HybridCache();
                                        // The save time and the minute count are what the
                                        // freshness check below compares against.
                                        hybridCache.setCurrentTime(System.currentTimeMillis());
                                        hybridCache.setIsUseCache(cacheMinutes);
                                        hybridCache.setParam(param);
                                        hybridCache.setData(deContent);
                                        cacheDao.insert(hybridCache);
                                    }
                                } else {
                                    sendErrorCallback(callbackId, -3, getView().getResources().getString(R.string.check_net));
                                }
                            } else {
                                sendErrorCallback(callbackId, -3, getView().getResources().getString(R.string.check_net));
                            }
                        } catch (Exception e) {
                            LogUtil.e("", e.getMessage().toString());
                            sendErrorCallback(callbackId, -3, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors reach the page as -3 with an empty message.
                        sendErrorCallback(callbackId, -3, "");
                    }
                };


                // Online: a cached copy is looked up first by the exact param string.
                HybridCache hybridCache = cacheDao.queryBuilder().where(HybridCacheDao.Properties.param.eq((Object) param)).unique();
                if (hybridCache != null && !TextUtils.isEmpty(hybridCache.getData())) {//网络连接有，且有缓存数据
                    Long currentTime = hybridCache.getCurrentTime();
                    int isUseCache = hybridCache.getIsUseCache();
                    Long time = System.currentTimeMillis() - currentTime;
                    // A row saved with 5 minutes stays fresh for 300000 ms; at 301000 ms elapsed
                    // the request goes to the network again. The limit is computed in int
                    // arithmetic.
                    if (time > isUseCache * 60 * 1000) {//缓存时间已过期
                        dataModel.fetchWebData(getView(),param,requestSubscriber);
                    } else {
                        // A fresh cache hit is answered directly, and the subscriber built above
                        // is never subscribed.
                        getView().callCallback(String.valueOf(callbackId), hybridCache.getData());//使用数据库缓存数据
                    }
                } else {
                    // No usable cached data: always fetch.
                    dataModel.fetchWebData(getView(),param,requestSubscriber);
                }
            }else {//没有网络
                // Offline: cached data is served whatever its age.
                HybridCache hybridCache = cacheDao.queryBuilder().where(HybridCacheDao.Properties.param.eq((Object) param)).unique();
                if (hybridCache!=null&&!TextUtils.isEmpty(hybridCache.getData())){//网络连接没有，且有缓存数据
                    getView().callCallback(String.valueOf(callbackId), hybridCache.getData());
                }else {
                    // Offline with no cache: the page gets the same -3 error shape that
                    // sendErrorCallback builds.
                    JSONObject retrunJSON = new JSONObject();
                    try {
                        retrunJSON.put("ErrorCode", -3);
                        retrunJSON.put("ErrorMsg", getView().getResources().getString(R.string.check_net));
                        retrunJSON.put("JsonResult",null);
                        getView().callCallback(String.valueOf(callbackId), !(retrunJSON instanceof JSONObject)?retrunJSON.toString():NBSJSONObjectInstrumentation.toString(retrunJSON));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * Builds the error reply and sends it through the same callback as successful data. With
     * org.json, putting a null value removes the key, so JsonResult is absent from the sent text.
     */
    private void sendErrorCallback(int callbackId, int errorCode, String errorMsg) {
        JSONObject returnJson = new JSONObject();
        try {
            returnJson.put("ErrorCode", errorCode);
            returnJson.put("ErrorMsg", errorMsg);
            returnJson.put("JsonResult",null);
            getView().callCallback(String.valueOf(callbackId), !(returnJson instanceof JSONObject)?returnJson.toString():NBSJSONObjectInstrumentation.toString(returnJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

        /**
         * 加载页面
         */
        public void loadUrl(String url) {

            //加载HTTP 协议网络页面
            if (url.contains("http")) {
                // The "http" test runs first, so any URL containing "http" anywhere is treated as
                // a web page; a URL with neither marker loads nothing.
                loadHttpPage(url);
            } //加载本地文件页面

            else if (url.contains("file:")) {
                loadFilePage(url);
            }
        }

        /**
         * 加载HTTP地址，检测版本
         */
        public void loadHttpPage(String url) {

            // Name of the object expected inside the stored version cookie.
            final String updateName = "update";

            String filePath, fileName;

            ///加载页面逻辑
            String loadUrl = url;
            String cacheURL;
            String params = "";

            // params keeps the original-case query, while url is cut to the part before "?".
            if (url.contains("?")) {
                url=url.split("\\?")[0];
                params = "?" + loadUrl.split("\\?", -1)[1];
            }

            url = url.toLowerCase();

           if (url.contains("/hybrid")) {
                cacheURL = url.replace("/hybrid","");
           }
            Context context = getView();
            // The version cookie value is compared with equals, so getCookie must return a
            // non-null string.
            String temp1 = new Cookie(context).getCookie(Config.getVersionCooikeKey());
          if (temp1.equals("")) {

                // With no version cookie the page is still loaded at once, and then the view's
                // init gets the external storage root, the version file name and the version URL
                // from Config.
                getView().refreshPage(loadUrl);
                filePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();

                fileName = "version" +
                        "-ssl" +
                        ".txt";

                // The file name is passed with a leading separator so that it can follow the
                // storage root directly.
                getView().init(filePath, "", File.separator + fileName, Config.getVersionLoadUrl());
            } else {
                try {
                    // With a cookie the page is loaded first; the cookie is then parsed for the
                    // update object, and a parse failure loads the page a second time.
                    getView().refreshPage(loadUrl);
                    new JSONObject(temp1).getJSONObject(updateName);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().refreshPage(loadUrl);
                }

            }
        }

        /***
         * 加载 本地文件 链接
         ****/
        public void loadFilePage(String url) {
            int index_head = url.indexOf("");
            // Adding 4 ends the path right after the last "html", so any query or fragment after
            // it is dropped.
            int index_last = url.lastIndexOf("html") + 4;
            String filePath = url.substring(index_head, index_last);
            // The local copy is looked up under the external storage root.
            filePath = android.os.Environment.getExternalStorageDirectory() + File.separator +
                    filePath;

            Log.i("", "file:filepath" + filePath);

            boolean isExist = FileUtil.exists(filePath);

            // An existing local file is loaded with the URL as given; otherwise the page falls
            // back to an https address built from the path.
            if (isExist) {
                getView().refreshPage(url);
            } else {
                String httpPah = "https://" + filePath.split("")[1];
                getView().refreshPage(httpPah);
            }
        }

        /**
         * @param json      {
         *                  url  链接地址
         *                  viewName 调用callback 事件名称
         *                  }
         */
        public void loadContent(boolean isGetText, String json) {
            // The JSON must hold url, online and viewName; if parsing fails, url stays null and
            // the first contains call below throws.
            String url = null;
            String name = null;

            try {
                JSONObject jo = new JSONObject(json);
                url = jo.getString("url");
                int isOnline = jo.getInt("online");
                name = jo.getString("viewName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //获取Text

            if (isGetText) {

                //加载File 文件
                if (url.contains("file")) {

                    Log.i("", "file:filepath" + url);
                    // For the text route the url itself is checked as a file path.
                    boolean isExist = FileUtil.exists(url);
                    String content;
                    byte[] da = null;
                    if (isExist) {

                        try {
                            // File bytes are read whole and decoded as UTF-8.
                            da = FileUtil.readBytes(url);
                            content = new String(da, "utf-8");
                            try {
                                callSubPage(isGetText, name, content);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(getView(),getView().getResources().getString(R.string.no_http_response));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getView(),getView().getResources().getString(R.string.no_http_response));
                        }


                    } else {
                        String httpPah = "https://" + url.split("")[1];
                        try {
                            // When the file is missing the text is downloaded instead; if the
                            // download returns null, the page gets no callback at all.
                            da = FileDownloader.download(httpPah);
                            if (da != null)
                                callSubPage(isGetText, name, new String(da, "utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getView(),getView().getResources().getString(R.string.no_http_response));
                        }

                    }
                } //加载HTTP协议链接
                else if (url.contains("http")) {
                    // fetchHttpText returns null for an empty or failed download, which
                    // callSubPage turns into an empty callback plus a toast.
                    String result = fetchHttpText(url);
                    try {
                        callSubPage(isGetText, name, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView(),getView().getResources().getString(R.string.no_http_response));
                    }
                }
            }
            //加载本地下载的 文件
            else {
                if (url.contains("file")) {

                    String filePath = "";
                    // The local path is built only when external storage is mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        filePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
								"" + File.separator +
                                url.split("")[1];
                    }
                    boolean isExist = FileUtil.exists(filePath);

                    byte[] da = null;
                    String content;
                    if (isExist) {

                        try {
                            da = FileUtil.readBytes(filePath);
                            content = new String(da, "utf-8");
                            try {
                                callSubPage(isGetText, name, content);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(getView(),getView().getResources().getString(R.string.check_net));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getView(),getView().getResources().getString(R.string.check_net));
                        }


                    } else {
                        try {
                            // A missing file still answers the page, with empty content, so
                            // callSubPage sends an empty callback and a toast.
                            callSubPage(isGetText, name, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getView(),getView().getResources().getString(R.string.check_net));
                        }

                    }
                } else if (url.contains("http")) {
                    // The result may be null; callSubPage treats null like empty text.
                    String content = fetchLocalText(url);
                    try {
                        callSubPage(isGetText, name, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView(),getView().getResources().getString(R.string.check_net));
                    }
                }
            }
        }

        /**
         * Sends text for the named sub-page. Non-empty content has CRLF pairs removed, is
         * percent-encoded, and has apostrophes, which percent-encoding leaves in place, changed to
         * &acute; before it goes to the view.
         */
        private void callSubPage(boolean isText, String name, String content) throws Exception {

            if (!TextUtils.isEmpty(content)) {

                JSONObject jo = new JSONObject();

                jo.put("ErrorCode", 200);
                jo.put("ErrorMsg", "");

                content = Uri.encode(content.replace("\r\n", ""), "UTF-8").replace("'", "&acute;").replace("\"", "&quot;");
                jo.put("JsonResult", content);
                getView().callSubPageCallback(name, content);
            } else {
                getView().callSubPageCallback(name, "");
                if (isText)
                    ToastUtil.showToast(getView(),getView().getResources().getString(R.string.no_http_response));
                else
                    ToastUtil.showToast(getView(),getView().getResources().getString(R.string.check_net));
            }
        }


        /**
         * Downloads the full URL, query included, whichever branch the version cookie selects, and
         * decodes it as UTF-8. Failed or empty downloads return null, never an empty string.
         */
        public String fetchHttpText(String url) {
            String sourceUrl = url;
            String params = "";
            String text = "";
            String cacheUrl;
            if (url.contains("?")) {
                url = url.split("\\?")[0];
                params = "?" + sourceUrl.split("\\?")[1];
            }

            url = url.toLowerCase();

            if (url.contains("/hybrid")) {

                cacheUrl = url.replace("/hybrid", "");
            } else {
                cacheUrl = url;
            }
            Context context = getView();
            String temp1 = new Cookie(context).getCookie(Config.getVersionCooikeKey());
            byte[] da;

            // In the no-cookie branch only IOException is caught; the other branch catches every
            // Exception.
            if (temp1.equals("")) {
                try {
                    da = FileDownloader.download(sourceUrl);
                    text = new String(da, "utf-8");
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else {
                try {

                    da = FileDownloader.download(sourceUrl);
                    text = new String(da, "utf-8");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (TextUtils.isEmpty(text)) {

                return null;
            }
            return text;

        }

        private String fetchLocalText(String url) {
            String text = "";
            String cacheUrl;
            if (url.contains("?")) {
                String path = url.split("\\?")[0];
                String params = "?" + url.split("\\?")[1];
                url = path;
            }

            url = url.toLowerCase();
            if (url.contains("/hybrid")) {
                cacheUrl = url.replace("/hybrid", "");
            } else {
                cacheUrl = url;
            }


            String temp1 = new Cookie(getView()).getCookie(Config.getVersionCooikeKey());
            if (temp1.equals("")) {
            }

            if (!TextUtils.isEmpty(text)) {
                return text;
            }

            return null;
        }

        /**
         * Cancels both live requests, so callbacks from in-flight requests do not reach a view
         * that is going away.
         */
        public void releaseSubscribers(){
            if (historySubscriber != null)
                historySubscriber.unSubscribe();
            if (requestSubscriber != null)
                requestSubscriber.unSubscribe();
        }

        //销毁时取消订阅
        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Runs after the base class teardown, so that no history or bridge callback outlives
            // the presenter.
            releaseSubscribers();
        }

    }
