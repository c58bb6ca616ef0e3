/*
 * Lets the user add a frequent traveller, or edit an existing one when the launching extras carry
 * requstType "2", and then submits the record to the server. initView fills the form either from
 * the extras or with defaults. onClick opens picker screens whose answers come back through
 * onActivityResult, keyed by request code. On save, onClick validates the fields before dataLoad
 * builds, encrypts and sends the request, and the event callback handles the reply. The label text
 * in the views is the shared state: pickers write it and dataLoad maps it back to numeric codes.
 */
package com.fennemex.app.activity;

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
 * 添加常用旅客界面
 */
public class AddOuterContactUI extends BaseForGAActivity implements View.OnClickListener {
    private Context context = this;

    private ClearEditText nameEdt;

    private TextView userTypeTv;

    private ClearEditText idEdt;

    private TextView idTypeTv;

    private TextView idUseTimeTv;

    private TextView birthdayTv;

    private ClearEditText guojiEdt;

    private ClearEditText telEdt;

    private TextView userSexTv;

    private Dialog dialog;

    /**
     * Picker options for the ID type, also used to label the views; an entry's index is the code
     * dataLoad sends as userPaper (0 to 3), so the order must match the switch in initView and the
     * mapping in dataLoad.
     */
    private String[] idTypeValue = {"护照", "港澳通行证", "回乡证", "台胞证"};

    /**
     * Person-type options; dataLoad sends "0" for the first entry and "3" for any other label.
     */
    private String[] typeValue = {"成人", "儿童"};

    /**
     * Sex options; dataLoad sends "1" for the first entry and "0" otherwise, matching initView
     * where code 0 shows the second label.
     */
    private String[] sexValue = {"男", "女"};

    /**
     * Copied from the launching extras; "2" selects edit mode in initView and keeps the passed id
     * in dataLoad, and the value is also sent as the request type.
     */
    String requstType;

    /**
     * Derived in dataLoad by matching the ID-type label against the idTypeValue entries; the field
     * starts at 0.
     */
    private int userPaper; // 证件类型

    /**
     * Filled from the form during save validation.
     */
    private String userPaperID; // 证件号

    /**
     * Trimmed name with all commas removed, set during save validation and sent by dataLoad.
     */
    private String userName;

    private Button leftBtn;

    /**
     * 修改联系人时的参数
     */
    int id;

    int isChina;

    private RelativeLayout idUseTimeRl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, null, getResources().getString(R.string.ga_add_outer_contact_page));
        setContentView(R.layout.add_outer_contact);
        initView();
    }

    private void initView() {
        // getExtras returns null when the starting intent carries no extras, so callers must
        // always supply at least requstType; the edit branch also reads the contact fields from
        // this bundle.
        Bundle bundle = getIntent().getExtras();
        requstType = bundle.getString("requstType");
        TextView titleTv = (TextView) findViewById(R.id.middleTitle);
        titleTv.setText("常用旅客");

        leftBtn = (Button) findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(this);
        Button button = (Button) findViewById(R.id.right_btn);
        button.setText("保存");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);

        findViewById(R.id.outer_data_layout);
        findViewById(R.id.add_contacts_ly);
        nameEdt = (ClearEditText) findViewById(R.id.contact_add_name_edt);
        userTypeTv = (TextView) findViewById(R.id.contact_add_person_result);

        // 联系人国籍
        guojiEdt = (ClearEditText) findViewById(R.id.contact_guoji_edt);
        idEdt = (ClearEditText) findViewById(R.id.contact_add_id_num_edt);
        idTypeTv = (TextView) findViewById(R.id.contact_add_id_result);
        RelativeLayout add_normal_person_type = (RelativeLayout) findViewById(R.id.add_normal_person_type);
        add_normal_person_type.setOnClickListener(this);
        RelativeLayout add_normal_sex = (RelativeLayout) findViewById(R.id.add_normal_sex);
        add_normal_sex.setOnClickListener(this);
        userSexTv = (TextView) findViewById(R.id.contact_add_sex_result);
        RelativeLayout add_normal_id_type = (RelativeLayout) findViewById(R.id.add_normal_id_type);
        add_normal_id_type.setOnClickListener(this);
        birthdayTv = (TextView) findViewById(R.id.add_contact_birthday);

        telEdt = (ClearEditText) findViewById(R.id.contact_phone_edt);
        idUseTimeRl = (RelativeLayout) findViewById(R.id.contact_add_id_time);
        idUseTimeRl.setOnClickListener(this);
        idUseTimeTv = (TextView) findViewById(R.id.contact_add_id_time_result);

        RelativeLayout add_contact_birthday_ly = (RelativeLayout) findViewById(R.id.add_contact_birthday_ly);
        add_contact_birthday_ly.setOnClickListener(this);

        ImageView contact_add_name_img = (ImageView) findViewById(R.id.contact_add_name_img);
        contact_add_name_img.setOnClickListener(this);

        // Edit mode copies the passed contact into the form. personType 0 shows the adult label
        // and any other value the child label. userSex 0 shows the second sex label and any other
        // value the first. An empty nationality falls back to the default text.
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
            isChina = bundle.getInt("isChina");
            String userNational = bundle.getString("userNational");

            // 证件有效期
            String userPaperUseTime = bundle.getString("userPaperUseTime");

            nameEdt.setText(userName);
            if (personType == 0) {
                userTypeTv.setText("成人");
            } else {

                userTypeTv.setText("儿童");
            }
            if (userSex == 0) {

                userSexTv.setText("女");
            } else {

                userSexTv.setText("男");
            }

            if (TextUtils.isEmpty(userNational)) {
                guojiEdt.setText("中国");
            } else {
                guojiEdt.setText(userNational);
            }

            // Maps codes 0 to 3 onto the same labels as idTypeValue; any other code leaves the
            // ID-type view as the layout set it.
            switch (userPaper) {
                case 0:
                    idTypeTv.setText("护照");
                    break;

                case 1:
                    idTypeTv.setText("港澳通行证");
                    break;

                case 2:
                    idTypeTv.setText("回乡证");
                    break;

                case 3:
                    idTypeTv.setText("台胞证");
                    break;

                default:
                    break;
            }
            idEdt.setText(userPaperID);
            birthdayTv.setText(userBirthTime);
            idUseTimeTv.setText(userPaperUseTime);
            telEdt.setText(userPhone);

        } else {

            // 添加联系人初始值
            guojiEdt.setText("中国");
            // Add mode prefills the phone with the mobile stored in the LoginStatus preferences,
            // or with empty text if none is stored, and gives the birthday a default so the date
            // parse on save succeeds.
            String mobile = (new SharedPreferencesUtils(context, "LoginStatus")).getString("mobile", "");
            telEdt.setText(mobile);
            birthdayTv.setText("1980-01-01");

        }
    }

    @Override
    public void onClick(View v) {
        // The branch that runs fills in this one intent; every branch except the back button first
        // drops the click when ClickUtil.isFastClick reports a rapid repeat.
        Intent intent = new Intent();

        switch (v.getId()) {

            case R.id.contact_add_name_img:
                if (ClickUtil.isFastClick())
                    break;

                intent.setClass(context, AddContactNameDescUI.class);
                startActivity(intent);
                break;
            case R.id.add_normal_person_type:
                if (ClickUtil.isFastClick())
                    break;

                // Passes the current label's index so the picker can preselect it; the choice
                // returns under request code 1002.
                int typePos = findDefaultPos(userTypeTv.getText().toString(), typeValue);
                intent.setClass(context, MyContactIdTypeUI.class);
                intent.putExtra("value", typeValue);
                intent.putExtra("position", typePos);
                startActivityForResult(intent, 1002);
                break;

            case R.id.add_normal_sex:
                if (ClickUtil.isFastClick())
                    break;

                int typeSex = findDefaultPos(userSexTv.getText().toString(), sexValue);
                intent.setClass(context, MyContactIdTypeUI.class);
                intent.putExtra("value", sexValue);
                intent.putExtra("position", typeSex);
                startActivityForResult(intent, 1003);
                break;

            case R.id.add_normal_id_type:
                if (ClickUtil.isFastClick())
                    break;

                int result = findDefaultPos(idTypeTv.getText().toString(), idTypeValue);
                intent.setClass(context, MyContactIdTypeUI.class);
                intent.putExtra("value", idTypeValue);
                intent.putExtra("position", result);
                startActivityForResult(intent, 1001);
                break;

            case R.id.add_contact_birthday_ly:
                if (ClickUtil.isFastClick())
                    break;

                // Both date rows reuse ModifyBirthdayActivity; only the request code (101 here,
                // 100 for the ID validity row) tells onActivityResult which view gets the returned
                // date.
                intent.setClass(context, ModifyBirthdayActivity.class);
                startActivityForResult(intent, 101);
                break;

            case R.id.contact_add_id_time:
                if (ClickUtil.isFastClick())
                    break;

                intent.setClass(context, ModifyBirthdayActivity.class);
                startActivityForResult(intent, 100);
                break;

            case R.id.left_btn:
                finishUI();
                break;
            // 保存成功 之后 退出当前界面
            case R.id.right_btn:
                if (ClickUtil.isFastClick())
                    break;

                // 自己来验证程序
                userName = nameEdt.getText().toString().trim();
                // Each check below stops at the first failure with a toast and a break, so
                // dataLoad runs only when all of them pass.
                if (TextUtils.isEmpty(userName)) {
                    DialogUtil.toastForShort(context, "请输入姓名");
                    break;
                }

                // Commas are stripped, so input made only of commas, such as ",,", becomes empty
                // and gets its own message.
                userName = userName.replaceAll(",", "");
                if (TextUtils.isEmpty(userName)) {
                    DialogUtil.toastForShort(context, "请输入您的真实姓名");
                    break;
                }

                userPaperID = idEdt.getText().toString().trim();
                if (TextUtils.isEmpty(userPaperID)) {
                    DialogUtil.toastForShort(context, "请输入您的证件号");
                    break;
                }

                String mobilePhone = telEdt.getText().toString().trim();
                if (TextUtils.isEmpty(mobilePhone)) {
                    DialogUtil.toastForShort(context, "请输入手机号码");
                    break;
                }
                if (!UserInfoCheckUtil.checkUserInfo(mobilePhone, 2)) {
                    DialogUtil.toastForShort(context, getString(R.string.format_phone));
                    break;
                }

                // Only the ID validity text is tested for emptiness here; empty birthday text is
                // caught by the date parse below.
                if (TextUtils.isEmpty(idUseTimeTv.getText().toString())) {
                    DialogUtil.toastForShort(context, "请选择证件有效期");
                    break;
                }

                // 国籍
                String guojiStr = guojiEdt.getText().toString().trim();
                if (TextUtils.isEmpty(guojiStr)) {
                    DialogUtil.toastForShort(context, "请输入国籍");
                    break;
                }

                guojiStr = guojiStr.replaceAll(",", "");
                if (TextUtils.isEmpty(guojiStr)) {
                    DialogUtil.toastForShort(context, "请输入您的真实国籍");
                    break;
                }

                // 选择的日期格式
                try {
                    // Both dates must be yyyy-MM-dd text; a parse failure, including empty text,
                    // lands in the catch and shows the date-format toast.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Long birthdatTime = formatter.parse(birthdayTv.getText().toString()).getTime();
                    Long idTime = formatter.parse(idUseTimeTv.getText().toString()).getTime();

                    // 当前时间
                    Date curDate = new Date(System.currentTimeMillis());
                    // Formatting today and parsing it back drops the time of day, giving local
                    // midnight. A birthday of today equals curMillion and is rejected. An ID
                    // expiry of today is rejected as expired, so it must be tomorrow or later.
                    long curMillion = formatter.parse(formatter.format(curDate)).getTime();
                    if (birthdatTime >= curMillion) {
                        DialogUtil.toastForShort(context, "请选择真实的出生日期");
                        break;
                    }

                    if (idTime <= curMillion) {
                        DialogUtil.toastForShort(context, "证件号已过期");
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.toastForShort(context, "请选择正确的日期");
                    break;
                }

                dataLoad();

                break;

        }
    }

    // 获取证件类型
    private int findDefaultPos(String type, String[] strings) {
        // Returns the index of the first exact match, or 0 when nothing matches, so an unknown
        // label makes the picker preselect the first option.
        int pos = 0;
        for (int i = 0; i < strings.length; i++) {
            if (type.equals(strings[i])) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    private void finishUI() {

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of nameEdt only identifies this window to the input method.
        imm.hideSoftInputFromWindow(nameEdt.getWindowToken(), 0);

        // Clears the flag MyContactsUI reads; the success path in event sets it to true instead.
        MyContactsUI.isDataChanged = false;
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back is consumed and routed through finishUI, so the keyboard is hidden and the flag is
        // cleared, as with the left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishUI();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

    /**
     * Sends the validated form. The loading dialog is built only when a connection is reported;
     * otherwise the user is told and nothing is sent.
     */
    private void dataLoad() {
        // 添加或修改联系人
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            dialog = DialogUtil.buildDialogRecover(this);
        } else {
            DialogUtil.toastForShort(context, "请检查网络是否开启...");
            return;
        }

        // 如果是2 则有值
        if (!"2".equals(requstType)) {
            // Add mode forces id to 0; edit mode keeps the id read from the extras.
            id = 0;
        }
        // 证件类型
        String papertype = idTypeTv.getText().toString();
        if ("护照".equals(papertype))
            userPaper = 0;
        if ("港澳通行证".equals(papertype))
            userPaper = 1;
        if ("回乡证".equals(papertype))
            userPaper = 2;
        if ("台胞证".equals(papertype))
            userPaper = 3;
        // 男女
        String sexString = "";
        // Label-to-code mapping mirrors initView: the first sex label becomes "1" and any other
        // "0"; the adult label becomes "0" and any other "3".
        if ("男".equals(userSexTv.getText().toString()))
            sexString = "1";
        else
            sexString = "0";
        // 成年与儿童
        String typeString = "";
        if ("成人".equals(userTypeTv.getText().toString()))
            typeString = "0";
        else
            typeString = "3";
        MyOuterContactsRequest request = new MyOuterContactsRequest();
        SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        CommonRequestField comFile = CommReqFieldValuePackag.getCommReqField(mthis);
        request.setClientSource(comFile.getClientSource());
        request.setPhoneID(comFile.getPhoneID());
        request.setPhoneType(comFile.getPhoneType());
        request.setPhoneVersion(comFile.getPhoneVersion());
        request.setStartCity(comFile.getStartCity());
        // The stored user id is parsed as a long and turned back into text, defaulting to "0" when
        // no uzaiId is stored, so the stored value must be numeric text.
        request.setUserID(Long.parseLong(settings.getString("uzaiId", "0")) + "");
        request.setType(requstType);
        request.setID(id);
        request.setUserName(userName);
        request.setUserPaper(userPaper);
        request.setUserPaperID(idEdt.getText().toString());
        request.setUserPhone(telEdt.getText().toString());
        request.setUserBirthTime(birthdayTv.getText().toString());
        request.setUserSex(sexString);
        request.setPersonType(typeString);
        request.setIsChina("0");// 是否是国内
        request.setUserNational(guojiEdt.getText().toString());

        // 证件有效期
        request.setUserPaperUseTime(idUseTimeTv.getText().toString());

        // The request is serialized to JSON, encoded as UTF-8, encrypted with des3EncodeCBC and
        // sent through touristUpdate, with event receiving the reply; exceptions here are only
        // printed.
        String json = JSONHelper.toJSON(request);
        try {
            Plugin.getHttp(mthis).touristUpdate(event, DESUtil.des3EncodeCBC(json.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the touristUpdate reply and dismisses the loading dialog first; the what argument
     * is not consulted.
     */
    IDataEvent<String> event = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int what, String result) {
            try {
                if (dialog != null)
                    dialog.dismiss();

                CommonReceiveDTO receive = JSON.parseObject(result, CommonReceiveDTO.class);
                // Success requires MC equal to 1000 and non-empty content. Then the server message
                // is shown, the contact list is flagged as changed and the screen closes.
                // Otherwise only the server message is shown and the form stays open for
                // correction.
                if (receive.getMC() == 1000 && receive.getContent().length() > 0) {
                    DialogUtil.toastForShort(context, receive.getMS());
                    MyContactsUI.isDataChanged = true;
                    finish();

                    // 输入板消失
                    InputMethodManager imm = (InputMethodManager) AddOuterContactUI.this.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) { // 隐藏输入板
                        imm.toggleSoftInput(1, 2);
                    }
                } else {
                    DialogUtil.toastForShort(context, receive.getMS());
                }
            } catch (Exception e) {
                // A reply that fails to parse is logged and leaves the screen open.
                e.printStackTrace();
                LogUtil.i(context, e.toString());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(context, "requestCode:" + requestCode + "   resultCode:" + resultCode);
        // A cancelled picker leaves the current labels untouched.
        if (resultCode != RESULT_OK)
            return;

        int idType = 0;
        // The three list pickers return the chosen index under idType; if reading the extras fails
        // the index stays 0, so the first option is applied.
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {

            try {
                Bundle bundle = data.getExtras();
                idType = bundle.getInt("idType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The index goes straight into the matching array, so the picker must return a value
        // within that array's length.
        if (requestCode == 1001) {
            idTypeTv.setText(idTypeValue[idType]);
        } else if (requestCode == 1002) {
            userTypeTv.setText(typeValue[idType]);
        } else if (requestCode == 1003) {
            userSexTv.setText(sexValue[idType]);
        } else if (requestCode == 100) {
            // Both date pickers return their date under the key birthday; code 100 fills the ID
            // validity view and code 101 the birthday view.
            try {
                Bundle bundle = data.getExtras();
                String startDate = bundle.getString("birthday");
                idUseTimeTv.setText(startDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 101) {
            try {
                Bundle bundle = data.getExtras();
                String startDate = bundle.getString("birthday");
                birthdayTv.setText(startDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
