package com.fennemex.app.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commonsware.cwac.bus.SimpleBus;
import com.mobile.core.http.event.IDataEvent;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.weibo.sina.api.AccessTokenKeeper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 第三方分享（微信、新浪、腾讯微博）
 */
public class WXEntryActivity extends Activity implements View.OnClickListener, IWXAPIEventHandler {

    public static final String TAG = "sinasdk";

    private Context context = this;

    private WeiboAPI mTencentWeiBoApi;

    public static int TENCENT_WEIBO_AUTH_REQUESTCODE = 101;

    private Dialog dialog;

    private EditText mEdit;

    private TextView mTextNum;

    private Button rightBotton;

    private WebImageCache mWebImageCaches;

    private String shareChannel, titleText, mContent, imageUrl, downloadUrl, productName, productUrl;
    private int shareType;

    private SharedPreferences preferences;

    /** 缩略图尺寸 */
    private static final int THUMB_SIZE = 100;

    /** 新浪微博 */
    private Oauth2AccessToken mAccessToken;
    private WeiboAuth mWeiboAuth;

    /** 新浪微博 SSO 授权 */
    private SsoHandler mSsoHandler;

    /**  腾讯微博 */
    private HttpCallback mCallBack = new HttpCallback() {
        @Override
        public void onResult(Object object) {
            // A null result is treated the same as a failed send.
            ModelResult result = (ModelResult)object;
            if (result != null) {
                // An expired token closes the progress dialog, clears the stored Tencent
                // credentials and leaves the screen open. The next send then goes through auth()
                // again, because ACCESS_TOKEN will be empty.
                if (result.isExpires()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run () {
                            if ( dialog != null && dialog.isShowing() ) {
                                dialog.dismiss();
                            }
                        }
                    });
                    Toast.makeText(WXEntryActivity.this, result.getError_message(), Toast.LENGTH_SHORT).show();
                    Util.clearSharePersistent(context);
                } else {
                    if (result.isSuccess()) {
                        // The message is queued before finish(), so the toast still shows on the
                        // main thread after the activity starts closing.
                        handler.sendEmptyMessage(0);
                        finish();
                    } else {
                        handler.sendEmptyMessage(1);
                        finish();
                    }
                }
            } else {
                handler.sendEmptyMessage(1);
                finish();
            }
        }
    };

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_mblog_view);
        mWebImageCaches = new WebImageCache(new SimpleBus(), null);
        initView();
        regToWX();
    }

    @Override
    protected void onNewIntent ( Intent intent ) {
        // setIntent keeps getIntent() pointing at the latest intent. handleIntent passes the
        // WeChat reply on to onReq or onResp of this activity.
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void regToWX () {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // The launching intent is handled here too, so a WeChat reply that starts a fresh instance
        // still reaches onResp.
        api.handleIntent(getIntent(), this);
    }

    private void initSinaWeibo ( final String content ) {
        // 从SharedPreferences中读取上次已保存好AccessToken等信息，第一次启动本应用，AccessToken不可用
        mAccessToken = AccessTokenKeeper.readAccessToken(this);

        if ( !mAccessToken.isSessionValid() ) {
            // 创建微博实例
            mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mSsoHandler = new SsoHandler(WXEntryActivity.this, mWeiboAuth);
            mSsoHandler.authorize(new AuthListener());
        } else {
            StatusesAPI statusesAPI = new StatusesAPI(mAccessToken);
            statusesAPI.update(content, "", "", new RequestListener() {

                @Override
                public void onIOException ( IOException arg0 ) {
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onError ( WeiboException arg0 ) {
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onComplete ( String arg0 ) {
                    // This callback runs on the SDK's thread, so uploadShareResult is posted to the
                    // main thread, where its toasts, dialog work and the upload's answer run, as
                    // from onResp.
                    handler.post(new Runnable() {
                        @Override
                        public void run () {
                            uploadShareResult();
                        }
                    });
                }

                @Override
                public void onComplete4binary ( ByteArrayOutputStream arg0 ) {
                }
            });
        }
    }

    private void initTencentWeiBo ( String content, String picPath ) {
        // A non-empty stored ACCESS_TOKEN is taken as already authorised. The token expiry is
        // checked only later, when mCallBack reports isExpires.
        if ( !TextUtils.isEmpty(Util.getSharePersistent(context, "ACCESS_TOKEN")) ) {
            tencentShared(content, picPath);
        } else {
            // Long.valueOf throws if APP_KEY is missing or not numeric. On the tencent path this
            // runs inside runnable, whose catch swallows the exception.
            long appid = Long.valueOf(Util.getConfig().getProperty("APP_KEY"));
            String app_secket = Util.getConfig().getProperty("APP_KEY_SEC");
            auth(appid, app_secket);
        }
    }

    private void auth ( long appid, String app_secket ) {
        // Every listener outcome unregisters the helper. Only the two not-installed or unsupported
        // cases fall back to the Authorize web activity.
        AuthHelper.register(context, appid, app_secket, new OnAuthListener() {
            /** 如果手机没有安装腾讯微博客户端，返回此错误 */
            @Override
            public void onWeiBoNotInstalled () {
                AuthHelper.unregister(context);
                Intent i = new Intent(context, Authorize.class);
                startActivity(i);
            }

            /** 如果手机没有安装的腾讯微博版本不支持sso，返回此错误 */
            @Override
            public void onWeiboVersionMisMatch () {
                AuthHelper.unregister(context);
                Intent i = new Intent(context, Authorize.class);
                startActivity(i);
            }

            /** 授权失败 */
            @Override
            public void onAuthFail ( int result, String err ) {
                AuthHelper.unregister(context);
                Toast.makeText(context, "授权失败", 1000).show();
            }

            /** 授权成功，可以在此获取授权令牌Token相关参数 */
            @Override
            public void onAuthPassed ( String name, WeiboToken token ) {
                Toast.makeText(context, "授权成功", 1000).show();
                // 保存授权信息
                // 授权token
                Util.saveSharePersistent(context, "ACCESS_TOKEN", token.accessToken);
                // token过期时间
                Util.saveSharePersistent(context, "EXPIRES_IN", String.valueOf(token.expiresIn));
                // 用户OpenID
                Util.saveSharePersistent(context, "OPEN_ID", token.openID);
                // 刷新令牌
                Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
                // 应用的AppKey
                Util.saveSharePersistent(context, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
                // 授权的UNIX时间
                Util.saveSharePersistent(context, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000L));

                AuthHelper.unregister(context);
            }
        });
        AuthHelper.auth(this, "");
    }

    /** 腾讯微博分享 */
    public void tencentShared ( String content, String picPath ) {
        // Code 4 builds the progress dialog on the main thread. This method is reached from the
        // background thread started in onClick.
        handler.sendEmptyMessage(4);
        /** 初始化微博API对象 */
        String accessToken = Util.getSharePersistent(context, "ACCESS_TOKEN");
        AccountModel account = new AccountModel(accessToken);
        mTencentWeiBoApi = new WeiboAPI(account);

        // Sends the text together with the picture path. The result arrives in mCallBack.
        mTencentWeiBoApi.reAddWeibo(getApplicationContext(), content, picPath, "", "", "", "", mCallBack,
                null, 4);
    }

    @Override
    protected void onRestart () {
        super.onRestart();
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    /** 提交分享成功 */
    private void uploadShareResult () {
        handler.sendEmptyMessage(4);
        // 本地用户id
        Long userID = Long.parseLong(getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("uzaiId", "0"));
        String ShareValue = new SharedPreferencesUtils(context, "ShareData").getString("ShareValue", "");
        int ShareType = new SharedPreferencesUtils(context, "ShareData").getInt("ShareType", 1);
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context); // 获取公共参数
        // The upload is attempted only when some network is reported. Otherwise just a toast is
        // shown and nothing is sent.
        if ( NetworkManageUtil.isWiFiActive(WXEntryActivity.this) || NetworkManageUtil.isNetworkAvailable(WXEntryActivity.this) ) {
            Plugin.getHttp(this).getUserShare(event, userID, ShareType, ShareValue, shareChannel, mContent, commonRequestField.getPhoneType(),
                    commonRequestField.getPhoneID(), commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(),
                    commonRequestField.getStartCity());
        } else {
            DialogUtil.toastForShort(context, "no network is avaliable...");
        }
    }

    IDataEvent<String> event = new IDataEvent<String>() {
        @Override
        public void onProcessFinish ( int arg0, String result ) {
            LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
            // The progress dialog is dismissed only while the activity is still alive, since
            // dismissing after finish can hit a detached window.
            if ( dialog != null && context != null && !isFinishing() ) {
                dialog.dismiss();
            }
            if ( result != null && result.length() > 0 ) {
                displayRecommds(result);
            } else {// 无返回值
                Toast.makeText(context, getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void displayRecommds ( String result ) {
        // 解析分享结果
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject message = jsonObject.getJSONObject("ErrorMessage");
            long getID = message.getLong("ID");
            // An ErrorMessage.ID of 0 means the server accepted the share. Any other ID shows its
            // Message and keeps the screen open.
            if ( getID == 0 ) {
                String getResult = jsonObject.getString("Comment");
                int type = jsonObject.getInt("ShareResult");
                String url = jsonObject.getString("WinHtmlUrl");
                DialogUtil.toastForShort(context, getResult);
                // A ShareResult of 4 additionally opens WinHtmlUrl in the web activity before this
                // screen closes.
                if ( type == 4 ) {
                    Intent intent = new Intent();
                    intent.setClass(WXEntryActivity.this, ActivityWebActivity.class);
                    intent.putExtra("ActivityUrl", url);
                    intent.putExtra("TopicsName", "分享结果");
                    startActivity(intent);
                }
                finish();
            } else {
                DialogUtil.toastForShort(context, message.getString("Message"));
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }

    }

    private void initView () {
        preferences = getSharedPreferences("ShareData", Context.MODE_PRIVATE);
        shareChannel = preferences.getString("ShareChannel", "");
        titleText = preferences.getString("TitleName", "");
        mContent = preferences.getString("ShareContent", "");
        imageUrl = preferences.getString("ImageUrl", "");
        downloadUrl = preferences.getString("DownloadUrl", "");
        productName = preferences.getString("ProductName", "");
        productUrl = preferences.getString("ProductUrl", "");
        shareType = preferences.getInt("ShareType", 3);

        TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
        titleTextView.setText(titleText);
        Button leftBotton = (Button) findViewById(R.id.left_btn);
        leftBotton.setOnClickListener(this);
        LinearLayout total = (LinearLayout) findViewById(R.id.ll_text_limit_unit);
        total.setOnClickListener(this);

        rightBotton = (Button) findViewById(R.id.right_btn);
        rightBotton.setVisibility(View.VISIBLE);
        rightBotton.setBackgroundResource(R.drawable.share_btn_selector);
        rightBotton.setOnClickListener(this);

        mTextNum = (TextView) findViewById(R.id.tv_text_limit);
        // The counter starts from the stored content length. The watcher below recomputes it from
        // the edit box on each change.
        mTextNum.setText("" + (140 - mContent.length()));

        ImageView productImg = (ImageView) findViewById(R.id.ivImage);

        try {
            mWebImageCaches.handleImageView(productImg, null, imageUrl, "demo4", 0, false); // 显示图片，处理缓存
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        // 设置文本框内容
        mEdit = (EditText) findViewById(R.id.etEdit);
        if ( "sina".equals(shareChannel) || "tencent".equals(shareChannel) ) { // 微博内容附加来源
            // On the weibo channels a source suffix is appended, so the text counted against the
            // 140 limit is longer than the stored content.
            mEdit.setText(mContent + "分享自@示例应用");
        } else {
            mEdit.setText(mContent);
        }
        mEdit.setSelection(mEdit.getText().toString().trim().length());
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged ( CharSequence s, int start, int before, int count ) {

                String mText = mEdit.getText().toString();
                int len = mText.length();
                // Up to 140 characters shows the remaining count in gray. Above that it shows the
                // overflow in red and disables send. For example, 150 characters shows 10 in red.
                if ( len <= 140 ) {
                    len = 140 - len;
                    mTextNum.setTextColor(getResources().getColor(R.color.text_num_gray));
                    if ( !rightBotton.isEnabled() ) {
                        rightBotton.setEnabled(true);
                    }
                } else {
                    len = len - 140;
                    mTextNum.setTextColor(Color.RED);
                    if ( rightBotton.isEnabled() ) {
                        rightBotton.setEnabled(false);
                    }
                }
                mTextNum.setText(String.valueOf(len));

            }

            @Override
            public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {
            }

            @Override
            public void afterTextChanged ( Editable s ) {
            }
        });
    }

    @Override
    public void onClick ( View v ) {
        switch (v.getId()) {
            case R.id.left_btn:
                exit();
                break;
            case R.id.right_btn:
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the share flow starts.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                String text = mEdit.getText().toString();
                // An empty text does nothing, with no toast.
                if ( text != null && text.length() != 0 ) {
                    if ( "sina".equals(shareChannel) ) { // 如果是新浪微博
                        initSinaWeibo(text);
                    } else if ( "tencent".equals(shareChannel) ) { // 如果是腾讯微博
                        // The Tencent flow runs on a new thread. UI work from there goes through
                        // handler.
                        new Thread(runnable).start();
                    } else {
                        sendShareImageContent(); // 将商品内容分享到微信或朋友圈
                        // The activity closes right after sendReq. WeChat's reply arrives later
                        // through onResp by way of a new intent.
                        exit();
                    }
                }
                break;
            case R.id.ll_text_limit_unit: // 清空文字
                String mText = mEdit.getText().toString();
                // The confirmation is shown only when there is text to clear.
                if ( mText.length() > 0 ) {
                    DialogUtil.showBuilders(null, WXEntryActivity.this, getString(R.string.attention), getString(R.string.delete_all),
                            getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick ( DialogInterface dialog, int which ) {
                                    mEdit.setText("");
                                }
                            });
                }
                break;
        }
    }

    /** 将文本分享到微信或朋友圈 */
    public void sendShareContent () {
        String text = mEdit.getText().toString();
        if ( text != null && text.length() != 0 ) {
            // 创建一个WXTextObject对象，描述一个文本消息。
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            // 用WXTextObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = text;
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // 用来唯一标识一个请求
            req.transaction = buildTransaction("text");
            req.message = msg;

            if ( "weixin".equals(shareChannel) ) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if ( "pyquan".equals(shareChannel) ) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // 调用api接口发送数据到微信
            api.sendReq(req);
        }
    }

    /** 将文本、链接和图片分享到微信或朋友圈 */
    public void sendShareImageContent () {
        String text = mEdit.getText().toString();
        if ( text != null && text.length() != 0 ) {
            // 初始化一个WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = productUrl;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = productName;

            // Every occurrence of the product name is removed from the description, because the
            // title already carries it.
            msg.description = text.replace(productName, "");
            try {
                // 本地图片缓存路径
                File file = mWebImageCaches.buildCachedImagePath(imageUrl);
                // When there is no cached image file or it fails to decode, bmp is null and the
                // message goes without a thumbnail.
                Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                if ( bmp != null ) {
                    // 生成缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                }

                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // 用来唯一标识一个请求
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // 分享到哪里【微信好友或朋友圈】
                if ( "weixin".equals(shareChannel) ) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if ( "pyquan".equals(shareChannel) ) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                // 调用api接口发送数据到微信
                api.sendReq(req);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /** 将图片流转成byte数组 */
    public byte[] bmpToByteArray ( final Bitmap bmp, final boolean needRecycle ) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality argument. The bitmap is recycled only after compress, because
        // compress reads its pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if ( needRecycle ) {
            bmp.recycle();
        }
        // The byte array is taken before close. Closing a ByteArrayOutputStream has no effect on
        // data already written.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction ( final String type ) {
        // The prefix plus the current milliseconds keeps transactions distinct, for example "text"
        // plus 123456 gives "text123456". Two calls in the same millisecond with the same type
        // would collide.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event ) {
        boolean result;
        // Back always closes this screen directly, even while a dialog or auth is pending.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            exit();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void exit () {
        WXEntryActivity.this.finish();
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if ( mSsoHandler != null ) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     * @see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onReq(com.tencent.mm.sdk.modelbase.BaseReq)
     */
    @Override
    public void onReq ( BaseReq req ) {
        switch (req.getType()) {
            case 3: // COMMAND_GETMESSAGE_FROM_WX
                DialogUtil.toastForLong(this, "COMMAND_GETMESSAGE_FROM_WX");
                break;
            case 4: // COMMAND_SHOWMESSAGE_FROM_WX
                DialogUtil.toastForLong(this, "COMMAND_SHOWMESSAGE_FROM_WX");
                break;
            default:
                break;
        }
    }

    // ERRORCODE：0，成功；-2，用户取消；-4，用户拒绝。
    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     * 这里主要处理分享完成后的结果回调
     * @see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onResp(com.tencent.mm.sdk.modelbase.BaseResp)
     */
    @Override
    public void onResp ( BaseResp resp ) {
        int result;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code;
                // A ShareType of 1001 marks a WeChat login rather than a share. Only in that case
                // is resp a SendAuth.Resp, so the cast depends on this stored value.
                int type = new SharedPreferencesUtils(context, "ShareData").getInt("ShareType", 0);
                if ( type == 1001 ) {// 微信登录
                    code = ((SendAuth.Resp) resp).code;// 保存微信登录授权码
                    // The auth code is handed over through the LoginType preferences. Whatever
                    // reads WXCode picks it up after this screen exits.
                    new SharedPreferencesUtils(context, "LoginType").putString("WXCode", code);
                    exit();
                } else {// 分享结果
                    // On a successful share the screen stays open until displayRecommds finishes
                    // it.
                    uploadShareResult();// 上传分享结果到service
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                DialogUtil.toastForLong(this, getString(result));
                exit();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                DialogUtil.toastForLong(this, getString(result));
                exit();
                break;
            default:
                result = R.string.errcode_unknown;
                DialogUtil.toastForLong(this, getString(result));
                exit();
                break;
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        mEdit = null;
        rightBotton = null;
        mTextNum = null;
        api = null;
        // The image cache releases its resources here, and the reference is cleared afterwards.
        mWebImageCaches.recycleResources();
        mWebImageCaches = null;
        preferences = null;
    }

    private IWXAPI api;

    /** 新浪微博 */
    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete ( Bundle values ) {
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // An invalid token after onComplete means Sina returned no usable access token. Any
            // code it did return is shown in the failure toast.
            if ( mAccessToken.isSessionValid() ) {
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(context, mAccessToken);
                DialogUtil.toastForShort(context, getString(R.string.weibosdk_toast_auth_success));
            } else {
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_toast_auth_failed);
                if ( !TextUtils.isEmpty(code) ) {
                    message = message + "\nObtained the code: " + code;
                }
                DialogUtil.toastForLong(context, message);
            }
        }

        @Override
        public void onCancel () {
            DialogUtil.toastForLong(context, getString(R.string.weibosdk_toast_auth_canceled));
        }

        @Override
        public void onWeiboException ( WeiboException e ) {
            DialogUtil.toastForLong(context, "Auth exception : " + e.getMessage());
        }

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run () {
            try {
                // Reads the edit box off the main thread. The text is whatever was there when the
                // thread ran.
                initTencentWeiBo(mEdit.getText().toString(), imageUrl);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The Handler is created with the activity, so it is bound to the main thread's looper.
     * Background callbacks post codes here: 0 means sent, 1 means send failed, 2 means auth
     * failed, 3 means auth succeeded, and 4 means show the progress dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage ( Message msg ) {
            // Every message first dismisses any showing dialog. A 4 therefore replaces the
            // previous progress dialog instead of stacking a second one.
            if ( dialog != null && dialog.isShowing() ) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 0:
                    DialogUtil.toastForShort(context, getString(R.string.send_sucess));
                    break;
                case 1:
                    DialogUtil.toastForShort(context, getString(R.string.send_failed));
                    break;
                case 2:
                    DialogUtil.toastForShort(context, getString(R.string.weibosdk_toast_auth_failed));
                    break;
                case 3:
                    DialogUtil.toastForShort(context, getString(R.string.weibosdk_toast_auth_success));
                    break;
                case 4:
                    dialog = DialogUtil.buildDialogRecover(WXEntryActivity.this);
                    break;
            }
        }
    };

}
