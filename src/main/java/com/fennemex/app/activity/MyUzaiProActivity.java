/*
 * Shows the account page, switching its header between a logged-out and a logged-in state on every
 * resume. When logged in, it requests the user profile through Plugin.getHttp(this).getIndexUser
 * with the callback event, while a GetDataTask fetches the unread-message count in the background.
 * displayRecommds parses the profile JSON, fills the header and the pending-payment,
 * pending-review and voucher badges, and copies some fields into several SharedPreferences stores.
 * The background task writes FlagType and MessageCount to the application's shared preferences and
 * posts to mHandler, which updates the message dot on the UI thread. onClick sends each tapped row
 * to another activity, most of them only when logged in and otherwise into the login flow via
 * toThirdLogin.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonsware.cwac.bus.SimpleBus;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.R;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.data.load.MessageCountDataLoader;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.receive.UserMessageCountReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.view.DampScrollView;
import com.fennemex.service.WifiService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three-argument onCreate of BaseForGAActivity is used instead of the plain Activity one, and
 * the base class also supplies gaPtahString and mBaseApplicate.
 */
public class MyUzaiProActivity extends BaseForGAActivity implements View.OnClickListener {

	/* 日志TAG */
	private String TAG = "MyUzaiProActivity";
	/* SharedPreferences配置文件 */
	private SharedPreferences sharedPreferences;
	/* The context of Current Activity */
	private Context context = this;
	/** 更新评论模块提醒数 */
	private static final int UPDATE_COMMENT_COUNT = 0x01;
	/* 异步获取数据对象 */
	private GetDataTask loadData;
	/** 自定义对话框 */
	public AlertDialog builder;
	/* 头像ImageView */
	ImageView userHead;
	/* 消息提示符 */
	ImageView myMessage;
	/* 待付款数量 */
	TextView daiFuKuanTv;
	/* 待点评数量 */
	TextView daiDianPingTv;
	/* 系统优惠券数量 */
	TextView myVouchersTv;

	// 用来保存头部登录和未登录两个状态
	/* 未登录状态的ViewGroup */
	RelativeLayout NoLogin;
	/* 已登录状态的ViewGroup */
	RelativeLayout alreadyLogin;
	/**
	 * Header avatar: reset to the default icon when logged out, otherwise loaded from the HeadImg
	 * URL of the last profile response.
	 */
	ImageView userHeadImg;
	/**
	 * Disabled when tapped so the login flow cannot be started twice; onResume re-enables it only
	 * when a network is available.
	 */
	private Button loginBtn;
	/** 页面刷新提示框 */
	private Dialog dialog;
	/**
	 * Copied from the inherited gaPtahString and used as the prefix of every "from" extra that
	 * onClick passes to the activities it opens.
	 */
	private String currentGAPath;
	/**
	 * Profile fields filled by displayRecommds and forwarded to PersonalInfoActivity and
	 * SystemSettingActivity; they stay null until a profile response has been parsed.
	 */
	String sex, userName, birthday, name, headImg;
	/** 捕获异常 */
	private Exception ex;
	/** 主线程创建的消息处理器对象，将子线程处理的数据放入到UI线程展示 */
	private Handler mHandler;
	/** 标识用户是否登陆 */
	boolean isLogin;
	/** 可滑动的scrollView */
	private DampScrollView headScrollView;

	/** WebImageCache */
	private WebImageCache mWebImageCaches;
	private int templateID;

	public static final int REQUESTCODE = 104;
	private String userCard;

	public String USERNAME = "Rember_UserName";
	public String PASSWORD = "Rember_Pawwrod";

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "启动页->首页",
				getString(R.string.ga_main_item_3));
		// Read only after the base onCreate has run, so it picks up the inherited path string.
		currentGAPath = gaPtahString;
		setContentView(R.layout.my_uzai_layout);
		// initView also builds mHandler, so it must finish before onResume can start a GetDataTask
		// that posts to that handler.
		initView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the login flow returns, the cached isLogin flag and the header state are
		// refreshed.
		if (requestCode == 0) {
			chekIfLogin();
		}
		// -1 is the value of Activity.RESULT_OK, so only cancelled or other non-OK results are
		// logged.
		if (resultCode != -1) {
			LogUtil.i(context, "requestCode = " + requestCode);
			LogUtil.i(context, "resultCode = " + resultCode);
			LogUtil.i(context, "data = " + data);
		}
	}

	/**
	 * 主线程接收子线程数据，可用来更新UI
	 */
	private void checkThirdLogin() {
		// The no-argument Handler binds to the Looper of the calling thread; this runs from
		// onCreate, so messages from GetDataTask are handled on the UI thread.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Sent from GetDataTask's catch block after it has stored the exception in ex.
				case 0:
					// 响应异常
					builder = CatchExceptionUtils.catchExceptions(ex,
							MyUzaiProActivity.this, dialog);
					break;
				// Same value as UPDATE_COMMENT_COUNT, which GetDataTask sends after saving a fresh
				// message count.
				case 1:
					// 更新评论模块提醒数(0,不显示.大于0,显示)
					updateCommnetCount();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The image cache is used by setImageToImageView for the avatar and is recycled in
		// onDestroy.
		mWebImageCaches = new WebImageCache(new SimpleBus(), null);
		headScrollView = (DampScrollView) findViewById(R.id.damp_scrollview);
		headScrollView.smoothScrollTo(0, 0);
		// 初始化一开始显示的View
		NoLogin = (RelativeLayout) findViewById(R.id.rl_no_login_status_layout);
		alreadyLogin = (RelativeLayout) findViewById(R.id.rl_login_status_layout);
		// Tapping the logged-in header opens the personal info page (see onClick).
		alreadyLogin.setOnClickListener(this);
		// 访问上下文
		BaseApplication mApplication = (BaseApplication) getApplication();
		// 从上下文获取sharedPreferences对象
		sharedPreferences = mApplication.sharedPreferences;
		// The handler must exist before any background task can post to it.
		checkThirdLogin();
		((TextView) findViewById(R.id.middleTitle))
				.setText(R.string.my_uzai_title);
		loginBtn = ((Button) findViewById(R.id.personal_login_button));
		loginBtn.setOnClickListener(this);
		((Button) findViewById(R.id.left_btn)).setVisibility(View.INVISIBLE);

		findViewById(R.id.rl_my_uzai_system_setting_layout).setOnClickListener(
				this);
		findViewById(R.id.my_message_layout).setOnClickListener(this);
		myMessage = (ImageView) findViewById(R.id.iv_my_uzai_msg_tip_flag);

		findViewById(R.id.rl_my_uzai_xmpp_layout).setOnClickListener(this);
		findViewById(R.id.rl_my_uzai_my_attention_layout).setOnClickListener(
				this);
		findViewById(R.id.rl_my_uzai_my_history_layout).setOnClickListener(
				this);
		findViewById(R.id.rl_my_uzai_coupon_layout).setOnClickListener(this);
		findViewById(R.id.rl_my_uzai_all_order_layout)
				.setOnClickListener(this);

		findViewById(R.id.ll_left_bounding_layout).setOnClickListener(this);
		findViewById(R.id.ll_middle_bounding_layout).setOnClickListener(this);
		findViewById(R.id.rl_my_uzai_opinion_layout).setOnClickListener(this);
		findViewById(R.id.rl_my_uzai_tel_layout).setOnClickListener(this);
		findViewById(R.id.rl_my_uzai_my_contact_layout)
				.setOnClickListener(this);
		findViewById(R.id.ll_right_bounding_layout).setOnClickListener(this);

		daiFuKuanTv = (TextView) findViewById(R.id.btn_daifukuan_count);
		daiDianPingTv = (TextView) findViewById(R.id.btn_daipingjia_count);
		myVouchersTv = (TextView) findViewById(R.id.my_uzai_vouchers);
		userHeadImg = (ImageView) findViewById(R.id.iv_my_uzai_user_head_img);

	}

	/**
	 * 查看是否登录
	 */
	private void chekIfLogin() {

		// The result is cached in isLogin, which every login-gated branch of onClick reads; it is
		// refreshed here on each resume, after the login flow returns and after logout.
		isLogin = UserInfoCheckUtil.ifLogin(this);

		if (isLogin) {
			mBaseApplicate.ifRutrnMyUzaiPage = true;
			NoLogin.setVisibility(View.GONE);
			alreadyLogin.setVisibility(View.VISIBLE);
		} else {
			// Logging out leaves the previous user's avatar and badges on screen unless they are
			// reset here.
			userHeadImg
					.setImageResource(R.drawable.my_uzai_head_view_head_img_default_icon);
			daiFuKuanTv.setVisibility(View.GONE);
			daiDianPingTv.setVisibility(View.GONE);
			myVouchersTv.setVisibility(View.GONE);
			myVouchersTv.setVisibility(View.GONE);
			NoLogin.setVisibility(View.VISIBLE);
			alreadyLogin.setVisibility(View.GONE);
		}

	}

	/**
	 * 跳转第三方登录界面
	 */
	private void toThirdLogin() {
		// Cleared before the login flow starts; chekIfLogin sets it back to true once a login is
		// detected.
		mBaseApplicate.ifRutrnMyUzaiPage = false;
		UserInfoCheckUtil.checkLogin(this, null, 0, null, "我的悠哉_登录界面");
	}

	/**
	 * 更新评论模块提醒数
	 */
	public void updateCommnetCount() {
		// 更新消息通知数目(含"评论"模块通知)
		int flagType = sharedPreferences.getInt(
				"FlagType", 0);
		// 判断标识
		if (flagType != 0) {
			// FlagType is 0 until GetDataTask first stores a count, and in that case the dot is
			// left as it is. For example, FlagType 1 with MessageCount 3 shows the dot, and
			// MessageCount 0 hides it.
			int msgCount = sharedPreferences.getInt(
					"MessageCount", 0);
			if (msgCount > 0) {
				myMessage.setVisibility(View.VISIBLE);
			} else {
				myMessage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 异步获取数据
	 * 
	 * @param flag
	 *            加载标识
	 */
	public void asynLoadData(int flag) {
		// Credentials come from the "LoginStatus" store; a missing uzaiId defaults to "0" and a
		// missing token to the empty string.
		SharedPreferences settings = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(context);
		// 查看网络情况
		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			// The response arrives asynchronously in the event callback, which hands a non-empty
			// body to displayRecommds.
			Plugin.getHttp(this).getIndexUser(
					event,
					Long.parseLong(settings.getString(
							"uzaiId",
							"0")),
					settings.getString(
							"token",
							""), commonRequestField.getPhoneType(),
					commonRequestField.getPhoneID(),
					commonRequestField.getClientSource(),
					commonRequestField.getPhoneVersion(),
					commonRequestField.getStartCity());

		} else {
			DialogUtil.toastForShort(context,
					getString(R.string.no_available_network));
		}
		// 创建异步类对象,开始异步处理
		loadData = new GetDataTask();
		loadData.execute();
	}

	/**
	 * Dismisses the refresh dialog if one exists, parses non-empty bodies, and shows a
	 * network-error toast for null or empty ones.
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String result) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (result != null && result.length() > 0) {
				displayRecommds(result);
			} else {
				DialogUtil.toastForShort(context,
						getResources().getString(R.string.network_exception));
			}
		}
	};

	/**
	 * Handles the response to sendMsgState: on success nothing visible happens, server error
	 * messages are shown as a toast, and parse failures are only printed.
	 */
	IDataEvent<String> msgStateEvent = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String result) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			if (result != null && result.length() > 0) {
				try {
					JSONObject jo = new JSONObject(result);
					JSONObject errorMessage = jo.getJSONObject("ErrorMessage");
					// An ErrorMessage.ID other than 0 means the server rejected the call, and its
					// Message text is shown as it is.
					if (errorMessage.getLong("ID") != 0) {
						DialogUtil.toastForShort(context,
								errorMessage.getString("Message"));
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.toastForShort(context,
						getResources().getString(R.string.network_exception));
			}
		}
	};

	/**
	 * @Description 收到服务器发过来的消息，赋值到页面布局 void
	 */
	private void displayRecommds(String data) {
		final SharedPreferencesUtils spUtils = new SharedPreferencesUtils(
				context, "XMPP");
		try {
			JSONObject jo = new JSONObject(data);
			JSONObject errorMessage = jo.getJSONObject("ErrorMessage");
			// ID 0 means success. Any missing required key below throws JSONException and jumps to
			// the outer catch, so the preference writes made before that point are kept while the
			// views stay unchanged.
			if (errorMessage.getLong("ID") == 0) {
				JSONObject userInfo = jo.getJSONObject("UserInfo");
				// UserName is cached under "XMPP", but the header shows RealName (the name field).
				userName = userInfo.getString("UserName");
				spUtils.putString("UserName", userName);
				String rankLevelName = userInfo.getString("UserLevel");
				int yuBi = userInfo.getInt("UzaiMoney");
				int denji = userInfo.getInt("UserLevelNum");
				String mobile = userInfo.getString("Mobile");
				headImg = userInfo.getString("HeadImg");
				spUtils.putString("HeadImg", headImg);
				sex = userInfo.getString("Sex");
				birthday = userInfo.getString("Bday");
				name = userInfo.getString("RealName");
				int noEvaluate = jo.getInt("NoEvaluate");
				int noPay = jo.getInt("NoPay");
				int vouchers = jo.getInt("Vouchers");
				templateID = jo.getInt("TemplateID");
				// UserCard is the only optional key; when it is absent the card value becomes the
				// empty string instead of aborting the parse.
				try {
					userCard = jo.getString("UserCard");
				} catch (JSONException e) {
					userCard = "";
				}
				// 保存待付款,待点评的数量到本地
				SharedPreferencesUtils spUntil1 = new SharedPreferencesUtils(
						context, "CommentRecordPre");
				spUntil1.putInt("DaiFukuan", noPay);
				spUntil1.putInt("CommentCount", noEvaluate);
				SharedPreferencesUtils spUtils2 = new SharedPreferencesUtils(
						context, "LoginStatus");
				spUtils2.putString(
						"mobile",
						mobile);
				spUtils2.putString(
						"userName",
						name);
				TextView tv_my_uzai_username = (TextView) findViewById(R.id.tv_my_uzai_username);
				TextView tv_my_uzai_money = (TextView) findViewById(R.id.tv_my_uzai_coin_num);
				TextView tv_my_uzai_rank_level_name = (TextView) findViewById(R.id.tv_my_uzai_dengji);
				tv_my_uzai_username.setText(name);
				// The coin line is a prefix resource, the number, then a suffix resource; for
				// example, UzaiMoney 120 renders as prefix + "120" + suffix.
				tv_my_uzai_money.setText(getResources().getString(
						R.string.my_uzai_head_money)
						+ yuBi
						+ getResources().getString(R.string.my_uzai_head_money_ge));
				// The level number is put directly in front of the level name, so 3 and a name N
				// render as "3N".
				tv_my_uzai_rank_level_name.setText(denji + rankLevelName);
				// Each badge is shown with its count only when the count is positive; for example,
				// noPay 2 shows "2", and 0 hides the badge.
				if (noPay > 0) {
					daiFuKuanTv.setVisibility(View.VISIBLE);
					daiFuKuanTv.setText(noPay + "");
				} else {
					daiFuKuanTv.setVisibility(View.GONE);
				}
				if (noEvaluate > 0) {
					daiDianPingTv.setVisibility(View.VISIBLE);
					daiDianPingTv.setText(noEvaluate + "");
				} else {
					daiDianPingTv.setVisibility(View.GONE);
				}
				if (vouchers > 0) {
					myVouchersTv.setVisibility(View.VISIBLE);
					myVouchersTv.setText(getResources().getString(
							R.string.detail_money_tag)
							+ vouchers);
				} else {
					myVouchersTv.setVisibility(View.GONE);
				}
				// A null or empty HeadImg leaves the current avatar in place.
				if (headImg != null && headImg.length() > 0) {
					try {
						setImageToImageView(headImg, userHeadImg);
					} catch (Exception e) {
						LogUtil.e(context, e.toString());
					}
				}
			} else {
				DialogUtil.toastForShort(context, errorMessage.getString("Message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setImageToImageView(String imageUrl, ImageView image) {
		// Exceptions are swallowed so that a failed image load does not affect the profile fields
		// that are already shown.
		try {
			mWebImageCaches.handleImageView(image, null, imageUrl, "demo4", 0,
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网络的状态判断操作（wifi和网络是否开启）
	 * 
	 * @return
	 */
	private boolean CheckNetworkPro() {
		// 查看网络情况
		boolean success = false;
		// Returns true if Wi-Fi is active or any network is available; otherwise it shows a toast,
		// so callers that get false need no further message.
		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			success = true;
		} else {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		}
		return success;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			this.setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.right_btn:
			// While WifiService.login is set, logout is refused with a dialog; otherwise the
			// stored user info is cleared and the header is switched to the logged-out state.
			if(WifiService.login){
				AlertDialog.Builder builder = new AlertDialog.Builder(this); 
				builder.setMessage(R.string.cmccLogined_userExit);
				builder.setTitle(R.string.prompt);
				builder.setNegativeButton(R.string.confirm, 
						new android.content.DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();  
                    }  
                });
				builder.create().show(); 
			}else{
				UserInfoCheckUtil.clearLoginUserInfo(context);
				chekIfLogin();
			}
			break;
		case R.id.ll_left_bounding_layout:
			// 点击了左边的待付款
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				// 查看是否登录
				if (isLogin) {
					/* 跳转"全部订单"页面 */
					Intent intent = new Intent(context,
							ProductOrderListActivity.class);
					intent.putExtra("from",currentGAPath + "->" + getResources().getString(R.string.ga_order_dfk_list_page));
					// All three order entries open ProductOrderListActivity and differ only in
					// TravelType: 1 here, 101 for pending review and 100 for all orders.
					intent.putExtra("TravelType",
							1);
					startActivity(intent);
				} else {
					// 若没有登录，则提示先登录
					toThirdLogin();
				}
			}
			break;
		case R.id.ll_middle_bounding_layout:// 点击了中间的待点评
			// 响应点击待点评列表事件
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				// 查看是否登录
				if (isLogin) {
					/* 跳转"全部订单"页面 */
					Intent intent = new Intent(context,
							ProductOrderListActivity.class);
					intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_order_dpj_list_page));
					intent.putExtra("TravelType",
							101);
					startActivity(intent);
				} else {
					// 若没有登录，则提示先登录
					toThirdLogin();
				}
			}
			break;
		case R.id.ll_right_bounding_layout:// 点击了右边的悠哉承诺
			// 响应点击悠哉承诺事件
			if (!ClickUtil.isFastClick()) {
				// 跳转展示悠哉承诺的界面
				Intent intent = new Intent();
				intent.setClass(context, UzaiPromiseActivity.class);
				intent.putExtra("from",	currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_uzaicn));
				startActivity(intent);
			}
			break;
		case R.id.personal_login_button:
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				loginBtn.setEnabled(false);
				PhoneInfoUtil.getInstance().trackEventForGA("我的悠哉—登录");
				toThirdLogin();
			}
			break;
		case R.id.rl_login_status_layout:
			// 点击了个人信息界面
			if (!ClickUtil.isFastClick() && CheckNetworkPro() && isLogin) {
				if (isLogin) {
					Intent i = new Intent();
					i.setClass(context, PersonalInfoActivity.class);
					i.putExtra("from", currentGAPath);
					// Passes the profile fields cached by the last displayRecommds call; they are
					// null if no profile has been parsed yet.
					i.putExtra("headImg", headImg);
					i.putExtra("name", name);
					i.putExtra("sex", sex);
					i.putExtra("birthday", birthday);
					startActivity(i);
				} else {
					toThirdLogin();
				}
			}
			break;
		case R.id.rl_my_uzai_all_order_layout:
			// 点击了全部订单
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				// 查看是否登录
				if (isLogin) {
					/* 跳转"全部订单"页面 */
					Intent intent = new Intent(context,
							ProductOrderListActivity.class);
					intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_order_list_page));
					intent.putExtra("TravelType",
							100);
					startActivity(intent);
				} else {
					// 若没有登录，则提示先登录
					toThirdLogin();
				}
			}
			break;
		case R.id.rl_my_uzai_coupon_layout:
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				if (isLogin) {
					Intent intent = new Intent();
					intent.setClass(context, VouchersListActivity.class);
					intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_dyq));
					startActivity(intent);
				} else {
					toThirdLogin();
				}
			}
			break;
		case R.id.rl_my_uzai_xmpp_layout:
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				if (isLogin) {
					Intent intent = new Intent();
					intent.setClass(context, LeidaSaomiaoUi.class);
					intent.putExtra("from", currentGAPath + "->" + getResources().getString(R.string.ga_my_uzai_page));
					startActivity(intent);
				} else {
					toThirdLogin();
				}
			}
			break;
		case R.id.rl_my_uzai_my_attention_layout:
			// 点击了我的关注
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				if (isLogin) {
					Intent intent = new Intent();
					intent.setClass(context, MyAttentionActivity.class);
					intent.putExtra("from", currentGAPath);
					startActivity(intent);
				} else {
					toThirdLogin();
				}
			}
			break;
		case R.id.rl_my_uzai_my_history_layout:
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				if (isLogin) {
					Intent i = new Intent();
					i = new Intent(context,ScanRecordsActivity.class);
					// 跳转到我的浏览历史界面
					i.putExtra("from", currentGAPath + "->"+ "浏览历史");
					startActivity(i);
				} else {
					toThirdLogin();
				}
				
			}
			break;
		case R.id.rl_my_uzai_my_contact_layout:
			// 点击了常用联系人
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				if (isLogin) {
					// 查看是否登陆
					Intent intent = new Intent();
					intent.setClass(context, MyContactsUI.class);
					intent.putExtra("from", currentGAPath);
					intent.putExtra("count", 0);
					intent.putExtra("reqType", 0);
					startActivity(intent);
				} else {
					toThirdLogin();
				}
			}
			break;
		case R.id.rl_my_uzai_opinion_layout:
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				Intent intent = new Intent(context,
						SystemFeedbackActivity.class);
				intent.putExtra("from", currentGAPath + "->"
						+ "意见反馈");
				startActivity(intent);
			}
			break;
		case R.id.rl_my_uzai_tel_layout:
			// Logs a tracking event, then asks for confirmation; the actual call is made in
			// onClickListener when the confirm button is pressed.
			PhoneInfoUtil.getInstance().trackEventForGA("我的悠哉_电话");
			DialogUtil.showBuilders(null, context,
					getString(R.string.prompt),
					getString(R.string.call_text_tip),
					getString(R.string.call), getString(R.string.cancel),
					onClickListener);
			break;
		case R.id.my_message_layout:
			if (!ClickUtil.isFastClick() && CheckNetworkPro()) {
				if (isLogin) {
					// When the dot is visible, the stored count is zeroed before the list opens,
					// and the server is told the messages were seen, so the dot stays hidden on
					// the next updateCommnetCount.
					if (myMessage.isShown()) {
						// 清除消息提示
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("MessageCount", 0);
						editor.commit();
						sendMsgState();
					}
					Intent intent = new Intent(context,
							MessageListActivity.class);
					intent.putExtra("from", currentGAPath + "->"
							+ getResources().getString(R.string.ga_my_uzai_xtxx));
					startActivity(intent);
				} else {
					toThirdLogin();
				}
			}
			break;
		case R.id.rl_my_uzai_system_setting_layout:
			// Settings open without a network or login check; userName is null until a profile has
			// been loaded.
			if (!ClickUtil.isFastClick()) {
				Intent i = new Intent();
				i.setClass(context, SystemSettingActivity.class);
				i.putExtra("userName", userName);

				i.putExtra("from", currentGAPath + "->"
						+ getResources().getString(R.string.ga_my_uzai_xtsz));
				startActivity(i);
			}
			break;
		}
	}

	private void sendMsgState() {
		// Uses the same stored id and token as asynLoadData; the reply goes to msgStateEvent.
		SharedPreferences settings = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		long userId = Long.parseLong(settings
				.getString(
						"uzaiId",
						"0"));
		String PhoneToken = settings
				.getString(
						"token",
						"");
		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(context);
		// 查看网络情况
		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			Plugin.getHttp(this).getMemberMassageShow(msgStateEvent, userId,
					PhoneToken, commonRequestField.getPhoneType(),
					commonRequestField.getPhoneID(),
					commonRequestField.getClientSource(),
					commonRequestField.getPhoneVersion(),
					commonRequestField.getStartCity());
		} else {
			DialogUtil.toastForShort(context, "no network is avaliable...");
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without a network nothing is refreshed and the login button stays disabled. Otherwise
		// the login state is read first, so that the profile is only requested for a logged-in
		// user.
		if (CheckNetworkPro()) {
			// 每次显示到屏幕上时更新提示
			chekIfLogin();
			if (isLogin) {
				asynLoadData(0);
			}
			loginBtn.setEnabled(true);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing both dialogs here keeps them from outliving the visible page.
		if (builder != null) {
			builder.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The running count task is cancelled before the references are released. Its catch block
		// checks mHandler for null, so a late failure after this point does not post.
		if (loadData != null && !loadData.isCancelled()) {
			loadData.cancel(true);
		}

		mHandler = null;
		loadData = null;
		ex = null;
		// The image cache's resources are released once the page is destroyed.
		mWebImageCaches.recycleResources();
		mWebImageCaches = null;
		context = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 异步任务类
	 * 
	 */
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {
			try {
				// 获取全部提醒消息
				/* 读取消息数据 */
				MessageCountDataLoader messageCountLoad = new MessageCountDataLoader();
				// Runs on the worker thread. Only a reply with error ID 0 and an invoke method
				// equal to "UnReadMemberMessage" (after trimming) updates the stored count.
				UserMessageCountReceive userMessageCountM = messageCountLoad
						.getMessageCount(MyUzaiProActivity.this);
				// 此次操作(评论)有数据返回
				if (userMessageCountM != null
						&& userMessageCountM.getErrorMessage().getID() == 0
						&& "UnReadMemberMessage"
								.equals(userMessageCountM.getInvokeMothed()
										.trim())) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// 记录标识,点评有数据
					editor.putInt("FlagType", 1);
					// 记录未读消息数
					editor.putInt("MessageCount",
							userMessageCountM.getTotal());
					// The write is committed synchronously on the worker thread before the UI is
					// notified, so updateCommnetCount reads the new values.
					editor.commit();
					mHandler.sendEmptyMessage(UPDATE_COMMENT_COUNT);
				}

			} catch (Exception e) {
				// The exception is kept in ex so the handler's case 0 can pass it to
				// CatchExceptionUtils on the UI thread.
				ex = e;
				e.printStackTrace();
				if (mHandler != null) {
					mHandler.sendEmptyMessage(0);
				}
				return false;
			}
			return false;
		}

	}

	/**
	 * The Class AddCallRecordData.
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {

		protected Object doInBackground(Object... objects) {
			// Records the phone call away from the UI thread; any failure is only printed.
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		// 电话拨打点击
		public void onClick(DialogInterface dialog, int which) {
			// 拨打电话方法
			Intent info = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + "4000000000"));
			startActivity(info);
			AddCallRecordData addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();
		}
	};
}
