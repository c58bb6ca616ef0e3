/*
 * Presenter for PayWebActivity550 that reads the launch intent, routes the starting URL to a web
 * or local-file load, and answers data and sub-page requests by calling back into the view. On
 * creation it builds the model and the HybridCache DAO, then runs parseIntent before
 * loadInitialUrl, because the latter routes the url that parseIntent may set. loadData serves a
 * request from the HybridCache row keyed by its parameter string when that row is fresh or the
 * device is offline; otherwise it posts to the network and replaces the row after a successful
 * response. Data request errors reach the view through callCallback as JSON carrying ErrorCode and
 * ErrorMsg. Any live subscribers are cancelled in onDestroy through unsubscribeAll.
 */
package com.fennemex.app.mvp.module.hybrid.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.db.CacheDbHelper;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.hybrid.core.Cookie;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.HybridCacheDao;
import com.fennemex.app.mvp.model.PayWeb550Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.greendaobean.HybridCache;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.hybrid.activity.PayWebActivity550;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.FileDownloader;
import com.fennemex.app.util.FileUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PayWeb550Presenter extends Presenter<PayWebActivity550> {

    public int pageIndex;
    /**
     * Holds the subscriber of the most recent online loadData call; each such call calls
     * unSubscribe on the previous one before replacing it.
     */
    private NetWorksSubscriber dataSubscriber;
    private PayWeb550Model model;

    private NetWorksSubscriber refreshSubscriber;
    /**
     * greenDAO access to HybridCache rows; each row is found by its param string and holds the
     * response data, the time it was stored and its lifetime in minutes (isUseCache).
     */
    private HybridCacheDao cacheDao;

    @Override
    protected void onCreateView(PayWebActivity550 view) {
        super.onCreateView(view);
        model = new PayWeb550Model();
        cacheDao = DaoManager.getInstance().getDaoSession().getHybridCacheDao();
        // Order matters: parseIntent sets url, position, isSonOrder and productID on the view, and
        // loadInitialUrl routes whatever url it leaves there.
        parseIntent();
        loadInitialUrl();
    }

    /**
     * 解析intent带过来的值
     */
    public void parseIntent() {
        Intent intent = getView().getIntent();
        // PayUrl replaces the view's url only when it is non-empty; otherwise the url the view
        // already holds is used, and it must be non-null because it is lowercased below.
        if (!TextUtils.isEmpty(intent.getStringExtra("PayUrl"))) {
            getView().url = intent.getStringExtra("PayUrl");
        }
        getView().position = intent.getIntExtra("position", 0);
        getView().isSonOrder = intent.getBooleanExtra("isSonOrder", false);
        LogUtil.i("hww", "hww:url=" + getView().url);
        // The whole URL is lowercased so the key match ignores case; e.g. ...?ProductID=123&x=1
        // yields the query productid=123&x=1, the pair productid=123 splits into [productid, 123],
        // and productID becomes 123. Only the text between the first and second '?' is scanned, a
        // later productid pair overwrites an earlier one, and a non-numeric value throws
        // NumberFormatException out of parseIntent.
        String productUrlLowerCase = getView().url.toLowerCase();
        if (productUrlLowerCase.contains("productid") && productUrlLowerCase.indexOf("?") > -1) {
            String suffixUrl = productUrlLowerCase.split("\\?")[1];
            for (String pair : suffixUrl.split("&")) {
                String[] keyValue = pair.split("=");
                if (keyValue.length > 1 && keyValue[0].equals("productid")) {
                    getView().productID = Long.parseLong(keyValue[1]);
                }
            }
        }
    }

    public void loadInitialUrl() {
        routeUrl(getView().url);
    }

    /**
     * Answers the view's request callbackId for the request parameters paramStr; useCache is the
     * lifetime in minutes written with a successful response, and a value of 0 or less means
     * nothing is cached.
     */
    public void loadData(int callbackId, String urlPath, String paramStr, int useCache) {

        if (NetworkUtil.isNetworkAvailable(getView()) || NetworkUtil.isNetworkAvailable(getView())) {
            if (dataSubscriber != null) {
                dataSubscriber.unSubscribe();
            }

            dataSubscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                public void handleReceive(ReceiveDTO o) {
                    super.onNext(o);
                    try {
                        if (o != null) {
                            // Only message code 1000 with non-empty content is decrypted; any
                            // other code, and a null response, is reported as ErrorCode -3 with
                            // the check_net text, while a null content throws and ends in the
                            // catch below, also as -3.
                            if (o.getMC() == 1000 && o.getContent().length() > 0) {
                                String oldJsonStr = o.getContent();
                                // An empty decryption result is reported as ErrorCode -4.
                                String jsonStr = DesCipher.desDecrypt(oldJsonStr);
                                LogUtil.i("hww", "hww:RECEIVE JSONSting =>>" + jsonStr);
                                if (!TextUtils.isEmpty(jsonStr)) {
                                    JSONObject jsonRootObj = new JSONObject(jsonStr);
                                    // getInt throws if ErrorCode is missing, which the catch turns
                                    // into -3; 200 passes the decrypted JSON to the view
                                    // unchanged, and any other code is sent with the response's
                                    // own ErrorMsg.
                                    int errorCode = jsonRootObj.getInt("ErrorCode");
                                    if (errorCode == 200) {
                                        PayWeb550Presenter.this.getView().callCallback(String.valueOf(callbackId), jsonStr);
                                    } else {
                                        sendErrorCallback(callbackId, errorCode, jsonRootObj.getString("ErrorMsg"));
                                    }
                                    // Only successful responses are cached, and only when useCache
                                    // is positive; the old row for the same paramStr is deleted
                                    // first because unique() expects at most one match.
                                    if (useCache > 0 && errorCode == 200) {
                                        HybridCache oldCache = cacheDao.queryBuilder().where(HybridCacheDao.Properties.param.eq(paramStr)).unique();
                                        if (oldCache != null) {
                                            cacheDao.deleteByKey(oldCache.getId());
                                        }
                                        HybridCache hybridCache = new HybridCache();
                                        // Stored so later calls can compare the row's age against
                                        // its lifetime in minutes.
                                        hybridCache.setCurrentTime(System.currentTimeMillis());
                                        hybridCache.setIsUseCache(useCache);
                                        hybridCache.setParam(paramStr);
                                        hybridCache.setData(jsonStr);
                                        cacheDao.insert(hybridCache);
                                    }
                                } else {
                                    sendErrorCallback(callbackId, -4, "请求服务器失败，请重试");
                                }
                            } else {
                                sendErrorCallback(callbackId, -3, PayWeb550Presenter.this.getView().getResources().getString(R.string.check_net));
                            }
                        } else {
                            sendErrorCallback(callbackId, -3, PayWeb550Presenter.this.getView().getResources().getString(R.string.check_net));
                        }
                    } catch (Exception e) {

                        LogUtil.e("hww", String.valueOf(e.getMessage()));
                        sendErrorCallback(callbackId, -3, "请求服务器失败，请重试");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    sendErrorCallback(callbackId, -3, "请求服务器失败,请重试");
                }
            };

            // This runs on every online call before the cache lookup below; the offline branch
            // queries the DAO without it.
            CacheDbHelper helper = new CacheDbHelper(getView(), "visacountry.db", null, 11);
            helper.ensureTable("hybrid_cache", helper.getWritableDatabase());
            helper.close();

            HybridCache historyCache = cacheDao.queryBuilder().where(HybridCacheDao.Properties.param.eq(paramStr)).unique();
            if (historyCache != null && !TextUtils.isEmpty(historyCache.getData())) {
                Long time = historyCache.getCurrentTime();
                int timeOut = historyCache.getIsUseCache();
                Long currentTime = System.currentTimeMillis();
                Long timeSpace = currentTime - time;
                // timeOut is in minutes: with useCache 5 a row stored 4 minutes ago (240000 ms) is
                // served from the cache, while one stored 6 minutes ago (360000 ms > 300000)
                // triggers a new request, and a failed request then does not fall back to the
                // stale row.
                if (timeSpace > (timeOut * 60 * 1000)) {
                    // 本地缓存失效，从网络获取
                    model.postWebData(getView(), paramStr, dataSubscriber);

                } else {
                    //使用本地缓存
                    getView().callCallback(String.valueOf(callbackId), historyCache.getData());
                }
            } else {
                // With no row, or a row with empty data, the request always goes to the network
                // whatever useCache is.
                model.postWebData(getView(), paramStr, dataSubscriber);
            }

        } else {
            // 无网络时优先使用本地缓存
            HybridCache offlineCache = cacheDao.queryBuilder().where(HybridCacheDao.Properties.param.eq(paramStr)).unique();
            // Offline, any cached row is used regardless of its age; without one the view gets
            // ErrorCode -3 with the check_net text.
            if (offlineCache != null && !TextUtils.isEmpty(offlineCache.getData())) {
                getView().callCallback(String.valueOf(callbackId), offlineCache.getData());
            } else {
                JSONObject errorResultObj = new JSONObject();
                try {
                    errorResultObj.put("ErrorCode", -3);
                    errorResultObj.put("ErrorMsg", getView().getResources().getString(R.string.check_net));
                    // In org.json, putting a null value removes the key, so the sent JSON has no
                    // JsonResult entry.
                    errorResultObj.put("JsonResult", null);
                    getView().callCallback(String.valueOf(callbackId), errorResultObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 路由控制
     */
    public void routeUrl(String url) {
        // Any url containing http takes the web route, and it is tested before file:, so a file:
        // url with http anywhere in it is loaded as web; a url with neither is ignored.
        if (url.contains("http")) {
            loadHttpUrl(url);
        } else if (url.contains("file:")) {
            loadLocalFile(url);
        }
    }

    /**
     * 加载网络访问地址
     */
    public void loadHttpUrl(String url) {
        String originalUrl = url;
        String remUrl = "";
        if (url.contains("?")) {
            originalUrl = url.split("\\?")[0];
            remUrl = "?" + url.split("\\?")[1];
        }
        if (originalUrl.toLowerCase().contains("/hybrid")) {
            originalUrl.toLowerCase().replace("/hybrid", "");
        }

        // The view is refreshed with the full url on every path; when the version cookie is empty,
        // init is also called with the external storage root, the uzai folder name,
        // /version-ssl.txt and Config's version load url.
        Cookie cookie = new Cookie(getView());
        String str = cookie.getCookie(Config.getVersionCooikeKey());
        if (str.equals("")) {
            getView().refreshPage(url);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String name = File.separator + "version-ssl.txt";
            getView().init(path, "uzai", name, Config.getVersionLoadUrl());
        } else {
            try {
                // A cookie that is not valid JSON only prints the exception; the url is still
                // loaded.
                JSONObject jsonObject = new JSONObject(str);
                getView().refreshPage(url);
            } catch (JSONException e) {
                e.printStackTrace();
                getView().refreshPage(url);
            }
        }
    }

    /**
     * 加载本地文件
     */
    public void loadLocalFile(String url) {

        String str = url.substring(url.indexOf("uzai"), url.lastIndexOf("html") + 4);

        String filePath = Environment.getExternalStorageDirectory() + File.separator + str;
        Log.i("hww", "file:filepath" + filePath);
        if (FileUtil.exists(filePath)) {
            getView().refreshPage(url);
        } else {

            getView().refreshPage("https://" + filePath.split("uzai/")[1]);
        }
    }

    /**
     * 从服务器取页面文本内容
     */
    public String fetchRemoteText(String url) {
        // Downloads url with FileDownloader and decodes it as UTF-8; both cookie branches issue
        // the same download, and an IOException (or any exception when the cookie is set) leaves
        // the result null, as does an empty body.
        String originalUrl = url;
        String remUrl = "";
        if (url.contains("?")) {
            originalUrl = url.split("\\?")[0];
            remUrl = "?" + url.split("\\?")[1];
        }
        originalUrl.toLowerCase();

        String string = null;
        Cookie cookie = new Cookie(getView());
        String str = cookie.getCookie(Config.getVersionCooikeKey());
        if (str.equals("")) {
            try {
                byte[] data = FileDownloader.download(url);
                string = new String(data, "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                byte[] data = FileDownloader.download(url);
                string = new String(data, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return string;
    }

    /**
     * 加载子页面
     */
    public void loadSubPage(boolean noResponse, String paramStr) {
        String viewName = null;
        String url = null;
        try {
            // paramStr is JSON with url, online and viewName read in that order; a JSONException
            // is only printed, so a missing online entry leaves viewName null even when url was
            // read, and a missing url leaves url null for the checks below.
            JSONObject paramObj = new JSONObject(paramStr);
            url = paramObj.getString("url");
            int isOnLineUrl = paramObj.getInt("online");
            viewName = paramObj.getString("viewName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // noResponse picks the toast text (no_http_response instead of check_net) and how a file
        // url is located: the url itself is checked and, if it is not usable, downloaded over
        // https; otherwise the path is rebuilt under external storage, and a missing file sends an
        // empty result.
        if (noResponse) {
            if (url.contains("file")) {
                Log.i("hww", "file:filepath" + url);
                // The file is read only if it exists and its canonical path lies inside the uzai
                // folder on external storage; otherwise it is fetched over https.
                if (FileUtil.exists(url) && isInsideAppFolder(url)) {
                    byte[] data = new byte[0];
                    try {
                        data = FileUtil.readBytes(url);
                        String jsonStr = new String(data, "utf-8");

                        try {
                            sendSubPageResult(noResponse, viewName, jsonStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getView(), getView().getResources().getString(R.string.no_http_response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView(), getView().getResources().getString(R.string.no_http_response));
                    }
                } else {
                    String httpUrl = "https://" + url.split("uzai/")[1];
                    //加载网络地址 无网络提示
                    try {
                        byte[] data = FileDownloader.download(httpUrl);
                        // A null download sends nothing, not even an empty sub-page callback.
                        if (data != null) {
                            String jsonStr = new String(data, "utf-8");
                            sendSubPageResult(noResponse, viewName, jsonStr);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView(), getView().getResources().getString(R.string.no_http_response));
                    }
                }
            } else if (url.contains("http")) {
                // A failed fetch gives null, which sendSubPageResult turns into an empty callback
                // and a no_http_response toast.
                String jsonStr = fetchRemoteText(url);
                try {
                    sendSubPageResult(noResponse, viewName, jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getView(), getView().getResources().getString(R.string.no_http_response));
                }
            }

        } else {
            String filePath = "";
            if (url.contains("file")) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "uzai"
                            + File.separator + url.split("uzai/")[1];
                }
                boolean fileExist = FileUtil.exists(filePath) && isInsideAppFolder(filePath);
                if (fileExist) {
                    try {
                        byte[] data = FileUtil.readBytes(filePath);
                        String jsonStr = new String(data, "utf-8");

                        try {
                            sendSubPageResult(noResponse, viewName, jsonStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getView(), getView().getResources().getString(R.string.check_net));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView(), getView().getResources().getString(R.string.check_net));
                    }
                } else {
                    try {
                        sendSubPageResult(noResponse, viewName, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView(), getView().getResources().getString(R.string.check_net));
                    }
                }
            } else if (url.contains("http")) {
                String jsonStr = resolveUrl(url);
                try {
                    sendSubPageResult(noResponse, viewName, jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getView(), getView().getResources().getString(R.string.check_net));
                }
            }
        }
    }

    /**
     * Returns true only when the path, once getCanonicalPath resolves . and .. segments and links,
     * lies strictly below <external storage>/uzai; a file: url is first reduced to its path part,
     * and an IOException counts as outside.
     */
    private boolean isInsideAppFolder(String path) {
        String localPath = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }
        try {
            String base = new File(Environment.getExternalStorageDirectory(), "uzai").getCanonicalPath();
            String target = new File(localPath).getCanonicalPath();
            // Appending the separator stops a sibling folder such as uzai2 from matching and
            // excludes the uzai folder itself.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends jsonStr in escaped form to the view's sub-page callback named viewName; null or empty
     * input sends an empty string plus a toast chosen by noResponse.
     */
    private void sendSubPageResult(boolean noResponse, String viewName, String jsonStr) throws Exception {

        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonRootObj = new JSONObject();
            jsonRootObj.put("ErrorCode", 200);
            jsonRootObj.put("ErrorMsg", "");
            // CRLF pairs are dropped, then Uri.encode percent-encodes everything except letters,
            // digits, _-!.~'()* and the characters in its second argument, so the apostrophe
            // survives and is replaced next; e.g. a'b c becomes a&acute;b%20c.
            String tempStr = jsonStr.replace("\r\n", "");
            String encodeStrResult = Uri.encode(tempStr, "UTF-8");
            String finalStr = encodeStrResult.replace("'", "&acute;");
            finalStr = finalStr.replace("\"", "&quot;");
            jsonRootObj.put("JsonResult", finalStr);
            getView().callSubPageCallback(viewName, finalStr);
        } else {
            getView().callSubPageCallback(viewName, "");
            if (noResponse) {
                ToastUtil.showToast(getView(), getView().getResources().getString(R.string.no_http_response));
            } else {
                ToastUtil.showToast(getView(), getView().getResources().getString(R.string.check_net));
            }
        }
    }

    private String resolveUrl(String url) {
        String originalUrl = url;
        String tempUrl = "";
        if (url.contains("?")) {
            originalUrl = url.split("\\?")[0];
            tempUrl = "?" + url.split("\\?")[1];
        }
        originalUrl.toLowerCase();
        if (originalUrl.toLowerCase().contains("/hybrid")) {
            String url2 = originalUrl.toLowerCase().replace("/hybrid", "");
        }
        String htmlStr = null;
        Cookie cookie = new Cookie(getView());
        String str = cookie.getCookie(Config.getVersionCooikeKey());
        if (str.equals("")) {

        } else {
        }
        if (!TextUtils.isEmpty(htmlStr)) {
        }
        return null;
    }

    /**
     * Builds the error JSON used by loadData and sends it to callback callbackId; e.g. (7, -3,
     * msg) sends {"ErrorCode":-3,"ErrorMsg":"msg"} to "7", since the null put leaves out
     * JsonResult.
     */
    private void sendErrorCallback(int callbackId, int errorCode, String errorMsg) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("ErrorCode", errorCode);
            resultObj.put("ErrorMsg", errorMsg);
            resultObj.put("JsonResult", null);
            getView().callCallback(String.valueOf(callbackId), resultObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null checks let this run even when no request was ever made.
     */
    public void unsubscribeAll() {
        if (refreshSubscriber != null) {
            refreshSubscriber.unSubscribe();
        }
        if (dataSubscriber != null) {
            dataSubscriber.unSubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls unSubscribe on whichever subscribers exist when the presenter is destroyed.
        unsubscribeAll();
    }
}
