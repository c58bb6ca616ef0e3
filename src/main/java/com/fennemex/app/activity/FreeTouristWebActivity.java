/*
 * Runs an order-booking flow inside a WebView and turns the page's URL changes into native
 * actions. onCreate rewrites the start URL, builds the views, sets login cookies and loads the
 * page; every load goes through loadUrl, which posts to handler so the loading dialog shows first
 * and hides when progress reaches 100. webViewClient matches each requested URL to set the title,
 * open login, pick a contact, share, dial or start payment, and only loads URLs that match none of
 * these actions. For payment, interceptedStrPro fills the order fields and PayDialogActivity
 * returns the user's choice to onActivityResult. That choice starts a payment at once from cached
 * config, or fetches config through asynLoadData or asynLoadYinlianPayData, whose IDataEvent
 * callbacks then start it. Payment results arrive in mHandler or as request code 10, and each ends
 * by opening the order list or the order detail and finishing.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.PayConfigRequest;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.OrderPayConfigReceive;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PayPublicUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The hardware back key and the left title button both lead to confirmExit; the right home button
 * leads to exitMain.
 */
public class FreeTouristWebActivity extends BaseForGAActivity implements View.OnClickListener { // 游览界面
	private final String TAG = "BaseWebViewActivity";
	private Context context = this;
	private WebView orderWebView = null;
	private boolean orderDetailsJumpFlag = false; // 订单详情跳转flag
	private boolean backFlag = false;
	private String  pushFlag;
	private Dialog dialog;
	private AddCallRecordData addCallRecordData;
	private AlertDialog alertDialog;
	/**
	 * Request code for the contact picker. onActivityResult also treats 0 as the return from
	 * login, 2 as the pay-type choice, 10 as a pay_result reply, and 1, 4 and 5 as finished
	 * payments.
	 */
	private final int REQUEST_CONTACT = 3;
	/** 本地存储联系人sid */
	String sid = "";
	//url
	String url;
			
	/**
	 * The WebView that handler case 0 loads into. loadUrl sets it before posting, so the most
	 * recent call decides the target.
	 */
	private WebView targetWebView;	
	
	/*------保存个人中心支付需要的产品信息--begin----------*/
	/**  支付宝支付订单  */
	private AlixPay alixPay;
	/** 支付宝加密*/
	private OrderPayConfigReceive orderPayConfigEncrypt;
	/** 用于确定支付类型*/
	private int payType = 0;
	/** 产品名称*/
	private String productName;
	/** 数量*/
	private String number;
	/** 产品预付款*/
	private String prepayMent;	
	/** 订单id*/
	private String orderID;
	/** 第三方订单号*/
	private String orderCode;
	/**   是否是优游(0:非优游,1:优游) */
	private int isUtour;
	/** 是否使用SSL(1:是) */
	private int isSSL;
	/*------保存个人中心支付需要的产品信息--end----------*/

	private TextView titleTextView;
	/** 当前Google Aanalytics路径,通过部面获取  */
	private String currentGAPath;
	
	/**
	 * webviewClient
	 */
	private android.webkit.WebViewClient webViewClient = new WebViewClient(){
		// Runs two chains of URL tests. The first chain sets the title or starts login or contact
		// picking; the second chain decides what happens to the page. It returns true, so the
		// WebView never navigates by itself, and only URLs that reach the final else are loaded,
		// through loadUrl with the loading dialog.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.e(TAG, url);
			if(!url.contains("PhoneList?sid")||!url.contains("/AppLogin")||!url.contains("?loginSucceedUrl="))
			url = CookieUtil.getWebviewUrl(url,context,comeFrom);
			if(url.contains("/AppLogin")&&url.contains("?loginSucceedUrl=")){
				isLoginUrl=true;
				if(url.contains("?loginSucceedUrl=")){
					// Keeps everything after the marker, including its own query. For
					// ".../AppLogin?loginSucceedUrl=/Order/x?a=1", loginUrl becomes
					// "/Order/x?a=1".
					int start = url.indexOf("?loginSucceedUrl=")+"?loginSucceedUrl=".length();
					loginUrl=url.substring(start);
				}
				// isLoginUrl is left false on this plain login branch, so after login only the
				// cookies are refreshed and no page is reloaded.
				mBaseApplicate.ifRutrnMyUzaiPage = false;
		        UserInfoCheckUtil.checkLogin(FreeTouristWebActivity.this,null,0,null,TAG);
			}else if(url.contains("/AppLogin")){
				mBaseApplicate.ifRutrnMyUzaiPage = false;
				UserInfoCheckUtil.checkLogin(FreeTouristWebActivity.this,null,0,null,TAG);
			}else if(url.contains("proc_two")){
				gaForProject(currentGAPath,"订单第一步->订单第二步");
				titleTextView.setText(getString(R.string.title_complete_info_text));
			}else if(url.contains("proc_three")){
				gaForProject(currentGAPath,"订单第一步->订单第二步->订单第三步");
				titleTextView.setText(getString(R.string.title_order_pay_text));
			}else if(url.contains("wapproc_one")){
				gaForProject(currentGAPath,"订单第一步");
				titleTextView.setText(getString(R.string.title_create_order_text));
			}else if(url.contains("TripCostHelp")){
				titleTextView.setText(getString(R.string.title_costs_desc));
			}else if(url.contains("TripImprotant")){
				titleTextView.setText(getString(R.string.title_tour_important));
			}else if(url.contains("visa/appvisa")){
				titleTextView.setText(getString(R.string.title_visa_appvisa));
			}else if(url.contains("Success")){
				titleTextView.setText("确认成功");
			}else if(url.contains("TripComment")){
				titleTextView.setText(getString(R.string.title_tour_comment));
			}else if(url.contains("/PhoneList?sid")){
				// Takes the text after the last "=". For ".../PhoneList?sid=abc" this gives "abc".
				// The value is kept so the contact result can be handed back to the page together
				// with it.
				sid = url.substring(url.lastIndexOf("=")+1);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, REQUEST_CONTACT);
			}
		
			// URLs that match a branch here are acted on natively and not loaded. PhoneList and
			// AppLogin URLs land in empty branches, because the first chain already handled them.
			if (url.contains("new_mobile_four?type=yi")) {
				orderCompleteJump(); // 订单创建成功
			} else if (url.contains("new_mobile_four?type=zheng")) {
				
				// Must run before paySelectDialog, because onActivityResult reads productName,
				// prepayMent, orderID and the other fields it fills.
				interceptedStrPro(url); // 解析URL
				paySelectDialog(1);
			} else if(url.contains("mobile_four/close")){
				finish();
			}else if (url.contains("tpye=share")){
				HashMap<String, String> map=CookieUtil.ParseTokenString(url);
				LogUtil.e(context, map.get("content"));
				LogUtil.e(context, map.get("picture"));
				LogUtil.e(context, map.get("URL"));
				String content = map.get("content");
				// If decoding throws, content keeps its raw value, because the assignment only
				// runs after a successful decode.
				try {
					LogUtil.e(context, "解码后:"+URLDecoder.decode(content));
					content = URLDecoder.decode(content).trim();			
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The share text is the decoded content, a space, the URL and a fixed suffix. With
				// content "Trip" and URL u, it becomes "Trip u 快来看看".
				CookieUtil.setShareData(FreeTouristWebActivity.this, 3, map.get("URL"),map.get("picture"), content,map.get("URL"),content+" "+ map.get("URL")+" 快来看看");
				Intent intent = new Intent();
				intent.setClass(context, ShareChannelActivity.class);
				intent.putExtra("from", "分享界面");
				startActivity(intent);
			}else if(url.contains("/PhoneList?sid")){

			}else if(url.contains("tel:")){	
			
				// The number in the tel: URL is not read. Confirming runs callOnClickListener,
				// which dials its own fixed number.
				DialogUtil.showBuilders(null,context,getString(R.string.prompt), getString(R.string.call_text_tip), getString(R.string.call), getString(R.string.cancel), callOnClickListener);
			}else if(url.contains("/AppLogin")){
						
			}else{
				loadUrl(view, url);
			}
			return true;
		}

	};
	
	/**
	 * Dismisses both dialogs so neither stays attached to the window while the activity is in the
	 * background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(alertDialog != null){
			alertDialog.dismiss();
		}
		
		if(dialog != null){
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Both WebViews are torn down. targetWebView is the last view passed to loadUrl, which
		// here is orderWebView, because only it carries this client.
		super.onDestroy();		
		if (dialog != null) {
			dialog.dismiss();
		}
		
		if(orderWebView != null){			
			orderWebView.removeAllViews();
			orderWebView.destroy();
		}
		
		if(targetWebView != null){
			targetWebView.removeAllViews();
			targetWebView.destroy();
		}
		context = null;
		addCallRecordData = null;
		alertDialog = null;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();		
	}
	
	/**
	 * The order matters: initView creates orderWebView and the loading dialog, which setCookie and
	 * loadUrl need, and setCookie runs before the first load so that the first request already
	 * carries the appUser cookie. comeFrom defaults to "normal" when the extra is missing or
	 * empty.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),getString(R.string.ga_free_tourist_page));
		setContentView(R.layout.product_detail_web);
		currentGAPath = gaPtahString;
		comeFrom = getIntent().getStringExtra("ComeFrom");
		if(TextUtils.isEmpty(comeFrom)){
			comeFrom = "normal";
		}
		url = CookieUtil.getWebviewUrl(getIntent().getStringExtra("url"),context,comeFrom); // URL地址
		initView(url);
		setCookie(url);
		loadUrl(orderWebView, url);
	}
	
	/**
	 * requestStr holds the appUser cookie value that setCookie builds. token is the stored login
	 * token, or "" for guests.
	 */
	String loginCookie;
	String requestStr;
	String token;
	String comeFrom;
	long productID;
	/**
	 * onProgressChanged sends message 1 at 100% to hide the loading dialog. onJsConfirm shows a
	 * native dialog that cannot be cancelled and returns true, so the page waits until one of the
	 * buttons calls confirm or cancel.
	 */
	private WebChromeClient webChromeClient = new WebChromeClient(){
		
		public void onProgressChanged(android.webkit.WebView view, int newProgress) {
			if (newProgress == 100) {
				handler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, newProgress);
		}
				
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			LogUtil.i(this, "onJsAlert");
			return super.onJsAlert(view, url, message, result);
		}
		
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			LogUtil.i(this, "onJsConfirm");
			
			AlertDialog.Builder builderConfirm=new AlertDialog.Builder(FreeTouristWebActivity.this)
			.setTitle(R.string.prompt)
			.setMessage(message)
			.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			})
			.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
	/**
	 * Builds the cookie value "userId=<id>&token=<token>&phoneVersion=<v>". For a logged-in user
	 * on the app's own host with id 123, token "t" and version "2.1", that is
	 * "appUser=userId=123&token=t&phoneVersion=2.1". Otherwise the value is userId=0 with an empty
	 * token.
	 */
	private void setCookie(String url){
		CookieSyncManager.createInstance(this);   
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		loginCookie = cookieManager.getCookie(url);
		
		long userid = 0;
		if (UserInfoCheckUtil.ifLogin(this) && isAppHost(url)) {
			SharedPreferences settings = FreeTouristWebActivity.this.getSharedPreferences("LoginStatus",	MODE_PRIVATE);
			// A stored uzaiId that is not numeric makes parseLong throw. A missing one falls back
			// to "0".
			userid = Long.parseLong(settings.getString("uzaiId", "0"));
			token = settings.getString("token", "");	
			
			requestStr="userId="+userid+"&token="+token+
			"&phoneVersion="+PhoneInfoUtil.getInstance().getVersion(context);
		}else
		{	
			requestStr="userId="+0+"&token="+""+
			"&phoneVersion="+PhoneInfoUtil.getInstance().getVersion(context);
		}
		// The domain attribute is added only for the app's own host, which shares the cookie with
		// its subdomains. Other hosts get a cookie for that host alone.
		String domainAttr = isAppHost(url) ? "; domain=.travelapp.example" : "";
		cookieManager.setCookie(url, "appUser="+requestStr+domainAttr);
		cookieManager.setCookie(url, "uzmSource=android"+domainAttr);
		// Flushes the cookies just set so that the page load that follows sends them.
		CookieSyncManager.getInstance().sync();
	}

	/** 判断URL是否属于本站域名 */
	private static boolean isAppHost(String url) {
		// Returns false for a null URL or one with no host. Otherwise it compares the lowercased
		// host, with Locale.US, to the app domain or a subdomain of it, so a host that only ends
		// in the same letters without the dot before them is rejected.
		if (url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals("travelapp.example") || host.endsWith(".travelapp.example");
	}

	/**
	 * Picks the first title from the URL. A type=manager URL with touch_three also sets
	 * orderDetailsJumpFlag, which after payment sends the user to OrderDetailActivity instead of
	 * the order list.
	 */
	public void initView(String url) {
		LogUtil.i(this, "URL:" + url);
		pushFlag = getIntent().getStringExtra("push_flag");
		titleTextView = (TextView) findViewById(R.id.middleTitle); // 标题
		
		if (url.contains("type=manager") && url.contains("touch_two")) {
			titleTextView.setText(getString(R.string.title_complete_info_text));
		} else if (url.contains("type=manager") && url.contains("touch_three")) {
			titleTextView.setText(getString(R.string.title_order_pay_text));
			orderDetailsJumpFlag = true; // true,不是从提交界面跳转过来. 否则为false
											// ,第一个步骤
		} else {
			
			titleTextView.setText(getString(R.string.title_create_order_text));
		}

		// Launches from a push notification hide right_btn. Other launches get the go-home button
		// from TitelHelper.
		if(!TextUtils.isEmpty(pushFlag)){
			findViewById(R.id.right_btn).setVisibility(View.GONE);
		}else{
	        TitelHelper.setRightBtnGoHome(mthis);
		 }
		
		Button button = (Button) findViewById(R.id.left_btn);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		
		Button rightBtn = (Button)this.findViewById(R.id.right_home_btn);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		
		orderWebView = (WebView) findViewById(R.id.shared_webview);
		// The cache is cleared and LOAD_NO_CACHE is set, so each step of the order is fetched
		// fresh.
		orderWebView.clearCache(true);
		orderWebView.getSettings().setJavaScriptEnabled(true); // 加载JavaScript
		orderWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		orderWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		orderWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		orderWebView.setWebViewClient(webViewClient);
		orderWebView.setWebChromeClient(webChromeClient);

		// The loading dialog cannot be cancelled, so it stays up until handler message 1 hides it.
		dialog = DialogUtil.buildDialogRecover(FreeTouristWebActivity.this);
		dialog.setCancelable(false);
	}
	
	/**
	 * Used when the page reports that the order was created: it shows a toast, opens the order
	 * list with TravelType 100 and closes this screen.
	 */
	private void orderCompleteJump() {
    	Intent intent = new Intent(context, ProductOrderListActivity.class);
    	DialogUtil.toastForLong(context, getString(R.string.tip_create_order_success));
    	intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
		intent.putExtra("TravelType", 100);
		startActivity(intent);
		finish();
	}

	/**
	 * 解析字符串
	 * @param url
	 */
	private void interceptedStrPro(String url) {
		// Decodes the whole URL, keeps the part after the first "?" (all of it when there is none,
		// since -1 + 1 is 0), splits on "&" and matches keys by contains.
		// "pname=Tour&nums=2&prepayment=500&orderid=88&ordercode=X1&IsUtour=0&IsSSL=1" gives
		// productName "Tour", number "2", prepayMent "500", orderID "88", orderCode "X1", isUtour
		// 0 and isSSL 1. Keys that are absent keep their earlier values, and a value that is not
		// numeric for IsUtour or IsSSL throws.
		url = URLDecoder.decode(url);
		url = url.substring(url.indexOf("?") + 1);
		String[] newUrl = url.split("&");
		for (int i = 0; i < newUrl.length; i++) {
			if (newUrl[i].contains("pname")) {
				productName = newUrl[i].replace("pname=", "");
			}
			if (newUrl[i].contains("nums")) {
				number = newUrl[i].replace("nums=", "");
			}
			if (newUrl[i].contains("prepayment")) {
				prepayMent = newUrl[i].replace("prepayment=", "");
			}
			if (newUrl[i].contains("orderid")) {
				orderID = newUrl[i].replace("orderid=", "");
			}
			if (newUrl[i].contains("ordercode")) {
				orderCode = newUrl[i].replace("ordercode=", "");
			}
			if (newUrl[i].contains("IsUtour")) {
				isUtour = Integer.valueOf(newUrl[i].replace("IsUtour=", ""));
			}
			if (newUrl[i].contains("IsSSL")) {
				isSSL = Integer.valueOf(newUrl[i].replace("IsSSL=", ""));
			}
		}
	}

	/** 退出提示 */
	public void confirmExit() {
		
		// When the screen was opened from a push and the activity held in mBaseApplicate.context
		// is no longer listed in ApplicationValue, the splash screen is started first so that
		// something is left open after finish.
		if (!TextUtils.isEmpty(pushFlag)) { // 推送跳转点
			if(!ApplicationValue.getInstance().containsActivity((Activity) mBaseApplicate.context)){
				Intent intent = new Intent(context,SplashScreenActivity.class);
				startActivity(intent);
			}
			finish();
		}else{
			String currentUrl = orderWebView.getUrl(); // 当前URL地址
			// On order steps two and three, leaving needs confirmation. Confirming opens the order
			// list with TravelType 1 instead of going back a page.
			if (currentUrl != null&& (currentUrl.contains("proc_two") || currentUrl.contains("proc_three"))) {
				String order_cancel_tip = "";
				if (currentUrl.contains("proc_two")) {
					order_cancel_tip = getString(R.string.order_cancel_tip_2);
				} else if (currentUrl.contains("proc_three")) {
					order_cancel_tip = getString(R.string.order_cancel_tip_3);
				}
				AlertDialog.Builder ad = new AlertDialog.Builder(this);// 创建对话框
	
				ad.setTitle(getString(R.string.prompt));
				ad.setMessage(order_cancel_tip);
				ad.setCancelable(false);
				ad.setPositiveButton(getString(R.string.login_sure), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int i) {	
								Intent intent = new Intent(context, ProductOrderListActivity.class);
								intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
								 
								 intent.putExtra("TravelType", 1);
								 startActivity(intent);
								 finish();
							}
						});
				ad.setNegativeButton(getString(R.string.login_cancle), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int i) {
							}
						});
				ad.show();
			}else if (orderWebView.canGoBack()) { // 表示按返回键 时的操作
					orderWebView.goBack(); // 后退
					if (!orderWebView.canGoBack()) {
						titleTextView.setText(getString(R.string.detail_title));
					}
					
					if (currentUrl.contains("proc_two")) {
						titleTextView.setText(getString(R.string.title_create_order_text));
					} else if (currentUrl.contains("Success")) {
						titleTextView.setText(getString(R.string.title_order_pay_text));
					} else if (currentUrl.contains("proc_three")) {
						titleTextView.setText(getString(R.string.title_complete_info_text));
					} else if (currentUrl.contains("wapproc_one")) {
						titleTextView.setText(getString(R.string.detail_title));
					} else if (currentUrl.contains("visa/appvisadetail")) {
						titleTextView.setText(getString(R.string.title_visa_appvisa));
					} else if (currentUrl.contains("/picPhone")) {
						titleTextView.setText(getString(R.string.title_tour_comment));
					} else {
					
						titleTextView.setText(getString(R.string.detail_title));
					}
			}else{
				finish();
			}

		}
	

	}


	/**
	 * 在指定WebView中加载URL
	 * @param view
	 * @param url
	 */
	public void loadUrl(WebView view, String url) { // 加载URL
		// Loads by posting a message instead of calling WebView.loadUrl directly, so the loading
		// dialog is shown just before the load, in message order.
		LogUtil.i(this, "Load Url==>>>" + url);
		targetWebView=view;
		Message msg = new Message();
		msg.what = 0;
		msg.obj = url;
		handler.sendMessage(msg);
	}

	/**
	 * Message 0 shows the dialog (unless the activity is finishing) and loads msg.obj into
	 * targetWebView. Message 1 hides the dialog. Message 2 turns an exception into an alert, which
	 * is kept in alertDialog so that onPause can dismiss it. Message 3 only shows the dialog. hide
	 * keeps the dialog for reuse, while dismiss in onPause and onDestroy closes it.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					if (dialog != null&&!isFinishing()) {
						dialog.show();
					}
					targetWebView.loadUrl(msg.obj.toString());
					break;
				case 1:
					if (dialog != null) {
						dialog.hide();
					}
					break;
				case 2:
					if (msg.obj != null) {
						alertDialog=CatchExceptionUtils.catchExceptions((Exception) msg.obj,context, dialog);
						}
					break;
				case 3:
					if (dialog != null) {
						dialog.show();
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Both paths route the back key to confirmExit and consume it. Other keys go to the
		// default handling.
		if (backFlag) {
			backFlag = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) // 表示按返回键
			{
				confirmExit();
				return true;
			}
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) // 表示按返回键
		{
			confirmExit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			if (backFlag) {
				backFlag = false;
				confirmExit();
				break;
			}
			confirmExit();
			break;
			case R.id.right_home_btn:
				exitMain();
				break;
		}
	}
	
	/**
	 * When no page has loaded yet (a null URL) or the page is not an order step, all activities
	 * are closed at once. On order steps two and three this only happens after the user confirms.
	 */
	public void exitMain(){/** 退出到主界面 */
		String currentUrl = orderWebView.getUrl(); // 当前URL地址
		if(currentUrl!=null){
			if (currentUrl.contains("proc_two")||currentUrl.contains("proc_three")) {
				String order_cancel_tip="";
				if(currentUrl.contains("proc_two")){
					order_cancel_tip=getString(R.string.order_cancel_tip_2);
				}else if(currentUrl.contains("proc_three")){
					order_cancel_tip=getString(R.string.order_cancel_tip_3);
				}
				AlertDialog.Builder ad = new AlertDialog.Builder(this);// 创建对话框
				
				ad.setTitle(getString(R.string.prompt));
				ad.setMessage(order_cancel_tip);
				ad.setCancelable(false);
				ad.setPositiveButton(getString(R.string.login_sure), new DialogInterface.OnClickListener() 
				{	public void onClick(DialogInterface dialog, int i) 
					{	
						ApplicationValue.getInstance().removeActivitys();
					}  
				}); 
				ad.setNegativeButton(getString(R.string.login_cancle), new DialogInterface.OnClickListener() 
				{	public void onClick(DialogInterface dialog, int i) 
					{				
					}  
				}); 
				ad.show(); 
			}else{
				ApplicationValue.getInstance().removeActivitys();
			}
		}else{
			ApplicationValue.getInstance().removeActivitys();
		}
	}
	
	/**
	 * 支付选择对话框
	 */
	
	protected void paySelectDialog(int flag){
		// Request code 2 brings the user's choice back to onActivityResult as the "PayTypeStr"
		// extra.
		Intent intent = new Intent(this,PayDialogActivity.class);
		intent.putExtra("PayType", flag);
		startActivityForResult(intent, 2);
	}
	
	/** 转义拼入JS字符串字面量的内容 */
	private static String escapeJs(String value) {
		// Backslashes are escaped first, so the backslashes added for quotes and newlines are not
		// doubled. Input a"b becomes a\"b. A null input returns null, which concatenation then
		// writes into the script as the text null.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}
	
	 @Override	 
	 protected void onActivityResult(int requestCode, int resultCode, final Intent data) {	 
		 	// Only RESULT_OK is handled, so a cancelled login, contact pick, pay choice or payment
		 	// result does nothing here.
		 	switch (resultCode) {
			case RESULT_OK:
				if(requestCode==0){
					// After a login that came from a loginSucceedUrl link, that target replaces
					// url and is loaded with the new cookies. Otherwise the cookies are only
					// refreshed for the current url.
					if(isLoginUrl){
						isLoginUrl=false;
						url=loginUrl;
						setCookie(url);
						loadUrl(orderWebView, url);
					}else{
						setCookie(url);
					}
					
				}else if(requestCode == REQUEST_CONTACT && data != null){
					
						// 获取联系人信息
						//得到联系人UIR
						Uri result = data.getData();
						// getContactPhone is expected to return "name&mobile". For "Ann&555",
						// username is "Ann" and moblie is "555". An empty result leaves both
						// empty.
						Cursor cursor = managedQuery(result, null, null, null, null);
						cursor.moveToFirst();
						//获取联系人
						String phoneInfo = PayPublicUtil.getInstance().getContactPhone(cursor, this);
						String moblie = "";
						String username = "";
						if(!TextUtils.isEmpty(phoneInfo)){
							username = phoneInfo.split("&")[0];
							moblie = phoneInfo.split("&")[1];
						}	

					// Calls the page's setPhoneList with the sid from the PhoneList URL. escapeJs
					// keeps a quote in a contact name from ending the string literal.
					orderWebView.loadUrl("javascript:setPhoneList(\"" + escapeJs(sid) + "\",\"" + escapeJs(moblie) + "\",\"" + escapeJs(username) + "\")");
				}else if(requestCode == 2){
					String payTypeStr = data.getStringExtra("PayTypeStr");
					// Config that is already cached is reused. Without it, payType is set before
					// asynLoadData, because the config callback reads payType to choose which
					// payment to start.
					if("bt_upay".equals(payTypeStr)){
						PayPublicUtil.getInstance().payForUCurrency(this, orderID, prepayMent,false);
					}else if("bt_union_pay".equals(payTypeStr)){
						if(orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getData() != null && orderPayConfigYinlianEncrypt.getData().length() > 0){
							doStartUnionPayPlugin(this, orderPayConfigYinlianEncrypt.getData(), "00");
						}else{
							// The UnionPay path requests a fresh tn with hostOrder false, so the
							// out-order code becomes "01" followed by orderID, for example "0188".
							asynLoadYinlianPayData(isUtour,isSSL,false,Long.valueOf(orderID));
						}
					}else if("bt_alipay".equals(payTypeStr)){
						if(orderPayConfigEncrypt != null&& orderPayConfigEncrypt.getConfigs() != null&&orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo() != null){
							alixPay = PayPublicUtil.getInstance().payForAlipay(this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
						}else{
							payType = 0; //第一步，初始化
							asynLoadData(isUtour,isSSL);
						}
					}else if("bt_credit_card_pay".equals(payTypeStr)){
						PayPublicUtil.getInstance().orderPayForWeb(this, orderID,false);
					}else if("bt_billpay".equals(payTypeStr)){
						PayPublicUtil.getInstance().payForBill(this,productName, number,prepayMent,orderID,orderCode,mBaseApplicate.bt_billpay,false);
					}else if("bt_ccb_pay".equals(payTypeStr)){
						PayPublicUtil.getInstance().orderCCBPayForWeb(this, orderID,false);
					}else if("bt_cashpay".equals(payTypeStr)){
						PayPublicUtil.getInstance().orderCashPayForWeb(this, orderID,false);
					}else if("bt_weixinpay".equals(payTypeStr)){
						if(orderPayConfigEncrypt != null&& orderPayConfigEncrypt.getConfigs() != null&&orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo() != null){
							PayPublicUtil.getInstance().payForWeiXinPay(this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
						}else{
							payType = 1; //第一步，初始化
							asynLoadData(isUtour,isSSL);
						}
					}
				}
				else if(requestCode == 4 || requestCode == 1 || requestCode == 5){
					mBaseApplicate.payFlag = true;
					startActivity(new Intent(context, OrderDetailActivity.class));
					finish();
				}else if(requestCode == 10){
					mBaseApplicate.payFlag = false;
					String msg = "";
					// A string other than success, fail or cancel leaves msg empty, but the dialog
					// and the jump that follows still happen.
					if(data == null){
						msg = "支付失败！";
					}else{
						/**
						 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
						 */
						String str = data.getExtras().getString("pay_result");
						if (str.equalsIgnoreCase("success")) {
							msg = "支付成功！";
							mBaseApplicate.payFlag = true;
						} else if (str.equalsIgnoreCase("fail")) {
							msg = "支付失败！";
						} else if (str.equalsIgnoreCase("cancel")) {
							msg = "用户取消了支付";
						}
						
					}
					
					BaseHelper.showDialog(this, "提示", msg, R.drawable.infoicon,new DialogInterface.OnClickListener() {	
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// After the dialog, orderDetailsJumpFlag chooses the destination: the
							// order list with TravelType 100 when false, the order detail when
							// true.
							if(!orderDetailsJumpFlag){
								Intent intent=new Intent(context, ProductOrderListActivity.class);
								intent.putExtra("from",currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
								 intent.putExtra("TravelType", 100);
								 startActivity(intent);
							}else{
								mBaseApplicate.payFlag = true;
								startActivity(new Intent(FreeTouristWebActivity.this, OrderDetailActivity.class));
							}		
							finish();
		
						}
					});
				}
				break;	
				
			}
		}	

	
	
	/**支付宝支付*/
	private Handler mHandler = new Handler() {
		// Message 1 carries the result string of the Alipay-style payment. The status is the text
		// between "resultStatus={" and "};memo=". For "resultStatus={9000};memo={...}", the start
		// index moves past the 14 characters of "resultStatus={", which yields "9000".
		public void handleMessage(Message msg) {
			try {
				String strRet = (String)msg.obj;
				LogUtil.i(this, strRet);
				switch (msg.what) {
					case 1:{
						alixPay.closeProgress();	
						try {
							String tradeStatus="resultStatus={";
							int imemoStart=strRet.indexOf("resultStatus=");
							imemoStart+=tradeStatus.length();
							int imemoEnd=strRet.indexOf("};memo=");
							tradeStatus=strRet.substring(imemoStart, imemoEnd);
							
							// 解析结果,判断信息的正确性
							ResultChecker resultChecker = new ResultChecker(strRet);
							// checkSign needs the ZhiFuBao config from orderPayConfigEncrypt. Both
							// paths that start this payment set it beforehand.
							int chk =resultChecker.checkSign(orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
							

							// A checkSign result of 1 shows the sign-check failure and leaves the
							// screen open. Any other result goes on to the status check, where
							// only "9000" counts as success.
							if (chk == 1) {
								BaseHelper.showDialog(FreeTouristWebActivity.this, "提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert,null);
							// 验证成功
							} else {
								LogUtil.i(context, "交易状态码：" + tradeStatus );
									// 判断resultStatus 为9000则代表支付成功
									if (tradeStatus.equals("9000")) {
										BaseHelper.showDialog(FreeTouristWebActivity.this, "提示", "支付成功。", R.drawable.infoicon, new DialogInterface.OnClickListener() {	
											@Override
											public void onClick(DialogInterface dialog, int which) {
												mBaseApplicate.payFlag = true;
												if(!orderDetailsJumpFlag){//返回订单列表
													Intent intent=new Intent(context, ProductOrderListActivity.class);
													intent.putExtra("from",currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
													intent.putExtra("TravelType", 100);
													startActivity(intent);
												}else{
													mBaseApplicate.payFlag = true;
													startActivity(new Intent(FreeTouristWebActivity.this, OrderDetailActivity.class));
												}		
												finish();						
											}
										});
									}else{	
									// 弹出对话框：支付失败
										BaseHelper.showDialog(FreeTouristWebActivity.this, "提示", "支付失败。", R.drawable.infoicon, new DialogInterface.OnClickListener() {	
											@Override
											public void onClick(DialogInterface dialog, int which) {
												mBaseApplicate.payFlag = false;
												if(!orderDetailsJumpFlag){//返回订单列表
													Intent intent=new Intent(context, ProductOrderListActivity.class);
													intent.putExtra("from",currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_qbdd));
													intent.putExtra("TravelType", 100);
													startActivity(intent);
												}else{
													mBaseApplicate.payFlag = true;
													startActivity(new Intent(FreeTouristWebActivity.this, OrderDetailActivity.class));
												}		
												finish();
											}
										});
									}	
							}
					   }catch (Exception e) 
						{
						   e.printStackTrace();
						   // Any parse or check error shows the raw result string as the message.
						   BaseHelper.showDialog(FreeTouristWebActivity.this, "提示",  strRet, R.drawable.infoicon,null);
					    }
						
					}break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	
	
	/**
	 * 异步获取支付配置信息
	 */
	private void asynLoadData(int isUtour,int isSSL){
		// Without a network it shows only a toast and sends no request. Otherwise message 3 shows
		// the dialog, which the callback or the catch block hides again.
		if(NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(3);
			PayConfigRequest request = new PayConfigRequest();
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());
			request.setPayType(0);
			request.setIsUtour(isUtour==0?false:true);
			
		    // The timestamp is 14 digits in yyyyMMddHHmmss, in the default time zone, and is both
		    // sent in the request and used to start the token text.
		    SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyyMMddHHmmss");       
		    Date  curDate =  new   Date(System.currentTimeMillis());//获取当前时间       
		    String  timestamp  =  formatter.format(curDate); 

			// The token covers timestamp, clientSource, phoneID, phoneType, phoneVersion,
			// startCity, pay type 0 and the isUtour boolean, in that order. A request field
			// changed without its matching append makes the token describe values other than the
			// ones sent.
			StringBuffer sb = new StringBuffer(timestamp);
			sb.append(commonRequestField.getClientSource()).
	        append(commonRequestField.getPhoneID()).append("").
	        append(commonRequestField.getPhoneType()).append(commonRequestField.getPhoneVersion()).
	        append(commonRequestField.getStartCity()).append(0).
	        append(isUtour==0?false:true);
			
			request.setTimestamp(timestamp);
		
			Message msg = new Message();
			try {
				// The token is 3DES-encoded, and then the whole JSON request is encoded the same
				// way before it is sent. The reply arrives in event.
				request.setToken(DESUtil.des3EncodeCBC(sb.toString().getBytes("UTF-8"),"YOUR_DES3_KEY"));
				String jsonStr = JSONHelper.toJSON(request);
				Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL==1?true:false).getPayConfig(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"),"YOUR_DES3_KEY"));
			} catch (Exception e) {
				handler.sendEmptyMessage(1);
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}else{
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}
	}
	
	/**
	 * 支付配置信息
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		// Hides the dialog first, then decrypts and parses the reply. Only respCode "0000"
		// together with non-null configs starts a payment: payType 0 stores alixPay, which
		// mHandler later closes, and payType 1 starts the WeiXin branch. Each failure path clears
		// orderPayConfigEncrypt, so the next pay choice fetches the config again.
		@Override
		public void onProcessFinish(int code, String result) {
			try {
				handler.sendEmptyMessage(1);
				if(result != null && result.length() > 0){
					String data = DESUtil.desPayDecodeCBC(result);
					orderPayConfigEncrypt = JSON.parseObject(data, OrderPayConfigReceive.class);
					if(orderPayConfigEncrypt != null && orderPayConfigEncrypt.getRespCode().equals("0000")){
						if(orderPayConfigEncrypt.getConfigs() != null){
							if(payType == 0){
								//支付宝支付
								alixPay = PayPublicUtil.getInstance().payForAlipay(FreeTouristWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getZhiFuBaoConfigInfo());
							}else if(payType == 1){
								//微信支付
								PayPublicUtil.getInstance().payForWeiXinPay(FreeTouristWebActivity.this, productName, prepayMent, orderID, "", orderCode, mHandler, false, orderPayConfigEncrypt.getConfigs().getWeiXinConfigInfo());
							}
						}else{
							orderPayConfigEncrypt = null;
							DialogUtil.toastForShort(FreeTouristWebActivity.this,"获取支付信息失败，请重试！");
						}
					}else{
						if(orderPayConfigEncrypt != null){
							String message = orderPayConfigEncrypt.getMessage() + "";
							DialogUtil.toastForShort(context, message);
						}else{
							DialogUtil.toastForShort(FreeTouristWebActivity.this,"获取支付信息失败，请重试！");
						}
						orderPayConfigEncrypt = null;
					}
				}else{
					orderPayConfigEncrypt = null;
					DialogUtil.toastForShort(FreeTouristWebActivity.this,"获取支付信息失败，请重试！");
				}

			}catch (Exception e) {
				// Parse or decrypt errors reach the user as an alert through handler message 2.
				handler.sendEmptyMessage(1);
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
				LogUtil.i(context, e.toString());
			}
		}
	};
	
	/**
	 * Records the phone call off the UI thread. Failures are only printed, and the result is
	 * always null.
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object>{

		@Override
		protected Object doInBackground(Object... params){
			// 记录拨打电话记录
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
	}
	
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int which) {	
			// Dials directly with ACTION_CALL, then starts a new recording task for each call.
			startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000")));
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};
	
	
	/**
	 * Set by shouldOverrideUrlLoading when a login link carries loginSucceedUrl, and read and
	 * cleared by onActivityResult for request code 0.
	 */
	private String loginUrl;
	private  boolean isLoginUrl=false;;//是否是登录页面返回的
	
/** 银联插件启动调用 */
public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
    // Passes tn and mode through unchanged. Both callers pass mode "00".
    UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
}

/**  start*****异步获取支付信息,银联插件开发******************************************************/
/**
 * 异步获取银联配置信息
 */
private void asynLoadYinlianPayData(int isUtour,int isSSL,boolean hostOrder,long orderId){
	// Same flow as asynLoadData with pay type 3, plus an out-order code: "02" followed by orderId
	// when hostOrder is true, "01" followed by orderId otherwise. That code is also the last part
	// of the token text.
	if(NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
		handler.sendEmptyMessage(3);
		PayConfigYinlianRequest request = new PayConfigYinlianRequest();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		request.setClientSource(commonRequestField.getClientSource());
		request.setPhoneID(commonRequestField.getPhoneID());
		request.setPhoneType(commonRequestField.getPhoneType());
		request.setPhoneVersion(commonRequestField.getPhoneVersion());
		request.setStartCity(commonRequestField.getStartCity());
		/**  3为银联 */
		request.setPayType(3);
		request.setIsUtour(isUtour==0?false:true);
		
	    SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyyMMddHHmmss");       
	    Date  curDate =  new   Date(System.currentTimeMillis());//获取当前时间       
	    String  timestamp  =  formatter.format(curDate);

	    String outOrderCode;
	    if (hostOrder) {
	    	outOrderCode = "02"+orderId;
	    }else {
	    	outOrderCode = "01"+orderId;
	    }
	    
		request.setOutOrderCode(outOrderCode);
		
		StringBuffer sb = new StringBuffer(timestamp);
		sb.append(commonRequestField.getClientSource()).
        append(commonRequestField.getPhoneID()).append("").
        append(commonRequestField.getPhoneType()).append(commonRequestField.getPhoneVersion()).
        append(commonRequestField.getStartCity()).append(3).
        append(isUtour==0?false:true).append(outOrderCode);
		
		request.setTimestamp(timestamp);
		
		Message msg = new Message();
		try {
			request.setToken(DESUtil.des3EncodeCBC(sb.toString().getBytes("UTF-8"),"YOUR_DES3_KEY"));
			String jsonStr = JSONHelper.toJSON(request);
			Plugin.getPayConfigIsNoSSLHttp(mthis, isSSL==1?true:false).getAppPayData(eventYinlian, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"),"YOUR_DES3_KEY"));
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
			msg.obj = e;
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}else{
		DialogUtil.toastForShort(this, "请检查网络是否开启...");
	}
}

/**
 * 支付配置信息
 * 银联配置返回
 */
private OrderPayConfigYinlianReceive orderPayConfigYinlianEncrypt;
/**
 * On respCode "0000" with a non-empty data string, the data is used as the tn that starts the
 * plugin. The parsed reply stays in orderPayConfigYinlianEncrypt, so a later UnionPay choice
 * reuses it without a new request. Every failure path clears it and shows a toast.
 */
IDataEvent<String> eventYinlian = new IDataEvent<String>() {

	@Override
	public void onProcessFinish(int code, String result) {
		try {
			handler.sendEmptyMessage(1);
			if(result != null && result.length() > 0){
				String data = DESUtil.desPayDecodeCBC(result);
				LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
				orderPayConfigYinlianEncrypt = JSON.parseObject(data, OrderPayConfigYinlianReceive.class);
				if(orderPayConfigYinlianEncrypt != null && orderPayConfigYinlianEncrypt.getRespCode().equals("0000")){
					if(orderPayConfigYinlianEncrypt.getData() != null&&orderPayConfigYinlianEncrypt.getData().length() > 0){
						//银联支付
						doStartUnionPayPlugin(FreeTouristWebActivity.this, orderPayConfigYinlianEncrypt.getData(), "00");
					}else{
						orderPayConfigYinlianEncrypt = null;
						DialogUtil.toastForShort(FreeTouristWebActivity.this,"获取支付信息失败，请重试！");
					}
				}else{
					if(orderPayConfigYinlianEncrypt != null){
						String message = orderPayConfigYinlianEncrypt.getMessage() + "";
						DialogUtil.toastForShort(context, message);
					}else{
						DialogUtil.toastForShort(FreeTouristWebActivity.this,"获取支付信息失败，请重试！");
					}
					orderPayConfigYinlianEncrypt = null;
				}
			}else{
				orderPayConfigYinlianEncrypt = null;
				DialogUtil.toastForShort(FreeTouristWebActivity.this,"获取支付信息失败，请重试！");
			}

		}catch (Exception e) {
			handler.sendEmptyMessage(1);
			Message msg = new Message();
			msg.obj = e;
			msg.what = 2;
			handler.sendMessage(msg);
			LogUtil.i(context, e.toString());
		}
	}
};
/** end******异步获取支付信息,银联插件开发******************************************************/
}
