/*
 * Drives the home screen fragment. It binds cached home content from a local greenDAO table keyed
 * by start city, then fetches fresh home data, the limited-buy products, the message badge,
 * version info and advertisement records over the network. Each request goes through its own
 * NetWorksSubscriber, which decrypts the response with DesCipher and hands the result to the view.
 * The cacheLoaded and networkLoaded flags together decide, through updateLoadingState, whether the
 * reload control is shown. Advertisement records are merged into a local table that remembers each
 * record's last display time, and onDestroyView cancels every request and the periodic product
 * refresh.
 */
package com.fennemex.app.mvp.module.home.main.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.receive.UserMessageListReceive;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.MainContentCacheDao;
import com.fennemex.app.mvp.model.MainFragmentModel;
import com.fennemex.app.mvp.model.MessageListModel;
import com.fennemex.app.mvp.model.MyUzaiproFragmentModel1;
import com.fennemex.app.mvp.model.TeMaiHuiTypeModel;
import com.fennemex.app.mvp.model.bean.MainAdvInforListReceive;
import com.fennemex.app.mvp.model.bean.MainAdvInforReceive;
import com.fennemex.app.mvp.model.bean.MyUzaiUserInfoReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.VersionInfoReceive;
import com.fennemex.app.mvp.model.greendaobean.MainAdvPicture;
import com.fennemex.app.mvp.model.greendaobean.MainContentCache;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.main.fragment.MainFragment;
import com.fennemex.app.mvp.module.hybrid.activity.ProductDetail548Activity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Presenter for MainFragment. All view access goes through getView(), and the fragment's mContext,
 * uiHandler, versionInfo and cityChanged fields are read and written directly from here.
 */
public class MainFragmentPresenter extends Presenter<MainFragment> {

    /**
     * Models that issue the network requests; myUzaiproModel is created only when onCreateView
     * finds a logged-in user id.
     */
    private MainFragmentModel mainModel;
    private TeMaiHuiTypeModel teMaiModel;
    private MessageListModel messageModel;
    private MyUzaiproFragmentModel1 myUzaiproModel;

    /**
     * One subscriber per kind of request. Each load method unsubscribes the previous subscriber
     * before creating a new one, so overlapping calls to the same load don't both deliver results.
     */
    private NetWorksSubscriber mainDataSubscriber;
    private NetWorksSubscriber teMaiSubscriber;
    private NetWorksSubscriber messageSubscriber;
    private NetWorksSubscriber versionSubscriber;
    private NetWorksSubscriber unusedSubscriber;
    private NetWorksSubscriber advSubscriber;

    /**
     * Built once in onCreateView from the view's context.
     */
    private CommonRequestField commonRequestField;
    /**
     * Last parsed message list, replaced on each successful message response.
     */
    private UserMessageListReceive messageList;
    /**
     * DAO for the per-city home content cache. loadMainData keeps at most one row per start city,
     * so the unique() lookups find a single match.
     */
    private MainContentCacheDao cacheDao;

    /**
     * Receives whatever ExceptionUtil.handleException returns on failures; dialog is the argument
     * passed into that call.
     */
    private AlertDialog alertDialog;
    private Dialog dialog;

    /**
     * Window bounds taken from DateUtil just before each advertisement request.
     * shouldShowAdvPicture treats a last display time inside this window as already displayed.
     */
    private long intervalStart;
    private long intervalEnd;

    /**
     * Advertisement records from the latest server response.
     */
    public List<MainAdvInforReceive> advInfoList;
    /**
     * Advertisement rows stored locally. loadLocalAdvPictures reloads them before each
     * advertisement request and again after each merge.
     */
    public List<MainAdvPicture> advPictures;
    /**
     * Link details of the advertisement chosen for display, set right before
     * getView().openAdvPage() is called; each is an empty string until an advertisement is chosen.
     */
    public String advUrl = "";
    public String advHtmlUrl = "";
    public String advUrlDescribe = "";
    /**
     * Reused by handleClick; it holds the last Intent that handleClick built.
     */
    Intent intent = null;
    /**
     * Product id parsed from trip or waptour links in handleClick.
     */
    long productId;

    /**
     * Set when cached or network home content has been bound. refresh() and reload() reset both,
     * and updateLoadingState shows the reload control only while both are false.
     */
    public boolean cacheLoaded = false;
    public boolean networkLoaded = false;
    /**
     * Period in seconds for reloading the limited-buy products. It is never assigned in this
     * class, so it stays 0, meaning no timer, unless changed from outside.
     */
    public int refreshIntervalSeconds = 0;
    /**
     * Handle of the interval timer, kept so a reschedule or onDestroyView can cancel it.
     */
    private Subscription refreshSubscription;

    /**
     * Builds the models, the cache DAO and the common request fields. For a logged-in user it then
     * checks whether the stored login is still valid.
     */
    @Override
    protected void onCreateView(MainFragment view) {
        super.onCreateView(view);
        mainModel = new MainFragmentModel();
        cacheDao = DaoManager.getInstance().getDaoSession().getMainContentCacheDao();
        commonRequestField = CommonRequestUtil.buildCommonRequestField(getView().mContext);
        teMaiModel = new TeMaiHuiTypeModel();
        messageModel = new MessageListModel();

        // A missing uzaiId reads as "0", and in that case the login check is skipped.
        String uzaiId = getView().getActivity().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE)
                .getString("uzaiId", "0");
        if (!uzaiId.equals("0")) {
            myUzaiproModel = new MyUzaiproFragmentModel1();
            // The result is decrypted and parsed into MyUzaiUserInfoReceive. Errors and completion
            // are ignored, so a failed check leaves the stored login untouched.
            myUzaiproModel.loadIndexUserDataOld(getView().getActivity(),
                    new MyUzaiproFragmentModel1.OnLoadIndexUserDataListenerOld() {
                        @Override
                        public void onLoadIndexUserDataNext(ReceiveDTO receive) {
                            try {
                                // Only a response with MC 1000 and non-empty content is decrypted;
                                // any other response is silently ignored.
                                if (receive != null && receive.getMC() == 1000 && receive.getContent()
                                        .length() > 0) {
                                    try {
                                        String temp = DesCipher.desDecrypt(receive.getContent());
                                        if (temp == null || temp.equals("")) {
                                            return;
                                        }
                                        Gson gson = new Gson();
                                        MyUzaiUserInfoReceive indexUserData = NBSGsonInstrumentation
                                                .fromJson(gson, temp, MyUzaiUserInfoReceive.class);
                                        // Error ID 1005 leads to logout: a toast, the stored login
                                        // info cleared, and the web cookies set to the logged-out
                                        // state.
                                        if (indexUserData.getErrorMessage().getID() == 1005) {
                                            ToastUtil.showToast(getView().getActivity(), "您的账号已过期，请重新登录");
                                            UserInfoCheckUtil.clearLoginUserInfo(getView().getActivity());
                                            WebCookieHelper.setLoggedOutCookies(getView().getActivity());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadIndexUserDataError(Throwable error) {

                        }

                        @Override
                        public void onLoadIndexUserDataCompleted() {

                        }
                    });
        }
    }

    /**
     * Full refresh. It resets both loaded flags, opens any pending activity page, binds the cache,
     * and starts the home and product requests, the optional periodic product reload and the
     * message badge. The local ads, version and advertisement loads follow 2000 ms later.
     */
    public void refresh() {
        cacheLoaded = false;
        networkLoaded = false;
        openActivityUrl();
        loadCachedContent();
        loadMainData();
        loadTeMaiProducts();
        if (refreshIntervalSeconds > 0) {
            scheduleProductRefresh();
        }
        loadMessages();
        // new Handler() binds to the calling thread's Looper, so refresh() must run on a thread
        // that has one. Inside, loadLocalAdvPictures runs first because updateAdvPictureCache
        // compares the server ads against advPictures.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadLocalAdvPictures();
                    loadVersionInfo();
                    loadAdvInfo();
                } catch (Exception e) {
                    // An exception from any of the three deferred loads is logged with the view's
                    // TAG, and the remaining loads in the batch are skipped.
                    LogUtil.e(getView().TAG, e.toString());
                }
            }
        }, 2000);
    }

    /**
     * Same as refresh() but without the activity page, the message, version and advertisement
     * loads, and the 2000 ms delay.
     */
    public void reload() {
        cacheLoaded = false;
        networkLoaded = false;
        loadCachedContent();
        loadMainData();
        loadTeMaiProducts();
        if (refreshIntervalSeconds > 0) {
            scheduleProductRefresh();
        }
    }

    /**
     * Binds cached home content synchronously, before any network answer arrives. It also copies
     * the stored service phone number into AppConfig.
     */
    private void loadCachedContent() {
        SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(getView().mContext, "kefuPhone");
        String kefuPhone = prefsHelper.getString("kefuPhone", "");
        if (!TextUtils.isEmpty(kefuPhone)) {
            AppConfig.kefuPhone = kefuPhone;
            // Keeps a copy without dashes, e.g. "12-34" becomes "1234".
            AppConfig.kefuPhoneNoDash = AppConfig.kefuPhone.replace("-", "");
        }

        // Only a cityId above -1 is looked up.
        if (CityHelper.cityId > -1) {
            // unique() returns null when no row matches and fails if several rows match;
            // loadMainData prevents several matches by deleting the old row before inserting.
            MainContentCache cache = cacheDao.queryBuilder()
                    .where(MainContentCacheDao.Properties.startCityId.eq(CityHelper.cityId)).unique();
            if (cache != null && !TextUtils.isEmpty(cache.getJsonData())) {
                String json = cache.getJsonData();
                // cacheLoaded is set only when non-empty JSON was bound.
                getView().bindHomeData(json);
                cacheLoaded = true;
            }
        }
    }

    /**
     * Requests fresh home content when Wi-Fi or mobile data is connected. Without a connection it
     * updates the reload control, closes any loading UI and shows a connection toast.
     */
    public void loadMainData() {
        if (NetworkUtil.isWifiConnected(getView().mContext) || NetworkUtil
                .isMobileConnected(getView().mContext)) {
            // Cancels an in-flight home request so that only the latest one binds data.
            if (mainDataSubscriber != null) {
                mainDataSubscriber.unSubscribe();
            }
            mainDataSubscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure networkLoaded drops to false, so the reload control appears
                    // unless cached content was bound. The loading UI and the pull-to-refresh
                    // spinner are closed.
                    super.onError(e);
                    networkLoaded = false;
                    updateLoadingState();
                    ViewUtil.cancelDialog(getView().getActivity());
                    ViewUtil.closeLoading(getView().getActivity());
                    alertDialog = ExceptionUtil
                            .handleException((Exception) e, getView().mContext, dialog);
                    getView().layout_refreshview.postSetRefreshing(false);
                }

                // Closes the loading UI first, whatever the response. It then applies a chain of
                // checks: MC 1000 with content, a non-empty decrypted string, ErrorCode 200 in
                // that JSON, and a JsonResult that is neither empty nor the text "null". If any
                // check fails, nothing is bound.
                public void handleReceive(ReceiveDTO receive) {
                    super.onNext(receive);
                    ViewUtil.cancelDialog((Activity) getView().mContext);
                    ViewUtil.closeLoading(getView().getActivity());
                    getView().layout_refreshview.postSetRefreshing(false);

                    try {
                        if (receive != null && receive.getMC() == 1000 && receive.getContent()
                                .length() > 0) {
                            String temp = DesCipher.desDecrypt(receive.getContent());
                            if (!TextUtils.isEmpty(temp)) {
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(temp);
                                int errorCode = jsonObject.getInt("ErrorCode");
                                if (errorCode == 200) {
                                    String jsonresult = jsonObject.getString("JsonResult");
                                    if (!TextUtils.isEmpty(jsonresult) && !jsonresult
                                            .equals("null")) {
                                        // JsonResult arrives URL-encoded; decoding as UTF-8 turns
                                        // "%7B%22a%22%3A1%7D" into {"a":1} before it is bound and
                                        // cached.
                                        jsonresult = URLDecoder.decode(jsonresult, "UTF-8");
                                        if (!TextUtils.isEmpty(jsonresult)) {

                                            Log.i("MainPresenter", "main:" + jsonresult);
                                            networkLoaded = true;
                                            getView().bindHomeData(jsonresult);
                                            updateLoadingState();
                                            // Deleting and inserting, instead of updating, keeps
                                            // one cache row per start city, which the unique()
                                            // lookups rely on.
                                            MainContentCache cache = cacheDao.queryBuilder()
                                                    .where(MainContentCacheDao.Properties.startCityId
                                                        .eq(CityHelper.cityId)).unique();
                                            if (cache != null) {
                                                cacheDao.deleteByKey(cache.getId());
                                            }

                                            MainContentCache newCache = new MainContentCache();
                                            newCache.setJsonData(jsonresult);
                                            newCache.setStartCityId(CityHelper.cityId);
                                            cacheDao.insertOrReplace(newCache);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Decrypt or parse errors go to ExceptionUtil together with the shared
                        // dialog.
                        e.printStackTrace();
                        alertDialog = ExceptionUtil
                            .handleException(e, getView().mContext, dialog);
                    }

                    // Runs after every response, so a rejected response still shows the reload
                    // control when nothing has been bound.
                    updateLoadingState();
                }
            };
            // The view's cityChanged flag is passed to this request and then cleared, so only the
            // first request after it was set carries true.
            mainModel.loadMainData(getView().mContext, getView().cityChanged, mainDataSubscriber);
            getView().cityChanged = false;
        } else {
            updateLoadingState();
            ViewUtil.cancelDialog(getView().getActivity());
            ViewUtil.closeLoading(getView().getActivity());
            ToastUtil.showToast(getView().mContext, getView().mContext.getString(R.string.check_net));
        }
    }

    /**
     * The reload control is hidden as soon as either cache or network content has been bound, and
     * shown only when neither has.
     */
    public void updateLoadingState() {
        if (cacheLoaded || networkLoaded) {
            getView().setReloadVisible(false);
        } else {
            getView().setReloadVisible(true);
        }
    }

    /**
     * Loads the limited-buy products with the fixed arguments 1, 1 and 6. Without a connection
     * nothing happens, and every failure path hides the section.
     */
    public void loadTeMaiProducts() {
        if (NetworkUtil.isMobileConnected(getView().mContext) || NetworkUtil
                .isWifiConnected(getView().mContext)) {
            if (teMaiSubscriber != null) {
                teMaiSubscriber.unSubscribe();
            }
            teMaiSubscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getView().hideLimitedBuy();
                }

                // The decrypted text goes to bindLimitedBuy unchecked, so an empty or unparsable
                // string is left to the view. A null response, an MC other than 1000, empty
                // content or any exception hides the section.
                public void handleReceive(ReceiveDTO receive) {
                    super.onNext(receive);
                    try {
                        if (receive != null) {
                            if (receive.getMC() == 1000 && receive.getContent()
                                    .length() > 0) {
                                String temp = DesCipher.desDecrypt(receive.getContent());
                                LogUtil.d(this, "RECEIVE JSONSting =>>" + temp);
                                getView().bindLimitedBuy(temp);
                            } else {
                                getView().hideLimitedBuy();
                            }
                        } else {
                            getView().hideLimitedBuy();
                        }
                    } catch (Exception e) {
                        getView().hideLimitedBuy();
                        LogUtil.d(getView(), e.toString());
                    }
                }
            };
            // Also called on each tick of the interval timer set up by scheduleProductRefresh.
            teMaiModel
                    .loadTeMaiProductData(getView().mContext, 1, 1, 6, teMaiSubscriber);
        }
    }

    /**
     * Fetches the message list to update the badge. A rejected response shows a network-exception
     * toast, and the badge keeps its current state.
     */
    public void loadMessages() {
        if (NetworkUtil.isMobileConnected(getView().mContext) || NetworkUtil
                .isWifiConnected(getView().mContext)) {
            if (messageSubscriber != null) {
                messageSubscriber.unSubscribe();
            }
            messageSubscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                // fastjson parses the decrypted text; a null parse result leaves the badge as it
                // was.
                public void handleReceive(ReceiveDTO receive) {
                    super.onNext(receive);
                    try {
                        if (receive != null && receive.getMC() == 1000 && receive.getContent()
                                .length() > 0) {
                            String temp = DesCipher.desDecrypt(receive.getContent());
                            LogUtil.d(this, "RECEIVE JSONSting =>>" + temp);
                            if (temp != null && temp.length() > 0) {
                                messageList = JSON
                                        .parseObject(temp, UserMessageListReceive.class);
                                if (messageList != null) {
                                    getView().updateMessageBadge(messageList);
                                }
                            } else {
                                ToastUtil.showToast(getView().mContext,
                                        getView().getResources().getString(R.string.network_exception));
                            }
                        } else {
                            ToastUtil.showToast(getView().mContext,
                                    getView().getResources().getString(R.string.network_exception));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        alertDialog = ExceptionUtil
                                .handleException(e, getView().mContext, dialog);
                    }
                }
            };
            // Called with the fixed arguments 0, 1, 1 and 0.
            messageModel.loadMsgData2(getView().mContext, 0, 1, 1, 0, messageSubscriber);
        }
    }

    /**
     * Reads every stored advertisement row into advPictures, replacing the previous list.
     */
    private void loadLocalAdvPictures() {
        advPictures = DaoManager.getInstance().getDaoSession().getMainAdvPictureDao().loadAll();
    }

    /**
     * Stores the parsed version info on the view and signals uiHandler with message 10; the view
     * decides what happens next.
     */
    private void loadVersionInfo() {
        if (NetworkUtil.isMobileConnected(getView().mContext) || NetworkUtil
                .isWifiConnected(getView().mContext)) {
            if (versionSubscriber != null) {
                versionSubscriber.unSubscribe();
            }
            versionSubscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                public void handleReceive(ReceiveDTO receive) {
                    try {
                        if (receive != null && receive.getMC() == 1000 && receive.getContent()
                                .length() > 0) {
                            String temp = DesCipher.desDecrypt(receive.getContent());
                            Gson gson = new Gson();
                            getView().versionInfo = NBSGsonInstrumentation
                                    .fromJson(gson, temp, VersionInfoReceive.class);
                        }
                        // The message is sent whenever the view holds version info, even if this
                        // response was rejected and an earlier value remains.
                        if (getView().versionInfo != null) {
                            getView().uiHandler.sendEmptyMessage(10);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            mainModel.loadVersionData(getView().mContext, versionSubscriber);
        }
    }

    /**
     * Loads advertisement records and merges them into the local table through
     * updateAdvPictureCache.
     */
    private void loadAdvInfo() {
        if (NetworkUtil.isMobileConnected(getView().mContext) || NetworkUtil
                .isWifiConnected(getView().mContext)) {
            if (advSubscriber != null) {
                advSubscriber.unSubscribe();
            }
            advSubscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                public void handleReceive(ReceiveDTO receive) {
                    try {
                        if (receive != null && receive.getMC() == 1000 && receive.getContent()
                                .length() > 0) {
                            String temp = DesCipher.desDecrypt(receive.getContent());
                            LogUtil.d(getView().TAG, "ADVPICTURE DATA>>>" + temp);
                            if (!TextUtils.isEmpty(temp)) {
                                Gson gson = new Gson();
                                // advInfoList is replaced only when the decrypted text is
                                // non-empty; otherwise the previous list and the table stay as
                                // they were.
                                advInfoList = NBSGsonInstrumentation
                                        .fromJson(gson, temp, MainAdvInforListReceive.class)
                                        .getList();
                                updateAdvPictureCache();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogUtil.d(getView().TAG, ex.toString());
                    }
                }
            };

            // The window is captured before the request, so shouldShowAdvPicture in the callback
            // uses the bounds that were current when the request started.
            intervalStart = DateUtil.getStartTime();
            intervalEnd = DateUtil.getEndTime();
            mainModel.loadMainAdvInfoData(getView().mContext, advSubscriber);
        }
    }

    /**
     * Opens AppConfig.activityUrl in the web activity when it is non-empty, with an empty
     * TopicsName.
     */
    public void openActivityUrl() {
        if (AppConfig.activityUrl != null && AppConfig.activityUrl.length() > 0) {
            Intent intent = new Intent(getView().mContext, IndexWebActivityNew.class);
            intent.putExtra("TopicsName", "");
            intent.putExtra("ActivityUrl", AppConfig.activityUrl);
            getView().startActivity(intent);
        }
    }

    /**
     * Decides whether to prompt for an update using the "updateTime" preferences. With no stored
     * remind time or version it always prompts. Otherwise it prompts when VersionUtil reports the
     * server's trimmed last version as newer than the stored one, or once seven days have passed
     * since the stored time.
     */
    public boolean needsUpdate() {
        boolean needUpdate = false;
        long currentTime = DateUtil.getCurrentTime();
        SharedPreferences preferences = getView().mContext
                .getSharedPreferences("updateTime", Context.MODE_PRIVATE);
        long lastRemindTime = preferences.getLong("clickTime", 0);
        String lastVersion = preferences.getString("currentVersion", "");
        if (lastRemindTime != 0 && !TextUtils.isEmpty(lastVersion)) {
            //常规逻辑
            if (VersionUtil
                    .hasNewVersion(lastVersion, getView().versionInfo.getLastVersionNO().trim())) {
                needUpdate = true;
            } else if (currentTime >= lastRemindTime + 7L * 24 * 60 * 60 * 1000) {
                needUpdate = true;
            }
        } else {
            needUpdate = true;
        }
        return needUpdate;
    }

    /**
     * Merges server ads into local rows in two passes. Pass one matches each server ad to local
     * rows with equal start and end times and equal links, or links that are both empty. A match
     * reuses the local row's id and, if shouldShowAdvPicture allows, stamps the current display
     * time and opens the page. Unmatched server ads are collected in pos, and pass two inserts
     * them, opening any that may show. Afterwards only the last 20 rows are kept.
     */
    private void updateAdvPictureCache() {
        if (advInfoList != null && advInfoList.size() > 0) {
            List<Integer> pos = new ArrayList<>();
            for (int i = 0; i < advInfoList.size(); i++) {
                MainAdvInforReceive advFromServer = advInfoList.get(i);
                String htmlURL1 = advFromServer.getHtmlURL();

                String startTime1 = advFromServer.getStartTime();
                String endTime1 = advFromServer.getEndTime();

                // With no local rows, every server ad counts as new.
                if (advPictures != null && advPictures.size() > 0) {
                    boolean exsited = false;
                    int last = -1;
                    for (int j = 0; j < advPictures.size(); j++) {
                        MainAdvPicture advFromLocal = advPictures.get(j);
                        String htmlURL2 = advFromLocal.getHtmlURL();

                        String startTime2 = advFromLocal.getStartTime();
                        String endTime2 = advFromLocal.getEndTime();

                        if (startTime1.equals(startTime2) && endTime1.equals(endTime2)) {
                            // same link, or neither has a link
                            if ((htmlURL1 != null && htmlURL2 != null && htmlURL1.equals(htmlURL2))
                                    || (TextUtils.isEmpty(htmlURL1) && TextUtils.isEmpty(htmlURL2))) {
                                // The display check uses the local row, because only that row
                                // carries the last display time.
                                if (shouldShowAdvPicture(advFromLocal)) {
                                    long currentTime = DateUtil.getCurrentTime();
                                    MainAdvPicture advWillSave = DaoManager.getInstance()
                                            .convertToAdvPicture(advInfoList.get(i));
                                    advWillSave.setDisplayTime("" + currentTime);
                                    // Copying the id makes update() overwrite the matched row
                                    // instead of adding a new one.
                                    advWillSave.setId(advFromLocal.getId());
                                    DaoManager.getInstance().getDaoSession().getMainAdvPictureDao().update(advWillSave);
                                    advUrl = advFromLocal.getUrl();
                                    advHtmlUrl = advFromLocal.getHtmlURL();
                                    advUrlDescribe = advFromLocal.getUrldescribe();
                                    getView().openAdvPage();
                                }
                                exsited = true;
                            }
                            else {
                                // A local row with the same times but a different link counts as a
                                // mismatch.
                                last = i;
                            }
                        } else {
                            last = i;
                        }
                    }
                    // With local rows present, any mismatch sets last to the server index i, so
                    // the ad is queued only when no local row matched. For two local rows where
                    // neither matches, i is queued; if either one matches, exsited is true and
                    // nothing is queued.
                    if (last != -1 && exsited == false) {
                        pos.add(last);
                    }
                } else {
                    pos.add(i);
                }
            }

            for (int i = 0; i < pos.size(); i++) {
                MainAdvInforReceive advFromServer = advInfoList.get(pos.get(i));
                // Stays 0 when the ad is not shown now, so a new ad that was not displayed is
                // stored with display time "0".
                long currentTime = 0;
                MainAdvPicture advWillSave = DaoManager.getInstance().convertToAdvPicture(advFromServer);
                if (shouldShowAdvPicture(advWillSave)) {
                    currentTime = DateUtil.getCurrentTime();
                    advUrl = advFromServer.getURL();
                    advHtmlUrl = advFromServer.getHtmlURL();
                    advUrlDescribe = advFromServer.getURLDescribe();
                    getView().openAdvPage();
                }
                advWillSave.setDisplayTime("" + currentTime);
                DaoManager.getInstance().getDaoSession().getMainAdvPictureDao().insertOrReplace(advWillSave);
            }

            // Reloads the rows after the writes, then trims the table.
            loadLocalAdvPictures();
            // Deletes the first size − 20 rows in load order; with 23 rows, indexes 0, 1 and 2 are
            // deleted and 20 remain.
            if (advPictures != null && advPictures.size() > 20) {
                for (int i = 0; i < advPictures.size(); i++) {
                    if (i < advPictures.size() - 20) {
                        DaoManager.getInstance().getDaoSession().getMainAdvPictureDao().deleteByKey(advPictures.get(i).getId());
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the current time is within [start, end) of the ad and its last
     * display time is not between intervalStart and intervalEnd according to DateUtil.isBetween.
     * An empty display time counts as 0, and a null ad never shows.
     */
    private boolean shouldShowAdvPicture(MainAdvPicture advPicture) {
        long currentTime = DateUtil.getCurrentTime();
        if (advPicture != null) {
            long startTime = DateUtil.parseToMillis(advPicture.getStartTime());
            long endTime = DateUtil.parseToMillis(advPicture.getEndTime());
            if (currentTime >= startTime && currentTime < endTime) {
                String lastDisplayTime = advPicture.getDisplayTime();
                long intervalTime = 0;
                if (!TextUtils.isEmpty(lastDisplayTime)) {
                    // Long.parseLong throws on non-numeric text; the catch block in the
                    // advertisement handler absorbs it, which also ends the merge.
                    intervalTime = Long.parseLong(lastDisplayTime);
                }
                boolean isInIntevel = DateUtil
                        .isBetween(intervalTime, intervalStart, intervalEnd);
                if (!isInIntevel) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces any existing timer. Observable.interval first emits after refreshIntervalSeconds
     * and then every refreshIntervalSeconds, on RxJava's computation scheduler by default. With
     * 30, products reload at 30 s, 60 s, 90 s and so on until unsubscribed.
     */
    public void scheduleProductRefresh() {
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = Observable.interval(refreshIntervalSeconds, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                loadTeMaiProducts();
            }
        });
    }

    /**
     * Routes a home item click. Type 1 opens forwardUrl, type 2 searches for searchKeyword, and
     * type 3 passes searchKeyword to JumpUtil with Config.OPEN_PAGE. Other types, or empty inputs,
     * do nothing.
     */
    public void handleClick(int clickType, String searchKeyword, String forwardUrl, String forwardTitle, String shareImage) {
        switch (clickType) {
            case 1:
                // 1.website, open it
                if (!TextUtils.isEmpty(forwardUrl)) {
                    // The URL tests run in order and the first match wins, so a URL matching
                    // several patterns goes to the earliest branch.
                    if (forwardUrl.contains("m.travel.example/product/detail.html") || forwardUrl.contains("m.travel.example/singleproduct/detail.html")) {
                        intent = new Intent(getView().mContext, ProductDetail548Activity.class);
                        intent.putExtra("url", forwardUrl);
                    } else if (forwardUrl.contains("AppDetail")) {
                        // "AppDetail/" is 10 characters, so ".../AppDetail/12345/abc" gives
                        // "12345/abc", and its first segment 12345 becomes ProductID.
                        String productIdString = forwardUrl.substring(forwardUrl.indexOf("AppDetail/") + 10);
                        String[] nStrings = productIdString.split("/");
                        intent = new Intent(getView().mContext, ProductDetailUi540.class);
                        intent.putExtra("ProductID", Long.parseLong(nStrings[0]));
                        intent.putExtra("from", "首页_");
                    } else if (forwardUrl.contains("/trip/") && forwardUrl.contains("travel.example")) {
                        try {
                            // "/trip/wap/" is 10 characters, so the id is the text between it and
                            // ".htm"; ".../trip/wap/678.htm" yields 678. A URL without these
                            // markers throws, and the exception is only logged.
                            String proid = forwardUrl.substring(forwardUrl.indexOf("/trip/wap/") + 10,
                                    forwardUrl.indexOf(".htm"));
                            productId = Long.parseLong(proid);
                            intent = new Intent();
                            intent.setClass(getView().mContext, ProductDetailUi540.class);
                            intent.putExtra("UzaiTravelClass", "自助游");
                            intent.putExtra("title", "线路详情");
                            intent.putExtra("ProductID", productId);
                            intent.putExtra("ComeFrom", "2dcode");
                            intent.putExtra("from", "首页");
                        } catch (Exception e) {
                            LogUtil.e(getView(), e.toString());
                        }
                    } else if (forwardUrl.contains("/waptour") && forwardUrl.contains("travel.example")) {
                        try {
                            // "/waptour-" is 9 characters, so ".../waptour-4321.htm" yields 4321.
                            String proid = forwardUrl.substring(forwardUrl.indexOf("/waptour-") + 9,
                                    forwardUrl.indexOf(".htm"));
                            productId = Long.parseLong(proid);
                            intent = new Intent();
                            intent.setClass(getView().mContext, ProductDetailUi540.class);
                            intent.putExtra("UzaiTravelClass", "跟团游");
                            intent.putExtra("ProductID", productId);
                            intent.putExtra("ComeFrom", "2dcode");
                            intent.putExtra("from", "首页_导航入口");
                        } catch (Exception e) {
                            LogUtil.e(getView().getContext(), e.toString());
                        }
                    } else if (forwardUrl.contains("m.travel.example/search/list")) {
                        // Everything after the first "?" is parsed as a query; without a "?",
                        // indexOf returns -1 and the whole URL is parsed. Each parameter that is
                        // present is forwarded, URL-decoded except city.
                        HashMap<String, String> pram = WebCookieHelper.parseQueryToMap(forwardUrl
                                .substring(forwardUrl.indexOf("?") + 1, forwardUrl.length()));
                        intent = new Intent();
                        intent.setClass(getView().mContext, ProductShowList553Activity.class);
                        if (pram.get("city") != null) {
                            intent.putExtra("city", pram.get("city"));
                        }
                        if (pram.get("keyword") != null) {
                            intent.putExtra("keyword", URLDecoder
                                    .decode(pram.get("keyword")));
                        }
                        if (pram.get("traveclass") != null) {
                            intent.putExtra("traveclass", URLDecoder
                                    .decode(pram.get("traveclass")));
                        }
                        if (pram.get("preferential") != null) {
                            intent.putExtra("preferential", URLDecoder
                                    .decode(pram.get("preferential")));
                        }
                        if (pram.get("play") != null) {
                            intent.putExtra("play", URLDecoder.decode(pram.get("play")));
                        }
                        if (pram.get("price") != null) {
                            intent.putExtra("price", URLDecoder.decode(pram.get("price")));
                        }
                        if (pram.get("scenic") != null) {
                            intent.putExtra("scenic", URLDecoder.decode(pram.get("scenic")));
                        }
                        if (pram.get("day") != null) {
                            intent.putExtra("day", URLDecoder.decode(pram.get("day")));
                        }
                        if (pram.get("date") != null) {
                            intent.putExtra("date", URLDecoder.decode(pram.get("date")));
                        }
                        if (pram.get("pageindex") != null) {
                            intent.putExtra("pageindex", URLDecoder
                                    .decode(pram.get("pageindex")));
                        }
                        if (pram.get("sort") != null) {
                            intent.putExtra("sort", URLDecoder.decode(pram.get("sort")));
                        }
                        if (pram.get("destination") != null) {
                            intent.putExtra("destination", URLDecoder
                                    .decode(pram.get("destination")));
                        }
                        if (pram.get("company") != null) {
                            intent.putExtra("company", URLDecoder.decode(pram.get("company")));
                        }
                        if (pram.get("cruises") != null) {
                            intent.putExtra("cruises", URLDecoder.decode(pram.get("cruises")));
                        }
                    } else {
                        // Any other URL opens in the web activity with the sharing and navigation
                        // flags, the item's title and its share image.
                        intent = new Intent(getView().mContext, IndexWebActivityNew.class);
                        intent.putExtra("TopicsName", forwardTitle);
                        intent.putExtra("isShare", 1);
                        intent.putExtra("isNav", true);
                        intent.putExtra("url", forwardUrl);
                        intent.putExtra("ActivityUrl", forwardUrl);
                        intent.putExtra("shareImage", shareImage);
                    }
                    // Starts through the view's context, whereas case 2 and openActivityUrl start
                    // through the fragment.
                    getView().mContext.startActivity(intent);
                }
                break;
            case 2:
                // 2.search
                if (!TextUtils.isEmpty(searchKeyword)) {
                    intent = new Intent(getView().mContext, ProductShowList553Activity.class);
                    intent.putExtra("keyword", searchKeyword);
                    getView().startActivity(intent);
                }
                break;
            case 3:
                // 3.special
                if (!TextUtils.isEmpty(searchKeyword)) {
                    JumpUtil.jump(getView().getActivity(), Config.OPEN_PAGE, searchKeyword);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels every pending request and the interval timer and clears their references, detaching
     * their callbacks when the view goes away.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();

        if (mainDataSubscriber != null) {
            mainDataSubscriber.unSubscribe();
            mainDataSubscriber = null;
        }

        if (teMaiSubscriber != null) {
            teMaiSubscriber.unSubscribe();
            teMaiSubscriber = null;
        }

        if (messageSubscriber != null) {
            messageSubscriber.unSubscribe();
            messageSubscriber = null;
        }

        if (versionSubscriber != null) {
            versionSubscriber.unSubscribe();
            versionSubscriber = null;
        }

        if (unusedSubscriber != null) {
            unusedSubscriber.unSubscribe();
            unusedSubscriber = null;
        }

        if (advSubscriber != null) {
            advSubscriber.unSubscribe();
            advSubscriber = null;
        }

        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
    }
}
