package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.data.load.OrderDetailsDataLoader;
import com.fennemex.app.data.load.ValidUserCardAndBindLoader;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.receive.OrderDetailReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.service.WifiService;

/**
 * 
 * @Description 系统设置
 */
public class SystemSettingActivity extends BaseForGAActivity implements View.OnClickListener{
	/**
	 * Settings screen. Taps are debounced through processFlag, and scanned QR codes are dispatched
	 * according to their prefix.
	 */
	String currentPath;
	//共同部分控件
	private Context context = this;
	private Dialog dialog;
	LinearLayout  topPartLy;
	Button exitLogin;
	TextView loginTypeTv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
		currentPath = gaPtahString;
		setContentView(R.layout.system_setting);
		initView();
		//判断是否登陆状态
		chekIfLogin();
	}
	
	/**
	 * Login-only parts (the top section and the logout button) are shown only when a user is
	 * logged in.
	 */
	private void chekIfLogin() {
		/**
		 * 登陆的情况下显示登录部分和退出按钮，否则隐藏
		 */
		boolean isLogin = UserInfoCheckUtil.ifLogin(this);
		if (isLogin) {
			// Records that login state was seen here; the U_ card scan path sets this to false
			// before prompting a login.
			mBaseApplicate.ifRutrnMyUzaiPage = true;
			topPartLy.setVisibility(View.VISIBLE);
			exitLogin.setVisibility(View.VISIBLE);
		} else {
			topPartLy.setVisibility(View.GONE);
			exitLogin.setVisibility(View.GONE);
		}
	}

	private void initView() {
		// 设置标题
		TextView titleTv = (TextView) this.findViewById(R.id.middleTitle);
		titleTv.setText(getResources().getString(R.string.my_uzai_page_item_view_text_5));
		//返回按钮
		Button backBtn = (Button) this.findViewById(R.id.left_btn);
		backBtn.setOnClickListener(this);
		//顶部登录布局
		topPartLy = (LinearLayout) this.findViewById(R.id.layout_part_one);
		//登录类型布局
		LinearLayout loginType = (LinearLayout) this.findViewById(R.id.login_type);
		loginType.setOnClickListener(this);
		//修改密码
		TextView modifyPwd = (TextView) this.findViewById(R.id.my_modify_pwd);
		modifyPwd.setOnClickListener(this);
		View modityPwdLine= this.findViewById(R.id.my_modify_pwd_line);
		// 精彩应用推荐
		TextView appPush = (TextView) this.findViewById(R.id.app_push_tv);
		appPush.setOnClickListener(this);
		// 关于
		TextView aboutUzaiTv = (TextView) this.findViewById(R.id.about_uzai_tv);
		aboutUzaiTv.setOnClickListener(this);
		// 二维码扫描
		TextView scanTv = (TextView) this.findViewById(R.id.qcode_scan_tv);
		scanTv.setOnClickListener(this);
		// 退出登录
		exitLogin = (Button) this.findViewById(R.id.login_exit_btn);
		exitLogin.setOnClickListener(this);
		//登录类型TextView
		loginTypeTv = (TextView) this.findViewById(R.id.my_login_type);
		SharedPreferencesUtils sUtils = new SharedPreferencesUtils(context,
				"LoginType");
		String type = sUtils.getString("loginType", "");
		// For username logins, the label shows the user name passed in the intent extras, so this
		// screen must be started with them; every other login type shows the stored type value and
		// hides password change.
		if ("userName".equals(type)) {
			type = getIntent().getExtras().getString("userName");
		}else{
			modifyPwd.setVisibility(View.GONE);
			modityPwdLine.setVisibility(View.GONE);
		}
		
		loginTypeTv.setText(type);

	}

	/**
	 * Treats the device as offline only when both Wi-Fi and general network checks fail; shows a
	 * toast and returns false in that case.
	 */
	private boolean CheckNetworkPro() {
		boolean flag = false;
		if (!NetworkManageUtil.isWiFiActive(SystemSettingActivity.this)
				&& !NetworkManageUtil.isNetworkAvailable(SystemSettingActivity.this)) {
			DialogUtil.toastForShort(SystemSettingActivity.this, "请检查网络是否开启...");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * Cleared on a tap and set again by TimeThread one second later, so repeated taps within that
	 * second are ignored.
	 */
	private boolean processFlag = true;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// 左侧返回按钮
		case R.id.left_btn:
			finish();
			break;
		// 修改密码
		case R.id.my_modify_pwd:
			if (CheckNetworkPro()) {
				if (processFlag) {
					setProcessFlag();
					intent.setClass(context,
							ModifyPasswordActivity.class);
					intent.putExtra("from", currentPath + "—修改密码");
					// Request code 10; a RESULT_OK for it closes this screen in onActivityResult.
					startActivityForResult(intent, 10);
					TimeThread timeThread = new TimeThread();
					timeThread.start();
				}
			}
			break;
		// 精彩应用推荐
		case R.id.app_push_tv:
			if (CheckNetworkPro()) {
				if (processFlag) {
					setProcessFlag();
					intent = new Intent(context, ActivityWebActivity.class);
					intent.putExtra("from", currentPath + "_精彩应用推荐");
					intent.putExtra("TopicsName", "精彩应用推荐");
					intent.putExtra("ActivityUrl",
							"http://m.travel-app.example/app/android/tj/index");
					startActivity(intent);
					TimeThread timeThread = new TimeThread();
					timeThread.start();
				}
			}
			break;
		// 关于
		case R.id.about_uzai_tv:
			if (processFlag) {
				setProcessFlag();
				intent = new Intent(context, SystemAboutActivity.class);
				intent.putExtra("from", currentPath + "_关于旅程");
				startActivity(intent);
				TimeThread timeThread = new TimeThread();
				timeThread.start();
			}
			break;
		// 二维码扫描
		case R.id.qcode_scan_tv:
			if (CheckNetworkPro()) {
				if (processFlag) {
					setProcessFlag();
					intent = new Intent(context,
							CaptureActivityPortraitActivity.class);
					intent.putExtra("from", currentPath + "_二维码扫描");
					// Request code 0; the scan result is handled in onActivityResult.
					startActivityForResult(intent, 0);
					TimeThread timeThread = new TimeThread();
					timeThread.start();
				}
			}
			break;
		// 注销
		case R.id.login_exit_btn:
			if (processFlag) {
				setProcessFlag();
				// While the Wi-Fi service reports a login, the user is only shown a notice and the
				// stored login is kept.
				if (WifiService.login) {// 连接cmcc wifi
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(R.string.cmccLogined_userExit);
					builder.setTitle(R.string.prompt);
					builder.setNegativeButton(R.string.confirm,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();

				} else {
					UserInfoCheckUtil.clearLoginUserInfo(context);
				}
				TimeThread timeThread = new TimeThread();
				timeThread.start();
			}
			// Cookies are cleared on every tap, even one ignored by the debounce; the screen closes
			// unless the Wi-Fi service reports a login, so that its notice stays to be read.
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			if (!WifiService.login) {
				finish();
			}
			break;
		}
	}
	private synchronized void setProcessFlag(){
		processFlag = false;
	}
	/**
	 * 一秒后恢复可点击状态，防止重复点击
	 */
	private class TimeThread extends Thread{
		/**
		 * Written from a background thread without synchronization; the value is read on the main
		 * thread.
		 */
		@Override
		public void run() {
			try {
				Thread.sleep(1000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Handler messages are dropped so that no queued 11, 29 or 2 result reaches this activity
		// after it is destroyed.
		context = null;
		mHandler.removeMessages(29);
		mHandler.removeMessages(11);
		mHandler.removeMessages(2);
		mHandler = null;
	}
	/**
	 * 二维码扫描后的处理
	 */
	//订单详情
	private class OrderDetailsGetDataTask extends AsyncTask<Object, Void, Boolean>{
	@Override
	protected Boolean doInBackground(Object... params) {
		// 获取查询参数订单号
		String orderCode = (String) params[0];
		// 获取数据的Loader对象
		OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, context);
		// -1L is passed as the order ID, so the lookup goes by order code; the result arrives
		// through orderDetailsDataResponse, not through the return value; a failed lookup posts message 2.
		// A task that runs only after onDestroy finds mHandler null and looks nothing up.
		Handler handler = mHandler;
		if (handler != null) {
			orderDetailsDataLoader.loadingOrderDetails(-1L, orderCode, handler);
		}
		return false;
		}
	}
	//用户和卡片绑定获取数据任务
	private class ValidUserCardAndBindDataTask extends AsyncTask<Object, Void, Boolean> {
	@Override
	protected Boolean doInBackground(Object... params) {
		// 获取查询参数卡号
		String cardNum = (String) params[0];
		Message msg = new Message();
		try {
			// 获取数据的Loader对象
			ValidUserCardAndBindLoader validUserCardAndBindLoader = new ValidUserCardAndBindLoader();
			CommonResponseField dto = validUserCardAndBindLoader.validUserCardAndBind(cardNum, context);
			// 错误信息
			if (dto != null && dto.getErrorMessage() != null) {
				msg.what = 29;
				msg.obj = dto.getErrorMessage();
				mHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			msg.obj = e;
			errorHandler.sendMessage(msg);
 			}
		return false;
		}
	}
	//订单详情返回数据回调
		ILoadDataResponse orderDetailsDataResponse = new ILoadDataResponse() {
			@Override
			public void onLoadDataComplete(Object obj) {
				if (obj != null) {
					OrderDetailReceive orderDetailReceive = (OrderDetailReceive) obj;
					// Delivered as what 11 so the result is handled on the main thread.
					Message msg = mHandler.obtainMessage();
					msg.what = 11;
					msg.obj = orderDetailReceive;
					msg.sendToTarget();
				}
			}
			@Override
			public void onLoadDataError(String erroMsg) {
			}
		};

	//错误信息Handler
	Handler errorHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.obj != null) {
					// 提示信息
					CatchExceptionUtils.catchExceptions((Exception) msg.obj, SystemSettingActivity.this,dialog);
				}
			}
	};
	//UI信息处理
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			//订单详情
			case 11:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
					// 获取订单详情
				OrderDetailReceive orderDetailReceive = (OrderDetailReceive) msg.obj;
				// An error ID of 0 opens team feedback for the order; anything else shows the
				// server message.
				if (orderDetailReceive.getErrorMessage().getID() == 0) {
					Intent intent = new Intent(context, TeamFeedbackActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("OrderCode", orderDetailReceive.getOrderCode());
					bundle.putLong("OrderID", orderDetailReceive.getOrderID());
					intent.putExtras(bundle);
					startActivity(intent);
				}else {
					DialogUtil.toastForLong(context, orderDetailReceive.getErrorMessage().getMessage());
				}
				break;
				//用户和卡片绑定后续操作
			case 29:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				ErrorMessage errorMessage = (ErrorMessage) msg.obj;
				DialogUtil.toastForLong(context, errorMessage.getMessage());
				break;
				//订单详情加载异常
			case 2:
				CatchExceptionUtils.catchExceptions((Exception) msg.obj, SystemSettingActivity.this, dialog);
				break;
			default:
				break;
			}
		}
	};
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
         switch (resultCode) {
            case Activity.RESULT_OK:
            	// QR prefixes are compared without regard to case: P_ is a product ID and must
            	// parse as a long, TO_ is a team order code, O_ is ignored, U_ is a staff card
            	// number; anything else is shown as raw text. The login a staff card asks for answers
            	// on request code 0 too, with no data: that answer is not a scan.
            	if (requestCode == 0 && data != null) {
	            	 String code = data.getStringExtra("Code");
	                 if (code != null) {
	                	 try {
	                		 if (code != null && code.length() > 0) {	
	                			 if (code != null && code.toUpperCase().startsWith("P_")) {//如果扫描到的是产品  
		                             // For example, "P_123" opens product 123; a non-numeric tail
		                             // throws and shows the scan-error toast.
		                             final long ProductID = Long.parseLong(code.substring(2));
		                             
		                             Intent intent = new Intent(context,ProductDetailUI530.class);
		                             Bundle bundle = new Bundle();
		                             bundle.putString("UzaiTravelClass","跟团游");
		                             bundle.putString("ProductCode",code.substring(2));
		                             bundle.putLong("ProductID", ProductID);
		                             intent.putExtras(bundle);
		                             startActivity(intent); 
	                			 }else if(code != null && code.toUpperCase().startsWith("TO_")){//如果是扫描的团队订单
	                				// 获取订单号
		                     		final String orderCode = code.substring(3);
		                     		dialog = DialogUtil.buildDialogRecover((Activity) context);
		                     		OrderDetailsGetDataTask orderDetailsGetDataTask = new OrderDetailsGetDataTask();
		                     		orderDetailsGetDataTask.execute(orderCode);
	                			 }else if(code != null && code.toUpperCase().startsWith("O_")){
	                				 
	                			 }else if(code != null && code.toUpperCase().startsWith("U_")){//员工卡
		                     		final String cardNum = code.substring(2);
		                     		// 登录后不跳转到个人中心页
		                     		mBaseApplicate.ifRutrnMyUzaiPage = false;
		                     		// 检查是否登录
		                     		boolean isLogin = UserInfoCheckUtil.checkLogin(this, null, 0, null, "二维码扫描页面_登录界面");
		                     		// When not logged in, checkLogin is left to handle the login
		                     		// prompt and no binding request is sent here.
		                     		if (isLogin) {
		                     			// 已经登录
		                     			dialog = DialogUtil.buildDialogRecover((Activity) context);
		                     			ValidUserCardAndBindDataTask validUserCardAndBindDataTask = new ValidUserCardAndBindDataTask();
		                     			validUserCardAndBindDataTask.execute(cardNum);
		                     			}
	                			 }else{
	                				 DialogUtil.showBuilders(null, context,getString(R.string.prompt), getString(R.string.saomiao_result_tip_text)+code,null, null);
	                			 }
	                		 }
	                	 }catch(Exception e){
	                		 DialogUtil.toastForLong(context, getString(R.string.zbar_error_tip));
	                	 }
	                 }
            	}else if (requestCode == 10) {
            		finish();
            	}
                break;
        default:
            break;
        }
         super.onActivityResult(requestCode, resultCode, data);
    }
	
}
