/*
 * Shows two swipeable pages, one to look up a stored-value card's balance and records by card
 * number and password, and one to change that card's password. A button press passes a network
 * check and a one-second click lock, then field-by-field validation. The card number is then
 * cached in shared preferences, and a request is built, serialized with Gson, encrypted with
 * CryptoUtil and sent through ApiClient. The two IDataEvent callbacks parse the reply with
 * fastjson and post message codes to the handler. The handler owns the progress dialog and shows
 * either the search result or an error dialog.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.MyChuzhiInfoListAdapter;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MyChuZhiCardChangeRequest;
import com.fennemex.app.domain.demand.MyChuZhiCardSearchRequest;
import com.fennemex.app.domain.receive.MyChuZhiInfoReceive;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ClearEditText;

import java.util.ArrayList;

/**
 * 储值卡查询与修改密码界面
 */
@NBSInstrumented
public class MyChuZhiInfoUi extends BaseForGAActivity implements View.OnClickListener {

	/**
	 * Alias of this activity, used for dialogs, preferences and colors; onDestroy sets it to null.
	 */
	private Context context = this;

	private ViewPager viewPager; // 分屏

	/**
	 * Half the screen width, used both as the cursor's width and as its slide distance; on a
	 * 1080-pixel-wide screen it is 540, so the cursor moves between x 0 and x 540.
	 */
	private int tabWidth; // 标签长度
	private ImageView tabCursor; // 标签游标
	private TextView usableTab, usedTab; // 2个标签
	/**
	 * Index of the last selected page (0 search, 1 change password); onPageSelected compares it
	 * with the new position to pick the slide direction.
	 */
	private int currentPage = 0; // 当前分屏

	/**
	 * Read from the "TemplateID" intent extra and copied into both the search and the change
	 * request; it is null if the extra is absent.
	 */
	private String templateId;

	private LinearLayout resultLayout; // 查询结果布局
	private RelativeLayout nullDataLayout; // 无数据显示布局
	private ListView productList; // 产品列表
	private TextView totalSumView;
	/**
	 * Written by searchCallback before it posts message 20, and read by the handler when that
	 * message runs, so the two share it through this field.
	 */
	private MyChuZhiInfoReceive receive; // 查询结果

	private ScrollView scrollLayout;
	private ClearEditText cardNumEdit, passwordEdit, changeCardNumEdit,
			oldPasswordEdit, newPasswordEdit, newPassword2Edit;

	/**
	 * Created by handler message 3; the callbacks, dismissProgress and the start of every handled
	 * message close it.
	 */
	private Dialog progressDialog; // 加载的对话框
	/**
	 * Keeps the dialog that ExceptionUtil returns for message 2.
	 */
	private AlertDialog alertDialog; // 异常对话框

	/**
	 * Click lock shared by the search and enter buttons: disableClick clears it, and a
	 * ClickResetThread sets it again one second later, so a second tap within that second is
	 * ignored.
	 */
	private boolean clickEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes the "from" intent extra and null to the base class's three-argument onCreate.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);

		// The layout supplies the title, the two tabs, the cursor and the ViewPager; the page
		// contents are inflated in initView.
		setContentView(R.layout.my_ubi_layout);

		initView();
	}

	private void initView() {

		templateId = getIntent().getStringExtra("TemplateID");

		TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(getString(R.string.my_chuzhi));
		Button backBtn = (Button) findViewById(R.id.left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		// Two tabs share the width equally, so each one is half the screen.
		tabWidth = ScreenUtil.getInstance().getScreenWidth(context) / 2;

		tabCursor = (ImageView) findViewById(R.id.img_tab_now);
		// The cursor's width is set to one tab width so that it covers exactly one tab label.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabCursor
				.getLayoutParams();
		params.width = tabWidth;
		usableTab = (TextView) findViewById(R.id.my_ubi_usable_tab);
		usableTab.setText(getString(R.string.my_chuzhi_search));
		// Tab indexes 0 and 1 match the order of views in pages, so a tab tap selects its own
		// page.
		usableTab.setOnClickListener(new TabClickListener(0));
		usedTab = (TextView) findViewById(R.id.my_ubi_already_used_tab);
		usedTab.setText(getString(R.string.modify_pass));
		usedTab.setOnClickListener(new TabClickListener(1));

		viewPager = (ViewPager) findViewById(R.id.my_ubi_viewpage);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		LayoutInflater inflater = LayoutInflater.from(this);

		// Search page, inflated with no parent; the pager adapter attaches it when the page is
		// instantiated.
		final View view1 = inflater.inflate(R.layout.my_chuzhi_search_layout,
				null);

		resultLayout = (LinearLayout) view1.findViewById(R.id.resultLayout);
		productList = (ListView) view1.findViewById(R.id.product_list);
		nullDataLayout = (RelativeLayout) view1
				.findViewById(R.id.layout_null_data);
		totalSumView = (TextView) view1.findViewById(R.id.total_sum);

		TextView usableUbiNum = (TextView) view1
				.findViewById(R.id.usable_ubiNum);
		// Column headers for the record list are set here to time, type and amount.
		usableUbiNum.setText("时间");
		TextView usableMianZhi = (TextView) view1
				.findViewById(R.id.usable_mianzhi);
		usableMianZhi.setText("类型");
		TextView usableShixiao = (TextView) view1
				.findViewById(R.id.usable_shixiao);
		usableShixiao.setText("金额");

		scrollLayout = (ScrollView) view1.findViewById(R.id.sc_layout);
		cardNumEdit = (ClearEditText) view1.findViewById(R.id.cardNumView);
		passwordEdit = (ClearEditText) view1.findViewById(R.id.passwordView);
		Button searchBtn = (Button) view1.findViewById(R.id.search_btn);
		searchBtn.setOnClickListener(this);

		// Prefills the last card number saved by a search, read from the "myChuzhiCard"
		// preferences with an empty default.
		cardNumEdit.setText(new SharedPreferencesUtils(context, "myChuzhiCard").getString(
				"chzhiCardNum", ""));

		View view2 = inflater.inflate(R.layout.my_chuzhi_change_password_layout,
				null);
		changeCardNumEdit = (ClearEditText) view2
				.findViewById(R.id.changeCardNumView);
		oldPasswordEdit = (ClearEditText) view2.findViewById(R.id.oldPassword);
		newPasswordEdit = (ClearEditText) view2.findViewById(R.id.newPassword);
		newPassword2Edit = (ClearEditText) view2
				.findViewById(R.id.newPassword2);
		Button nextBtn = (Button) view2.findViewById(R.id.enter_btn);
		nextBtn.setOnClickListener(this);

		// The change page uses its own key, "changeNum", so the two pages can remember different
		// card numbers.
		changeCardNumEdit.setText(new SharedPreferencesUtils(context, "myChuzhiCard").getString(
				"changeNum", ""));

		// Fixed list of the two page views; a position in this list is also the tab index and the
		// value kept in currentPage.
		final ArrayList<View> pages = new ArrayList<View>();
		pages.add(view1);
		pages.add(view2);

		// Page views are kept alive in pages: instantiateItem adds the same view object and
		// returns it as the key, isViewFromObject compares by identity, and destroyItem only
		// detaches the view, so a page can be re-added with its field contents kept.
		PagerAdapter pagerAdapter = new PagerAdapter() {
			// 分屏数量
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(pages.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pages.get(position));
				return pages.get(position);
			}
		};

		viewPager.setAdapter(pagerAdapter);

		TitleBarHelper titleBarHelper = new TitleBarHelper(MyChuZhiInfoUi.this);
		titleBarHelper.init(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key reports success to the caller. The
			// title-bar back button finishes without setting a result.
			this.setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Trace hooks bracket the click; every case ends with break, so the exit call below is
		// reached on all paths.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.enter_btn:
			// checkNetwork shows its own toast when it fails, so nothing more is needed here.
			if (!checkNetwork()) {
				break;
			}
			if (!clickEnabled) {
				break;
			}
			// The lock is taken before validation, so a press that fails validation also blocks
			// taps for one second; the reset thread below starts on every branch.
			disableClick();

			// Checks run in a fixed order: empty fields first, then minimum trimmed lengths (16
			// for the card, 8 for each password), then whether the two new passwords match. Only
			// the first failure is shown. Only length is tested, so a 20-character card number
			// passes. changeErrorListener repeats this order to focus the failing field.
			if (changeCardNumEdit.getText().toString().trim().length() == 0) {
				DialogUtil.showDialog("错误", "请输入修改的卡号", changeErrorListener, context);
			} else if (oldPasswordEdit.getText().toString().trim().length() == 0) {
				DialogUtil.showDialog("错误", "请输入旧密码", changeErrorListener, context);
			} else if (newPasswordEdit.getText().toString().trim().length() == 0) {
				DialogUtil.showDialog("错误", "请输入新密码", changeErrorListener, context);
			} else if (newPassword2Edit.getText().toString().trim().length() == 0) {
				DialogUtil.showDialog("错误", "请再次输入新密码", changeErrorListener, context);
			} else if (changeCardNumEdit.getText().toString().trim().length() < 16) {
				DialogUtil.showDialog("错误", "卡号为16位数字", changeErrorListener, context);
			} else if (oldPasswordEdit.getText().toString().trim().length() < 8) {
				DialogUtil.showDialog("错误", "旧密码（8位数字）", changeErrorListener, context);
			} else if (newPasswordEdit.getText().toString().trim().length() < 8) {
				DialogUtil.showDialog("错误", "新密码（8位数字）", changeErrorListener, context);
			} else if (newPassword2Edit.getText().toString().trim().length() < 8) {
				DialogUtil.showDialog("错误", "再次输入密码（8位数字）", changeErrorListener,
						context);
			} else if (!newPassword2Edit.getText().toString().trim()
					.equals(newPasswordEdit.getText().toString().trim())) {
				DialogUtil.showDialog("错误", "两次输入密码不一致", changeErrorListener,
						context);
			} else {
				// The card number is saved before the request is sent, so it is prefilled next
				// time even if the change fails.
				SharedPreferencesUtils cardCache = new SharedPreferencesUtils(context,
						"myChuzhiCard");
				cardCache.putString("changeNum", changeCardNumEdit.getText().toString()
						.trim());
				changePassword(changeCardNumEdit.getText().toString().trim(),
						oldPasswordEdit.getText().toString().trim(),
						newPasswordEdit.getText().toString().trim());
			}
			new ClickResetThread().start();
			break;
		case R.id.search_btn:
			if (!checkNetwork()) {
				break;
			}
			if (!clickEnabled) {
				break;
			}
			disableClick();

			// Same scheme as the change page: empty checks, then the 16 and 8 character minimums;
			// searchErrorListener mirrors this order.
			if (cardNumEdit.getText().toString().trim().length() == 0) {
				DialogUtil.showDialog("错误", "请输入查询的卡号", searchErrorListener, context);
			} else if (passwordEdit.getText().toString().trim().length() == 0) {
				DialogUtil
						.showDialog("错误", "请输入查询的储值卡密码", searchErrorListener, context);
			} else if (cardNumEdit.getText().toString().trim().length() < 16) {
				DialogUtil.showDialog("错误", "卡号为16位数字", searchErrorListener, context);
			} else if (passwordEdit.getText().toString().trim().length() < 8) {
				DialogUtil.showDialog("错误", "密码为8位数字", searchErrorListener, context);
			} else {
				SharedPreferencesUtils cardCache = new SharedPreferencesUtils(context,
						"myChuzhiCard");
				// Cached under "chzhiCardNum", the key that initView reads back for the search
				// page.
				cardCache.putString("chzhiCardNum", cardNumEdit.getText().toString()
						.trim());
				searchCard(cardNumEdit.getText().toString().trim(),
						passwordEdit.getText().toString().trim());
			}
			new ClickResetThread().start();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void searchCard(String cardNo, String pass) {
		// Repeats the connectivity test so that this method toasts on its own when called without
		// checkNetwork.
		if (NetworkUtil.isNetworkAvailable(this) || NetworkUtil.isMobileConnected(this)) {
			if (handler != null) {
				// Message 3 makes the handler build the progress dialog on the UI thread before
				// the reply arrives.
				handler.sendEmptyMessage(3);
			}
			MyChuZhiCardSearchRequest request = new MyChuZhiCardSearchRequest();
			CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(mContext);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());

			request.setCardNo(cardNo);
			request.setPassWord(pass);
			request.setTemplateID(templateId);

			// The request is serialized to JSON, encoded as UTF-8, encrypted with CryptoUtil and
			// passed to ApiClient; the reply comes back through searchCallback.
			Gson gson = new Gson();
			String jsonString = gson.toJson(request);

			// Used only on failure: the exception travels as what 2 so the handler can show it
			// through ExceptionUtil.
			Message message = new Message();
			try {
				ApiClient.getInstance(mContext).searchChuZhiCard(searchCallback,
						CryptoUtil.encrypt(
								jsonString.getBytes("UTF-8"),
								"KEY_HERE")); // 发送储值卡查询请求
			} catch (Exception e) {
				// Handler messages run in posting order, so message 3 builds the dialog before
				// message 2 is handled, and handleMessage's own dismissProgress closes it then.
				dismissProgress();
				message.obj = e;
				message.what = 2;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} else {
			DialogUtil.toastForShort(this,
					getResources().getString(R.string.check_net));
		}
	}

	private void changePassword(String cardNo, String password, String newnew) {
		if (NetworkUtil.isNetworkAvailable(this) || NetworkUtil.isMobileConnected(this)) {
			if (handler != null) {
				handler.sendEmptyMessage(3);
			}
			// Same envelope as the search request, plus the new password; the reply goes to
			// changePasswordCallback.
			MyChuZhiCardChangeRequest request = new MyChuZhiCardChangeRequest();
			CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(mContext);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());

			request.setCardNo(cardNo);
			request.setPassWord(password);
			request.setNewPassWord(newnew);
			request.setTemplateID(templateId);

			Gson gson = new Gson();
			String jsonString = gson.toJson(request);

			Message message = new Message();
			try {
				ApiClient.getInstance(mContext).changeChuZhiCardPassword(changePasswordCallback,
						CryptoUtil.encrypt(
								jsonString.getBytes("UTF-8"),
								"KEY_HERE")); // 发送修改密码请求
			} catch (Exception e) {
				dismissProgress();
				message.obj = e;
				message.what = 2;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} else {
			DialogUtil.toastForShort(this,
					getResources().getString(R.string.check_net));
		}
	}

	/**
	 * Handles the search reply. An MC of 1000 means the encrypted content is decrypted, parsed
	 * into receive and rendered through message 20. Any other code shows the server's MS text, or
	 * a default when it is empty. A null model shows a generic failure. Any exception from parsing
	 * or decrypting becomes message 2.
	 */
	IDataEvent<String> searchCallback = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int taskId, String response) {
			handleSearch(taskId, response);
		}

		public void handleSearch(int taskId, String response) {
			try {
				// Dismisses without the isShowing test that dismissProgress uses.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				CommonReceiveDTO model = JSON.parseObject(
						response, CommonReceiveDTO.class);
				if (model != null) {
					// 1000 here is the envelope's success code; the decrypted body carries its own
					// msg, which the handler checks again for "1000".
					if (model.getMC() == 1000) {// 正常返回
						String decryptResponse = CryptoUtil.decrypt(model
								.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>"
								+ decryptResponse);
						receive = JSON.parseObject(
								decryptResponse, MyChuZhiInfoReceive.class);
						if (handler != null) {
							handler.sendEmptyMessage(20);
						}
					} else { // 返回错误码提示
						String errorMsg = model.getMS();
						if (errorMsg == null || errorMsg.length() == 0) {
							errorMsg = "服务器请求失败";
						}
						DialogUtil.showBuilders(null, context, "温馨提示",
								errorMsg,
								getString(R.string.confirm));
					}
				} else { // 错误提示
					DialogUtil.showBuilders(null, context, "温馨提示",
							"服务器请求失败！",
							getString(R.string.confirm));
				}
			} catch (Exception e) {
				Message message = new Message();
				message.obj = e;
				message.what = 2;
				if (handler != null) {
					handler.sendMessage(message);
				}
				LogUtil.i(context, e.toString());
			}
		}
	};

	/**
	 * Handles the change reply. On MC 1000 it toasts the server's MS, or a default success text,
	 * and finishes without setting a result. Other codes show MS or a default failure text, a null
	 * model shows a generic failure, and exceptions go to the handler as message 2.
	 */
	IDataEvent<String> changePasswordCallback = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int taskId, String response) {
			handleChangePassword(taskId, response);
		}

		public void handleChangePassword(int taskId, String response) {
			try {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				CommonReceiveDTO model = JSON.parseObject(
						response, CommonReceiveDTO.class);
				if (model != null) {
					// Logs the raw envelope, not a decrypted body.
					LogUtil.i(this, "RECEIVE JSONSting =>>" + response);
					if (model.getMC() == 1000) {// 正常返回
						String errorMsg = model.getMS();
						if (errorMsg == null || errorMsg.length() == 0) {
							errorMsg = "密码修改成功";
						}
						DialogUtil.toastForShort(MyChuZhiInfoUi.this, errorMsg);
						finish();
					} else { // 返回错误码提示
						String errorMsg = model.getMS();
						if (errorMsg == null || errorMsg.length() == 0) {
							errorMsg = "密码修改失败";
						}
						DialogUtil.showBuilders(null, context, "温馨提示",
								errorMsg,
								getString(R.string.confirm));
					}
				} else { // 错误提示
					DialogUtil.showBuilders(null, context, "温馨提示",
							"服务器请求失败！",
							getString(R.string.confirm));
				}
			} catch (Exception e) {
				Message message = new Message();
				message.obj = e;
				message.what = 2;
				if (handler != null) {
					handler.sendMessage(message);
				}
				LogUtil.i(context, e.toString());
			}
		}
	};

	/**
	 * Safe to call when no dialog exists or it is already closed; the handler calls it at the
	 * start of every message.
	 */
	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// 异常信息提示对话框的按钮点击事件
	DialogInterface.OnClickListener searchErrorListener = new DialogInterface.OnClickListener() {
		// Runs when the search error dialog is closed. It re-runs the same tests, in the same
		// order, as the search branch of onClick, so focus lands on the field whose error was just
		// shown. The two must stay in sync.
		public void onClick(DialogInterface dialog, int which) {
			if (cardNumEdit.getText().toString().trim().length() == 0) {
				cardNumEdit.setFocusable(true);
				cardNumEdit.setFocusableInTouchMode(true);
				cardNumEdit.requestFocus();
				cardNumEdit.requestFocusFromTouch();
			} else if (passwordEdit.getText().toString().trim().length() == 0) {
				passwordEdit.setFocusable(true);
				passwordEdit.setFocusableInTouchMode(true);
				passwordEdit.requestFocus();
				passwordEdit.requestFocusFromTouch();
			} else if (cardNumEdit.getText().toString().trim().length() < 16) {
				cardNumEdit.setFocusable(true);
				cardNumEdit.setFocusableInTouchMode(true);
				cardNumEdit.requestFocus();
				cardNumEdit.requestFocusFromTouch();
			} else if (passwordEdit.getText().toString().trim().length() < 8) {
				passwordEdit.setFocusable(true);
				passwordEdit.setFocusableInTouchMode(true);
				passwordEdit.requestFocus();
				passwordEdit.requestFocusFromTouch();
			}
		}
	};

	/**
	 * Mirror of the change-page validation in onClick; on a password mismatch it also clears the
	 * confirmation field before focusing it.
	 */
	DialogInterface.OnClickListener changeErrorListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			if (changeCardNumEdit.getText().toString().trim().length() == 0) {
				changeCardNumEdit.setFocusable(true);
				changeCardNumEdit.setFocusableInTouchMode(true);
				changeCardNumEdit.requestFocus();
				changeCardNumEdit.requestFocusFromTouch();
			} else if (oldPasswordEdit.getText().toString().trim().length() == 0) {
				oldPasswordEdit.setFocusable(true);
				oldPasswordEdit.setFocusableInTouchMode(true);
				oldPasswordEdit.requestFocus();
				oldPasswordEdit.requestFocusFromTouch();
			} else if (newPasswordEdit.getText().toString().trim().length() == 0) {
				newPasswordEdit.setFocusable(true);
				newPasswordEdit.setFocusableInTouchMode(true);
				newPasswordEdit.requestFocus();
				newPasswordEdit.requestFocusFromTouch();
			} else if (newPassword2Edit.getText().toString().trim().length() == 0) {
				newPassword2Edit.setFocusable(true);
				newPassword2Edit.setFocusableInTouchMode(true);
				newPassword2Edit.requestFocus();
				newPassword2Edit.requestFocusFromTouch();
			} else if (changeCardNumEdit.getText().toString().trim().length() < 16) {
				changeCardNumEdit.setFocusable(true);
				changeCardNumEdit.setFocusableInTouchMode(true);
				changeCardNumEdit.requestFocus();
				changeCardNumEdit.requestFocusFromTouch();
			} else if (oldPasswordEdit.getText().toString().trim().length() < 8) {
				oldPasswordEdit.setFocusable(true);
				oldPasswordEdit.setFocusableInTouchMode(true);
				oldPasswordEdit.requestFocus();
				oldPasswordEdit.requestFocusFromTouch();
			} else if (newPasswordEdit.getText().toString().trim().length() < 8) {
				newPasswordEdit.setFocusable(true);
				newPasswordEdit.setFocusableInTouchMode(true);
				newPasswordEdit.requestFocus();
				newPasswordEdit.requestFocusFromTouch();
			} else if (newPassword2Edit.getText().toString().trim().length() < 8) {
				newPassword2Edit.setFocusable(true);
				newPassword2Edit.setFocusableInTouchMode(true);
				newPassword2Edit.requestFocus();
				newPassword2Edit.requestFocusFromTouch();
			} else if (!newPassword2Edit.getText().toString().trim()
					.equals(newPasswordEdit.getText().toString().trim())) {
				newPassword2Edit.setText("");
				newPassword2Edit.setFocusable(true);
				newPassword2Edit.setFocusableInTouchMode(true);
				newPassword2Edit.requestFocus();
				newPassword2Edit.requestFocusFromTouch();
			}
		}
	};

	/**
	 * Built with the no-argument constructor while the activity is created, so messages run on the
	 * UI thread. Codes used are 3 (build the progress dialog), 2 (show an exception) and 20
	 * (render receive). Every message first closes any open progress dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgress();
			switch (msg.what) {
			case 3: // 显示加载的数据
				progressDialog = DialogUtil.buildDialogRecover(MyChuZhiInfoUi.this);
				break;
			case 2: // 显示错误信息
				// A message 2 without an exception shows nothing, but the progress dialog has
				// already been closed.
				if (msg.obj != null) {
					alertDialog = ExceptionUtil.handleException((Exception) msg.obj,
							context, progressDialog);
				}
				break;
			case 20: // 显示查询结果
				if (receive != null) { // 是否有数据
					// The result is shown only when the decrypted msg is "1000" and the record
					// list is non-null; an empty list still switches from the form to the result
					// layout.
					if (receive.getMsg() != null
							&& receive.getMsg().trim().length() > 0
							&& receive.getMsg().trim().equals("1000")
							&& receive.getListEntityRecord() != null) { // 是否有数据
						scrollLayout.setVisibility(View.GONE);
						resultLayout.setVisibility(View.VISIBLE);
						SpannableString ss = new SpannableString("总金额："
								+ receive.getBalance() + "￥");
						// Characters 0 to 4 are the four-character label "总金额：", which is drawn
						// black; a balance of 50 gives "总金额：50￥" with only "50￥" keeping the
						// view's own color.
						ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						totalSumView.setText(ss);
						MyChuzhiInfoListAdapter adapter = new MyChuzhiInfoListAdapter(
								context, receive.getListEntityRecord());
						productList.setAdapter(adapter);
					} else {
						if (receive.getMsg() != null
								&& !receive.getMsg().trim().equals("null")) { // 错误提示
							DialogUtil.showBuilders(null, context, "温馨提示",
									receive.getMsg(),
									getString(R.string.confirm));
						} else { // 错误提示
							DialogUtil.showBuilders(null, context, "温馨提示",
									"服务器请求失败！",
									getString(R.string.confirm));
						}
					}
				} else { // 错误提示
					DialogUtil.showBuilders(null, context, "温馨提示",
							"服务器请求失败！",
							getString(R.string.confirm));
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * One thread is started for each press that got past the lock; after sleeping one second it
	 * sets clickEnabled back to true.
	 */
	private class ClickResetThread extends Thread {
		public void run() {
			try {
				sleep(1000);
				clickEnabled = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private synchronized void disableClick() {
		clickEnabled = false;
	}

	/**
	 * Passes when either NetworkUtil check reports a connection; otherwise it shows the
	 * check-network toast and returns false.
	 */
	private boolean checkNetwork() {
		if (!NetworkUtil.isNetworkAvailable(this)
				&& !NetworkUtil.isMobileConnected(this)) {
			DialogUtil.toastForShort(
					this,
					getResources().getString(R.string.check_net));
			return false;
		} else {
			return true;
		}
	}

	@NBSInstrumented
	public class TabClickListener implements View.OnClickListener {

		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			viewPager.setCurrentItem(index);
			NBSEventTraceEngine.onClickEventExit();
		}

	}

	@NBSInstrumented
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			// Going from 0 to 1 translates from 0 to tabWidth, for example 0 to 540, and going
			// from 1 to 0 reverses it. currentPage is updated afterwards so the next selection
			// knows the starting side.
			Animation animation = null;
			switch (position) {
			case 0:
				usableTab.setTextColor(ContextCompat.getColor(context,
						R.color.all_pink));
				usedTab.setTextColor(ContextCompat.getColor(context, R.color.white));
				if (currentPage == 1) {
					animation = new TranslateAnimation(tabWidth, 0, 0, 0);
				}
				break;
			case 1:
				usableTab.setTextColor(ContextCompat.getColor(context, R.color.white));
				usedTab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
				if (currentPage == 0) {
					animation = new TranslateAnimation(0, tabWidth, 0, 0);
				}
				break;
			}
			currentPage = position;
			// A TranslateAnimation does not move the view's layout, so fillAfter keeps the cursor
			// drawn at the end offset; each new animation restarts from an explicit x.
			animation.setFillAfter(true);
			animation.setDuration(150);
			tabCursor.startAnimation(animation);
			NBSEventTraceEngine.onPageSelectedExit();

		}

	}

	/**
	 * Pending messages are removed before the handler is cleared, so none is delivered after
	 * destruction; later replies find handler null and post nothing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		handler = null;
		viewPager = null;
		tabCursor = null;
		usableTab = null;
		usedTab = null;
		nullDataLayout = null;
		context = null;
		progressDialog = null;
		alertDialog = null;
		productList = null;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
