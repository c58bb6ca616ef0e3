/*
 * Drives the profile screen. loadUserInfo first binds the cached profile JSON for the current user
 * id, or a built-in default, and then requests fresh data. The model answers through the
 * onLoadUserData callbacks, which decrypt the result, save it to the greenDAO cache and rebind the
 * view when it differs from what is cached. The cachedJson field links the two steps, so
 * showCachedData must run before the response is compared. The class also fetches the message
 * list, starts the login check and shortens display text.
 */
package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.receive.UserMessageListReceive;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.MyUzaiContentCacheDao;
import com.fennemex.app.mvp.model.MessageListModel;
import com.fennemex.app.mvp.model.MyUzaiproFragmentModel1;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.greendaobean.MyUzaiContentCache;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyUzaiProFragment1;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Description 界面对应逻辑处理
 */

public class MyUzaiProFragmentPresenter1 extends Presenter<MyUzaiProFragment1> implements MyUzaiproFragmentModel1.OnLoadUserDataListener {
    /**
     * Profile data source; this presenter is passed to it as the listener, so results arrive
     * through the onLoadUserData callbacks.
     */
    private MyUzaiproFragmentModel1 userModel;
    /**
     * Subscriber for the message list request; a new one is created on each requestMessageList
     * call.
     */
    private NetWorksSubscriber subscriber;
    private MessageListModel messageListModel;
    /**
     * Last parsed message list, handed to the view's showMessageCount.
     */
    private UserMessageListReceive messageList;
    private MyUzaiContentCacheDao cacheDao;
    /**
     * JSON bound from the cache for the current user id during showCachedData, or null when no row
     * matched; onLoadUserDataNext compares the server result with it to skip redundant writes and
     * rebinding.
     */
    private String cachedJson;
    /**
     * Fallback profile JSON with empty or zero user fields and a fixed column list of six function
     * entries; bound when the cache is empty, when no row matches the user, or from
     * showDefaultColumn.
     */
    private String defaultUserInfoJson = "{\"UserInfo\":{\"UserName\":\"\",\"UserLevel\":\"\",\"UserLevelNum\":0,\"UzaiMoney\":0,\"Score\":\"0\",\"CouponCount\":0,\"UserFrom\":0,\"IsBindUserCard\":\"\",\"CanCommentCount\":0,\"UzaiAccount\":0,\"HeadImg\":\"\",\"Sex\":\"\",\"Bday\":\"\",\"RealName\":\"\",\"NickName\":\"\",\"Mobile\":\"\",\"Email\":\"\",\"UzaiZX_UB\":0.0,\"PtengineUserId\":\"\"},\"NoEvaluate\":0,\"NoPay\":0,\"Vouchers\":0,\"TemplateID\":null,\"UserCard\":\"\",\"MessageCount\":0,\"SignURL\":\"\",\"PtengineUserId\":0,\"WaitTravelCount\":0,\"Column\":{\"FunctionList\":[{\"Title\":\"会员俱乐部\",\"ImageUrl\":\"https://cdn.travelapp.example/cms20170515/a0d913a7423e4ee7aa57d33e2ee25ea1.png\",\"JumpUrl\":\"{\\\"path\\\":\\\"https://member.travelapp.example\\\",\\\"class\\\":\\\"iconfont left icon-VIP\\\"}\",\"AppParam\":\"{\\\"ClassInfo\\\": {\\\"ClassName\\\": \\\"\\\",\\\"cocoaPodName\\\": \\\"\\\",\\\"isStoryBoard\\\": false,\\\"isXib\\\": false,\\\"storyBoardIdentifier\\\": \\\"\\\"},\\\"Content\\\": {},\\\"GA\\\": \\\"\\\",\\\"IsTabBar\\\": false,\\\"TabBarIndex\\\": 0,\\\"originalType\\\": \\\"0\\\",\\\"Url\\\":\\\"https://member.travelapp.example/hybrid/MemberCenter/index.html\\\"}\",\"Value\":\"\"},{\"Title\":\"我的收藏\",\"ImageUrl\":\"https://cdn.travelapp.example/cms20170515/c8aec594613b47b4a21f34a9727f0b66.png\",\"JumpUrl\":\"\",\"AppParam\":\"{\\\"ClassInfo\\\": {\\\"ClassName\\\": \\\"com.fennemex.app.mvp.module.home.myuzai.activity.MyCollectionsActivity\\\",\\\"cocoaPodName\\\": \\\"\\\",\\\"isStoryBoard\\\": false,\\\"isXib\\\": false,\\\"storyBoardIdentifier\\\": \\\"\\\"},\\\"Content\\\": {},\\\"GA\\\": \\\"\\\",\\\"IsTabBar\\\": false,\\\"TabBarIndex\\\": 0,\\\"originalType\\\": \\\"0\\\",\\\"Url\\\":\\\"\\\" }\",\"Value\":\"\"},{\"Title\":\"常用信息\",\"ImageUrl\":\"https://cdn.travelapp.example/cms20170511/14b9f9b434464f319ab7b78dae9eb3b9.png\",\"JumpUrl\":\"{\\\"path\\\":\\\"https://user.travelapp.example/mobile/usertouch-manage/0\\\",\\\"class\\\":\\\"iconfont left icon-xinxi\\\"}\",\"AppParam\":\"{\\\"ClassInfo\\\": {\\\"ClassName\\\": \\\"com.fennemex.app.mvp.module.home.myuzai.activity.MyContacts543Activity\\\",\\\"cocoaPodName\\\": \\\"\\\",\\\"isStoryBoard\\\": false,\\\"isXib\\\": false,\\\"storyBoardIdentifier\\\": \\\"\\\"},\\\"Content\\\": {},\\\"GA\\\": \\\"\\\",\\\"IsTabBar\\\": false,\\\"TabBarIndex\\\": 0,\\\"originalType\\\": \\\"0\\\",\\\"Url\\\":\\\"\\\" }\",\"Value\":\"\"},{\"Title\":\"浏览历史\",\"ImageUrl\":\"https://cdn.travelapp.example/cms20170511/5ff5bf0b45004cc3a0792955dd0c4f51.png\",\"JumpUrl\":\"{\\\"path\\\":\\\"https://m.travelapp.example/search/history\\\",\\\"class\\\":\\\"iconfont left icon-shizhong\\\"}\",\"AppParam\":\"{\\\"ClassInfo\\\": {\\\"ClassName\\\": \\\"com.fennemex.app.mvp.module.product.activity.ProductHistoryShowList553Activity\\\",\\\"cocoaPodName\\\": \\\"\\\",\\\"isStoryBoard\\\": false,\\\"isXib\\\": false,\\\"storyBoardIdentifier\\\": \\\"\\\"},\\\"Content\\\": {},\\\"GA\\\": \\\"\\\",\\\"IsTabBar\\\": false,\\\"TabBarIndex\\\": 0,\\\"originalType\\\": \\\"0\\\",\\\"Url\\\":\\\"\\\" }\",\"Value\":\"\"},{\"Title\":\"关于我们\",\"ImageUrl\":\"https://cdn.travelapp.example/cms20170515/93e36f76fbfa41599c3b4028afac677f.png\",\"JumpUrl\":\"{\\\"path\\\":\\\"https://m.travelapp.example/about.html\\\",\\\"class\\\":\\\"iconfont left icon-zhongxin\\\"}\",\"AppParam\":\"{\\\"ClassInfo\\\": {\\\"ClassName\\\": \\\"com.fennemex.app.activity.SystemAboutActivity\\\",\\\"cocoaPodName\\\": \\\"\\\",\\\"isStoryBoard\\\": false,\\\"isXib\\\": false,\\\"storyBoardIdentifier\\\": \\\"\\\"},\\\"Content\\\": {},\\\"GA\\\": \\\"\\\",\\\"IsTabBar\\\": false,\\\"TabBarIndex\\\": 0,\\\"originalType\\\": \\\"0\\\",\\\"Url\\\":\\\"\\\" }\",\"Value\":\"\"},{\"Title\":\"意见反馈\",\"ImageUrl\":\"https://cdn.travelapp.example/cms20170511/2333259d7ca34f23afdabff496a284ed.png\",\"JumpUrl\":\"\",\"AppParam\":\"{\\\"ClassInfo\\\":{\\\"ClassName\\\":\\\"com.fennemex.app.mvp.module.home.myuzai.activity.GodShitsActivity\\\",\\\"cocoaPodName\\\":\\\"UZOrdersPageModule\\\",\\\"isStoryBoard\\\":false,\\\"isXib\\\":false,\\\"storyBoardIdentifier\\\":\\\"\\\"},\\\"Content\\\":{},\\\"GA\\\":\\\"\\\",\\\"IsTabBar\\\":false,\\\"TabBarIndex\\\":0,\\\"originalType\\\":\\\"0\\\" ,\\\"Url\\\":\\\"\\\"}\",\"Value\":\"\"}],\"MemberStatusList\":[]},\"CustomerServiceTel\":\"\"}";


    @Override
    protected void onCreateView(MyUzaiProFragment1 view) {
        super.onCreateView(view);
        userModel = new MyUzaiproFragmentModel1();
        messageListModel = new MessageListModel();
        // Every cache read and write in this class goes through this DAO, so it must be set before
        // loadUserInfo or cacheJson runs.
        cacheDao = DaoManager.getInstance().getDaoSession().getMyUzaiContentCacheDao();
    }


    /**
     * 加载个人页面信息
     */
    public void loadUserInfo() {
        // The cache is shown first, so the screen fills at once and cachedJson is set before the
        // network result is compared with it.
        showCachedData();
        userModel.loadUserData(getView().getActivity(), this);
    }


    @Override
    public void onLoadUserDataCompleted() {

    }

    @Override
    public void onLoadUserDataError(Throwable e) {
        Log.e("profile-->", "接口" + e.toString());
    }

    @Override
    public void onLoadUserDataNext(ReceiveDTO returnDTO) {
        // Only a response with code 1000 and non-empty content is handled; anything else leaves
        // the view untouched, so the cached or default data stays on screen.
        if (returnDTO != null && returnDTO.getMC() == 1000 && returnDTO.getContent().length() > 0) {
            try {

                // The content arrives DES-encrypted; the plain text is a JSON envelope whose
                // JsonResult field holds the profile JSON.
                String strJson = DesCipher.desDecrypt(returnDTO.getContent());

                JSONObject response = new JSONObject(strJson);
                if (response != null && response.length() > 0) {
                    // A missing ErrorCode defaults to 0 and is treated like any other non-200
                    // code: nothing is cached or bound.
                    int errorCode = response.optInt("ErrorCode", 0);
                    if (errorCode == 200) {
                        String jsonResult = response.optString("JsonResult");
                        //存入本地数据库
                        if (cachedJson != null && cachedJson.length() > 0) {
                            // Identical data is already on screen from the cache, so returning
                            // here skips both the database write and a second bindUserInfo.
                            if (cachedJson.equals(jsonResult)) {
                                Log.e("profile-->", "本地数据和接口请求的数据完全一样 不进行本地存储逻辑");
                                return;
                            } else {
                                cacheJson(jsonResult);
                            }
                        } else {
                            cacheJson(jsonResult);
                        }
                        // Reached for a first-time or changed result, and bound with the same
                        // second argument, 1, that is used for cached and default data.
                        getView().bindUserInfo(jsonResult, 1);
                    }
                }
                Log.e("profile-->", strJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("profile-->", e.getMessage());
            }
        }
    }

    /**
     * 未登录时展示默认栏目（关于我们、意见反馈不需登录）
     */
    public void showDefaultColumn() {
        getView().bindUserInfo(defaultUserInfoJson, 1);
    }

    /**
     * 展示本地缓存数据
     */
    private void showCachedData() {
        List<MyUzaiContentCache> list = cacheDao.loadAll();
        if (list == null || list.size() == 0) {
            getView().bindUserInfo(defaultUserInfoJson, 1);
        } else {
            // The user id comes from the view's login preferences; "0" is used when none is
            // stored, so that key is looked up like any other id.
            String uzaiId = getView().loginPrefs.getString("uzaiId", "0");
            // Reset so a value from an earlier call or another user cannot make onLoadUserDataNext
            // skip saving new data.
            cachedJson = null;
            //显示缓存数据
            if (list!=null &&list.size()>0){
                for(int i=0;i<list.size();i++){
                    if (list.get(i).getUzaiId().equals(uzaiId)){
                        cachedJson = list.get(i).getJsonData();
                        getView().bindUserInfo(cachedJson , 1);
                        // Stops at the first row whose id matches, so later rows with the same id
                        // are never shown.
                        break;
                    }
                }

            }
            // Rows exist but none belong to this user, so the default profile is bound instead.
            if (cachedJson == null) {
                getView().bindUserInfo(defaultUserInfoJson, 1);
            }
            Log.e("profile-->", uzaiId + "     from db---> " + cachedJson);
        }

    }

    /**
     * 本地缓存数据库
     *
     */
    public void cacheJson(String jsonResult) {
        // Writes the result keyed by user id; flag records whether any row was written, so a new
        // row is added only when nothing matched.
        List<MyUzaiContentCache> list = cacheDao.loadAll();
        boolean flag = false;
        String uzaiId = getView().loginPrefs.getString("uzaiId", "0");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every row with a matching id is overwritten by reusing its primary key; for
                // example, with rows for ids "12" and "34" and current id "34", only the second
                // row changes.
                if (list.get(i).getUzaiId().equals(uzaiId)) {
                    MyUzaiContentCache myUzaiContentCache = new MyUzaiContentCache();
                    myUzaiContentCache.setId(list.get(i).getId());
                    myUzaiContentCache.setJsonData(jsonResult);
                    myUzaiContentCache.setUzaiId(uzaiId);
                    cacheDao.update(myUzaiContentCache);
                    flag = true;
                }
            }
        } else {
            // The table is empty, so a new row is inserted directly without setting an id.
            MyUzaiContentCache myUzaiContentCache = new MyUzaiContentCache();
            myUzaiContentCache.setJsonData(jsonResult);
            myUzaiContentCache.setUzaiId(uzaiId);
            cacheDao.insert(myUzaiContentCache);
            flag = true;
        }
        // Rows existed but none matched, so this user gets a new row alongside the others.
        if (!flag) {
            MyUzaiContentCache myUzaiContentCache = new MyUzaiContentCache();
            myUzaiContentCache.setJsonData(jsonResult);
            myUzaiContentCache.setUzaiId(uzaiId);
            //将json存入数据库
            cacheDao.insert(myUzaiContentCache);
        }

    }

    /**
     * 获取消息列表
     */
    public void requestMessageList() {
        // The request is sent only when a connection is reported; otherwise nothing happens and
        // the shown count is left as it is.
        if (NetworkUtil.isWifiConnected(getView().mContext) || NetworkUtil.isNetworkAvailable(getView().mContext)) {
            if (subscriber != null) {
                subscriber = null;
            }
            // Each call builds a new anonymous subscriber whose onNext passes the response to
            // parseMessageList.
            subscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    ReceiveDTO response = (ReceiveDTO) o;
                    parseMessageList(response);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                public void parseMessageList(ReceiveDTO response) {
                    // The base onNext runs first; the content is then decrypted and parsed with
                    // fastjson into UserMessageListReceive.
                    super.onNext(response);
                    try {
                        if (response != null && response.getMC() == 1000 && response.getContent().length() > 0) {
                            String JSONSting = DesCipher.desDecrypt(response.getContent());
                            LogUtil.i(this, "RECEIVE JSONSting =>>" + JSONSting);

                            if (JSONSting != null && JSONSting.length() > 0) {
                                messageList = JSON.parseObject(JSONSting, UserMessageListReceive.class);
                                if (messageList != null) {
                                    getView().showMessageCount(messageList);
                                }

                            } else {
                                // A decrypted but empty string shows the same network-error toast
                                // as a rejected response.
                                ToastUtil.showToast(getView().mContext, getView().getResources().getString(R.string.network_exception));
                            }
                        } else {
                            ToastUtil.showToast(getView().mContext, getView().getResources().getString(R.string.network_exception));
                        }

                    } catch (
                            Exception e)

                    {
                        e.printStackTrace();
                    }
                }
            };
            // The numeric arguments are passed to the model unchanged, and the result comes back
            // through the subscriber.
            messageListModel.loadMsgData2(getView().mContext, 0, 1, 1, 0, subscriber);
        }
    }

    /**
     * 跳转登录
     */
    public void showLogin() {
        // The flag on the application object is cleared before the login check starts.
        getView().mBaseApplicate.ifRutrnMyUzaiPage = false;
        UserInfoCheckUtil.checkLogin((Activity) getView().getActivity(), (CommonResponseField) null, 0, (Dialog) null, getView().pageName);
    }

    /**
     * 超过11位时截断并加省略号
     */
    public String truncateText(String text) {
        // Returns "" for null or empty text and returns text of up to 11 characters unchanged.
        // Longer text keeps its first 11 characters plus "...", so a 15-character name becomes 14
        // characters long.
        String temp = "";
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 11) {
                temp = text.substring(0, 11) + "...";
            } else {
                temp = text;
            }
        }
        return temp;
    }

}
