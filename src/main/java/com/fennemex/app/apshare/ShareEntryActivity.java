/*
 * Shows a full-width share sheet pinned to the bottom of the screen and sends the product stored
 * in the "ShareData" preferences to the channel the user taps. The channels are a WeChat chat or
 * timeline, QQ, Alipay, a hand-off to WXEntryActivity for Weibo, or the clipboard. Every tap first
 * records an analytics event chosen by activityType. A WeChat send runs on WxShareThread, which
 * downloads and shrinks the thumbnail before calling wxApi. When resultHandler gets message 0,
 * sendShareRequest posts an encrypted share record to the server; callback decrypts the reply and
 * handleShareResult acts on it, and errors on that path go to errorHandler as message 2. Back, the
 * cancel button or a touch outside the window closes the sheet.
 */
package com.fennemex.app.apshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.UserShareRequest;
import com.fennemex.app.listener.QqShareListener;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.mobile.core.http.event.IDataEvent;
import com.ptmind.sdk.PtAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * Takes clicks for the sheet's buttons and implements IAPAPIEventHandler, so zfbApi can deliver
 * Alipay requests and responses to onReq and onResp.
 */
@NBSInstrumented
public class ShareEntryActivity extends BaseForGAActivity implements
        View.OnClickListener, IAPAPIEventHandler {
    /**
     * Tag for logging the raw server reply in callback.
     */
    private final String logTag = "ShareChannelActivity";
    /**
     * Refers to this activity itself; used for toasts, preferences, dialogs and the clipboard
     * service.
     */
    private Context context = ShareEntryActivity.this;

    /**
     * Created in initZfbApi and created again on each checkZfbAvailable call; onNewIntent and
     * shareToZfb both use whichever instance was made last.
     */
    private IAPApi zfbApi;
    private Tencent tencentApi;
    /**
     * Used only for the install check in the Weibo branch of onClick.
     */
    private IWeiboShareAPI weiboApi = null;

    /**
     * Built on the UI thread in shareWebPage and read by WxShareThread, so it and scene must be
     * set before that thread starts.
     */
    private WXMediaMessage wxMediaMessage;
    private IWXAPI wxApi;
    private int scene;

    /**
     * Shown when resultHandler handles message 4, and dismissed by callback or by the next
     * resultHandler message.
     */
    private Dialog progressDialog;
    private AlertDialog errorDialog;

    private SharedPreferencesUtils shareData;
    /**
     * Taken from the "activityType" extra, default 0. With 0 or any value outside 1 to 8,
     * reportShareEvent sends no PtAgent event and passes an empty source.
     */
    private int activityType;

    /**
     * These four values are loaded once in initViews from "ShareData", each defaulting to an empty
     * string.
     */
    private String productName;
    private String shareContent;
    private String imageUrl;
    private String productUrl;

    /**
     * Receives the server reply to postUserShare. The reply must be a CommonReceiveDTO whose
     * content is DES-encrypted JSON, which handleShareResult then interprets.
     */
    private IDataEvent<String> callback = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int id, String result) {
            handleResponse(id, result);
        }

        // Dismisses the progress dialog only while the activity is not finishing. Only a reply
        // with MC 1000 and non-empty content is decrypted; any other reply, an empty decrypt
        // result or an empty body shows the network_exception toast.
        public void handleResponse(int id, String JSONString) {
            if (progressDialog != null && context != null
                    && !(ShareEntryActivity.this).isFinishing()) {
                progressDialog.dismiss();
            }
            LogUtil.i(logTag, "RECEIVE JSONSting =>>" + JSONString);
            // Used only by the catch block below, so errorHandler hears only about exceptions
            // thrown while parsing or decrypting.
            Message errorMessage = new Message();
            if (!TextUtils.isEmpty(JSONString)) {
                try {
                    // A body that fastjson cannot parse, or a null content field, throws here and
                    // ends up in the catch block rather than in a toast.
                    CommonReceiveDTO jsonObject = JSON.parseObject(JSONString, CommonReceiveDTO.class);
                    if (jsonObject != null && jsonObject.getMC() == 1000
                            && (jsonObject.getContent().length() > 0)) {
                        String resultString = DesCipher
                                .desDecrypt(jsonObject.getContent());
                        LogUtil.i(this, "RECEIVE JSONSting =>>" + resultString);
                        if (resultString != null && resultString.length() > 0) {
                            handleShareResult(resultString);
                        } else {
                            ToastUtil
                                    .showToast(context,
                                            getResources().getString(
                                                    R.string.network_exception));
                        }
                    } else {
                        ToastUtil.showToast(context,
                                getResources().getString(
                                        R.string.network_exception));
                    }
                } catch (Exception e) {
                    // Code 2 is the only value errorHandler acts on; the exception travels in obj.
                    LogUtil.i(context, e.toString());
                    errorMessage.obj = e;
                    errorMessage.what = 2;
                    errorHandler.sendMessage(errorMessage);
                }
            } else {
                ToastUtil.showToast(context,
                        getResources().getString(R.string.network_exception));
            }
        }
    };

    /**
     * Handles only code 2 with a non-null exception. ExceptionUtil builds the error dialog, which
     * is kept in errorDialog, and is given progressDialog as well.
     */
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Exception e;
            switch (msg.what) {
                case 2:
                    if (msg.obj != null) {
                        e = (Exception) msg.obj;
                        errorDialog = ExceptionUtil.handleException(e, context, progressDialog);
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Loaded in initViews with default 3. sendShareRequest does not use this field: it reads
     * ShareType from preferences again, with default 1.
     */
    private int shareType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The three-argument onCreate belongs to BaseForGAActivity; it gets the caller's "from"
        // extra.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.share_dialog);
        initViews();
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // Must run before any click, because checkWxAvailable calls wxApi without a null check.
        // initZfbApi also passes the launching intent to zfbApi.
        registerWxApi();
        initZfbApi();
    }

    /**
     * Wires the buttons and loads the share fields from "ShareData". ShareType defaults to 3 if it
     * was never stored.
     */
    private void initViews() {
        LinearLayout weixinShare = (LinearLayout) findViewById(R.id.weixin_share);
        weixinShare.setOnClickListener(this);

        LinearLayout weiboShare = (LinearLayout) findViewById(R.id.weibo_share);
        weiboShare.setOnClickListener(this);

        LinearLayout pengyouquanShare = (LinearLayout) findViewById(R.id.pengyouquan_share);
        pengyouquanShare.setOnClickListener(this);

        LinearLayout qzoneShare = (LinearLayout) findViewById(R.id.qq_friend_share);
        qzoneShare.setOnClickListener(this);

        LinearLayout copyUrlShare = (LinearLayout) findViewById(R.id.copy_url_share);
        copyUrlShare.setOnClickListener(this);

        activityType = getIntent().getIntExtra("activityType", 0);

        shareData = new SharedPreferencesUtils(context, "ShareData");

        productName = shareData.getString("ProductName", "");
        productUrl = shareData.getString("ProductUrl", "");
        imageUrl = shareData.getString("ImageUrl", "");
        shareContent = shareData.getString("ShareContent", "");
        shareType = shareData.getInt("ShareType", 3);

        TextView cancelBtn = (TextView) findViewById(R.id.cancle_share_tv);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Widens the window to the display width (the factor 1.0 keeps it exact) and pins it to the
     * bottom. This is what makes the activity look like a bottom sheet.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 1.0);
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Each click fills in a default share text if needed, writes the fields back to "ShareData",
     * then dispatches on the view id. Every branch except the Weibo branch and Alipay records its
     * analytics event before checking the target app.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        Intent intent = new Intent();

        SharedPreferencesUtils sharePrefs = new SharedPreferencesUtils(context, "ShareData");
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "我的示例出行：" + new SharedPreferencesUtils(context, "ShareData").getString("ProductName", "示例出行管到底，旅游不操心！") + new SharedPreferencesUtils(context, "ShareData").getString("ProductUrl", "") + "快来看看（分享自@示例出行）";
            sharePrefs.putString("ShareContent", shareContent);
        }


        // Written on every click, together with the channel-specific keys stored in the branches
        // below.
        sharePrefs.putString("ImageUrl", imageUrl);
        sharePrefs.putString("ProductName", productName);
        sharePrefs.putString("ProductUrl", productUrl);

        switch (v.getId()) {
            // Weibo is not called from here. The branch stores a title, a download URL and channel
            // "sina" in "ShareData", then starts WXEntryActivity and closes the sheet.
            case R.id.weibo_share:
                if (weiboApi.isWeiboAppInstalled()) {
                    reportShareEvent("新浪微博");
                    sharePrefs.putString("TitleName", "新浪微博分享");
                    sharePrefs.putString("DownloadUrl", "http://download.example/app");
                    sharePrefs.putString("ShareChannel", "sina");
                    intent.setClass(context,
                            com.fennemex.app.wxapi.WXEntryActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast((Context) this, "微博未安装");
                }
                break;
            case R.id.weixin_share:
                reportShareEvent("微信好友");
                // Only the two WeChat branches set shareChannel; other branches leave its previous
                // value, which starts as null. sendShareRequest reports this field.
                shareChannel = "weixin";
                // Both WeChat branches pass true, so the timeline version check also applies to
                // chat shares.
                if (checkWxAvailable(true)) {
                    // The activity finishes right after the send thread starts; the thread still
                    // holds the activity and its fields while it downloads the thumbnail.
                    shareWebPage(SendMessageToWX.Req.WXSceneSession);
                    finish();
                }
                break;
            case R.id.pengyouquan_share:
                reportShareEvent("朋友圈");
                shareChannel = "pyquan";
                if (checkWxAvailable(true)) {
                    shareWebPage(SendMessageToWX.Req.WXSceneTimeline);
                    finish();
                }
                break;
            case R.id.qq_friend_share:
                reportShareEvent("QQ好友");
                shareToQq();
                finish();
                break;
            // Availability is checked before the event is recorded, so Alipay is counted only when
            // a send will actually be attempted.
            case R.id.zhifubao_share:
                if (checkZfbAvailable()) {
                    reportShareEvent("支付宝好友");
                    shareToZfb();
                }
                break;
            case R.id.copy_url_share:
                reportShareEvent("复制链接");
                copyUrl();
                break;
            case R.id.cancle_share_tv:
                reportShareEvent("cancel");
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the sheet at once and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs only for touches that no child view consumed. An ACTION_DOWN outside the window bounds
     * plus slop closes the sheet.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isTouchOutside(ShareEntryActivity.this, event)) {
            finish();
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to the window, so a point outside has a negative coordinate
     * or one beyond the decor size. With a slop of 16 and width 1080, x = -20 counts as outside
     * and x = 1090 as inside.
     */
    private boolean isTouchOutside(Activity context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * setIntent makes later getIntent calls return this intent. zfbApi then parses it and calls
     * onReq or onResp on this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        zfbApi.handleIntent(intent, this);
    }

    /**
     * Creates a fresh zfbApi and returns true only when the app is installed and supports the
     * share API. Otherwise it shows a toast that says which condition failed.
     */
    private boolean checkZfbAvailable() {
        boolean flag = false;
        zfbApi = APAPIFactory
                .createZFBApi(getApplicationContext(), "YOUR_ALIPAY_APP_ID", false);

        if (zfbApi.isZFBAppInstalled()) {
            if (zfbApi.isZFBSupportAPI()) {
                flag = true;
            } else {
                ToastUtil.showToast(context, "很抱歉,您的支付宝当前版本不支持分享功能，请升级到最新版本后分享!");
            }
        } else {
            ToastUtil.showToast(context, "您没有安装支付宝,请您安装支付宝后分享!");
        }
        return flag;
    }

    /**
     * Returns true when WeChat is installed. With isPyq true, the app's supported API level must
     * also reach the constant below, and the app id is registered again before returning.
     * Otherwise a toast is shown and false is returned.
     */
    private boolean checkWxAvailable(boolean isPyq) {
        boolean flag = false;
        if (wxApi.isWXAppInstalled()) {
            int wxsdkVersion = wxApi.getWXAppSupportAPI();

            if (isPyq) {
                if (wxsdkVersion >= 0x21020001) {
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                } else {
                    ToastUtil.showToast(context, "很抱歉,您的微信当前版本不支持发送到朋友圈!");
                    return flag;
                }
            }
            flag = true;
        } else {
            ToastUtil.showToast(context, "您没有安装微信,请您安装微信后分享!");
        }
        return flag;
    }

    /**
     * Each message first dismisses a visible progress dialog. Code 0 shows a success toast and
     * reports the share, 1 shows a failure toast, 2 and 3 show the auth toasts, and 4 shows the
     * progress dialog.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(context, getString(R.string.send_sucess));
                    // sendShareRequest queues message 4, so the progress dialog appears only after
                    // this handler call returns.
                    sendShareRequest();
                    break;
                case 1:
                    ToastUtil.showToast(context, getString(R.string.send_failed));
                    break;
                case 2:
                    ToastUtil.showToast(context,
                            getString(R.string.weibosdk_toast_auth_failed));
                    break;
                case 3:
                    ToastUtil.showToast(context,
                            getString(R.string.weibosdk_toast_auth_success));
                    break;
                case 4:
                    progressDialog = ToastUtil.showProgressDialog(ShareEntryActivity.this);
                    break;
            }
        }
    };


    /**
     * Builds a UserShareRequest from the common device fields, the logged-in id, the stored share
     * value and type, shareChannel and shareContent. It serializes the request with Gson,
     * DES-encrypts it and posts it, with callback handling the reply.
     */
    private void sendShareRequest() {
        resultHandler.sendEmptyMessage(4);
        // Uses "0" as the user id when nobody is logged in.
        SharedPreferences preferences = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        String uzaiId = preferences.getString("uzaiId", "0");
        String shareValue = new SharedPreferencesUtils(context, "ShareData").getString("ShareValue", "");
        int shareType = new SharedPreferencesUtils(context, "ShareData").getInt("ShareType", 1);

        CommonRequestField field = CommonRequestUtil
                .buildCommonRequestField(context);
        // Without a network connection no request is sent and only the check_net toast appears;
        // the progress dialog queued above is still shown.
        if (NetworkUtil.isNetworkAvailable(ShareEntryActivity.this)
                || NetworkUtil.isNetworkAvailable(ShareEntryActivity.this)) {
            UserShareRequest demand = new UserShareRequest();
            demand.setClientSource(field.getClientSource());
            demand.setPhoneID(field.getPhoneID());
            demand.setPhoneType(field.getPhoneType());
            demand.setPhoneVersion(field.getPhoneVersion());
            demand.setStartCity(field.getStartCity());
            demand.setUserId(uzaiId);
            demand.setShareType(shareType);
            demand.setShareValue(shareValue);
            demand.setShareChannel(shareChannel);
            demand.setShareContent(shareContent);

            String json = new Gson().toJson(demand);
            Message errorMsg = new Message();
            // A failure in UTF-8 encoding, encryption or posting reaches errorHandler as code 2
            // instead of a toast.
            try {
                byte[] jsonByte = json.getBytes("UTF-8");
                json = DesCipher.desEncrypt(jsonByte, "YOUR_DES_KEY");
                ApiClient.getInstance(this).postUserShare(callback, json);
            } catch (Exception e) {
                errorMsg.obj = e;
                errorMsg.what = 2;
                errorHandler.sendMessage(errorMsg);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.check_net));
        }
    }

    /**
     * Expects decrypted JSON such as
     * {"ErrorMessage":{"ID":0},"Comment":"...","ShareResult":4,"WinHtmlUrl":"..."}. ID 0 shows
     * Comment, and any other ID shows ErrorMessage.Message. A missing key throws JSONException,
     * which is only printed, so the user sees nothing.
     */
    private void handleShareResult(String shareResult) {
        try {
            JSONObject jsonObject = new JSONObject(shareResult);
            JSONObject errorMessage = jsonObject.getJSONObject("ErrorMessage");
            if (errorMessage.getLong("ID") == 0L) {

                String comment = jsonObject.getString("Comment");
                int shareResultID = jsonObject.getInt("ShareResult");
                String winHtmlUrl = jsonObject.getString("WinHtmlUrl");
                ToastUtil.showToast(context, comment);
                // ShareResult 4 with a result page URL opens that page
                if (shareResultID == 4) {
                    if (winHtmlUrl != null && winHtmlUrl.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(ShareEntryActivity.this, IndexWebActivityNew.class);
                        intent.putExtra("ActivityUrl", winHtmlUrl);
                        intent.putExtra("TopicsName", "分享结果");
                        startActivity(intent);
                    }
                }
            } else {
                ToastUtil.showToast(context,
                        errorMessage.getString("Message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享微信网页
     *
     * @param scene 分享到朋友圈或者好友 SendMessageToWX.Req.WXSceneSession或.WXSceneTimeline
     */
    private void shareWebPage(int scene) {
        // Builds the WeChat webpage message from productUrl. A timeline share uses shareContent as
        // both title and description, while a chat share uses productName as the title. The send
        // happens later on WxShareThread.
        if (NetworkUtil.isNetworkAvailable(context)
                || NetworkUtil.isNetworkAvailable(context)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = productUrl;
            wxMediaMessage = new WXMediaMessage(webpage);
            if (scene == SendMessageToWX.Req.WXSceneTimeline) {
                wxMediaMessage.title = shareContent;
                wxMediaMessage.description = shareContent;
            } else {
                wxMediaMessage.title = productName;
                wxMediaMessage.description = shareContent;
            }

            // Saved for WxShareThread, which reads it in sendWxWebpage.
            this.scene = scene;
            WxShareThread wxShareThread = new WxShareThread();
            wxShareThread.start();
        } else {
            ToastUtil.showToast(context, context.getString(R.string.check_net));
        }
    }

    /**
     * Runs on WxShareThread because Glide's get() blocks until the download finishes. Any image
     * failure is caught, so the message is still sent, without a thumbnail.
     */
    private void sendWxWebpage() throws InterruptedException,
            ExecutionException {
        try {
            // Downloads at 500 x 500, decodes the cached file and scales it to a 100 x 100
            // thumbnail.
            File file = Glide.with(context).load(imageUrl).downloadOnly(500, 500).get();
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100,
                        true);
                // The full-size bitmap is freed once the scaled copy exists; bitmapToBytes frees
                // the scaled one.
                bitmap.recycle();
                wxMediaMessage.thumbData = bitmapToBytes(scaledBitmap, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;

        // Copies only the two known scene values; any other value leaves req.scene at the SDK
        // default.
        if (scene == SendMessageToWX.Req.WXSceneSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        if (wxApi != null) {
            wxApi.sendReq(req);
        }
    }

    /**
     * 转换Bitmap图片为byte[]，并且作回收处理
     */
    private byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        // Encodes the bitmap as PNG, which is lossless, so the quality argument 100 has no effect.
        // Recycling must come after compress because compress reads the pixels.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取一个伪唯一的字符串用于标识微信Api
     *
     * @param type 标识类型
     */
    private String buildTransaction(final String type) {
        // Returns "webpage" followed by the current milliseconds, for example "webpage123456", or
        // just the milliseconds for a null type. Two calls in the same millisecond return the same
        // string.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 将app appId注册到微信
     */
    private void registerWxApi() {
        // Uses the application context so the API object does not hold this activity.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(),
                "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initZfbApi() {
        zfbApi = APAPIFactory
                .createZFBApi(getApplicationContext(), "YOUR_ALIPAY_APP_ID", false);
        // Passes the launching intent to zfbApi so a response that started this activity reaches
        // onResp.
        if (getIntent() != null) {
            zfbApi.handleIntent(getIntent(), this);
        }
    }

    /**
     * An inner class, so it reads wxMediaMessage, scene, imageUrl and wxApi from the activity that
     * started it; those values must not change while it runs.
     */
    public class WxShareThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                sendWxWebpage();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reported as ShareChannel by sendShareRequest; set only in the WeChat branches of onClick.
     */
    private String shareChannel;

    /**
     * Creates a new Tencent instance on each QQ share, and onActivityResult forwards results to
     * it.
     */
    private void shareToQq() {
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        doQqShare();
    }

    /**
     * Maps the share fields to the QQ bundle keys. QqShareListener receives the outcome through
     * onActivityResult.
     */
    private void doQqShare() {
        Bundle params = new Bundle();
        params.putString("targetUrl", productUrl);
        params.putString("title", productName);
        params.putString("imageUrl", imageUrl);
        params.putString("summary", shareContent);
        params.putString("appName", "示例出行");
        params.putString("site", "示例出行YOUR_QQ_APP_ID");
        tencentApi.shareToQQ(ShareEntryActivity.this, params, new QqShareListener(context));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // tencentApi stays null until a QQ share is started, so results for other requests are
        // only passed to super.
        if (tencentApi != null) {
            tencentApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the preferences helper; onClick creates its own, so only initViews depends on
        // this field.
        shareData = null;
    }

    /**
     * Passes the thumbnail as a URL rather than bytes, unlike WeChat, so no download happens here.
     * The sheet closes right after the request is handed to zfbApi.
     */
    private void shareToZfb() {
        APWebPageObject webPageObject = new APWebPageObject();
        webPageObject.webpageUrl = productUrl;

        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.mediaObject = webPageObject;
        mediaMessage.title = productName;
        mediaMessage.description = shareContent;
        mediaMessage.thumbUrl = imageUrl;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;

        zfbApi.sendReq(req);
        finish();
    }

    /**
     * Incoming Alipay requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Shows a toast for the SDK result code: 0 success, -2 cancel, -4 deny, anything else unknown.
     * The activity finishes for every code.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case 0:
                ToastUtil.showToast((Context) this,
                        getString(R.string.errcode_success));
                // The flag is cleared before the web page starts, so a later success response does
                // not open it a second time; webShareSucceeded is left for IndexWebActivityNew to
                // read.
                if (AppConfig.returnToWebAfterShare) {
                    AppConfig.returnToWebAfterShare = false;
                    AppConfig.webShareSucceeded = true;
                    Intent intent = new Intent();
                    intent.setClass(ShareEntryActivity.this, IndexWebActivityNew.class);
                    startActivity(intent);
                }
                finish();
                break;
            case -2:
                ToastUtil.showToast((Context) this,
                        getString(R.string.errcode_cancel));
                break;
            case -4:
                ToastUtil.showToast((Context) this,
                        getString(R.string.errcode_deny));
                break;
            default:
                ToastUtil.showToast((Context) this,
                        getString(R.string.errcode_unknown));
                break;
        }
        finish();
    }

    /**
     * Copies only productUrl, not the share text, then closes the sheet.
     */
    private void copyUrl() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData data = ClipData.newPlainText("simple text", productUrl);
        cmb.setPrimaryClip(data);
        ToastUtil.showToast(context, "复制成功");
        finish();
    }

    /**
     * Maps activityType 1 to 8 to a source label and a PtAgent event. Only type 1 includes the
     * channel label in the event name; the others use fixed names. ScreenUtil is called for every
     * type, with an empty source when no case matches.
     */
    private void reportShareEvent(String shareLabel) {
        String actSource = "";
        switch (activityType) {
            case 1:
                actSource = "drshow";
                PtAgent.trackEvent(context, "达人秀/分享/" + shareLabel, null);
                break;
            case 2:
                actSource = "activity";
                PtAgent.trackEvent(ShareEntryActivity.this, "专辑页面/分享/微信好友等", null);
                break;
            case 3:
                actSource = "gowhere";
                PtAgent.trackEvent(ShareEntryActivity.this, "本月去哪儿玩/分享/微信好友等", null);
                break;
            case 4:
                actSource = "detail-group";
                PtAgent.trackEvent(ShareEntryActivity.this, "详情页跟团游/分享/微信好友等", null);
                break;
            case 5:
                actSource = "detail-free";
                PtAgent.trackEvent(ShareEntryActivity.this, "详情页-自由行/分享/微信好友等", null);
                break;
            case 6:
                actSource = "beOrder-free";
                PtAgent.trackEvent(ShareEntryActivity.this, "预订前-自由行/拼单/微信好友等", null);
                break;
            case 7:
                actSource = "detail-comment";
                PtAgent.trackEvent(ShareEntryActivity.this, "点评详情/分享/微信好友等", null);
                break;
            case 8:
                actSource = "checkIn-home";
                PtAgent.trackEvent(context, "签到-首页/赚U点、分享立减/微信好友等", null);
                break;
            default:
                break;
        }
        ScreenUtil.getInstance().trackEvent(actSource, "share", shareLabel);
    }
}
