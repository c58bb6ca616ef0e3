/*
 * Hosts a WebView for the URL passed in the "ActivityUrl" extra, first rewritten by
 * CookieUtil.getWebviewUrl. onCreate clears all cookies, sets app and login cookies for that URL,
 * and calls loadUrl. loadUrl posts message 0 to `handler`, which shows the loading dialog and
 * loads the page; when progress reaches 100, webChromeClient posts message 1 to hide the dialog.
 * webViewClient intercepts every navigation and either opens a native screen (contact picker,
 * product detail, call dialog, share) or sends the URL back through loadUrl. Results from the
 * contact picker are written back into the page through a JavaScript call.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PayPublicUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * 浏览网页功能
 * 
 */
public class ProductInfoWebActivity extends BaseForGAActivity implements View.OnClickListener {

	private Dialog dialog;
	private final String TAG = "ProductInfoWebActivity";
	private Context context = this;
	String requestStr;
	String comeFrom;
	private WebView targetWebView;
	private String url;
	String token;
	String loginCookie;
	long userID;
	private AddCallRecordData addCallRecordData;
	/**
	 * Holds the text after the last '=' of the contact-pick URL until onActivityResult hands it
	 * back to the page's setPhoneList.
	 */
	String sid = "";
	private WebView orderWebView = null;
	/**
	 * Request code for the contact picker. It differs from code 0, which onActivityResult answers
	 * by reloading the start URL.
	 */
	private final int REQUEST_CONTACT = 3;
	private String pushFlag; //消息推送中心
	boolean islogin;
	TextView titleTextView;
	/**
	 * Message 0 shows the dialog and loads msg.obj into targetWebView; message 1 hides the dialog.
	 * Both run on the thread that created the handler, so page loads happen there even though
	 * loadUrl posts from a worker thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// 正在加载
					if (dialog != null && !isFinishing())
						dialog.show();
					targetWebView.loadUrl(msg.obj.toString());
					break;
				// 加载完成
				case 1:
					if (dialog != null && dialog.isShowing() && context != null && !isFinishing())
						dialog.hide();
					break;
				}
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.uzai_shared);
		
		comeFrom = this.getIntent().getStringExtra("ComeFrom");
		// When no source is given, "normal" is passed to getWebviewUrl.
		if(TextUtils.isEmpty(comeFrom)){
			comeFrom = "normal";
		}
		url = CookieUtil.getWebviewUrl(this.getIntent().getStringExtra("ActivityUrl"),context,comeFrom);
		//用于Cookie的初始化
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		initView();
		
		// Cookies must be set before loadUrl so that the first request already sends them.
		setCookie(url);

		loadUrl(orderWebView, url);
	}

	private void setCookie(String url) {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true); 
		loginCookie = cookieManager.getCookie(url);
		// The real user ID and token go into the cookie only when the user is logged in and the
		// URL's host belongs to the app's own domain. Otherwise userId is 0 and the token is
		// empty.
		if (UserInfoCheckUtil.ifLogin(this) && isAppDomainUrl(url)) {
			SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			long userid = Long.parseLong(settings.getString("uzaiId", "0"));
			token = settings.getString("token", "");
			requestStr = "userId=" + userid + "&token=" + token + "&phoneVersion="
					+ PhoneInfoUtil.getInstance().getVersion(context);
		} else {
			requestStr = "userId=" + 0 + "&token=" + "" + "&phoneVersion="
					+ PhoneInfoUtil.getInstance().getVersion(context);
		}

		cookieManager.setCookie(url, "domain=.tourapp.example");
		cookieManager.setCookie(url, "appUser=" + requestStr);
		cookieManager.setCookie(url, "uzmSource=android");
		// Flushes the three cookies just set, so the WebView sees them.
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 判断url是否属于应用自身的域名
	 */
	private static boolean isAppDomainUrl(String url) {
		if (url == null) {
			return false;
		}
		// Returns false for a null URL or one without a host. The host is lowercased with
		// Locale.US so that case does not matter. It matches the domain itself or a subdomain; a
		// host that merely ends with the domain text, with no dot before it, is rejected.
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("tourapp.example") || host.endsWith(".tourapp.example");
	}

	
	private void checkLoginUserId() {
	}

	public void initView() {
		
		titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getIntent().getStringExtra("TopicsName"));
		
		//从软件内部跳入不走首页
		pushFlag = getIntent().getStringExtra("push_flag");
		// A push_flag extra hides the right button; without it, that button is set up to return
		// home.
		if(!TextUtils.isEmpty(pushFlag)){
			findViewById(R.id.right_btn).setVisibility(View.GONE);
		}else{
			TitelHelper.setRightBtnGoHome(mthis);
		}
		
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		
		Button rightBtn = (Button) findViewById(R.id.right_home_btn);
		// While visaHandleFlag is set, an extra button clears the flag and closes the activities
		// held by ApplicationValue.
		if(ApplicationValue.getInstance().visaHandleFlag){
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ApplicationValue.getInstance().visaHandleFlag = false;
					ApplicationValue.getInstance().removeActivitys();
				}
			});
		}

		orderWebView = (WebView) findViewById(R.id.shared_webview);
		
		// JavaScript must stay on, because the page's confirm dialogs and the injected
		// setPhoneList call depend on it.
		orderWebView.getSettings().setJavaScriptEnabled(true);
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		orderWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		orderWebView.setWebViewClient(webViewClient);
		orderWebView.setWebChromeClient(webChromeClient);
		dialog = DialogUtil.buildDialogRecover(this);
		// The dialog cannot be dismissed by the user; only the handler hides it, and onPause or
		// onDestroy dismisses it.
		dialog.setCancelable(false);
		checkLoginUserId();
	}
	
	/**
	 * 网页的返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history; with no history left, it calls confirmExit. Back
		// always returns true, so it is consumed, while other keys go to the superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && orderWebView.canGoBack()) {
			orderWebView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 处理从软件启动的webview
	 */
	public void confirmExit() {
		//如果flag不为空代表是通过push信息启动的本activity
        if(!TextUtils.isEmpty(pushFlag) && !ApplicationValue.getInstance().containsActivity((Activity) mBaseApplicate.context)){
        	startActivity(new Intent(context,SplashScreenActivity.class));
        }
        if(ApplicationValue.getInstance().visaHandleFlag){
        	ApplicationValue.getInstance().visaHandleFlag = false;
        }
		finish();
	}

	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
			if(urlStr.contains("/PhoneList?sid")){
				sid = urlStr.substring(urlStr.lastIndexOf("=")+1);
				Intent phoneIntent = new Intent();
				phoneIntent.setAction(Intent.ACTION_PICK);
				phoneIntent.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(phoneIntent, REQUEST_CONTACT);
			}
			urlStr = CookieUtil.getWebviewUrl(urlStr,context,comeFrom);
			LogUtil.i(this, urlStr);
			if(urlStr.contains("/AppDetail/")){
				// "/AppDetail/" is 11 characters long. For ".../AppDetail/12345/4/..." the tags
				// are ["12345","4",...]; the first character of the second tag, 4, is greater than
				// 3, so the "自助游" label is used, while 3 or less uses "跟团游". Both open
				// ProductDetailUI530 with ProductID 12345. A missing segment or non-numeric text
				// throws, and the URL is loaded in the WebView instead.
				int s = urlStr.indexOf("/AppDetail/")+11;
			    String[] tags = urlStr.substring(s).split("/");
			    try {
			    tags[1] = tags[1].substring(0,1);
			    Intent intentDetail = new Intent();
			    if(Integer.parseInt(tags[1])>3){
			    	intentDetail.setClass(context,ProductDetailUI530.class);
			    	intentDetail.putExtra("UzaiTravelClass","自助游");
			    	intentDetail.putExtra("from", getIntent().getStringExtra("from")+"自助游_产品页");
			    }else{
			    	intentDetail.setClass(context,ProductDetailUI530.class);
			    	intentDetail.putExtra("UzaiTravelClass","跟团游");
			    	intentDetail.putExtra("from", getIntent().getStringExtra("from")+"跟团游_产品页");
			    }
			    intentDetail.putExtra("ProductID",Long.parseLong(tags[0]));
			    startActivity(intentDetail);
			    } catch (RuntimeException e) {
			    	loadUrl(view, urlStr);
			    	return true;
			    }
			}else if (urlStr.contains("loginflag=true")) {
				
				// checkLogin's boolean result is not used. When the screen gets RESULT_OK for
				// request code 0, onActivityResult reloads the start URL.
				mBaseApplicate.ifRutrnMyUzaiPage = false;
				if (UserInfoCheckUtil.checkLogin(ProductInfoWebActivity.this, null, 0, null, "ActivityWebActivity")) {
				}
			} else {
				if(urlStr.contains("/PhoneList?sid")){
			    }else if (urlStr.contains("loginflag=false")) {
					loadUrl(view, urlStr);
				} else if (urlStr.contains("tel:")) {
					DialogUtil.showBuilders(null, context, getString(R.string.prompt), getString(R.string.call_text_tip),
							getString(R.string.call), getString(R.string.cancel), callOnClickListener);
				} else if(urlStr.contains("tpye=share")){ //微信，微博,qq分享
					// The share parameters come from the URL. The content is URL-decoded, and if
					// decoding throws, the raw value is kept. The share data is stored before
					// ShareChannelActivity starts.
					HashMap<String, String> ht= CookieUtil.ParseTokenString(urlStr);
					LogUtil.e(context, ht.get("content"));
					LogUtil.e(context, ht.get("picture"));
					LogUtil.e(context, ht.get("URL"));
					String cons=ht.get("content");
					try {
						LogUtil.e(context, "解码后:"+ URLDecoder.decode(cons));
						cons=URLDecoder.decode(cons).trim();
					} catch (Exception e) {
						e.printStackTrace();
					}
					CookieUtil.setShareData(ProductInfoWebActivity.this, 2, url, ht.get("picture"), titleTextView.getText().toString().trim(), 
							ht.get("URL"), cons+" "+ht.get("URL")+" 快来看看");
					Intent intent = new Intent();
					intent.setClass(ProductInfoWebActivity.this, ShareChannelActivity.class);
					intent.putExtra("from", "分享界面");
					ProductInfoWebActivity.this.startActivity(intent);
				}else {
					loadUrl(view, urlStr);
				}
			}
			return true;
		}
	};

	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// ACTION_CALL dials at once, without a dialer confirmation. A background AsyncTask
			// then records the call, and its exceptions are only printed.
			Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));// 直接拨打电话
			startActivity(intent);
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};
	/**
	 * 开启线程加载url
	 * 
	 * @param view
	 * @param url
	 */
	public void loadUrl(final WebView view, final String url) {
		// Without a network, a long toast is shown and nothing loads. The worker thread only
		// stores the target view and posts message 0, so the load itself runs on the handler's
		// thread.
		if(NetworkManageUtil.isNetworkAvailable(context)) {
			Thread loadUrlThread = new Thread() {
				
				@Override
				public void run() {
					LogUtil.i(this, "Load Url==>>>" + url);
					targetWebView = view;
					Message message = new Message();
					message.what = 0;
					message.obj = url;
					handler.sendMessage(message);
				}
			};
			loadUrlThread.start();
		}
		else
			DialogUtil.toastForLong(context, getString(R.string.tip_network_invalidate));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			if (orderWebView.canGoBack()) {
				orderWebView.goBack();
			} else {
				confirmExit();
			}
			break;
		}
	}

	private WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Full progress is the only point where the loading dialog is hidden.
			if (newProgress == 100)
				handler.sendEmptyMessage(1);
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			LogUtil.i(this, "onJsAlert");
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			LogUtil.i(this, "onJsConfirm");
			// Returning true means the app handles the confirm itself. The non-cancelable dialog
			// ensures that one of its buttons always confirms or cancels `result`, which the
			// page's script waits for.
			AlertDialog.Builder builderConfirm = new AlertDialog.Builder(ProductInfoWebActivity.this)
					.setTitle(R.string.prompt)
					.setMessage(message)
					.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					})
					.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
			builderConfirm.setCancelable(false);
			builderConfirm.create();
			builderConfirm.show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The dialog is dismissed when the screen leaves the foreground, so it does not stay up
		// across pauses.
		if (dialog != null)
			dialog.dismiss();
	}

	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null)
			dialog.dismiss();
		if (orderWebView != null) {
			orderWebView.removeAllViews();
		}
		if (targetWebView != null) {
			targetWebView.removeAllViews();
		}
		addCallRecordData = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for both requests.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 0:
				checkLoginUserId();
				loadUrl(orderWebView, url);
				break;
			case REQUEST_CONTACT:
				if(data!=null)
				{
					Uri result=data.getData();
					Cursor c=managedQuery(result,null,null,null,null);
					c.moveToFirst();
					String phoneInfo=PayPublicUtil.getInstance().getContactPhone(c,this);
					String moblie="";
					String username="";
					if(!TextUtils.isEmpty(phoneInfo))
					{
						username=phoneInfo.split("&")[0];
						moblie=phoneInfo.split("&")[1];
					}
					orderWebView.loadUrl("javascript:setPhoneList(\""+escapeJs(sid)+"\",\""+escapeJs(moblie)+"\",\""+escapeJs(username)+"\")");
				}
				break;
			}
			break;
		}
		
	}

	/**
	 * 转义放入JS双引号字符串中的值
	 */
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are escaped first, so the backslashes added for quotes and line breaks are
		// not doubled; for example, a"b becomes a\"b. Null is returned unchanged.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}
	

}
