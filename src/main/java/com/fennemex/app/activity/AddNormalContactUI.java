/*
 * An activity form that adds a new frequent traveler or edits an existing one, chosen by the
 * "requstType" extra, where "2" means edit. Tapping a picker row opens a list activity with a
 * label array and the current index, and onActivityResult maps the returned index back into that
 * same array. Saving validates the fields, then dataLoad turns the labels into codes, builds the
 * request, encrypts its JSON and sends it. The shared MyContactsUI.isDataChanged flag is set false
 * when the form is left without saving and true when the server accepts the save.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MyOuterContactsRequest;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.view.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 添加常用旅客类
 */
public class AddNormalContactUI extends BaseForGAActivity implements View.OnClickListener {

	private Context context = this;
	private ClearEditText nameEdt;
	private TextView idTypeTv, userTypeTv, userSexTv, birthdayTv;
	private ClearEditText idEdt, telEdt;
	private String userName, userPaperID;
	/**
	 * id holds the record id kept from the extras when editing, and dataLoad forces it to 0
	 * otherwise; userPaper holds the numeric ID-type code sent to the server.
	 */
	int id, userPaper;
	private Button leftBtn;
	/**
	 * The order in these arrays matters: picker results and findDefaultPos are positions in them.
	 * For ID types, positions 0 to 4 map to codes 0, 2, 4, 6 and 7, not to their own index.
	 */
	private String[] idTypeValue = { "身份证", "军官证", "护照", "台胞证", "回乡证" };
	private String[] typeValue = { "成人", "儿童" };
	private String[] sexValue = { "男", "女" };
	private Dialog dialog;
	private RelativeLayout birthdayRl;
	/**
	 * The value is also sent unchanged as the request type.
	 */
	String requstType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,null,getResources().getString(R.string.ga_add_normail_contact_page));
		setContentView(R.layout.add_normal_contact);
		initView();

	}

	private void initView() {

		// The launching intent must carry extras, because the next line reads from the bundle
		// without checking it.
		Bundle bundle = getIntent().getExtras();
		requstType = bundle.getString("requstType");

		TextView title = (TextView) findViewById(R.id.middleTitle);
		title.setText("常用旅客");
		leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setOnClickListener(this);
		Button rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setText("保存");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		findViewById(R.id.add_contacts_ly);
		nameEdt = (ClearEditText) findViewById(R.id.contact_add_name_edt);
		userTypeTv = (TextView) findViewById(R.id.contact_add_person_result);
		idEdt = (ClearEditText) findViewById(R.id.contact_add_id_num_edt);
		idTypeTv = (TextView) findViewById(R.id.contact_add_id_result);

		RelativeLayout add_normal_person_type = (RelativeLayout) findViewById(R.id.add_normal_person_type);
		add_normal_person_type.setOnClickListener(this);

		RelativeLayout add_normal_sex = (RelativeLayout) findViewById(R.id.add_normal_sex);
		add_normal_sex.setOnClickListener(this);

		userSexTv = (TextView) findViewById(R.id.contact_add_sex_result);

		RelativeLayout add_normal_id_type = (RelativeLayout) findViewById(R.id.add_normal_id_type);
		add_normal_id_type.setOnClickListener(this);
		telEdt = (ClearEditText) findViewById(R.id.contact_phone_edt);

		birthdayRl = (RelativeLayout) findViewById(R.id.add_contact_birthday_ly);
		birthdayTv = (TextView) findViewById(R.id.add_contact_birthday);
		birthdayRl.setOnClickListener(this);

		ImageView imageView = (ImageView) findViewById(R.id.contact_add_name_img);
		imageView.setOnClickListener(this);

		if ("2".equals(requstType)) {
			bundle.getInt("type");
			bundle.getLong("userID");
			String userName = bundle.getString("userName");
			String userPhone = bundle.getString("userPhone");
			int userPaper = bundle.getInt("userPaper");
			id = bundle.getInt("id");
			String userPaperID = bundle.getString("userPaperID");
			int userSex = bundle.getInt("userSex");
			int personType = bundle.getInt("personType");
			String userBirthTime = bundle.getString("userBirthTime");
			bundle.getInt("isChina");
			bundle.getString("userNational");
			bundle.getString("userPaperUseTime");

			nameEdt.setText(userName);
			// Any nonzero personType shows the second label; dataLoad sends "3" for that label.
			if (personType == 0) {
				userTypeTv.setText("成人");
			} else {
				userTypeTv.setText("儿童");
			}
			// 0 shows 女 and any other value shows 男, matching dataLoad's mapping of 男 to "1" and
			// anything else to "0".
			if (userSex == 0) {
				userSexTv.setText("女");
			} else {
				userSexTv.setText("男");
			}
			// Only codes 0, 2, 4, 6 and 7 set a label; any other code leaves the layout's label.
			// Code 0 (身份证) also hides the birthday row.
			switch (userPaper) {
			case 0:
				idTypeTv.setText("身份证");
				birthdayRl.setVisibility(View.GONE);
				break;
			case 2:
				idTypeTv.setText("军官证");
				break;
			case 4:
				idTypeTv.setText("护照");
				break;
			case 6:
				idTypeTv.setText("台胞证");
				break;
			case 7:
				idTypeTv.setText("回乡证");
				break;
			}
			idEdt.setText(userPaperID);
			telEdt.setText(userPhone);
			birthdayTv.setText(userBirthTime);
		} else {
			// In add mode the phone is prefilled from the "mobile" entry in the LoginStatus
			// preferences, and the birthday gets a fixed default while its row stays hidden.
			SharedPreferencesUtils spUtil = new SharedPreferencesUtils(context, "LoginStatus");
			String mobile = spUtil.getString("mobile", "");
			telEdt.setText(mobile);
			birthdayTv.setText("1980-01-01");
			birthdayRl.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the keyboard and clears MyContactsUI.isDataChanged before closing, since nothing was
	 * saved on this path.
	 */
	private void finishUI() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameEdt.getWindowToken(), 0); // 强制隐藏键盘
		MyContactsUI.isDataChanged = false;
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// The back key goes through finishUI and is consumed; every other key goes to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishUI();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;

	}

	@Override
	public void onClick(View v) {
		// Each tap builds one Intent, and every branch except left_btn is skipped when
		// ClickUtil.isFastClick reports a repeat tap.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.contact_add_name_img:
			if (!ClickUtil.isFastClick()) {
				intent.setClass(context, AddContactNameDescUI.class);
				startActivity(intent);
			}
			break;
		// The request codes tell onActivityResult which array the returned index belongs to: 1001
		// for ID type, 1002 for person type, 1003 for sex and 101 for birthday.
		case R.id.add_normal_person_type:
			if (!ClickUtil.isFastClick()) {
				intent.setClass(context, MyContactIdTypeUI.class);
				int value = findDefaultPos(userTypeTv.getText().toString(), typeValue);
				intent.putExtra("value", typeValue);
				intent.putExtra("position", value);
				startActivityForResult(intent, 1002);
			}
			break;
		case R.id.add_normal_sex:
			if (!ClickUtil.isFastClick()) {
				int value = findDefaultPos(userSexTv.getText().toString(), sexValue);
				intent.setClass(context, MyContactIdTypeUI.class);
				intent.putExtra("value", sexValue);
				intent.putExtra("position", value);
				startActivityForResult(intent, 1003);
			}
			break;
		case R.id.add_normal_id_type:
			if (!ClickUtil.isFastClick()) {
				int value = findDefaultPos(idTypeTv.getText().toString(), idTypeValue);
				intent.setClass(context, MyContactIdTypeUI.class);
				intent.putExtra("value", idTypeValue);
				intent.putExtra("position", value);
				startActivityForResult(intent, 1001);
			}
			break;
		case R.id.add_contact_birthday_ly:
			if (!ClickUtil.isFastClick()) {
				intent.setClass(context, ModifyBirthdayActivity.class);
				startActivityForResult(intent, 101);
			}
			break;
		case R.id.left_btn:
			finishUI();
			break;
		case R.id.right_btn:
			if (!ClickUtil.isFastClick()) {

				userName = nameEdt.getText().toString().trim();
				if (TextUtils.isEmpty(userName)) {
					DialogUtil.toastForShort(context, "请输入姓名");
					return;
				}
				
				// Commas are stripped after trimming, so a name such as ",," becomes empty and
				// gets the second message.
				userName = userName.replaceAll(",", "");
				if (TextUtils.isEmpty(userName)) {
					DialogUtil.toastForShort(context, "请输入您的真实姓名");
					return;
				}

				userPaperID = idEdt.getText().toString().trim();
				if (TextUtils.isEmpty(userPaperID)) {

					DialogUtil.toastForShort(context, "请输入您的证件号");
					return;

				}
				
				String phone = telEdt.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					DialogUtil.toastForShort(context, "请输入手机号码");
					return;
				}

				// The phone must also pass UserInfoCheckUtil.checkUserInfo in mode 2.
				if (!UserInfoCheckUtil.checkUserInfo(phone, 2)) {
					DialogUtil.toastForShort(context, getString(R.string.format_phone));
					return;
				}

				try
				{
				  // Today is formatted and parsed again to drop the time of day, so a birthday of
				  // today or any later day is rejected. A parse failure is only printed, so an
				  // unparsable birthday does not block saving.
				  SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
				  Long birthdayTime=formatter.parse(birthdayTv.getText().toString()).getTime();
				  Date nowDate=new Date(System.currentTimeMillis());
				  long nowTime=formatter.parse(formatter.format(nowDate)).getTime();
				  if(birthdayTime>=nowTime)
				  {
					  DialogUtil.toastForShort(context, "请选择真实的出生日期");
					    return;
				  }
				 }
				 catch(Exception e)
				 {
				  e.printStackTrace();
				 }
				
				dataLoad();
			}
			break;

		}

	}

	/**
	 * A linear search that returns the first index whose entry equals value, or 0 when none does.
	 * For example, "女" in sexValue gives 1, and an unknown label preselects the first entry.
	 */
	private int findDefaultPos(String value, String[] str) {

		int size = str.length;

		for (int i = 0; i < size; i++) {
			if (value.equals(str[i])) {
				return i;
			}

		}

		return 0;
	}

	/**
	 * 服务器请求
	 */
	private void dataLoad() {
		// 无网络判断
		boolean isWifiActive = NetworkManageUtil.isWiFiActive(this);
		// The request goes ahead if either check passes. The progress dialog is built only then,
		// because the offline case returns first.
		boolean isNetworkAvailable = NetworkManageUtil.isNetworkAvailable(this);
		if (isWifiActive || isNetworkAvailable) {
			dialog = DialogUtil.buildDialogRecover(this);
		} else {
			DialogUtil.toastForShort(context, "请检查网络是否开启...");
			return;
		}

		if (!"2".equals(requstType)) {
			id = 0;
		}
		// This reverses the switch in initView; for example, 护照 gives 4. If the label matches none
		// of these, userPaper keeps its previous value, which starts at 0.
		String idTypeStr = idTypeTv.getText().toString();
		if ("身份证".equals(idTypeStr)) {
			userPaper = 0;
		} else if ("军官证".equals(idTypeStr)) {
			userPaper = 2;
		} else if ("护照".equals(idTypeStr)) {
			userPaper = 4;
		} else if ("台胞证".equals(idTypeStr)) {
			userPaper = 6;
		} else if ("回乡证".equals(idTypeStr)) {
			userPaper = 7;
		}

		String userSex;
		if ("男".equals(userSexTv.getText().toString())) {
			userSex = "1";
		} else {
			userSex = "0";
		}

		String personType;
		if ("成人".equals(userTypeTv.getText().toString())) {
			personType = "0";
		} else {
			personType = "3";
		}

		MyOuterContactsRequest request = new MyOuterContactsRequest();
		String spName = "LoginStatus";
		SharedPreferences settings = context.getSharedPreferences(spName, Context.MODE_PRIVATE);

		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		request.setClientSource(commonRequestField.getClientSource());
		request.setPhoneID(commonRequestField.getPhoneID());
		request.setPhoneType(commonRequestField.getPhoneType());
		request.setPhoneVersion(commonRequestField.getPhoneVersion());
		request.setStartCity(commonRequestField.getStartCity());

		
		// The stored "uzaiId" string is parsed as a long and turned back into a string, with "0"
		// when it is absent. A non-numeric value throws here, outside any try block.
		request.setUserID(Long.parseLong(settings.getString("uzaiId", "0")) + "");
		request.setType(requstType);
		request.setID(id);
		request.setUserName(userName);
		request.setUserPaper(userPaper);
		request.setUserPaperID(idEdt.getText().toString());
		request.setUserPhone(telEdt.getText().toString());
		request.setUserSex(userSex);
		request.setPersonType(personType);
		request.setUserBirthTime(birthdayTv.getText().toString());
		// These three fields are always sent with fixed values, whatever the form shows.
		request.setIsChina("1");
		request.setUserNational("");
		request.setUserPaperUseTime("");
		// The JSON is encoded as UTF-8 bytes and 3DES-CBC encrypted by DESUtil before
		// touristUpdate sends it. The reply arrives in event, and any exception is only printed.
		String json = JSONHelper.toJSON(request);
		try {

			Plugin.getHttp(mthis).touristUpdate(event, DESUtil.des3EncodeCBC(json.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * The callback dismisses the progress dialog, then parses the reply as CommonReceiveDTO. A
	 * save counts as successful only when MC is 1000 and the content is non-empty. The server's MS
	 * message is shown either way, and parse failures or a null content are caught and logged.
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String result) {
			try {
				if (dialog != null) {
					dialog.dismiss();
				}

				CommonReceiveDTO common = JSON.parseObject(result, CommonReceiveDTO.class);
				if (common.getMC() == 1000 && common.getContent().length() > 0) {

					DialogUtil.toastForShort(context, common.getMS());
					// Setting this to true is the only place where the list screen is told that a
					// contact changed.
					MyContactsUI.isDataChanged = true;
					finish();
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
					}

				} else {
					DialogUtil.toastForShort(context, common.getMS());
				}

			} catch (Exception e) {

				e.printStackTrace();
				LogUtil.i(context, e.toString());
			}

		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.e(context, "requestCode:" + requestCode + "   resultCode:" + resultCode);
		// Results are used only when they come back with RESULT_OK. A missing extra leaves idType
		// at 0, so the first entry of the matching array is chosen.
		if (resultCode == Activity.RESULT_OK) {
			int idType = 0;
			try {
				idType = data.getExtras().getInt("idType");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (requestCode == 1001) {

				idTypeTv.setText(idTypeValue[idType]);
				// Only 身份证 hides the birthday row; every other ID type shows it again.
				if ("身份证".equals(idTypeValue[idType])) {
					birthdayRl.setVisibility(View.GONE);
				} else {
					birthdayRl.setVisibility(View.VISIBLE);
				}
			} else if (requestCode == 1002) {

				userTypeTv.setText(typeValue[idType]);
			} else if (requestCode == 1003) {

				userSexTv.setText(sexValue[idType]);
			} else if (requestCode == 101) {
				try {
					// The picked birthday goes straight into the label, which the save check
					// parses as yyyy-MM-dd.
					String startDate = data.getExtras().getString("birthday");
					birthdayTv.setText(startDate);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

}
