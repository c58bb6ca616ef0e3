package com.fennemex.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.WindowManager;
import android.widget.LinearLayout;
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
 * 分享界面
 * 
 */
public class ShareChannelActivity extends BaseForGAActivity implements
		View.OnClickListener, IWXAPIEventHandler {
	private final String TAG = "ShareChannelActivity";
	private IWXAPI api;

	private int shareType;
	private String productUrl;
	private String productName;
	private String imageUrl;
	private String mContent;

	private SharedPreferencesUtils preferences;
	private WebImageCache mWebImageCaches;
	private Context context = this;
	
	private static final int THUMB_SIZE = 100;
	private WeiboAuth mWeiboAuth;
	private SsoHandler mSsoHandler;

	private Oauth2AccessToken mAccessToken;
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private WeiboAPI mTencentWeiBoApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
				null);
		setContentView(R.layout.share_dialog);
		mWebImageCaches = new WebImageCache(new SimpleBus(), getResources()
				.getDrawable(R.drawable.icon));
		initView();
		regToWX();
	}

	private void initView() {
		LinearLayout weixinShare = (LinearLayout) findViewById(R.id.weixin_share);
		weixinShare.setOnClickListener(this);
		LinearLayout weiboShare = (LinearLayout) findViewById(R.id.weibo_share);
		weiboShare.setOnClickListener(this);
		LinearLayout tengxunShare = (LinearLayout) findViewById(R.id.tengxun_share);
		tengxunShare.setOnClickListener(this);
		LinearLayout pengyouquanShare = (LinearLayout) findViewById(R.id.pengyouquan_share);;
		pengyouquanShare.setOnClickListener(this);
		preferences = new SharedPreferencesUtils(context, "ShareData");
		productName = preferences.getString("ProductName", "");
		productUrl = preferences.getString("ProductUrl", "");
		imageUrl = preferences.getString("ImageUrl", "");
		mContent = preferences.getString("ShareContent", "");
		// ShareType defaults to 3 here, while uploadShareResult reads it with a default of 1.
		shareType = preferences.getInt("ShareType", 3);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Multiplying by 1.0 keeps the full screen width; the gravity below pins the window to the
		// bottom edge.
		p.width = (int) (d.getWidth() * 1.0); // 宽度设置为全屏
		getWindow().setAttributes(p); // 设置生效
		getWindow().setGravity(Gravity.BOTTOM); // 设置靠底部对齐
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.weixin_share:
			shareChannel = "weixin";
			// regToWX(true) applies the Moments version check to direct chat sharing as well, so
			// an older client cannot share at all.
			if (regToWX(true)) {
				sendShareImageContent(0);
				ShareChannelActivity.this.finish();
			}
			break;
		case R.id.pengyouquan_share:
			shareChannel = "pyquan";
			if (regToWX(true)) {
				sendShareImageContent(1);
				ShareChannelActivity.this.finish();
			}
			break;
		case R.id.weibo_share:
			shareChannel = "sina";
			String sinaContent = mContent + ",分享自@示例出行";
			initSinaWeibo(sinaContent);
			ShareChannelActivity.this.finish();
			break;
		case R.id.tengxun_share:
			shareChannel = "tencent";
			// Tencent Weibo sharing does network and token work, so it runs on a new thread; the
			// activity finishes right away, and results come back through the handler and
			// mCallBack.
			new Thread(runnable).start();
			ShareChannelActivity.this.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down outside the window, beyond the touch slop, closes the screen like a dialog.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& isOutOfBounds(this, event)) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Passes WeChat's result intent to the API so onReq or onResp is called on this instance.
        api.handleIntent(intent, this); 

    }

	/**
	 * 带验证的
	 * @param isCheckPengyq 是否判断分享到朋友圈
	 * @return 验证通过返回true, 否则返回false
	 */
	public boolean regToWX(boolean isCheckPengyq) {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		boolean flag = false;
		// Creates a fresh API instance each call, replacing the one from onCreate.
		api = WXAPIFactory.createWXAPI(ShareChannelActivity.this, "YOUR_WECHAT_APP_ID", false);
		if (api.isWXAppInstalled()) {
			int wxSdkVersion = api.getWXAppSupportAPI();
			// When isCheckPengyq is false, installation alone passes, and the app is not
			// registered again here.
			if (isCheckPengyq) {
				// A WeChat client reporting a support level below TIMELINE_SUPPORTED_VERSION
				// cannot post to Moments, so the share is refused with a toast.
				if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
					DialogUtil.toastForLong(context, "很抱歉,您的微信当前版本不支持发送到朋友圈!");
				} else {
					flag = true;
					api.registerApp("YOUR_WECHAT_APP_ID");
					api.handleIntent(getIntent(), this);
				}
			}else{
				flag = true;
			}

		} else {
			DialogUtil.toastForShort(context, "您没有安装微信,请您安装微信后分享!");
		}
		return flag;
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override public void onReq(BaseReq req) {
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

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override public void onResp(BaseResp resp) {
	    int result = -1;
	    // Only ERR_OK reports the share to the server; cancel, deny and unknown codes show a toast
	    // and close the screen.
	    switch (resp.errCode) {
	    case BaseResp.ErrCode.ERR_OK:
	        uploadShareResult();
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

	public void exit() {
		finish();
	}

	private void uploadShareResult() {
		// Shows the progress dialog through the handler, which makes this method callable from the
		// Sina callback thread as well as from onResp.
		handler.sendEmptyMessage(4);
		SharedPreferences loginStatusPreferences = getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		Long userID = Long.parseLong(loginStatusPreferences.getString("uzaiId", "0"));
		String ShareValue = new SharedPreferencesUtils(context, "ShareData")
				.getString("ShareValue", "");
		int ShareType = new SharedPreferencesUtils(context, "ShareData")
				.getInt("ShareType", 1);
		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(context);
		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			Plugin.getHttp(ShareChannelActivity.this).getUserShare(event,
					userID, ShareType, ShareValue, shareChannel, mContent,
					commonRequestField.getPhoneType(),
					commonRequestField.getPhoneID(),
					commonRequestField.getClientSource(),
					commonRequestField.getPhoneVersion(),
					commonRequestField.getStartCity());
		} else {
			DialogUtil.toastForShort(context, "no network is avaliable...");
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
	}

	IDataEvent<String> event = new IDataEvent<String>() {
		public void onProcessFinish(final int statusCode, final String result) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			// The dialog is dismissed only while the activity is not finishing, since dismissing a
			// dialog of a finishing window can fail.
			if (dialog != null && context != null) {
				if (!ShareChannelActivity.this.isFinishing()) {
					dialog.dismiss();
				}
			}
			// An empty or null body is treated as a network failure rather than parsed.
			if (result != null && result.length() > 0) {
				displayRecommds(result);
			} else {
				Toast.makeText(
						context,
						ShareChannelActivity.this.getResources().getString(
								R.string.network_exception), Toast.LENGTH_SHORT)
						.show();
			}
		};
	};

	private void displayRecommds(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			final JSONObject message = jsonObject.getJSONObject("ErrorMessage");
			// An ErrorMessage ID of 0 means success; any other ID shows the server's Message text
			// instead.
			if (message.getLong("ID") == 0) {
				final String getResult = jsonObject.getString("Comment");
				final int type = jsonObject.getInt("ShareResult");
				final String url = jsonObject.getString("WinHtmlUrl");
				DialogUtil.toastForShort(context, getResult);
				// Only a ShareResult of 4 opens WinHtmlUrl in a web page; other result types just
				// show the Comment toast.
				if (type == 4) {
					Intent intent = new Intent();
					intent.setClass(this, ActivityWebActivity.class);
					intent.putExtra("ActivityUrl", url);
					intent.putExtra("TopicsName", "分享结果");
					startActivity(intent);
				}
			} else {
				DialogUtil.toastForShort(context, message.getString("Message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String shareChannel;

	private Dialog dialog;

	public void sendShareImageContent(int flag) {
		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = productUrl;

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = productName;
		msg.description = mContent;

		try {
			File file = mWebImageCaches.buildCachedImagePath(imageUrl);
			Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
			// Without a cached image file the page is still sent, just with no thumbnail.
			if (bmp != null) {
				
				// The thumbnail is scaled to 100x100 and the full bitmap recycled straight away;
				// bmpToByteArray then recycles the thumbnail too, so neither bitmap may be reused
				// after this.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
						THUMB_SIZE, true);
				bmp.recycle();
				msg.thumbData = bmpToByteArray(thumbBmp, true);
			}
		
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction is "webpage" plus the current millisecond time, e.g.
			// "webpage1400000000000", so each request gets its own id.
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			// Flag 0 sends to a chat and 1 to Moments; any other value leaves the scene at the
			// request's default.
			if (flag == 0) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else if (flag == 1) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;

			}
			// 调用api接口发送数据到微信
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 
	 * 获取位图的byte数组 
	 * @param bmp 原图 
	 * @param needRecycle 是否需要回收释放 
	 * @return byte数组 
	 */  
	public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG ignores the quality argument, so 100 has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

	    byte[] result = output.toByteArray();
	    try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return result;
	}
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	public void regToWX() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(ShareChannelActivity.this, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	private void initSinaWeibo(String content) {
		mAccessToken = AccessTokenKeeper.readAccessToken(this);
		// Without a valid stored token the user is sent to authorisation only; the content is not
		// posted, and sharing needs a second tap after sign-in.
		if (!mAccessToken.isSessionValid()) {
			mWeiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY",
					"https://api.weibo.com/oauth2/default.html",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			mSsoHandler = new SsoHandler(this, mWeiboAuth);
			mSsoHandler.authorize(new AuthListener());
		} else {
			StatusesAPI statusesAPI = new StatusesAPI(mAccessToken);
			statusesAPI.update(content, "", "", new RequestListener() {
				@Override
				public void onIOException(IOException arg0) {
					handler.sendEmptyMessage(1);
				}

				@Override
				public void onError(WeiboException arg0) {
					handler.sendEmptyMessage(1);
				}

				@Override
				public void onComplete4binary(ByteArrayOutputStream arg0) {
				}

				@Override
				public void onComplete(String arg0) {
					// The listener runs off the main thread, so uploadShareResult is posted to the
					// main thread, where its toasts, dialog work and the upload's answer run.
					handler.post(new Runnable() {
						@Override
						public void run() {
							uploadShareResult();
						}
					});
				}
			});
		}

	}

	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				// Only a valid token is persisted, so the next share can skip authorisation.
				AccessTokenKeeper.writeAccessToken(context, mAccessToken);
				DialogUtil
						.toastForShort(context,
								getString(R.string.weibosdk_toast_auth_success));
			} else {
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + "\nObtained the code: " + code;
				}
				DialogUtil.toastForLong(context, message);
			}
		}

		@Override
		public void onCancel() {
			DialogUtil.toastForLong(context,
					getString(R.string.weibosdk_toast_auth_canceled));
		}

		@Override
		public void onWeiboException(WeiboException e) {
			DialogUtil.toastForLong(context,
					"Auth exception : " + e.getMessage());
		}
	}

	private void initTencentWeiBo(String content, String picPath) {
		// A stored non-empty Tencent token means post directly; otherwise authorise first, and
		// this call posts nothing.
		if (!TextUtils.isEmpty((Util.getSharePersistent(context,
				"ACCESS_TOKEN")))) {
			tencentShared(content, picPath);
		} else {
			// Long.valueOf throws if APP_KEY is missing or not numeric; the calling runnable
			// catches and logs it.
			long appid = Long.valueOf(Util.getConfig().getProperty("APP_KEY"));
			String app_secket = Util.getConfig().getProperty("APP_KEY_SEC");
			auth(appid, app_secket);
		}

	}

	/**
	 * Handler created on the main thread in the field initialiser, so messages posted from worker
	 * threads are handled on the UI thread. Message codes: 0 sent, 1 failed, 2 auth failed, 3 auth
	 * succeeded, 4 show the progress dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Any message first dismisses a showing dialog, so code 4 replaces the previous dialog
			// rather than stacking a second one.
			switch (msg.what) {
			case 1:
				DialogUtil.toastForShort(context,
						getString(R.string.send_failed));
				break;
			case 0:
				DialogUtil.toastForShort(context,
						getString(R.string.send_sucess));
				break;
			case 4:
				dialog = DialogUtil.buildDialogRecover(ShareChannelActivity.this);
				break;
			case 3:
				DialogUtil.toastForShort(context, getString(R.string.weibosdk_toast_auth_success));
				break;
			case 2:
				DialogUtil.toastForShort(context, getString(R.string.weibosdk_toast_auth_failed));
				break;
			default:
				break;
			}
		};
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				String tecentContent = mContent + ",分享自@示例出行";
				initTencentWeiBo(tecentContent, imageUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void auth(long appid, String app_secket) {

		AuthHelper.register(context, appid, app_secket, new OnAuthListener() {
			@Override
			public void onWeiBoNotInstalled() {

				// With no Tencent Weibo client or an unsupported version, the listener is removed
				// and web authorisation opens instead.
				AuthHelper.unregister(context);
				Intent i = new Intent(context, Authorize.class);
				startActivity(i);

			}

			@Override
			public void onWeiboVersionMisMatch() {
				AuthHelper.unregister(context);
				Intent i = new Intent(context, Authorize.class);
				startActivity(i);

			}

			@Override
			public void onAuthFail(int result, String err) {
				AuthHelper.unregister(context);
				Toast.makeText(context, "授权失败", 1000).show();
			}

			@Override
			public void onAuthPassed(String name, WeiboToken token) {
				Toast.makeText(context, "授权成功", 1000).show();
				Util.saveSharePersistent(context, "ACCESS_TOKEN",
						token.accessToken);
				Util.saveSharePersistent(context, "EXPIRES_IN",
						String.valueOf(token.expiresIn));
				Util.saveSharePersistent(context, "OPEN_ID", token.openID);
				Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
				Util.saveSharePersistent(context, "CLIENT_ID", Util
						.getConfig().getProperty("APP_KEY"));
				// Authorisation time is stored in seconds, e.g. 1400000000123 ms becomes
				// 1400000000.
				Util.saveSharePersistent(context, "AUTHORIZETIME", String
						.valueOf(System.currentTimeMillis() / 1000L));
				AuthHelper.unregister(context);
			}
		});
		AuthHelper.auth(this, "");
	}

	private HttpCallback mCallBack = new HttpCallback() {
		public void onResult(Object object) {
			ModelResult result = (ModelResult) object;
			if (result != null) {
				// An expired token closes the progress dialog and clears all stored Tencent values,
				// so the next share starts authorisation again.
				if (result.isExpires()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});
					Toast.makeText(ShareChannelActivity.this,
							result.getError_message(), Toast.LENGTH_SHORT)
							.show();
					Util.clearSharePersistent(context);
				} else {
					if (result.isSuccess()) {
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

	public void tencentShared(String content, String picPath) {
		handler.sendEmptyMessage(4);
		final String accessToken = Util.getSharePersistent(context,
				"ACCESS_TOKEN");
		final AccountModel account = new AccountModel(accessToken);
		mTencentWeiBoApi = new WeiboAPI(account);
		// The final argument 4 shows the progress dialog first, matching code 4 of the handler.
		mTencentWeiBoApi.reAddWeibo(getApplicationContext(), content, picPath,
				"", "", "", "", mCallBack, null, 4);
	}

	public void sendShareContent() {
		String text = mContent;
		// 新建一个 WXTextObject 对象
		if (text != null && text.length() != 0) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;
			// 用WXTextObject 对象初始化一个 WXMediaMessage 对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = text;
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text");
			req.message = msg;
			// The text share picks its scene from shareChannel, so onClick must set that field
			// before this runs.
			if ("weixin".equals(shareChannel)) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else if ("pyquan".equals(shareChannel)) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			// 调用api接口发送数据到微信
			api.sendReq(req);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	api = null;
    	mWebImageCaches.recycleResources();
		mWebImageCaches = null;
		preferences = null;
    }
    
}
