/*
 * Collects a feedback form for one order: fourteen rating rows of three star images each, grouped
 * under four category checkboxes, plus a free-text comment and, for guests, a contact name and
 * phone. The order comes from the launching intent's "OrderCode" and "OrderID" extras, or from a
 * code the user types into a dialog, which OrderDetailsGetDataTask resolves in the background into
 * orderID. Star and checkbox clicks write "row,level" strings into value_1 to value_14, and
 * submitValidate requires all fourteen before FeedbackSubmitDataTask sends them. Both background
 * tasks report back through mHandler, which dismisses the shared loading dialog and then updates
 * the screen or finishes the activity.
 */
package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.AddOrderFeedBackDataLoader;
import com.fennemex.app.data.load.OrderDetailsDataLoader;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.demand.AddOrderFeedBackDemand;
import com.fennemex.app.domain.receive.OrderDetailReceive;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.view.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen controller that is also the click listener for the title-bar left button and the twelve
 * category checkboxes; each star row uses its own row listener instead, and the right button uses
 * an anonymous listener.
 */
public class TeamFeedbackActivity extends BaseForGAActivity implements
		OnClickListener {
	/**
	 * Stays 0 until an order is known, either from the "OrderID" extra or from a successful
	 * order-detail lookup in handler message 11. The right button treats 0 as "no order linked
	 * yet" and reopens the code dialog instead of validating and submitting.
	 */
	private long orderID;// 订单id
	/**
	 * Read from the "uzaiId" preference only for signed-in users, and sent in the request in place
	 * of the contact name and phone.
	 */
	private long userID;// 用户id
	private TextView titleTextView;// 显示标题(即订单编号)
	private EditText usrComment;// 评论内容
	/**
	 * Rebound each time the order-code dialog is inflated, so positiveOnClick always reads the
	 * input field of the most recently shown dialog.
	 */
	private EditText orderCodeEditText;// 关联订单输入框
	/**
	 * Star images named imageView_row_level, where row 1 to 14 matches value_row and level 1, 2, 3
	 * mean not satisfied, general and satisfied per the listeners' comments. When a row is rated,
	 * exactly one of its three images shows star_on and the other two show star_off.
	 */
	private ImageView imageView_1_1, imageView_1_2, imageView_1_3,
			imageView_2_1, imageView_2_2, imageView_2_3, imageView_3_1,
			imageView_3_2, imageView_3_3, imageView_4_1, imageView_4_2,
			imageView_4_3, imageView_5_1, imageView_5_2, imageView_5_3,
			imageView_6_1, imageView_6_2, imageView_6_3, imageView_7_1,
			imageView_7_2, imageView_7_3, imageView_8_1, imageView_8_2,
			imageView_8_3, imageView_9_1, imageView_9_2, imageView_9_3,
			imageView_10_1, imageView_10_2, imageView_10_3, imageView_11_1,
			imageView_11_2, imageView_11_3, imageView_12_1, imageView_12_2,
			imageView_12_3, imageView_13_1, imageView_13_2, imageView_13_3,
			imageView_14_1, imageView_14_2, imageView_14_3;
	/**
	 * True when the "LoginStatus" preferences hold no "token", so true marks a guest: the contact
	 * fields become visible, submitValidate requires them, and the request carries them instead of
	 * userID.
	 */
	private boolean flag;// 判断用户是否已经登录
	private EditText contacterEditText;// 联系人
	private EditText phoneNumEditText;// 联系电话
	private CheckBox serviceNotSatisfied;// 服务---不满意
	private CheckBox serviceGeneral;// 服务---一般
	private CheckBox servicetSatisfied;// 服务---满意
	private CheckBox hotelNotSatisfied;// 酒店---不满意
	private CheckBox hotelGeneral;// 酒店---一般
	private CheckBox hotelSatisfied;// 酒店---满意
	private CheckBox touristBusNotSatisfied;// 旅游巴士---不满意
	private CheckBox touristBusGeneral;// 旅游巴士---一般
	private CheckBox touristBusSatisfied;// 旅游巴士---满意
	private CheckBox diningNotSatisfied;// 餐饮---不满意
	private CheckBox diningGeneral;// 餐饮---一般
	private CheckBox diningSatisfied;// 餐饮---满意
	/**
	 * The order-code dialog; kept so the cancel listener can dismiss it before closing the screen.
	 */
	private MyAlertDialog myAlertDialog;
	private AlertDialog.Builder builder;
	/**
	 * Shared loading dialog, reassigned by every buildDialogRecover call in this class; mHandler
	 * dismisses whichever one is current when a result arrives, and hands it to the exception
	 * helper on failure.
	 */
	private Dialog dialog;
	/**
	 * The activity itself, cast to Activity where DialogUtil needs one and passed to the loaders
	 * as their Context.
	 */
	private Context context = this;
	
	private final String TAG = "TeamFeedbackActivity";

	/**
	 * Rating of row 1 as "row,level", for example "1,3" for satisfied; the empty string means
	 * unrated and makes submitValidate fail. value_2 to value_14 follow the same scheme for rows 2
	 * to 14 and are sent to the server in that order.
	 */
	private String value_1="";
	private String value_2="";
	private String value_3="";
	private String value_4="";
	private String value_5="";
	private String value_6="";
	private String value_7="";
	private String value_8="";
	private String value_9="";
	private String value_10="";
	private String value_11="";
	private String value_12="";
	private String value_13="";
	private String value_14="";
	
	/**
	 * 关联订单 AlertDialog OnClickListener 确认
	 */
	DialogInterface.OnClickListener positiveOnClick = new DialogInterface.OnClickListener() {
				
		// Confirm button of the order-code dialog: starts a background lookup of the typed code,
		// whose result comes back later as handler message 11.
		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			
			// Empty input does nothing here. The check uses the untrimmed length, so an input of "
			// " passes and an empty code is sent after trim.
			if(orderCodeEditText.getText().length() > 0) {
				
				// Shown before the task starts, so the message 11 branch of mHandler has a loading
				// dialog to dismiss when the lookup returns.
				dialog = DialogUtil
						.buildDialogRecover((Activity) context);
	
				// The trimmed code travels to the worker thread as params[0] of doInBackground.
				OrderDetailsGetDataTask orderDetailsGetDataTask = new OrderDetailsGetDataTask();
				orderDetailsGetDataTask.execute(orderCodeEditText.getText().toString().trim());
				
			}
			
		}
	};
	
	/**
	 * 关联订单 AlertDialog OnClickListener 取消
	 */
	DialogInterface.OnClickListener neutralOnClick = new DialogInterface.OnClickListener() {
				
		// Cancel button: without an order there is nothing to attach feedback to, so the whole
		// activity closes, not just the dialog.
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			myAlertDialog.dismiss();
			// finish comes after the dismiss so the dialog is closed before the activity it
			// belongs to goes away.
			finish();
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// BaseForGAActivity's three-argument onCreate receives the "from" extra of the launching
		// intent and null.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.team_feedback_layout);
		// Must follow setContentView, because initView looks up every widget in the inflated
		// layout.
		initView();
	}

	/**
	 * 页面schema初始化
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		// The left title button is routed to this activity's onClick; its switch has no case for
		// this id, so only the super.onClick call there acts on it.
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		// The right title button is the submit action for the whole form.
		Button rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setText(getString(R.string.system_more_feedback_right_btn));
		rightBtn.setVisibility(View.VISIBLE);
		// Two modes: with orderID 0 it asks for an order code again; otherwise it validates the
		// form and, on success, shows the loading dialog and starts the upload, which ends in
		// handler message 27 or message 2.
		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The same dialog as in initView, inflated afresh so orderCodeEditText points at
				// the new input and positiveOnClick reads it.
				if (orderID == 0) {
					View dialogView = getLayoutInflater().inflate(
							R.layout.input_order_code_dialog_layout, null);
					orderCodeEditText = (EditText) dialogView
							.findViewById(R.id.tv_order_code);
					
					myAlertDialog = DialogUtil
							.showMyDialogHaveTwoBtn(dialogView, context, 
									getString(R.string.prompt), null, null,
									null, positiveOnClick, neutralOnClick);

				} else if (submitValidate()) {
					// dialog is assigned before execute, so message 27 or message 2 can dismiss it
					// when the upload finishes.
					dialog = DialogUtil
							.buildDialogRecover((Activity) context);
					FeedbackSubmitDataTask fedbackSubmitDataTask = new FeedbackSubmitDataTask();
					fedbackSubmitDataTask.execute();
				}
			}

		});
		// Starts with a fixed title string that is replaced by the order code once one is known,
		// either below in initView or in message 11.
		titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getResources().getString(
				R.string.system_more_list5));

		// Free-text comment; it is sent as-is without trimming and is not checked by
		// submitValidate, so it may be empty.
		usrComment = (EditText) findViewById(R.id.et_travel_order_comment_content);
		// Every rating row reuses the ids imageView_1 to imageView_3, so each image is looked up
		// inside its own TableRow, and each row gets its own listener; a single shared listener
		// could not tell rows apart by view id. Rows 1 to 5 belong to the service checkboxes.
		TableRow tableRow_1 = (TableRow) findViewById(R.id.tr_service_yibiaoyitai);// 一表一态
		imageView_1_1 = (ImageView) tableRow_1.findViewById(R.id.imageView_1);
		imageView_1_1.setOnClickListener(onClickListener1);
		imageView_1_2 = (ImageView) tableRow_1.findViewById(R.id.imageView_2);
		imageView_1_2.setOnClickListener(onClickListener1);
		imageView_1_3 = (ImageView) tableRow_1.findViewById(R.id.imageView_3);
		imageView_1_3.setOnClickListener(onClickListener1);

		// Row 2, also in the service group; its listener writes value_2.
		TableRow tableRow_2 = (TableRow) findViewById(R.id.tr_service_fuwutaidu);// 服务态度
		imageView_2_1 = (ImageView) tableRow_2.findViewById(R.id.imageView_1);
		imageView_2_1.setOnClickListener(onClickListener2);
		imageView_2_2 = (ImageView) tableRow_2.findViewById(R.id.imageView_2);
		imageView_2_2.setOnClickListener(onClickListener2);
		imageView_2_3 = (ImageView) tableRow_2.findViewById(R.id.imageView_3);
		imageView_2_3.setOnClickListener(onClickListener2);

		// Row 3 of the service group, written to value_3.
		TableRow tableRow_3 = (TableRow) findViewById(R.id.tr_service_jiangjiefuwu);// 讲解服务
		imageView_3_1 = (ImageView) tableRow_3.findViewById(R.id.imageView_1);
		imageView_3_1.setOnClickListener(onClickListener3);
		imageView_3_2 = (ImageView) tableRow_3.findViewById(R.id.imageView_2);
		imageView_3_2.setOnClickListener(onClickListener3);
		imageView_3_3 = (ImageView) tableRow_3.findViewById(R.id.imageView_3);
		imageView_3_3.setOnClickListener(onClickListener3);

		// Row 4 of the service group, written to value_4.
		TableRow tableRow_4 = (TableRow) findViewById(R.id.tr_service_youchenganpai);// 游程安排
		imageView_4_1 = (ImageView) tableRow_4.findViewById(R.id.imageView_1);
		imageView_4_1.setOnClickListener(onClickListener4);
		imageView_4_2 = (ImageView) tableRow_4.findViewById(R.id.imageView_2);
		imageView_4_2.setOnClickListener(onClickListener4);
		imageView_4_3 = (ImageView) tableRow_4.findViewById(R.id.imageView_3);
		imageView_4_3.setOnClickListener(onClickListener4);

		// Row 5, the last row driven by the service checkboxes.
		TableRow tableRow_5 = (TableRow) findViewById(R.id.tr_service_xietiaonengli);// 协调能力
		imageView_5_1 = (ImageView) tableRow_5.findViewById(R.id.imageView_1);
		imageView_5_1.setOnClickListener(onClickListener5);
		imageView_5_2 = (ImageView) tableRow_5.findViewById(R.id.imageView_2);
		imageView_5_2.setOnClickListener(onClickListener5);
		imageView_5_3 = (ImageView) tableRow_5.findViewById(R.id.imageView_3);
		imageView_5_3.setOnClickListener(onClickListener5);

		// Rows 6 to 8 form the tourist bus group, driven by the touristBus checkboxes.
		TableRow tableRow_6 = (TableRow) findViewById(R.id.tr_tourist_bus_cherongchemiao);// 车容车貌
		imageView_6_1 = (ImageView) tableRow_6.findViewById(R.id.imageView_1);
		imageView_6_1.setOnClickListener(onClickListener6);
		imageView_6_2 = (ImageView) tableRow_6.findViewById(R.id.imageView_2);
		imageView_6_2.setOnClickListener(onClickListener6);
		imageView_6_3 = (ImageView) tableRow_6.findViewById(R.id.imageView_3);
		imageView_6_3.setOnClickListener(onClickListener6);

		TableRow tableRow_7 = (TableRow) findViewById(R.id.tr_tourist_bus_yibiaoyitai);// 一表一态
		imageView_7_1 = (ImageView) tableRow_7.findViewById(R.id.imageView_1);
		imageView_7_1.setOnClickListener(onClickListener7);
		imageView_7_2 = (ImageView) tableRow_7.findViewById(R.id.imageView_2);
		imageView_7_2.setOnClickListener(onClickListener7);
		imageView_7_3 = (ImageView) tableRow_7.findViewById(R.id.imageView_3);
		imageView_7_3.setOnClickListener(onClickListener7);

		TableRow tableRow_8 = (TableRow) findViewById(R.id.tr_tourist_bus_fuwu);// 服务
		imageView_8_1 = (ImageView) tableRow_8.findViewById(R.id.imageView_1);
		imageView_8_1.setOnClickListener(onClickListener8);
		imageView_8_2 = (ImageView) tableRow_8.findViewById(R.id.imageView_2);
		imageView_8_2.setOnClickListener(onClickListener8);
		imageView_8_3 = (ImageView) tableRow_8.findViewById(R.id.imageView_3);
		imageView_8_3.setOnClickListener(onClickListener8);

		// Rows 9 to 12 form the hotel group, driven by the hotel checkboxes.
		TableRow tableRow_9 = (TableRow) findViewById(R.id.tr_hotel_weizhi);// 位置
		imageView_9_1 = (ImageView) tableRow_9.findViewById(R.id.imageView_1);
		imageView_9_1.setOnClickListener(onClickListener9);
		imageView_9_2 = (ImageView) tableRow_9.findViewById(R.id.imageView_2);
		imageView_9_2.setOnClickListener(onClickListener9);
		imageView_9_3 = (ImageView) tableRow_9.findViewById(R.id.imageView_3);
		imageView_9_3.setOnClickListener(onClickListener9);

		TableRow tableRow_10 = (TableRow) findViewById(R.id.tr_hotel_huanjing);// 环境
		imageView_10_1 = (ImageView) tableRow_10.findViewById(R.id.imageView_1);
		imageView_10_1.setOnClickListener(onClickListener10);
		imageView_10_2 = (ImageView) tableRow_10.findViewById(R.id.imageView_2);
		imageView_10_2.setOnClickListener(onClickListener10);
		imageView_10_3 = (ImageView) tableRow_10.findViewById(R.id.imageView_3);
		imageView_10_3.setOnClickListener(onClickListener10);

		TableRow tableRow_11 = (TableRow) findViewById(R.id.tr_hotel_sheshi);// 设施
		imageView_11_1 = (ImageView) tableRow_11.findViewById(R.id.imageView_1);
		imageView_11_1.setOnClickListener(onClickListener11);
		imageView_11_2 = (ImageView) tableRow_11.findViewById(R.id.imageView_2);
		imageView_11_2.setOnClickListener(onClickListener11);
		imageView_11_3 = (ImageView) tableRow_11.findViewById(R.id.imageView_3);
		imageView_11_3.setOnClickListener(onClickListener11);

		TableRow tableRow_12 = (TableRow) findViewById(R.id.tr_hotel_fuwu);// 服务
		imageView_12_1 = (ImageView) tableRow_12.findViewById(R.id.imageView_1);
		imageView_12_1.setOnClickListener(onClickListener12);
		imageView_12_2 = (ImageView) tableRow_12.findViewById(R.id.imageView_2);
		imageView_12_2.setOnClickListener(onClickListener12);
		imageView_12_3 = (ImageView) tableRow_12.findViewById(R.id.imageView_3);
		imageView_12_3.setOnClickListener(onClickListener12);

		// Rows 13 and 14 form the dining group, driven by the dining checkboxes.
		TableRow tableRow_13 = (TableRow) findViewById(R.id.tr_dining_huanjing);// 环境
		imageView_13_1 = (ImageView) tableRow_13
				.findViewById(R.id.imageView_1);
		imageView_13_1.setOnClickListener(onClickListener13);
		imageView_13_2 = (ImageView) tableRow_13
				.findViewById(R.id.imageView_2);
		imageView_13_2.setOnClickListener(onClickListener13);
		imageView_13_3 = (ImageView) tableRow_13
				.findViewById(R.id.imageView_3);
		imageView_13_3.setOnClickListener(onClickListener13);

		TableRow tableRow_14 = (TableRow) findViewById(R.id.tr_dining_zhiliang);// 质量
		imageView_14_1 = (ImageView) tableRow_14
				.findViewById(R.id.imageView_1);
		imageView_14_1.setOnClickListener(onClickListener14);
		imageView_14_2 = (ImageView) tableRow_14
				.findViewById(R.id.imageView_2);
		imageView_14_2.setOnClickListener(onClickListener14);
		imageView_14_3 = (ImageView) tableRow_14
				.findViewById(R.id.imageView_3);
		imageView_14_3.setOnClickListener(onClickListener14);

		// Each category has three checkboxes that act as one radio group: clicking one unchecks
		// its two siblings in onClick and sets every row of the category to the same level at
		// once.
		serviceNotSatisfied = (CheckBox) findViewById(R.id.service_not_satisfied);
		serviceNotSatisfied.setOnClickListener(this);
		serviceGeneral = (CheckBox) findViewById(R.id.service_general);
		serviceGeneral.setOnClickListener(this);
		servicetSatisfied = (CheckBox) findViewById(R.id.service_satisfied);
		servicetSatisfied.setOnClickListener(this);

		// Hotel checkboxes, applying one level to rows 9 to 12.
		hotelNotSatisfied = (CheckBox) findViewById(R.id.hotel_not_satisfied);
		hotelNotSatisfied.setOnClickListener(this);
		hotelGeneral = (CheckBox) findViewById(R.id.hotel_general);
		hotelGeneral.setOnClickListener(this);
		hotelSatisfied = (CheckBox) findViewById(R.id.hotel_satisfied);
		hotelSatisfied.setOnClickListener(this);

		// Tourist bus checkboxes, applying one level to rows 6 to 8.
		touristBusNotSatisfied = (CheckBox) findViewById(R.id.tourist_bus_not_satisfied);
		touristBusNotSatisfied.setOnClickListener(this);
		touristBusGeneral = (CheckBox) findViewById(R.id.tourist_bus_general);
		touristBusGeneral.setOnClickListener(this);
		touristBusSatisfied = (CheckBox) findViewById(R.id.tourist_bus_satisfied);
		touristBusSatisfied.setOnClickListener(this);

		// Dining checkboxes, applying one level to rows 13 and 14.
		diningNotSatisfied = (CheckBox) findViewById(R.id.dining_not_satisfied);
		diningNotSatisfied.setOnClickListener(this);
		diningGeneral = (CheckBox) findViewById(R.id.dining_general);
		diningGeneral.setOnClickListener(this);
		diningSatisfied = (CheckBox) findViewById(R.id.dining_satisfied);
		diningSatisfied.setOnClickListener(this);

		// Contact fields are validated and sent only for guests; their container is made visible
		// below only when flag is true.
		contacterEditText = (EditText) findViewById(R.id.et_username);
		phoneNumEditText = (EditText) findViewById(R.id.et_phonenumber);
		LinearLayout userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info_layout);

		SharedPreferences settings = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE);
		// Only a missing token marks a guest; any stored string, even an empty one, counts as
		// signed in.
		flag = settings.getString("token", null) == null ? true : false;
		if (flag) {
			userInfoLayout.setVisibility(View.VISIBLE);
		} else {
			// Falls back to "0" when no id is stored; the stored value must be decimal digits
			// because it goes through Long.parseLong.
			userID = Long.parseLong(settings.getString("uzaiId", "0"));
		}
		// The intent is expected to carry extras; an "OrderCode" extra means the order is already
		// known and no dialog is needed.
		Bundle bundle = getIntent().getExtras();
		String orderCode = bundle.getString("OrderCode");
		// No code was passed, so the user is asked for one right away, and orderID stays 0 until
		// the lookup succeeds.
		if (orderCode == null) {
			final View dialogView = getLayoutInflater().inflate(
					R.layout.input_order_code_dialog_layout, null);
			orderCodeEditText = (EditText) dialogView
					.findViewById(R.id.tv_order_code);
			
			myAlertDialog = DialogUtil
					.showMyDialogHaveTwoBtn(dialogView, context, 
							getString(R.string.prompt), null, null,
							null, positiveOnClick, neutralOnClick);
			
		} else {
			// "OrderID" is read only in this branch, and the title shows the code instead of the
			// fixed text.
			titleTextView.setText(orderCode);
			orderID = bundle.getLong("OrderID");
		}

	}

	/**
	 * 提交验证
	 */
	private boolean submitValidate() {
		// Returns true only when a guest has filled name and phone and all fourteen rows are
		// rated. Otherwise it shows one short toast for the first missing item and returns false;
		// for example, with rows 1 to 5 rated and row 6 empty, the toast names the row 6 label.
		// The local flag shadows the login field, which is reached as this.flag, and starts false
		// so each early return reports failure.
		boolean flag = false;// 默认验证未通过
		// 未登录要验证联系人和联系电话
		if (this.flag) {
			// Whitespace-only input counts as empty because of the trim.
			if ("".equals(contacterEditText.getText().toString().trim())) {
				DialogUtil.toastForShort(
						context,getString(R.string.my_order_contacter_not_null_check));
				return flag;
			}
			if ("".equals(phoneNumEditText.getText().toString().trim())) {
				DialogUtil.toastForShort(context,
						getString(R.string.my_order_phonenum_not_null_check));
				return flag;
			}
		}

		// Rows are checked in order 1 to 14 and only the first unrated one is reported. The tip's
		// "%s" is replaced with plain text replacement, not String.format, so it works even if the
		// tip contains other percent signs.
		if ("".equals(value_1)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.service_yibiaoyitai)));
		} else if ("".equals(value_2)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.service_fuwutaidu)));
		} else if ("".equals(value_3)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.service_jiangjiefuwu)));
		} else if ("".equals(value_4)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.service_youchenganpai)));
		} else if ("".equals(value_5)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.service_xietiaonengli)));
		} else if ("".equals(value_6)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s",
							getString(R.string.tourist_bus_cherongchemiao)));
		} else if ("".equals(value_7)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.tourist_bus_yibiaoyitai)));
		} else if ("".equals(value_8)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.tourist_bus_fuwu)));
		} else if ("".equals(value_9)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.hotel_weizhi)));
		} else if ("".equals(value_10)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.hotel_huanjing)));
		} else if ("".equals(value_11)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.hotel_sheshi)));
		} else if ("".equals(value_12)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.hotel_fuwu)));
		} else if ("".equals(value_13)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.dining_huanjing)));
		} else if ("".equals(value_14)) {
			DialogUtil.toastForShort(
					context,
					getString(R.string.travel_comments_validate_tip).replace(
							"%s", getString(R.string.dining_zhiliang)));
		}else{
			// Reached only when every value_n is non-empty; the free-text comment is optional.
			flag=true;
		}

		// false here always means a toast has already been shown to the user.
		return flag;
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first so the base class sees every click, including the left title
		// button, which has no case below; the switch then handles only the twelve checkboxes.
		super.onClick(v);
		switch (v.getId()) {
		// Service group, rows 1 to 5, at level 1. The two sibling checkboxes are unchecked first,
		// so at most one level of the group stays checked.
		case R.id.service_not_satisfied:// 服务-不满意
			serviceGeneral.setChecked(false);
			servicetSatisfied.setChecked(false);

			// isChecked already reflects this click, so checking sets rows 1 to 5 to level 1, and
			// unchecking clears them to "", which makes validation fail again until they are
			// rated. Clearing also wipes ratings chosen star by star, because single-star clicks
			// never touch the checkboxes.
			if (serviceNotSatisfied.isChecked()) {
				value_1="1,1";
				value_2="2,1";
				value_3="3,1";
				value_4="4,1";
				value_5="5,1";
				imageView_1_1.setBackgroundResource(R.drawable.star_on);
				imageView_2_1.setBackgroundResource(R.drawable.star_on);
				imageView_3_1.setBackgroundResource(R.drawable.star_on);
				imageView_4_1.setBackgroundResource(R.drawable.star_on);
				imageView_5_1.setBackgroundResource(R.drawable.star_on);
			} else {
				value_1 = "";
				value_2 = "";
				value_3 = "";
				value_4 = "";
				value_5 = "";
				imageView_1_1.setBackgroundResource(R.drawable.star_off);
				imageView_2_1.setBackgroundResource(R.drawable.star_off);
				imageView_3_1.setBackgroundResource(R.drawable.star_off);
				imageView_4_1.setBackgroundResource(R.drawable.star_off);
				imageView_5_1.setBackgroundResource(R.drawable.star_off);
			}

			// The other two levels are turned off in every case, so after this click no level 2 or
			// level 3 star shows in rows 1 to 5, whatever single-star choices came before.
			imageView_1_2.setBackgroundResource(R.drawable.star_off);
			imageView_2_2.setBackgroundResource(R.drawable.star_off);
			imageView_3_2.setBackgroundResource(R.drawable.star_off);
			imageView_4_2.setBackgroundResource(R.drawable.star_off);
			imageView_5_2.setBackgroundResource(R.drawable.star_off);

			imageView_1_3.setBackgroundResource(R.drawable.star_off);
			imageView_2_3.setBackgroundResource(R.drawable.star_off);
			imageView_3_3.setBackgroundResource(R.drawable.star_off);
			imageView_4_3.setBackgroundResource(R.drawable.star_off);
			imageView_5_3.setBackgroundResource(R.drawable.star_off);

			break;
		// Same pattern at level 2: checking writes "n,2" for rows 1 to 5 and lights their middle
		// stars, and unchecking clears both values and stars.
		case R.id.service_general:// 服务-一般
			serviceNotSatisfied.setChecked(false);
			servicetSatisfied.setChecked(false);

			if (serviceGeneral.isChecked()) {
				value_1="1,2";
				value_2="2,2";
				value_3="3,2";
				value_4="4,2";
				value_5="5,2";
				imageView_1_2.setBackgroundResource(R.drawable.star_on);
				imageView_2_2.setBackgroundResource(R.drawable.star_on);
				imageView_3_2.setBackgroundResource(R.drawable.star_on);
				imageView_4_2.setBackgroundResource(R.drawable.star_on);
				imageView_5_2.setBackgroundResource(R.drawable.star_on);
			} else {
				imageView_1_2.setBackgroundResource(R.drawable.star_off);
				imageView_2_2.setBackgroundResource(R.drawable.star_off);
				imageView_3_2.setBackgroundResource(R.drawable.star_off);
				imageView_4_2.setBackgroundResource(R.drawable.star_off);
				imageView_5_2.setBackgroundResource(R.drawable.star_off);
				value_1 = "";
				value_2 = "";
				value_3 = "";
				value_4 = "";
				value_5 = "";
			}

			// Level 1 and level 3 stars of rows 1 to 5 are cleared whether the box ended up
			// checked or not.
			imageView_1_1.setBackgroundResource(R.drawable.star_off);
			imageView_2_1.setBackgroundResource(R.drawable.star_off);
			imageView_3_1.setBackgroundResource(R.drawable.star_off);
			imageView_4_1.setBackgroundResource(R.drawable.star_off);
			imageView_5_1.setBackgroundResource(R.drawable.star_off);

			imageView_1_3.setBackgroundResource(R.drawable.star_off);
			imageView_2_3.setBackgroundResource(R.drawable.star_off);
			imageView_3_3.setBackgroundResource(R.drawable.star_off);
			imageView_4_3.setBackgroundResource(R.drawable.star_off);
			imageView_5_3.setBackgroundResource(R.drawable.star_off);

			break;
		// Level 3 version for rows 1 to 5; checking writes "1,3" to "5,3".
		case R.id.service_satisfied:// 服务-满意
			serviceNotSatisfied.setChecked(false);
			serviceGeneral.setChecked(false);

			if (servicetSatisfied.isChecked()) {
				value_1="1,3";
				value_2="2,3";
				value_3="3,3";
				value_4="4,3";
				value_5="5,3";
				imageView_1_3.setBackgroundResource(R.drawable.star_on);
				imageView_2_3.setBackgroundResource(R.drawable.star_on);
				imageView_3_3.setBackgroundResource(R.drawable.star_on);
				imageView_4_3.setBackgroundResource(R.drawable.star_on);
				imageView_5_3.setBackgroundResource(R.drawable.star_on);
			} else {
				value_1 = "";
				value_2 = "";
				value_3 = "";
				value_4 = "";
				value_5 = "";
				imageView_1_3.setBackgroundResource(R.drawable.star_off);
				imageView_2_3.setBackgroundResource(R.drawable.star_off);
				imageView_3_3.setBackgroundResource(R.drawable.star_off);
				imageView_4_3.setBackgroundResource(R.drawable.star_off);
				imageView_5_3.setBackgroundResource(R.drawable.star_off);
			}

			imageView_1_2.setBackgroundResource(R.drawable.star_off);
			imageView_2_2.setBackgroundResource(R.drawable.star_off);
			imageView_3_2.setBackgroundResource(R.drawable.star_off);
			imageView_4_2.setBackgroundResource(R.drawable.star_off);
			imageView_5_2.setBackgroundResource(R.drawable.star_off);

			// Level 1 stars of rows 1 to 5 are also turned off, leaving only the level 3 column
			// lit when checked.
			imageView_1_1.setBackgroundResource(R.drawable.star_off);
			imageView_2_1.setBackgroundResource(R.drawable.star_off);
			imageView_3_1.setBackgroundResource(R.drawable.star_off);
			imageView_4_1.setBackgroundResource(R.drawable.star_off);
			imageView_5_1.setBackgroundResource(R.drawable.star_off);

			break;
		// Tourist bus group, rows 6 to 8, following the service pattern at level 1: checking
		// writes "6,1" to "8,1", and unchecking clears all three rows.
		case R.id.tourist_bus_not_satisfied:// 车辆-不满意
			touristBusGeneral.setChecked(false);
			touristBusSatisfied.setChecked(false);
			
			if (touristBusNotSatisfied.isChecked()) {
				value_6="6,1";
				value_7="7,1";
				value_8="8,1";
				imageView_6_1.setBackgroundResource(R.drawable.star_on);
				imageView_7_1.setBackgroundResource(R.drawable.star_on);
				imageView_8_1.setBackgroundResource(R.drawable.star_on);
			} else {
				imageView_6_1.setBackgroundResource(R.drawable.star_off);
				imageView_7_1.setBackgroundResource(R.drawable.star_off);
				imageView_8_1.setBackgroundResource(R.drawable.star_off);
				value_6 = "";
				value_7 = "";
				value_8 = "";
			}

			imageView_6_3.setBackgroundResource(R.drawable.star_off);
			imageView_7_3.setBackgroundResource(R.drawable.star_off);
			imageView_8_3.setBackgroundResource(R.drawable.star_off);

			imageView_6_2.setBackgroundResource(R.drawable.star_off);
			imageView_7_2.setBackgroundResource(R.drawable.star_off);
			imageView_8_2.setBackgroundResource(R.drawable.star_off);

			break;
		// Level 2 for rows 6 to 8, writing "6,2" to "8,2" when checked.
		case R.id.tourist_bus_general:// 车辆-一般
			touristBusNotSatisfied.setChecked(false);
			touristBusSatisfied.setChecked(false);

			if (touristBusGeneral.isChecked()) {
				value_6="6,2";
				value_7="7,2";
				value_8="8,2";
				imageView_6_2.setBackgroundResource(R.drawable.star_on);
				imageView_7_2.setBackgroundResource(R.drawable.star_on);
				imageView_8_2.setBackgroundResource(R.drawable.star_on);
			} else {
				value_6 = "";
				value_7 = "";
				value_8 = "";
				imageView_6_2.setBackgroundResource(R.drawable.star_off);
				imageView_7_2.setBackgroundResource(R.drawable.star_off);
				imageView_8_2.setBackgroundResource(R.drawable.star_off);
			}

			imageView_6_3.setBackgroundResource(R.drawable.star_off);
			imageView_7_3.setBackgroundResource(R.drawable.star_off);
			imageView_8_3.setBackgroundResource(R.drawable.star_off);

			imageView_6_1.setBackgroundResource(R.drawable.star_off);
			imageView_7_1.setBackgroundResource(R.drawable.star_off);
			imageView_8_1.setBackgroundResource(R.drawable.star_off);

			break;
		// Level 3 for rows 6 to 8, writing "6,3" to "8,3" when checked; the level 1 and level 2
		// stars are cleared afterwards either way.
		case R.id.tourist_bus_satisfied:// 车辆-满意
			touristBusGeneral.setChecked(false);
			touristBusNotSatisfied.setChecked(false);

			if (touristBusSatisfied.isChecked()) {
				value_6="6,3";
				value_7="7,3";
				value_8="8,3";
				imageView_6_3.setBackgroundResource(R.drawable.star_on);
				imageView_7_3.setBackgroundResource(R.drawable.star_on);
				imageView_8_3.setBackgroundResource(R.drawable.star_on);
			} else {
				value_6 = "";
				value_7 = "";
				value_8 = "";
				imageView_6_3.setBackgroundResource(R.drawable.star_off);
				imageView_7_3.setBackgroundResource(R.drawable.star_off);
				imageView_8_3.setBackgroundResource(R.drawable.star_off);
			}

			imageView_6_1.setBackgroundResource(R.drawable.star_off);
			imageView_7_1.setBackgroundResource(R.drawable.star_off);
			imageView_8_1.setBackgroundResource(R.drawable.star_off);

			imageView_6_2.setBackgroundResource(R.drawable.star_off);
			imageView_7_2.setBackgroundResource(R.drawable.star_off);
			imageView_8_2.setBackgroundResource(R.drawable.star_off);

			break;
		// Hotel group, rows 9 to 12, at level 1; checking writes "9,1" to "12,1".
		case R.id.hotel_not_satisfied:// 酒店-不满意
			hotelGeneral.setChecked(false);
			hotelSatisfied.setChecked(false);

			if (hotelNotSatisfied.isChecked()) {
				value_9="9,1";
				value_10="10,1";
				value_11="11,1";
				value_12="12,1";
				imageView_9_1.setBackgroundResource(R.drawable.star_on);
				imageView_10_1.setBackgroundResource(R.drawable.star_on);
				imageView_11_1.setBackgroundResource(R.drawable.star_on);
				imageView_12_1.setBackgroundResource(R.drawable.star_on);
			} else {
				imageView_9_1.setBackgroundResource(R.drawable.star_off);
				imageView_10_1.setBackgroundResource(R.drawable.star_off);
				imageView_11_1.setBackgroundResource(R.drawable.star_off);
				imageView_12_1.setBackgroundResource(R.drawable.star_off);
				value_9 = "";
				value_10 = "";
				value_11 = "";
				value_12 = "";
			}

			imageView_9_3.setBackgroundResource(R.drawable.star_off);
			imageView_10_3.setBackgroundResource(R.drawable.star_off);
			imageView_11_3.setBackgroundResource(R.drawable.star_off);
			imageView_12_3.setBackgroundResource(R.drawable.star_off);

			imageView_9_2.setBackgroundResource(R.drawable.star_off);
			imageView_10_2.setBackgroundResource(R.drawable.star_off);
			imageView_11_2.setBackgroundResource(R.drawable.star_off);
			imageView_12_2.setBackgroundResource(R.drawable.star_off);

			break;
		// Level 2 for rows 9 to 12, writing "9,2" to "12,2" when checked.
		case R.id.hotel_general:// 酒店-一般
			hotelNotSatisfied.setChecked(false);
			hotelSatisfied.setChecked(false);

			if (hotelGeneral.isChecked()) {
				value_9="9,2";
				value_10="10,2";
				value_11="11,2";
				value_12="12,2";
				imageView_9_2.setBackgroundResource(R.drawable.star_on);
				imageView_10_2.setBackgroundResource(R.drawable.star_on);
				imageView_11_2.setBackgroundResource(R.drawable.star_on);
				imageView_12_2.setBackgroundResource(R.drawable.star_on);
			} else {
				value_9 = "";
				value_10 = "";
				value_11 = "";
				value_12 = "";
				imageView_9_2.setBackgroundResource(R.drawable.star_off);
				imageView_10_2.setBackgroundResource(R.drawable.star_off);
				imageView_11_2.setBackgroundResource(R.drawable.star_off);
				imageView_12_2.setBackgroundResource(R.drawable.star_off);
			}

			imageView_9_1.setBackgroundResource(R.drawable.star_off);
			imageView_10_1.setBackgroundResource(R.drawable.star_off);
			imageView_11_1.setBackgroundResource(R.drawable.star_off);
			imageView_12_1.setBackgroundResource(R.drawable.star_off);

			imageView_9_3.setBackgroundResource(R.drawable.star_off);
			imageView_10_3.setBackgroundResource(R.drawable.star_off);
			imageView_11_3.setBackgroundResource(R.drawable.star_off);
			imageView_12_3.setBackgroundResource(R.drawable.star_off);

			break;
		// Level 3 for rows 9 to 12, writing "9,3" to "12,3" when checked.
		case R.id.hotel_satisfied:// 酒店-满意
			hotelNotSatisfied.setChecked(false);
			hotelGeneral.setChecked(false);

			if (hotelSatisfied.isChecked()) {
				value_9="9,3";
				value_10="10,3";
				value_11="11,3";
				value_12="12,3";
				imageView_9_3.setBackgroundResource(R.drawable.star_on);
				imageView_10_3.setBackgroundResource(R.drawable.star_on);
				imageView_11_3.setBackgroundResource(R.drawable.star_on);
				imageView_12_3.setBackgroundResource(R.drawable.star_on);
			} else {
				value_9 = "";
				value_10 = "";
				value_11 = "";
				value_12 = "";
				imageView_9_3.setBackgroundResource(R.drawable.star_off);
				imageView_10_3.setBackgroundResource(R.drawable.star_off);
				imageView_11_3.setBackgroundResource(R.drawable.star_off);
				imageView_12_3.setBackgroundResource(R.drawable.star_off);
			}

			imageView_9_2.setBackgroundResource(R.drawable.star_off);
			imageView_10_2.setBackgroundResource(R.drawable.star_off);
			imageView_11_2.setBackgroundResource(R.drawable.star_off);
			imageView_12_2.setBackgroundResource(R.drawable.star_off);

			imageView_9_1.setBackgroundResource(R.drawable.star_off);
			imageView_10_1.setBackgroundResource(R.drawable.star_off);
			imageView_11_1.setBackgroundResource(R.drawable.star_off);
			imageView_12_1.setBackgroundResource(R.drawable.star_off);

			break;
		// Dining group, rows 13 and 14, at level 1; checking writes "13,1" and "14,1".
		case R.id.dining_not_satisfied:// 餐饮-不满意
			diningGeneral.setChecked(false);
			diningSatisfied.setChecked(false);

			if (diningNotSatisfied.isChecked()) {
				value_13="13,1";
				value_14="14,1";
				imageView_13_1.setBackgroundResource(R.drawable.star_on);
				imageView_14_1.setBackgroundResource(R.drawable.star_on);
			} else {
				value_13 = "";
				value_14 = "";
				imageView_13_1.setBackgroundResource(R.drawable.star_off);
				imageView_14_1.setBackgroundResource(R.drawable.star_off);
			}

			imageView_13_3.setBackgroundResource(R.drawable.star_off);
			imageView_14_3.setBackgroundResource(R.drawable.star_off);

			imageView_13_2.setBackgroundResource(R.drawable.star_off);
			imageView_14_2.setBackgroundResource(R.drawable.star_off);

			break;
		// Level 2 for rows 13 and 14, writing "13,2" and "14,2" when checked.
		case R.id.dining_general:// 餐饮-一般
			diningNotSatisfied.setChecked(false);
			diningSatisfied.setChecked(false);

			if (diningGeneral.isChecked()) {
				value_13="13,2";
				value_14="14,2";
				imageView_13_2.setBackgroundResource(R.drawable.star_on);
				imageView_14_2.setBackgroundResource(R.drawable.star_on);
			} else {
				value_13 = "";
				value_14 = "";
				imageView_13_2.setBackgroundResource(R.drawable.star_off);
				imageView_14_2.setBackgroundResource(R.drawable.star_off);
			}

			imageView_13_1.setBackgroundResource(R.drawable.star_off);
			imageView_14_1.setBackgroundResource(R.drawable.star_off);

			imageView_13_3.setBackgroundResource(R.drawable.star_off);
			imageView_14_3.setBackgroundResource(R.drawable.star_off);

			break;
		// Level 3 for rows 13 and 14, writing "13,3" and "14,3" when checked.
		case R.id.dining_satisfied: // 餐饮-满意
			diningNotSatisfied.setChecked(false);
			diningGeneral.setChecked(false);

			if (diningSatisfied.isChecked()) {
				value_13="13,3";
				value_14="14,3";
				imageView_13_3.setBackgroundResource(R.drawable.star_on);
				imageView_14_3.setBackgroundResource(R.drawable.star_on);
			} else {
				value_13 = "";
				value_14 = "";
				imageView_13_3.setBackgroundResource(R.drawable.star_off);
				imageView_14_3.setBackgroundResource(R.drawable.star_off);
			}

			imageView_13_1.setBackgroundResource(R.drawable.star_off);
			imageView_14_1.setBackgroundResource(R.drawable.star_off);

			imageView_13_2.setBackgroundResource(R.drawable.star_off);
			imageView_14_2.setBackgroundResource(R.drawable.star_off);

			break;
		}

	}

	/**
	 * Row 1 listener. Its switch is on the shared image ids, so it is valid only for the three
	 * images of tableRow_1. A click sets value_1 to "1,level" and lights that star alone; for
	 * example, the third image gives "1,3". It leaves the service checkboxes as they are, so a
	 * checkbox may stay checked while its rows differ.
	 */
	OnClickListener onClickListener1 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// A click on any view without one of the three ids falls through and changes nothing.
			switch (v.getId()) {
			case R.id.imageView_1:// 服务-一表一态-不满意
				value_1="1,1";
				imageView_1_1.setBackgroundResource(R.drawable.star_on);
				imageView_1_2.setBackgroundResource(R.drawable.star_off);
				imageView_1_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 服务-一表一态-一般
				value_1="1,2";
				imageView_1_1.setBackgroundResource(R.drawable.star_off);
				imageView_1_2.setBackgroundResource(R.drawable.star_on);
				imageView_1_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 服务-一表一态-满意
				value_1="1,3";
				imageView_1_1.setBackgroundResource(R.drawable.star_off);
				imageView_1_2.setBackgroundResource(R.drawable.star_off);
				imageView_1_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};

	/**
	 * Row 2 listener, the same single-choice scheme writing "2,1", "2,2" or "2,3" to value_2.
	 */
	OnClickListener onClickListener2 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 服务-服务态度-不满意
				value_2="2,1";
				imageView_2_1.setBackgroundResource(R.drawable.star_on);
				imageView_2_2.setBackgroundResource(R.drawable.star_off);
				imageView_2_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 服务-服务态度-一般
				value_2="2,2";
				imageView_2_1.setBackgroundResource(R.drawable.star_off);
				imageView_2_2.setBackgroundResource(R.drawable.star_on);
				imageView_2_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 服务-服务态度-满意
				value_2="2,3";
				imageView_2_1.setBackgroundResource(R.drawable.star_off);
				imageView_2_2.setBackgroundResource(R.drawable.star_off);
				imageView_2_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};

	/**
	 * Row 3 listener, writing "3,level" to value_3 and lighting one star of tableRow_3.
	 */
	OnClickListener onClickListener3 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 服务-讲解服务-不满意
				value_3="3,1";
				imageView_3_1.setBackgroundResource(R.drawable.star_on);
				imageView_3_2.setBackgroundResource(R.drawable.star_off);
				imageView_3_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 服务-讲解服务-一般
				value_3="3,2";
				imageView_3_1.setBackgroundResource(R.drawable.star_off);
				imageView_3_2.setBackgroundResource(R.drawable.star_on);
				imageView_3_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 服务-讲解服务-满意
				value_3="3,3";
				imageView_3_1.setBackgroundResource(R.drawable.star_off);
				imageView_3_2.setBackgroundResource(R.drawable.star_off);
				imageView_3_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};

	/**
	 * Row 4 listener, writing "4,level" to value_4.
	 */
	OnClickListener onClickListener4 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 服务-游程安排-不满意
				value_4="4,1";
				imageView_4_1.setBackgroundResource(R.drawable.star_on);
				imageView_4_2.setBackgroundResource(R.drawable.star_off);
				imageView_4_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 服务-游程安排-一般
				value_4="4,2";
				imageView_4_1.setBackgroundResource(R.drawable.star_off);
				imageView_4_2.setBackgroundResource(R.drawable.star_on);
				imageView_4_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 服务-游程安排-满意
				value_4="4,3";
				imageView_4_1.setBackgroundResource(R.drawable.star_off);
				imageView_4_2.setBackgroundResource(R.drawable.star_off);
				imageView_4_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};

	/**
	 * Row 5 listener, the last row of the service group, writing "5,level" to value_5.
	 */
	OnClickListener onClickListener5 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 服务-协调能力-不满意
				value_5="5,1";
				imageView_5_1.setBackgroundResource(R.drawable.star_on);
				imageView_5_2.setBackgroundResource(R.drawable.star_off);
				imageView_5_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 服务-协调能力-一般
				value_5="5,2";
				imageView_5_1.setBackgroundResource(R.drawable.star_off);
				imageView_5_2.setBackgroundResource(R.drawable.star_on);
				imageView_5_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 服务-协调能力-满意
				value_5="5,3";
				imageView_5_1.setBackgroundResource(R.drawable.star_off);
				imageView_5_2.setBackgroundResource(R.drawable.star_off);
				imageView_5_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 6 listener, the first tourist bus row, writing "6,level" to value_6.
	 */
	OnClickListener onClickListener6 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 车辆-车容车貌-不满意
				value_6="6,1";
				imageView_6_1.setBackgroundResource(R.drawable.star_on);
				imageView_6_2.setBackgroundResource(R.drawable.star_off);
				imageView_6_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 车辆-车容车貌-一般
				value_6="6,2";
				imageView_6_1.setBackgroundResource(R.drawable.star_off);
				imageView_6_2.setBackgroundResource(R.drawable.star_on);
				imageView_6_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 车辆-车容车貌-满意
				value_6="6,3";
				imageView_6_1.setBackgroundResource(R.drawable.star_off);
				imageView_6_2.setBackgroundResource(R.drawable.star_off);
				imageView_6_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 7 listener, writing "7,level" to value_7.
	 */
	OnClickListener onClickListener7 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 车辆-一表一态-不满意
				value_7="7,1";
				imageView_7_1.setBackgroundResource(R.drawable.star_on);
				imageView_7_2.setBackgroundResource(R.drawable.star_off);
				imageView_7_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 车辆-一表一态-一般
				value_7="7,2";
				imageView_7_1.setBackgroundResource(R.drawable.star_off);
				imageView_7_2.setBackgroundResource(R.drawable.star_on);
				imageView_7_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 车辆-一表一态-满意
				value_7="7,3";
				imageView_7_1.setBackgroundResource(R.drawable.star_off);
				imageView_7_2.setBackgroundResource(R.drawable.star_off);
				imageView_7_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 8 listener, the last tourist bus row, writing "8,level" to value_8.
	 */
	OnClickListener onClickListener8 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 车辆-服务态度-不满意
				value_8="8,1";
				imageView_8_1.setBackgroundResource(R.drawable.star_on);
				imageView_8_2.setBackgroundResource(R.drawable.star_off);
				imageView_8_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 车辆-服务态度-一般
				value_8="8,2";
				imageView_8_1.setBackgroundResource(R.drawable.star_off);
				imageView_8_2.setBackgroundResource(R.drawable.star_on);
				imageView_8_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 车辆-服务态度-满意
				value_8="8,3";
				imageView_8_1.setBackgroundResource(R.drawable.star_off);
				imageView_8_2.setBackgroundResource(R.drawable.star_off);
				imageView_8_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 9 listener, the first hotel row, writing "9,level" to value_9.
	 */
	OnClickListener onClickListener9 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 酒店-位置-不满意
				value_9="9,1";
				imageView_9_1.setBackgroundResource(R.drawable.star_on);
				imageView_9_2.setBackgroundResource(R.drawable.star_off);
				imageView_9_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 酒店-位置-一般
				value_9="9,2";
				imageView_9_1.setBackgroundResource(R.drawable.star_off);
				imageView_9_2.setBackgroundResource(R.drawable.star_on);
				imageView_9_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 酒店-位置-满意
				value_9="9,3";
				imageView_9_1.setBackgroundResource(R.drawable.star_off);
				imageView_9_2.setBackgroundResource(R.drawable.star_off);
				imageView_9_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 10 listener, writing "10,level" to value_10.
	 */
	OnClickListener onClickListener10 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 酒店-环境-不满意
				value_10="10,1";
				imageView_10_1.setBackgroundResource(R.drawable.star_on);
				imageView_10_2.setBackgroundResource(R.drawable.star_off);
				imageView_10_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 酒店-环境-一般
				value_10="10,2";
				imageView_10_1.setBackgroundResource(R.drawable.star_off);
				imageView_10_2.setBackgroundResource(R.drawable.star_on);
				imageView_10_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 酒店-环境-满意
				value_10="10,3";
				imageView_10_1.setBackgroundResource(R.drawable.star_off);
				imageView_10_2.setBackgroundResource(R.drawable.star_off);
				imageView_10_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 11 listener, writing "11,level" to value_11.
	 */
	OnClickListener onClickListener11 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 酒店-设施-不满意
				value_11="11,1";
				imageView_11_1.setBackgroundResource(R.drawable.star_on);
				imageView_11_2.setBackgroundResource(R.drawable.star_off);
				imageView_11_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 酒店-设施-一般
				value_11="11,2";
				imageView_11_1.setBackgroundResource(R.drawable.star_off);
				imageView_11_2.setBackgroundResource(R.drawable.star_on);
				imageView_11_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 酒店-设施-满意
				value_11="11,3";
				imageView_11_1.setBackgroundResource(R.drawable.star_off);
				imageView_11_2.setBackgroundResource(R.drawable.star_off);
				imageView_11_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 12 listener, the last hotel row, writing "12,level" to value_12.
	 */
	OnClickListener onClickListener12 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 酒店-服务-不满意
				value_12="12,1";
				imageView_12_1.setBackgroundResource(R.drawable.star_on);
				imageView_12_2.setBackgroundResource(R.drawable.star_off);
				imageView_12_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 酒店-服务-一般
				value_12="12,2";
				imageView_12_1.setBackgroundResource(R.drawable.star_off);
				imageView_12_2.setBackgroundResource(R.drawable.star_on);
				imageView_12_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 酒店-服务-满意
				value_12="12,3";
				imageView_12_1.setBackgroundResource(R.drawable.star_off);
				imageView_12_2.setBackgroundResource(R.drawable.star_off);
				imageView_12_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};

	/**
	 * Row 13 listener, the first dining row, writing "13,level" to value_13.
	 */
	OnClickListener onClickListener13 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 餐饮-环境-不满意
				value_13="13,1";
				imageView_13_1.setBackgroundResource(R.drawable.star_on);
				imageView_13_2.setBackgroundResource(R.drawable.star_off);
				imageView_13_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 餐饮-环境-一般
				value_13="13,2";
				imageView_13_1.setBackgroundResource(R.drawable.star_off);
				imageView_13_2.setBackgroundResource(R.drawable.star_on);
				imageView_13_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 餐饮-环境-满意
				value_13="13,3";
				imageView_13_1.setBackgroundResource(R.drawable.star_off);
				imageView_13_2.setBackgroundResource(R.drawable.star_off);
				imageView_13_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};
	/**
	 * Row 14 listener, the last row checked by submitValidate, writing "14,level" to value_14.
	 */
	OnClickListener onClickListener14 = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:// 餐饮-质量-不满意
				value_14="14,1";
				imageView_14_1.setBackgroundResource(R.drawable.star_on);
				imageView_14_2.setBackgroundResource(R.drawable.star_off);
				imageView_14_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:// 餐饮-质量-一般
				value_14="14,2";
				imageView_14_1.setBackgroundResource(R.drawable.star_off);
				imageView_14_2.setBackgroundResource(R.drawable.star_on);
				imageView_14_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:// 餐饮-质量-满意
				value_14="14,3";
				imageView_14_1.setBackgroundResource(R.drawable.star_off);
				imageView_14_2.setBackgroundResource(R.drawable.star_off);
				imageView_14_3.setBackgroundResource(R.drawable.star_on);
				break;
			}
		}
	};

	/**
	 * 主线程中实例化Handler，并复写父类方法
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		// Runs on the main thread, since the Handler is created during activity construction and
		// bound to that thread's looper. This lets the worker threads of both tasks touch dialogs,
		// toasts and the title safely through messages.
		@Override
		public void handleMessage(Message msg) {
			// Message codes used here: 2 carries an exception from the submit task, 3 shows a
			// loading dialog, 11 carries order details, and 27 carries the submit result.
			switch (msg.what) {
			case 2:// 异常
				// The current loading dialog is passed along with the exception, so the helper can
				// deal with it.
				CatchExceptionUtils.catchExceptions((Exception) msg.obj, TeamFeedbackActivity.this, dialog);
				break;
				
			case 3:// 加载中
															
				// Stores a new loading dialog in dialog so the next result message can dismiss it.
				dialog = DialogUtil
						.buildDialogRecover(TeamFeedbackActivity.this);
				
				break;
				
			case 11:// 加载订单详情
				
				// Dismisses only when shown, because the field may be null or the dialog already
				// closed.
				if (dialog != null && dialog.isShowing()) {
					
					dialog.dismiss();
					
				}
				
				OrderDetailReceive orderDetailReceive = (OrderDetailReceive)msg.obj;
				
				// An error ID of 0 marks success; the looked-up id and code then replace the
				// current ones, so the next right-button click validates and submits instead of
				// asking for a code again.
				if(orderDetailReceive.getErrorMessage().getID() == 0) {
					
					orderID = orderDetailReceive.getOrderID();
					titleTextView.setText(orderDetailReceive.getOrderCode());
					
				} else {
					
					// On failure orderID keeps its previous value; if that is 0, the next
					// right-button click shows the code dialog again.
					DialogUtil.toastForLong(context,
							orderDetailReceive.getErrorMessage().getMessage());
					
					break;
					
				}
				
				break;
				
			// Result of FeedbackSubmitDataTask; the loading dialog is closed first whatever the
			// outcome.
			case 27://提交订单反馈
				
				if (dialog != null && dialog.isShowing()) {
					
					dialog.dismiss();
					
				}
				
				// msg.obj is the ErrorMessage from the response, or null as set up in the submit
				// task.
				ErrorMessage error = (ErrorMessage)msg.obj;
				
				// With a null error no toast is shown, but the screen still closes below.
				if (error != null) {
					
					// ID 0 is success and shows the fixed success text; any other ID shows the
					// server's message.
					if (error.getID() == 0) {
						
						DialogUtil.toastForLong(context,
								getString(R.string.tip_feedback_submit_success));
						
					} else {
						
						DialogUtil.toastForLong(context,
								error.getMessage());
						
					}
					
				}
				
				// Closes the screen after every submit result, success or error; only message 2
				// leaves it open.
				finish();// 关闭当前Activity				
				
				break;
			}

		}
	};

	/**
	 * 异步线程发送添加订单反馈请求
	 */
	private class FeedbackSubmitDataTask extends
			AsyncTask<Object, Void, Boolean> {
		/**
		 * Builds the request on a worker thread from the current form state and posts the outcome
		 * to mHandler; the returned Boolean is always false and is not read.
		 */
		@Override
		protected Boolean doInBackground(Object... params) {

			// orderID is the value last set by the extras or by message 11; submission only starts
			// when it is non-zero.
			AddOrderFeedBackDemand addOrderFeedBackDemand = new AddOrderFeedBackDemand();
			addOrderFeedBackDemand.setOrderID(orderID);// 订单编号
			addOrderFeedBackDemand.setOtherFeedBackInfo(usrComment.getText().toString());// 评论内容
			// Guests send their trimmed phone and name; signed-in users send userID instead, so
			// exactly one of the two identities is set.
			if (flag) {
			    addOrderFeedBackDemand.setMobile(phoneNumEditText.getText().toString().trim());//手机号
			    addOrderFeedBackDemand.setUserName(contacterEditText.getText().toString().trim());//用户名(姓名)
			} else {
				addOrderFeedBackDemand.setUserID(userID);// 用户编号
			}
			// Always fourteen entries in row order 1 to 14, each "row,level" and already checked
			// non-empty by submitValidate.
			List<String> orderFeedBackList = new ArrayList<String>();
			orderFeedBackList.add(value_1);
			orderFeedBackList.add(value_2);
			orderFeedBackList.add(value_3);
			orderFeedBackList.add(value_4);
			orderFeedBackList.add(value_5);
			orderFeedBackList.add(value_6);
			orderFeedBackList.add(value_7);
			orderFeedBackList.add(value_8);
			orderFeedBackList.add(value_9);
			orderFeedBackList.add(value_10);
			orderFeedBackList.add(value_11);
			orderFeedBackList.add(value_12);
			orderFeedBackList.add(value_13);
			orderFeedBackList.add(value_14);
			addOrderFeedBackDemand.setOrderFeedBackList(orderFeedBackList);
			// addOrderFeedBack returns the response directly, which is why it is called from
			// doInBackground rather than the main thread.
			AddOrderFeedBackDataLoader addOrderFeedBackDataLoader = new AddOrderFeedBackDataLoader(context);
			// A single Message serves both outcomes; only its what and obj differ.
			Message msg = new Message();
			try {
				// Message 27 is posted for every reply; it carries the ErrorMessage, or null when the
				// response or its ErrorMessage is missing, so the loading dialog is always dismissed.
				ResponseDTOReceive receive = addOrderFeedBackDataLoader.addOrderFeedBack(addOrderFeedBackDemand);
				msg.what = 27;
				if (receive != null) {
					msg.obj = receive.getErrorMessage();
				}
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				// Any exception from building or sending the request goes out as message 2
				// instead, so the screen stays open for another try.
				msg.obj = e;
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
			return false;
		}
	}

	/**
	 * 发送获取订单详情请求
	 */
	private class OrderDetailsGetDataTask extends
	AsyncTask<Object, Void, Boolean> {
		/**
		 * Passes the typed code, -1L as the id argument and mHandler to the loader; the order
		 * details come back through orderDetailsDataResponse rather than as this method's result.
		 */
		@Override
		protected Boolean doInBackground(Object... params) {
			
			/** 获取要加载的标签 */
			String orderCode = (String)params[0];
			// The loader is given context for resources and orderDetailsDataResponse as its
			// completion callback.
			OrderDetailsDataLoader orderDetailsDataLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, context);
			orderDetailsDataLoader.loadingOrderDetails(-1L, orderCode, mHandler);
			return false;
		}
	}
	
	/**
	 * 订单详情 ILoadDataResponse 处理类
	 */
	ILoadDataResponse orderDetailsDataResponse = new ILoadDataResponse() {
		
		@Override
		public void onLoadDataError(String msg) {
			
		}

		// 加载完成时触发
		@Override
		public void onLoadDataComplete(Object object) {
			
			// A non-null result is forwarded to the main thread as message 11, where orderID and
			// the title are updated; a null result posts nothing.
			if (object != null) {
				
				OrderDetailReceive orderDetailReceive = (OrderDetailReceive)object;
				
				// obtainMessage takes a pooled Message already targeted at mHandler, so
				// sendToTarget delivers it there without naming the handler again.
				Message message = mHandler.obtainMessage();
		        message.what = 11;
		        message.obj = orderDetailReceive;
		        message.sendToTarget();
		        
			}
			
		}
		
	};
		
	/**
	 * Drops the view references after the base class has run its own teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// All forty-two star image references are cleared row by row, matching the order they were
		// bound in initView.
		imageView_1_1 = null;
		imageView_1_2 = null;
		imageView_1_3 = null;

		imageView_2_1 = null;
		imageView_2_2 = null;
		imageView_2_3 = null;

		imageView_3_1 = null;
		imageView_3_2 = null;
		imageView_3_3 = null;

		imageView_4_1 = null;
		imageView_4_2 = null;
		imageView_4_3 = null;

		imageView_5_1 = null;
		imageView_5_2 = null;
		imageView_5_3 = null;

		imageView_6_1 = null;
		imageView_6_2 = null;
		imageView_6_3 = null;

		imageView_7_1 = null;
		imageView_7_2 = null;
		imageView_7_3 = null;

		imageView_8_1 = null;
		imageView_8_2 = null;
		imageView_8_3 = null;

		imageView_9_1 = null;
		imageView_9_2 = null;
		imageView_9_3 = null;

		imageView_10_1 = null;
		imageView_10_2 = null;
		imageView_10_3 = null;

		imageView_11_1 = null;
		imageView_11_2 = null;
		imageView_11_3 = null;

		imageView_12_1 = null;
		imageView_12_2 = null;
		imageView_12_3 = null;

		imageView_13_1 = null;
		imageView_13_2 = null;
		imageView_13_3 = null;

		imageView_14_1 = null;
		imageView_14_2 = null;
		imageView_14_3 = null;

		// The twelve category checkbox references are cleared the same way; the EditText fields
		// are left as they are.
		serviceNotSatisfied = null;
		serviceGeneral = null;
		servicetSatisfied = null;

		hotelNotSatisfied = null;
		hotelGeneral = null;
		hotelSatisfied = null;

		touristBusGeneral = null;
		touristBusNotSatisfied = null;
		touristBusSatisfied = null;

		diningNotSatisfied = null;
		diningGeneral = null;
		diningSatisfied = null;

	}

	/**
	 * Delegates all key handling, including Back, to the base class unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only forwards to the base class; the form keeps its state across pause and resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Only forwards to the base class; no rating state is saved here.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
}
