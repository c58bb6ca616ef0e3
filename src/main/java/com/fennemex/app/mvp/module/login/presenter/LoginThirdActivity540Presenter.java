/*
 * Runs the login screen's network requests and third-party sign-ins for LoginThirdActivity540.
 * Public methods start a request on BoundIDInputModel or LoginThird540Model, keep the returned
 * NetWorksSubscriber, and receive the outcome through the listener callbacks this class
 * implements. A result with MC 1000 is decrypted with DesCipher and parsed with Gson; a token
 * result is saved, client phone info is sent, and ActivityUtil.afterLogin runs. Other outcomes
 * reach the view as onLoginFailed codes, toasts or handler messages. The QQ and Weibo flows write
 * openId and avatarUrl straight into activity fields, and onDestroy unsubscribes every held
 * subscriber and dismisses the dialogs.
 */
package com.fennemex.app.mvp.module.login.presenter;

import com.fennemex.app.util.LoginUtil;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.UiError;
import com.fennemex.app.R;
import com.fennemex.app.weibo.sina.api.AccessTokenKeeper;
import com.fennemex.app.mvp.model.BoundIDInputModel;
import com.fennemex.app.mvp.model.LoginThird540Model;
import com.fennemex.app.mvp.model.bean.ImgCodeReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RepUzaiTokenReceive;
import com.fennemex.app.mvp.model.bean.SendMessageCodeDongtaiReceive;
import com.fennemex.app.mvp.model.bean.ServiceTimeRecive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.LoginThirdActivity540;
import com.fennemex.app.util.ActivityUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearEditText;
import com.fennemex.app.view.ViewUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginThirdActivity540Presenter extends Presenter<LoginThirdActivity540> implements BoundIDInputModel.OnClientPhoneListener, BoundIDInputModel.OnLoadBoundRequestListener, LoginThird540Model.OnUnzaiUserByOpenIdListener, LoginThird540Model.OnLoginMessageCodeListener, BoundIDInputModel.OnMSGImgCodeListener, BoundIDInputModel.OnServiceTimeListener, LoginThird540Model.OndongtaiLoginListener {
    /**
     * Set by loginWithWeibo and by the Weibo callbacks, and reused across the authorize and
     * profile steps.
     */
    private com.sina.weibo.sdk.auth.AuthInfo weiboAuthInfo;
    private com.sina.weibo.sdk.openapi.UsersAPI weiboUsersApi;
    private com.sina.weibo.sdk.auth.Oauth2AccessToken weiboAccessToken;
    /**
     * Names of the SharedPreferences files for the remembered user name, password and phone.
     * restoreRememberedFields reads these files and the login success callbacks write them.
     */
    private String userNamePrefsName = "Rember_UserName";
    private String passwordPrefsName = "Rember_Pawwrod";
    private String phonePrefsName = "Rember_Phone";
    private BoundIDInputModel boundIdInputModel = new BoundIDInputModel();
    private LoginThird540Model loginModel = new LoginThird540Model();
    /**
     * Each request method keeps the subscriber it started so that onDestroy can unsubscribe it. A
     * repeated call overwrites the field, so only the latest request of each kind is held.
     */
    private NetWorksSubscriber openIdSubscriber;
    private NetWorksSubscriber messageCodeSubscriber;
    private NetWorksSubscriber imgCodeSubscriber;
    private NetWorksSubscriber clientPhoneSubscriber;
    private NetWorksSubscriber serviceTimeSubscriber;
    private NetWorksSubscriber dongtaiLoginSubscriber;
    private NetWorksSubscriber boundRequestSubscriber;
    /**
     * Holds the token parsed most recently by any of the three login callbacks (openId, dynamic
     * and bound).
     */
    private RepUzaiTokenReceive tokenReceive;
    /**
     * Written by onServiceTimeNext and read by getServiceTimeMillis, so a service-time response
     * must have been parsed before that getter is called.
     */
    private ServiceTimeRecive serviceTimeReceive;
    private Dialog dialog;
    /**
     * Holds the dialog returned by the most recent ExceptionUtil.handleException call, so that
     * onDestroy can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Stored by requestBoundLogin. onLoadBoundRequestNext reads it to encrypt and remember the
     * credentials once the bound login returns a token.
     */
    private String userName;
    private String password;
    /**
     * Stored by dongtaiLogin. onOndongtaiLoginListenerNext reads it to decide whether to remember
     * it as the phone.
     */
    private String account;
    private IWXAPI wxApi;


    @Override
    protected void onCreateView(LoginThirdActivity540 view) {
        super.onCreateView(view);
    }


    /**
     * Runs after every successful login with the user id from the token. All three of its
     * callbacks just notify the view through onClientPhoneInfoSent.
     */
    public void sendClientPhone(long uzaiId) {
        clientPhoneSubscriber = boundIdInputModel.sendClientPhoneInfo(getView(), uzaiId, this);
    }

    /**
     * The matching lookup result arrives in onOnUnzaiUserByOpenIdListenerNext, which either logs
     * in or reports that the openId is not bound.
     */
    public void loadUzaiUserByOpenId(String openId, int type) {
        openIdSubscriber = loginModel.getUnzaiUserByOpenId(getView(), openId, type, this);
    }

    /**
     * Results arrive in the onLoginMessageCode callbacks. Each of them sets the view's
     * canSendMessageCode back to true.
     */
    public void sendLoginMessageCode(String account, String messageCode, String phoneCode) {
        messageCodeSubscriber = loginModel.sendLoginMessageCode(getView(), account, messageCode, phoneCode, this);
    }

    /**
     * Starts two independent requests, the image code and the server time. Their callbacks run
     * separately and in no fixed order.
     */
    public void loadVerifyAndServiceTime() {
        ViewUtil.showLoadingDialog(getView());
        imgCodeSubscriber = boundIdInputModel.sendMSGImgCodeToClient(getView(), this);
        serviceTimeSubscriber = boundIdInputModel.getServiceTime(getView(), this);
    }


    /**
     * The account is stored first so that the success callback can save it as the remembered
     * phone.
     */
    public void dongtaiLogin(String account, String password) {
        this.account = account;
        dongtaiLoginSubscriber = loginModel.dongtaiLoginData(getView(), account, password, this);
    }

    public void requestBoundLogin(String userName, String password, String account, String messageCode, String verityCode, String phoneCode) {
        // The credentials are copied into fields for onLoadBoundRequestNext, which encrypts and
        // stores them when the response carries a token.
        boundRequestSubscriber = boundIdInputModel.loginBoundRequest(getView(), userName, password, account, messageCode, verityCode, phoneCode, this);
        this.userName = userName;
        this.password = password;
    }

    public void loginWithWeChat() {
        wxApi = WXAPIFactory.createWXAPI(getView(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The auth request is sent only when WeChat is installed; otherwise the user gets a toast
        // and nothing else happens.
        if (wxApi.isWXAppInstalled()) {
            // Writes ShareType 1001 to the "ShareData" preferences before the auth request is
            // sent.
            new SharedPreferencesUtils(getView(), "ShareData").putInt("ShareType", 1001);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi.sendReq(req);
        } else {
            ToastUtil.showToast((Context) getView(), "您没有安装微信,请您安装微信后登录!");
        }
    }

    /**
     * Reads "logintype" from the "union_Login_Type" preferences and shows only the matching
     * view/text pair. For example, "16" selects index 2. A missing value reads as "", and any
     * unlisted value matches no case, so visibility is left unchanged.
     */
    public void showLoginTypeViews(TextView[] views, TextView[] text) {

        SharedPreferences preferences = getView().getSharedPreferences("union_Login_Type", Context.MODE_PRIVATE);
        String loginType = preferences.getString("logintype", "");
        switch (loginType) {
            case "4":    //新浪微博登录
                setLoginTypeVisibility(views, text, 0);
                break;
            case "5":    //QQ登录
                setLoginTypeVisibility(views, text, 1);
                break;
            case "16":
                setLoginTypeVisibility(views, text, 2);
                break;
            case "101":
                setLoginTypeVisibility(views, text, 3);
                break;
        }
    }

    /**
     * views and text are treated as parallel arrays, and text needs at least as many entries as
     * views. Index type becomes VISIBLE and every other index becomes GONE; a type past the end
     * hides them all.
     */
    private void setLoginTypeVisibility(TextView[] views, TextView[] text, int type) {
        for (int i = 0; i < views.length; i++) {
            if (i == type) {
                views[i].setVisibility(View.VISIBLE);
                text[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
                text[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * With type 0 the code writes valueString under ketString. With any other type it ignores the
     * key and value and sets three "_ischeck" flags to true. It returns the result of the
     * synchronous commit.
     */
    public boolean saveLoginPreference(String prefsName, String ketString, String valueString, int type) {
        SharedPreferences.Editor editor = getView().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if (type == 0) {
            editor.putString(ketString, valueString);
        } else {
            editor.putBoolean("username_ischeck", true);
            editor.putBoolean("password_ischeck", true);
            editor.putBoolean("phone_ischeck", true);
        }
        return editor.commit();
    }

    /**
     * Both values go into the "LoginStatus" preferences. Each login success path calls this before
     * sendClientPhone and afterLogin.
     */
    public void saveLoginStatus(long uzaiId, String uzaiToken) {
        SharedPreferences.Editor editor = getView().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).edit();
        editor.putLong("uzaiId", uzaiId);
        editor.putString("token", uzaiToken);
        editor.commit();
    }

    /**
     * Each field is read from its own preferences file, with "" as the default when nothing was
     * stored, and passed through LoginUtil.decrypt before it is shown.
     */
    public void restoreRememberedFields(ClearEditText userNameEditText, ClearEditText pswEditText, ClearEditText phoneEditText) {
        SharedPreferences rememberUserName = getView().getSharedPreferences(userNamePrefsName, Context.MODE_PRIVATE);
        String userName = LoginUtil.decrypt(rememberUserName.getString("username", ""));
        userNameEditText.setText(userName);
        SharedPreferences rememberPassword = getView().getSharedPreferences(passwordPrefsName, Context.MODE_PRIVATE);
        String psw = LoginUtil.decrypt(rememberPassword.getString("pasw", ""));
        pswEditText.setText(psw);
        SharedPreferences rememberPhone = getView().getSharedPreferences(phonePrefsName, Context.MODE_PRIVATE);
        String phone = LoginUtil.decrypt(rememberPhone.getString("phone", ""));
        phoneEditText.setText(phone);
    }

    public void setEditTextFocusBackground(RelativeLayout layout, ClearEditText editText, boolean isEmpty) {
        // A null editText makes the call do nothing. An empty field gets the normal background; a
        // non-empty one gets the focused background and also opens the soft keyboard.
        if (editText != null) {
            if (isEmpty) {
                layout.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                layout.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager manager = (InputMethodManager) getView().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(editText, 0);
            }
        }
    }

    /**
     * The default label comes first but still acts only as the fallback. Any type without a case,
     * such as 0 or 101, stores "userName".
     */
    public void saveLoginType(int type) {
        switch (type) {
            default:
                new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "userName");
                break;
            case 4:        //新浪登录
                new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "新浪微博登录");
                break;
            case 5:        //腾讯QQ登录
                new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "腾讯QQ登录");
                break;
            case 6:  //腾讯微博登录
                new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "腾讯微博登录");
                break;
            case 7:        //人人网登录
                new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "人人网登录");
                break;
            case 16:       //微信登录
                new SharedPreferencesUtils(getView(), "LoginType").putString("loginType", "微信登录");
                break;
        }
    }

    /**
     * ******************************腾讯QQ登录******************************
     */

    public void loginWithQq() {
        ((LoginThirdActivity540) getView()).tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getView());
        // A fresh Tencent instance is stored on the activity each time before authorizing, and
        // authorizeQq reads that field.
        authorizeQq();
    }

    private void authorizeQq() {
        // Login starts only when there is no valid session. With a valid session this does
        // nothing, so neither openId nor avatarUrl gets refreshed.
        if (!((LoginThirdActivity540) getView()).tencent.isSessionValid()) {
            QqUiListener qqUiListener = new QqUiListener() {

                @Override
                protected void onUserInfoReceived(JSONObject json) {
                    if (json instanceof JSONObject) {
                        // Uses the NBS instrumentation toString to log the login result.
                        LogUtil.d(getView(), NBSJSONObjectInstrumentation.toString((JSONObject) json));
                    } else {
                        LogUtil.d(getView(), json.toString());
                    }
                    try {
                        ((LoginThirdActivity540) getView()).openId = json.getString("openid");
                        // Runs only after openid has been stored on the activity, so the avatar
                        // fetch follows a successful parse of the login JSON.
                        fetchQqUserInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            ((LoginThirdActivity540) getView()).tencent.login(getView(), "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", qqUiListener);
        }
    }

    /**
     * onComplete forwards to onUserInfoReceived, which is empty here; authorizeQq overrides it in
     * an anonymous subclass. Errors are only logged and a cancel is ignored.
     */
    class QqUiListener implements com.tencent.tauth.IUiListener {
        @Override
        public void onComplete(JSONObject json) {
            onUserInfoReceived(json);
        }

        void onUserInfoReceived(JSONObject json) {

        }

        @Override
        public void onError(UiError e) {
            LogUtil.d(getView(), "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:"
                    + e.errorDetail);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Does the Tencent request on a new thread. It stores figureurl_qq_2 as avatarUrl and then
     * posts what 111 through the view's sendHandlerMessage. A JSONException is only printed and
     * nothing is posted.
     */
    public void fetchQqUserInfo() {
        new Thread() {

            @Override
            public void run() {
                JSONObject object = null;
                object = ((LoginThirdActivity540) getView()).tencent.request("user/get_simple_userinfo", null, "GET");
                try {
                    ((LoginThirdActivity540) getView()).avatarUrl = object.getString("figureurl_qq_2");
                    Message message = new Message();
                    message.what = 111;
                    getView().sendHandlerMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * ******************************新浪微博登录******************************
     */

    public void loginWithWeibo() {
        // Builds the AuthInfo from the app key, the redirect URL and the requested scopes. The
        // SsoHandler is stored on the activity, and authorization reports back to
        // WeiboAuthListener.
        weiboAuthInfo = new com.sina.weibo.sdk.auth.AuthInfo(getView(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ((LoginThirdActivity540) getView()).ssoHandler = new SsoHandler(getView(), weiboAuthInfo);
        ((LoginThirdActivity540) getView()).ssoHandler.authorize(new WeiboAuthListener());
    }

    //添加新浪登录回掉函数
    private class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // Parses the token from the result bundle. With a valid session, uid becomes the
            // activity's openId, the token is persisted, and UsersAPI.show fetches the profile,
            // whose reply goes to WeiboRequestListener.
            weiboAccessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
            if (weiboAccessToken.isSessionValid()) {
                ((LoginThirdActivity540) getView()).openId = values.getString("uid");
                AccessTokenKeeper.writeAccessToken(getView(), weiboAccessToken);
                weiboUsersApi = new com.sina.weibo.sdk.openapi.UsersAPI(((LoginThirdActivity540) getView()).mActivity, "YOUR_WEIBO_APP_KEY", weiboAccessToken);
                // UsersAPI.show takes the uid as a long, so the token's uid string is parsed
                // first.
                long uid = Long.parseLong(weiboAccessToken.getUid());
                weiboUsersApi.show(uid, new WeiboRequestListener());
            } else {
                // With an invalid session, the auth-failed string is shown, and the returned code
                // is appended when one is present.
                String code = values.getString("code");
                String message = getView().getString(R.string.weibosdk_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                ToastUtil.showToast((Context) getView(), message);
            }
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast((Context) getView(), getView().getString(R.string.weibosdk_toast_auth_canceled));
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastUtil.showToast((Context) getView(), "Auth exception : " + e.getMessage());
        }
    }

    /**
     * Parses a non-empty profile response, stores profile_image_url as avatarUrl and posts what
     * 111, the same message the QQ flow sends. An empty response or a JSONException posts nothing,
     * and Weibo exceptions are ignored.
     */
    private class WeiboRequestListener implements com.sina.weibo.sdk.net.RequestListener {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                    ((LoginThirdActivity540) getView()).avatarUrl = jsonObject.getString("profile_image_url");
                    Message message = new Message();
                    message.what = 111;
                    getView().sendHandlerMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {

        }
    }

    /**
     * The completion callback only closes the login dialog; the result itself is handled in the
     * Next callback.
     */
    @Override
    public void onOnUnzaiUserByOpenIdListenerCompleted() {
        ViewUtil.cancelLoginDialog(getView());
    }

    /**
     * On a network error the view gets what 9 with a null obj after the login dialog is cancelled.
     */
    @Override
    public void onOnUnzaiUserByOpenIdListenerError(Throwable e) {
        ViewUtil.cancelLoginDialog(getView());
        Message message = new Message();
        message.obj = null;
        message.what = 9;
        getView().sendHandlerMessage(message);
    }

    /**
     * MC 1000 with content decrypts and parses a token and then logs in. MC -1014 calls
     * onOpenIdNotBound. Any other MC gives onLoginFailed(7) plus a toast of MS. A null DTO posts
     * what 9 with a null obj, while an exception posts what 9 carrying the exception as obj.
     */
    @Override
    public void onOnUnzaiUserByOpenIdListenerNext(ReceiveDTO requestDto) {
        ViewUtil.cancelLoginDialog(getView());
        try {
            if (requestDto != null) {
                if (requestDto.getMC() == 1000 && !TextUtils.isEmpty(requestDto.getContent())) {
                    String jsonString = DesCipher.desDecrypt(requestDto.getContent());
                    LogUtil.d(this, "RECEIVE JSONSting =>> (content hidden)");
                    Gson gson = new Gson();
                    tokenReceive = (RepUzaiTokenReceive) NBSGsonInstrumentation.fromJson(gson, jsonString, RepUzaiTokenReceive.class);
                    // A parse that yields null counts as a failed login with code 7.
                    if (tokenReceive == null) {
                        getView().onLoginFailed(7);
                    } else {
                        // The status is saved first, then client phone info is sent, and
                        // navigation through afterLogin comes last.
                        saveLoginStatus(tokenReceive.getUserID(), tokenReceive.getUzaiToken());
                        sendClientPhone(tokenReceive.getUserID());
                        ActivityUtil.afterLogin(getView());
                    }
                } else if (requestDto.getMC() == -1014) {
                    getView().onOpenIdNotBound();
                } else {
                    getView().onLoginFailed(7);
                    ToastUtil.showToast((Context) getView(), requestDto.getMS());
                }
            } else {
                Message message = new Message();
                message.obj = null;
                message.what = 9;
                getView().sendHandlerMessage(message);
            }
        } catch (Exception e) {
            Message message = new Message();
            message.obj = e;
            message.what = 9;
            getView().sendHandlerMessage(message);
            LogUtil.d(getView(), e.toString());
        }
    }

    /**
     * Completion, error and each Next all call onClientPhoneInfoSent, so one request can notify
     * the view more than once, for example on Next and then on Completed.
     */
    @Override
    public void onClientPhoneCompleted() {
        getView().onClientPhoneInfoSent();
    }

    @Override
    public void onClientPhoneError(Throwable e) {
        getView().onClientPhoneInfoSent();
    }

    @Override
    public void onClientPhoneNext(ReceiveDTO receiceDto) {
        getView().onClientPhoneInfoSent();
    }


    @Override
    public void onLoginMessageCodeCompleted() {
        getView().canSendMessageCode = true;
        ViewUtil.cancelDialog(getView());
    }

    /**
     * Re-enables sending, tells the view the message code failed, and keeps the dialog that
     * handleException returns.
     */
    @Override
    public void onLoginMessageCodeError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().canSendMessageCode = true;
        getView().onMessageCodeFailed();
        alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
    }

    /**
     * Two independent checks run in turn. If content is present, NeedImgCode 0 hides the
     * image-code layout, while 1 sets verifyCodeType 2, shows the layout and posts 1010; other
     * values change nothing. Then MC 1000 calls onMessageCodeSent, MC 1011 sets verifyCodeType 2,
     * shows MS and posts 1011, and any other MC fails. For example, NeedImgCode 1 together with MC
     * 1000 shows the layout, posts 1010 and also reports the code as sent.
     */
    @Override
    public void onLoginMessageCodeNext(ReceiveDTO receiceDto) {
        getView().canSendMessageCode = true;
        ViewUtil.cancelDialog(getView());
        try {
            if (receiceDto != null) {
                if (!TextUtils.isEmpty(receiceDto.getContent())) {
                    String content = DesCipher.desDecrypt(receiceDto.getContent());
                    Gson gson = new Gson();
                    SendMessageCodeDongtaiReceive messageCodeReceive = (SendMessageCodeDongtaiReceive) NBSGsonInstrumentation.fromJson(gson, content, SendMessageCodeDongtaiReceive.class);
                    switch (messageCodeReceive.getNeedImgCode()) {
                        case 0:
                            getView().getImgCodeLayout().setVisibility(View.GONE);
                            break;
                        case 1:
                            getView().verifyCodeType = 2;
                            getView().getImgCodeLayout().setVisibility(View.VISIBLE);
                            ToastUtil.showToast((Context) getView(), "请输入验证码");
                            Message msg = new Message();
                            msg.what = 1010;
                            getView().sendHandlerMessage(msg);
                            break;
                    }
                }
                if (receiceDto.getMC() == 1000) {
                    getView().onMessageCodeSent();
                } else if (receiceDto.getMC() == 1011) {
                    getView().verifyCodeType = 2;
                    ToastUtil.showToast((Context) getView(), receiceDto.getMS());
                    Message message = new Message();
                    message.what = 1011;
                    getView().sendHandlerMessage(message);
                } else {
                    getView().onMessageCodeFailed();
                    ToastUtil.showToast((Context) getView(), receiceDto.getMS());
                }
            } else {
                getView().canSendMessageCode = true;
                getView().onMessageCodeFailed();
                ToastUtil.showToast((Context) getView(), "获取短信失败,请重新发送！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().canSendMessageCode = true;
            getView().onMessageCodeFailed();
            ToastUtil.showToast((Context) getView(), "获取短信失败,请重新发送！");
        }
    }


    @Override
    public void onMSGImgCodeCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onMSGImgCodeError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
    }

    /**
     * With MC 1000, non-empty decrypted content is parsed into an ImgCodeReceive and posted as
     * what 11 with the object as obj; empty content posts nothing. Any other MC shows MS.
     * Exceptions go to handleException.
     */
    @Override
    public void onMSGImgCodeNext(ReceiveDTO requestDto) {
        ViewUtil.cancelDialog(getView());
        try {
            if (requestDto != null && requestDto.getMC() == 1000) {
                String content = DesCipher.desDecrypt(requestDto.getContent());
                if (!TextUtils.isEmpty(content)) {
                    Gson gson = new Gson();
                    ImgCodeReceive codeReceive = (ImgCodeReceive) NBSGsonInstrumentation.fromJson(gson, content, ImgCodeReceive.class);
                    Message msg = new Message();
                    msg.what = 11;
                    msg.obj = codeReceive;
                    getView().sendHandlerMessage(msg);
                }
            } else {
                ToastUtil.showToast((Context) getView(), requestDto.getMS());
            }
        } catch (Exception e) {
            alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
        }
    }

    /**
     * The completion and error callbacks of the service-time request do nothing, so a failed
     * request leaves both service-time fields on the view untouched.
     */
    @Override
    public void onServiceTimeCompleted() {

    }

    @Override
    public void onServiceTimeError(Throwable e) {

    }

    /**
     * verifyCodeType decides which view field gets the time. It is 1 after a bound-login response
     * with MC 1010 or 1011, and 2 after the message-code flow asks for an image code or returns MC
     * 1011. Any other value ignores the time.
     */
    @Override
    public void onServiceTimeNext(ReceiveDTO receiceDto) {
        if (receiceDto != null && receiceDto.getMC() == 1000) {
            try {
                String jsonConent = DesCipher.desDecrypt(receiceDto.getContent());
                // When the decrypted content is empty, serviceTimeReceive keeps its earlier value,
                // and the switch below still reads it through getServiceTimeMillis.
                if (!TextUtils.isEmpty(jsonConent)) {
                    Gson gson = new Gson();
                    serviceTimeReceive = (ServiceTimeRecive) NBSGsonInstrumentation.fromJson(gson, jsonConent, ServiceTimeRecive.class);
                }
                switch (getView().verifyCodeType) {
                    case 1:
                        getView().boundLoginServiceTime = getServiceTimeMillis();
                        break;
                    case 2:
                        getView().dynamicLoginServiceTime = getServiceTimeMillis();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
            }
        }
    }

    /**
     * Parses the stored server time using the pattern "yyyy-MM-dd HH:mm:ss". An empty string
     * returns 0, and a ParseException also returns 0 after being passed to handleException.
     */
    public long getServiceTimeMillis() {
        String serviceTimeSting = serviceTimeReceive.getServiceTime();
        long millis = 0;
        if (TextUtils.isEmpty(serviceTimeSting)) {
            return millis;
        }
        try {
            millis = DateUtil.parseToMillis(serviceTimeSting, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            alertDialog = ExceptionUtil.handleException((Exception) e, getView(), dialog);
        }
        return millis;
    }


    @Override
    public void onOndongtaiLoginListenerCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    /**
     * A network error in the dynamic login posts what 9 with a null obj after the dialog is
     * cancelled.
     */
    @Override
    public void onOndongtaiLoginListenerError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        Message message = new Message();
        message.obj = null;
        message.what = 9;
        getView().sendHandlerMessage(message);
    }

    /**
     * Follows the same shape as the openId callback, with two differences. On a token, a non-empty
     * account that passes DialogHelper.isValidFormat with 2 is DES-encrypted as UTF-8 bytes and
     * saved under "phone". A null DTO calls onLoginFailed(7) and posts what 9, and an exception
     * posts what 9 with a null obj instead of the exception.
     */
    @Override
    public void onOndongtaiLoginListenerNext(ReceiveDTO requestDto) {
        ViewUtil.cancelDialog(getView());
        try {
            if (requestDto != null) {
                if (requestDto.getMC() == 1000 && !TextUtils.isEmpty(requestDto.getContent())) {
                    String jsonString = DesCipher.desDecrypt(requestDto.getContent());
                    LogUtil.d(this, "RECEIVE JSONSting =>> (content hidden)");
                    Gson gson = new Gson();
                    tokenReceive = (RepUzaiTokenReceive) NBSGsonInstrumentation.fromJson(gson, jsonString, RepUzaiTokenReceive.class);
                    if (tokenReceive == null) {
                        getView().onLoginFailed(7);
                    } else {
                        if (!TextUtils.isEmpty(account)) {
                            if (DialogHelper.isValidFormat(account, 2)) {
                                String encryptAccount = null;
                                try {
                                    encryptAccount = DesCipher.desEncrypt(account.getBytes("UTF-8"), "YOUR_KEY");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                saveLoginPreference(phonePrefsName, "phone", encryptAccount, 0);
                            }
                        }
                        // The status is saved after the optional phone is remembered and before
                        // client phone info is sent and the user navigates away.
                        saveLoginStatus(tokenReceive.getUserID(), tokenReceive.getUzaiToken());
                        sendClientPhone(tokenReceive.getUserID());
                        ActivityUtil.afterLogin(getView());
                    }
                } else {
                    getView().onLoginFailed(7);
                    ToastUtil.showToast((Context) getView(), requestDto.getMS());
                }
            } else {
                getView().onLoginFailed(7);
                Message message = new Message();
                message.obj = null;
                message.what = 9;
                getView().sendHandlerMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message message = new Message();
            message.obj = null;
            message.what = 9;
            getView().sendHandlerMessage(message);
        }

    }

    @Override
    public void onLoadBoundRequestCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    /**
     * The error is stored on the view as boundException, and the view is told login failed with
     * code 4, a different code from the 7 used for bad responses.
     */
    @Override
    public void onLoadBoundRequestError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().boundException = (Exception) e;
        getView().onLoginFailed(4);
    }

    /**
     * MC 1000 with content parses a token. On success the userName and password fields are
     * encrypted with LoginUtil and remembered, and then the usual status, phone and afterLogin
     * steps run. MC 1010 and 1011 set verifyCodeType 1, show a toast and post the same number as
     * what. Any other MC fails with 7, and a null DTO fails with 7 and also posts what 9.
     */
    @Override
    public void onLoadBoundRequestNext(ReceiveDTO requestDto) {
        ViewUtil.cancelDialog(getView());
        if (requestDto != null) {
            if (requestDto.getMC() == 1000 && !TextUtils.isEmpty(requestDto.getContent())) {
                String jsonString = null;
                try {
                    // If decryption throws, the exception is only printed and jsonString stays
                    // null when it is handed to the parser.
                    jsonString = DesCipher.desDecrypt(requestDto.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d(this, "RECEIVE JSONSting =>> (content hidden)");
                Gson gson = new Gson();
                tokenReceive = (RepUzaiTokenReceive) NBSGsonInstrumentation.fromJson(gson, jsonString, RepUzaiTokenReceive.class);
                if (tokenReceive == null) {
                    getView().onLoginFailed(7);
                } else {
                    String encryptUserName = LoginUtil.encrypt(userName);
                    saveLoginPreference(userNamePrefsName, "username", encryptUserName, 0);
                    String encryptPassword = LoginUtil.encrypt(password);
                    saveLoginPreference(passwordPrefsName, "pasw", encryptPassword, 0);
                    saveLoginStatus(tokenReceive.getUserID(), tokenReceive.getUzaiToken());
                    sendClientPhone(tokenReceive.getUserID());
                    ActivityUtil.afterLogin(getView());

                }
            } else if (requestDto.getMC() == 1010) {
                getView().verifyCodeType = 1;
                ToastUtil.showToast((Context) getView(), "请输入验证码");
                Message msg = new Message();
                msg.what = 1010;
                getView().sendHandlerMessage(msg);
            } else if (requestDto.getMC() == 1011) {
                getView().verifyCodeType = 1;
                ToastUtil.showToast((Context) getView(), requestDto.getMS());
                Message msg = new Message();
                msg.what = 1011;
                getView().sendHandlerMessage(msg);
            } else {
                getView().onLoginFailed(7);
                ToastUtil.showToast((Context) getView(), requestDto.getMS());
            }
        } else {
            getView().onLoginFailed(7);
            Message message = new Message();
            message.obj = null;
            message.what = 9;
            getView().sendHandlerMessage(message);
        }

    }

    /**
     * Unsubscribes every request subscriber that was started, then dismisses both dialogs and sets
     * them to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (openIdSubscriber != null) {
            openIdSubscriber.unsubscribe();
        }

        if (messageCodeSubscriber != null) {
            messageCodeSubscriber.unsubscribe();
        }
        if (imgCodeSubscriber != null) {
            imgCodeSubscriber.unsubscribe();
        }

        if (clientPhoneSubscriber != null) {
            clientPhoneSubscriber.unsubscribe();
        }
        if (serviceTimeSubscriber != null) {
            serviceTimeSubscriber.unsubscribe();
        }
        if (dongtaiLoginSubscriber != null) {
            dongtaiLoginSubscriber.unsubscribe();
        }
        if (boundRequestSubscriber != null) {
            boundRequestSubscriber.unsubscribe();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
