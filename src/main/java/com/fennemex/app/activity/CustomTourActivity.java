/*
 * Runs a custom-tour request form: the user picks a departure city and date in other screens,
 * types a destination with city suggestions from a local SQLite database, and chooses trip days,
 * companions, hotel and budget from an expandable list. The four list choices reach the activity
 * through the adapter's select callback, and the free-text fields are read only when the submit
 * button is pressed. submitForm checks the fields in a fixed order and stops at the first failure
 * with a toast. postCustomTour then joins every value into one comma-separated string, wraps it
 * with device and user data, serialises it to JSON, encrypts it and posts it. requestCallback
 * shows the server message and closes the screen on success.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.PrivateGroupActivity;
import com.fennemex.app.adapter.CityAutoCompleteAdapter;
import com.fennemex.app.adapter.CustomTourAdapter;
import com.fennemex.app.db.DatabaseUzaiHelper;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CustomTourDTO;
import com.fennemex.app.domain.CustomTourSubItem;
import com.fennemex.app.domain.demand.CustomTourPostRequest;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.mvp.module.home.main.activity.StartCitySelectActivity;
import com.fennemex.app.mvp.module.login.ModifyBirthdayActivity;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.ClearEditText;
import com.fennemex.app.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 定制游页面
 */
@NBSInstrumented
public class CustomTourActivity extends BaseForGAActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous listeners and callbacks below can reach the activity as a Context
     * without writing CustomTourActivity.this.
     */
    private final Context                                    context = this;

    private TextView                                         startCityView;
    private TextView                                         startDateView;
    private ImageView                                        clearSearchButton;
    private AutoCompleteTextView                             toCityInput;
    /**
     * Backing list for the destination suggestions; the adapter built in onStart receives it
     * together with searchDb.
     */
    private List<String>                                     citySuggestions = new ArrayList<>();
    /**
     * Opened in initViews and closed in onDestroy, so searchDb is usable only between those two
     * calls.
     */
    private DatabaseUzaiHelper                                   searchDbHelper;
    private SQLiteDatabase                                   searchDb;
    private ClearEditText                                    adultCountInput, kidCountInput, contactNameInput,
                    contactTelInput, contactMailInput;// 成人数、儿童数、姓名、电话号码、邮箱
    private CustomExpandableListView                         tourList;
    private CustomTourAdapter                            tourAdapter;
    private int                                              screenWidth;
    /**
     * Index of the one open group in tourList, or -1 when every group is closed; only the
     * group-click listener updates it.
     */
    private int                                              expandedGroup   = -1;
    /**
     * Holds the four option groups at fixed positions 0 to 3, in the order initCustomItems adds
     * them; the select callback overwrites entries by those same indexes.
     */
    private List<CustomTourDTO>                              customItems     = new ArrayList<>();
    /**
     * tripDays, companionType, hotelType and budget start as "" so an option the user never picked
     * becomes an empty slot in the comma-joined userNeeds, for example "...,2021-05-01,,,,...".
     */
    private String                                           startCity, destination, startDate, tripDays = "",
                    companionType = "", hotelType = "", budget = "", adultCount, kidCount, contactName,
                    contactTel, contactMail;

    @Override
    protected void onStart() {
        super.onStart();
        // Builds a new suggestion adapter each time the activity becomes visible, querying
        // searchDb, which was opened in initViews during onCreate.
        toCityInput.setAdapter(new CityAutoCompleteAdapter<String>(this,
                        R.layout.search_city_list_item, R.id.tv_titel, citySuggestions, searchDb));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database before its helper; the suggestion adapter cannot query it after
        // this.
        searchDb.close();
        searchDbHelper.close();
        if (citySuggestions != null) {
            citySuggestions.clear();
            citySuggestions = null;
        }
        citySuggestions = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the caller's "from" extra and the page-name string to the base class along with
        // the saved state.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
                getString(R.string.ga_dingzhiyou_page));
        setContentView(R.layout.custom_tour);
        // Screen width is read before initViews, which sizes the header image from it.
        screenWidth = ScreenUtil.getInstance().getScreenWidth(this);
        initViews();
        // Must run after initViews, because it attaches the adapter and listeners to tourList,
        // which initViews looks up.
        initCustomItems();
    }

    /**
     * 初始化页面元素
     */
    private void initViews() {
        // Opens or creates the "uzai_search_db" database at version 1; the same handle feeds the
        // destination suggestions.
        searchDbHelper = new DatabaseUzaiHelper(context, "uzai_search_db", 1);
        searchDb = searchDbHelper.getWritableDatabase();

        TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
        middleTitle.setText("定制游");
        Button left_btn = (Button) findViewById(R.id.left_btn);
        left_btn.setOnClickListener(this);

        Button post_custom_tour_btn = (Button) findViewById(R.id.post_custom_tour_btn);
        post_custom_tour_btn.setOnClickListener(this);

        ImageView headImage = (ImageView) findViewById(R.id.custom_tour_img);
        headImage.setOnClickListener(this);
        ViewGroup.LayoutParams para;
        para = headImage.getLayoutParams();
        // The header keeps a 3.2:1 width-to-height ratio; on a 1080-pixel-wide screen the height
        // is (int)(1080 / 3.2) = 337.
        para.height = (int) (screenWidth / 3.2);
        para.width = ViewGroup.LayoutParams.FILL_PARENT;
        headImage.setLayoutParams(para);

        RelativeLayout startCity = (RelativeLayout) findViewById(R.id.custom_tour_startcity_ly);
        startCity.setOnClickListener(this);
        startCityView = (TextView) findViewById(R.id.custom_tour_startcity_result);

        RelativeLayout startDate = (RelativeLayout) findViewById(R.id.custom_tour_startdate_ly);
        startDate.setOnClickListener(this);
        startDateView = (TextView) findViewById(R.id.custom_tour_startdate_result);

        toCityInput = (AutoCompleteTextView) findViewById(R.id.custom_tour_tocity_result);
        toCityInput.setOnClickListener(this);

        clearSearchButton = (ImageView) findViewById(R.id.iv_search_clear);
        clearSearchButton.setOnClickListener(this);

        toCityInput.setDropDownWidth(ScreenUtil.getInstance().getScreenWidth((Activity) context));
        toCityInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Tracing hooks only; picking a suggestion needs no extra code, because
                // AutoCompleteTextView writes the chosen text into the field itself.
                NBSEventTraceEngine.onItemClickEnter(arg1, arg2, this);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        toCityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText from inside this callback fires it again; on that second pass
                // the text is already clean, so only the third branch runs and the loop stops.
                if (s.length() > 0) {
                    String oriCityName = toCityInput.getText().toString();
                    String cleanCityName = cleanCityName(oriCityName);
                    // A trailing run of symbols was removed but some text is left: the field is
                    // replaced with the trimmed text and the cursor moved to its end, for example
                    // "北京!!" becomes "北京".
                    if (cleanCityName.length() > 0 && !oriCityName.equals(cleanCityName)) {
                        clearSearchButton.setVisibility(View.VISIBLE);
                        toCityInput.setText(cleanCityName);
                        toCityInput.setSelection(cleanCityName.length());
                    } else if (cleanCityName.length() == 0 && oriCityName.length() > 0) {
                        toCityInput.setText("");
                    } else if (cleanCityName.length() > 0 && oriCityName.equals(cleanCityName)) {
                        clearSearchButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear button whenever the field becomes empty, whether from typing,
                // the clear button or the reset above.
                if (s.length() == 0) {
                    clearSearchButton.setVisibility(View.GONE);
                }
            }

        });

        adultCountInput = (ClearEditText) findViewById(R.id.custom_tour_adult_result);
        kidCountInput = (ClearEditText) findViewById(R.id.custom_tour_kid_result);
        contactNameInput = (ClearEditText) findViewById(R.id.custom_tour_name_result);
        contactTelInput = (ClearEditText) findViewById(R.id.custom_tour_tel_result);
        contactMailInput = (ClearEditText) findViewById(R.id.custom_tour_mail_result);
        tourList = (CustomExpandableListView) findViewById(R.id.custom_tour_list);
        tourList.setGroupIndicator(null);
        tourList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition,
                            long id) {
                // Acts like an accordion: at most one group is open, and clicking the open group
                // closes it.
                if (expandedGroup == -1) {
                    tourList.expandGroup(groupPosition);
                    tourList.setSelectedGroup(groupPosition);
                    expandedGroup = groupPosition;
                } else if (expandedGroup == groupPosition) {
                    tourList.collapseGroup(expandedGroup);
                    expandedGroup = -1;
                } else {
                    tourList.collapseGroup(expandedGroup); 
                    tourList.expandGroup(groupPosition);
                    tourList.setSelectedGroup(groupPosition);
                    expandedGroup = groupPosition;
                }
                // Returning true consumes the click, so ExpandableListView does not also toggle
                // the group and undo the expand or collapse done here.
                return true;
            }
        });
        
        TitleBarHelper titleBarHelper = new TitleBarHelper(this);
        titleBarHelper.init(this);
    }

    private String cleanCityName(String oriCityName) throws PatternSyntaxException {
        // Removes a trailing run of 1 to 20 characters that are neither CJK ideographs (the
        // U+4E00–U+9FA5 and U+F900–U+FA2D ranges) nor \w word characters (ASCII letters, digits,
        // underscore), then trims spaces; "杭州 ##" gives "杭州", and "##" gives "".
        return Pattern.compile("[^\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,20}$")
                        .matcher(oriCityName).replaceAll("").trim();
    }

    /**
     * 初始化定制游项目
     */
    private void initCustomItems() {
        // 行程天数
        CustomTourDTO customItem1 = new CustomTourDTO();
        // The group names set here are the same strings the select callback matches on, so
        // changing one requires changing the other.
        customItem1.setCustomName("行程天数");
        customItem1.setCustomItemResult("");
        CustomTourSubItem customSubItem1 = new CustomTourSubItem();
        customSubItem1.setSubNameLeft(new String[] { "3-5天", "10-15天" });
        customSubItem1.setSubNameRight(new String[] { "6-9天", "16天以上" });
        customItem1.setCustomItem(customSubItem1);
        customItems.add(customItem1);

        // 同伴类型
        CustomTourDTO customItem2 = new CustomTourDTO();
        customItem2.setCustomName("同伴类型");
        customItem2.setCustomItemResult("");
        CustomTourSubItem customSubItem2 = new CustomTourSubItem();
        customSubItem2.setSubNameLeft(new String[] { "携爱侣", "带孩子", "同哥们", "三代同游" });
        customSubItem2.setSubNameRight(new String[] { "陪父母", "挽闺蜜", "馈客户", "企业团体" });
        customItem2.setCustomItem(customSubItem2);
        customItems.add(customItem2);

        // 酒店类型
        CustomTourDTO customItem3 = new CustomTourDTO();
        customItem3.setCustomName("酒店类型");
        customItem3.setCustomItemResult("");
        CustomTourSubItem customSubItem3 = new CustomTourSubItem();
        customSubItem3.setSubNameLeft(new String[] { "奢华型", "舒适性", "民宿" });
        customSubItem3.setSubNameRight(new String[] { "豪华型", "经济型" });
        customItem3.setCustomItem(customSubItem3);
        customItems.add(customItem3);

        // 人均预算
        CustomTourDTO customItem4 = new CustomTourDTO();
        customItem4.setCustomName("人均预算");
        customItem4.setCustomItemResult("");
        CustomTourSubItem customSubItem4 = new CustomTourSubItem();
        customSubItem4.setSubNameLeft(new String[] { "5,000以下", "15,001-30,000", "50,001以上" });
        customSubItem4.setSubNameRight(new String[] { "5,001-15,000", "30,001-50,000" });
        customItem4.setCustomItem(customSubItem4);
        customItems.add(customItem4);

        // The adapter is given the same customItems list, so replacing entries in it and calling
        // notifyDataSetChanged is enough to refresh the display.
        tourAdapter = new CustomTourAdapter(this, customItems);
        tourList.setAdapter(tourAdapter);
        tourAdapter.setOnSelectListener(new CustomTourAdapter.OnSelectListener() {
            @Override
            public void getValue(String customName, String selectedSubItemName) {
                // Stores the chosen value and replaces the group at its fixed index with a rebuilt
                // DTO carrying that value as its result, so the list shows the choice; the option
                // arrays are repeated from initCustomItems.
                if ("行程天数".equals(customName)) {
                    tripDays = selectedSubItemName;

                    CustomTourDTO customItem1 = new CustomTourDTO();
                    customItem1.setCustomName("行程天数");
                    customItem1.setCustomItemResult(selectedSubItemName);
                    CustomTourSubItem customSubItem1 = new CustomTourSubItem();
                    customSubItem1.setSubNameLeft(new String[] { "3-5天", "10-15天" });
                    customSubItem1.setSubNameRight(new String[] { "6-9天", "16天以上" });
                    customItem1.setCustomItem(customSubItem1);
                    customItems.set(0, customItem1);
                } else if ("同伴类型".equals(customName)) {
                    companionType = selectedSubItemName;

                    CustomTourDTO customItem2 = new CustomTourDTO();
                    customItem2.setCustomName("同伴类型");
                    customItem2.setCustomItemResult(selectedSubItemName);
                    CustomTourSubItem customSubItem2 = new CustomTourSubItem();
                    customSubItem2.setSubNameLeft(new String[] { "携爱侣", "带孩子", "同哥们", "三代同游" });
                    customSubItem2.setSubNameRight(new String[] { "陪父母", "挽闺蜜", "馈客户", "企业团体" });
                    customItem2.setCustomItem(customSubItem2);
                    customItems.set(1, customItem2);
                } else if ("酒店类型".equals(customName)) {
                    hotelType = selectedSubItemName;

                    CustomTourDTO customItem3 = new CustomTourDTO();
                    customItem3.setCustomName("酒店类型");
                    customItem3.setCustomItemResult(selectedSubItemName);
                    CustomTourSubItem customSubItem3 = new CustomTourSubItem();
                    customSubItem3.setSubNameLeft(new String[] { "奢华型", "舒适性", "民宿" });
                    customSubItem3.setSubNameRight(new String[] { "豪华型", "经济型" });
                    customItem3.setCustomItem(customSubItem3);
                    customItems.set(2, customItem3);
                } else if ("人均预算".equals(customName)) {
                    // Budget labels contain thousands separators; removing them keeps userNeeds at
                    // exactly one comma between fields, for example "15,001-30,000" becomes
                    // "15001-30000".
                    if (selectedSubItemName.contains(",")) {
                        budget = selectedSubItemName.replaceAll(",", "");
                    }

                    CustomTourDTO customItem4 = new CustomTourDTO();
                    customItem4.setCustomName("人均预算");
                    customItem4.setCustomItemResult(selectedSubItemName);
                    CustomTourSubItem customSubItem4 = new CustomTourSubItem();
                    customSubItem4.setSubNameLeft(new String[] { "5,000以下", "15,001-30,000",
                            "50,001以上" });
                    customSubItem4.setSubNameRight(new String[] { "5,001-15,000", "30,001-50,000" });
                    customItem4.setCustomItem(customSubItem4);
                    customItems.set(3, customItem4);
                }
                // Redraws every group so the changed result text appears.
                tourAdapter.notifyDataSetChanged();
            }
        });
        tourList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                NBSEventTraceEngine.onItemClickEnter(arg1, arg2, this);
                // Gives a 40 ms vibration as touch feedback, then tells the adapter which row
                // position is current so it can redraw.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(40);
                tourAdapter.setCurrentPos(arg2);
                tourAdapter.notifyDataSetChanged();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        tourList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Runs whenever a group opens and walks every group index, collapsing the others
                // under the condition below.
                for (int i = 0; i < tourAdapter.getGroupCount(); i++) {
                    if (i != groupPosition) {
                        if (tourList.isGroupExpanded(groupPosition)) {
                            tourList.collapseGroup(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // One Intent is prepared up front; only the cases that start another screen fill it in.
        Intent activityIntent = new Intent();
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            case R.id.custom_tour_img:
                activityIntent.setClass(CustomTourActivity.this, PrivateGroupActivity.class);
                activityIntent.putExtra("ActivityUrl", "http://tours.example");
                activityIntent.putExtra("from",
                        "定制游_" + getResources().getString(R.string.ga_private_group_tourism_page));
                activityIntent.putExtra("TopicsName", "私家团");
                startActivity(activityIntent);
                break;

            case R.id.custom_tour_startcity_ly:
                activityIntent.setClass(CustomTourActivity.this, StartCitySelectActivity.class);
                // Request code 200 marks a departure-city pick; onActivityResult reads its
                // "cityName" extra.
                startActivityForResult(activityIntent, 200);
                break;

            case R.id.iv_search_clear:
                toCityInput.setText("");
                break;

            case R.id.custom_tour_startdate_ly:// 出发日期
                activityIntent.setClass(context, ModifyBirthdayActivity.class);
                // Request code 100 marks a departure-date pick from the date screen;
                // onActivityResult reads its "birthday" extra.
                startActivityForResult(activityIntent, 100);
                break;

            case R.id.post_custom_tour_btn:// 提交按钮
                submitForm();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 提交表单逻辑判断
     */
    private void submitForm() {
        // 出发城市
        startCity = startCityView.getText().toString().trim();
        // Each check shows a toast and returns, so the user sees only the first missing or invalid
        // field, and postCustomTour runs only when all of them pass.
        if (TextUtils.isEmpty(startCity)) {
            DialogUtil.toastForShort(context, "请选择出发城市");
            return;
        }

        // 目的地
        destination = toCityInput.getText().toString().trim().replaceAll(",", "");
        if (TextUtils.isEmpty(destination)) {
            DialogUtil.toastForShort(context, "请输入目的地");
            return;
        }

        // 出发日期
        startDate = startDateView.getText().toString().trim();
        if (TextUtils.isEmpty(startDate)) {
            DialogUtil.toastForShort(context, "请选择出发日期");
            return;
        }

        // 姓名
        contactName = contactNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            DialogUtil.toastForShort(context, "请输入姓名");
            return;
        } else {
            // If the name was only commas, stripping leaves it empty, and the second check below
            // rejects it.
            if (contactName.contains(",")) {
                contactName = contactName.replaceAll(",", "");
            }
            if (TextUtils.isEmpty(contactName)) {
                DialogUtil.toastForShort(context, "请输入您的真实姓名");
                return;
            }
        }

        // 电话号码
        contactTel = contactTelInput.getText().toString().trim();
        if (TextUtils.isEmpty(contactTel)) {
            DialogUtil.toastForShort(context, "请输入电话号码");
            return;
        } else {
            // Passes the number to checkUserInfo with type 2 and rejects it when that returns
            // false.
            if (!UserInfoCheckUtil.checkUserInfo(contactTel, 2)) {
                DialogUtil.toastForShort(context, getString(R.string.format_phone));
                return;
            }
        }

        // 邮箱
        contactMail = contactMailInput.getText().toString().trim();
        // An address containing a comma gets the same prompt as an empty one, since the comma
        // would break the field order in userNeeds.
        if (TextUtils.isEmpty(contactMail) || contactMail.contains(",")) {
            DialogUtil.toastForShort(context, "请输入邮箱");
            return;
        } else {
            if (!UserInfoCheckUtil.checkEmail(contactMail)) {
                DialogUtil.toastForShort(context, "请输入正确的邮箱地址");
                return;
            }
        }

        // 数据加密传输
        postCustomTour();
    }

    /**
     * 提交加密的数据
     */
    private void postCustomTour() {
        SharedPreferences userInfo = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        // Falls back to "0" when no "uzaiId" is stored in the LoginStatus preferences, and that
        // value is sent as the user ID.
        String userId = userInfo.getString("uzaiId", "0");

        // 封装提交的数据
        CustomTourPostRequest customTourData = new CustomTourPostRequest();

        // 封装公共的数据
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(mContext);
        customTourData.setClientSource(commonRequestField.getClientSource());
        customTourData.setPhoneID(commonRequestField.getPhoneID());
        customTourData.setPhoneType(commonRequestField.getPhoneType());
        customTourData.setPhoneVersion(commonRequestField.getPhoneVersion());
        // The request's StartCity comes from the shared device fields; the city the user picked is
        // sent only inside userNeeds.
        customTourData.setStartCity(commonRequestField.getStartCity());
        customTourData.setUserID(userId);

        // 成人
        if (TextUtils.isEmpty(adultCountInput.getText().toString().trim())) {
            // An empty adult or child count is sent as "0", so those two slots in userNeeds are
            // never blank.
            adultCount = "0";
        } else {
            adultCount = adultCountInput.getText().toString().trim();
        }

        // 儿童
        if (TextUtils.isEmpty(kidCountInput.getText().toString().trim())) {
            kidCount = "0";
        } else {
            kidCount = kidCountInput.getText().toString().trim();
        }

        // 用户需求:出发城市,目的地,出发日期,行程天数,同伴类型,酒店类型,预算,成人数,儿童数,姓名,电话,邮箱
        String userNeeds = startCity + "," + destination + "," + startDate + "," + tripDays + ","
                + companionType + "," + hotelType + "," + budget + "," + adultCount + ","
                + kidCount + "," + contactName + "," + contactTel + "," + contactMail;
        // Twelve fields in the order of the comment above; the server can only tell them apart by
        // their positions between commas.
        customTourData.setUserNeeds(userNeeds);

        Gson gson = new Gson();
        // gson is always a Gson, so serialisation goes through the instrumented toJson wrapper.
        String custormTourStr = !(gson instanceof Gson) ? gson.toJson(customTourData) : NBSGsonInstrumentation.toJson(gson,customTourData);
        try {
            // The JSON is encoded as UTF-8 before encryption; if encoding, encryption or posting
            // throws, the stack trace is printed and the user gets no message.
            ApiClient.getInstance(mContext).postRequest(requestCallback,
                    CryptoUtil.encrypt(custormTourStr.getBytes("UTF-8"), "KEY_HERE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 出发城市、出发日期选择结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the city and date text keep their earlier
        // values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                try {
                    // If the result intent or its extras are missing, the exception is caught and
                    // the label stays unchanged.
                    Bundle extras = data.getExtras();
                    String cityName = extras.getString("cityName");
                    startCityView.setText(cityName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 100) {
                try {
                    Bundle extras = data.getExtras();
                    String birthday = extras.getString("birthday");
                    startDateView.setText(birthday);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 提交数据网络回调
     */
    private IDataEvent<String> requestCallback = new IDataEvent<String>() {

        @Override
        public void onProcessFinish(int op, String responseObj) {
            // Called by ApiClient when the post finishes; op is passed along but not read.
            processResponse(op, responseObj);
        }

        public void processResponse(int op, String responseObj) {
            try {
                CommonReceiveDTO commonReceiveDTO = com.alibaba.fastjson.JSON.parseObject(
                        responseObj, CommonReceiveDTO.class);
                // Code 1000 is handled as success: the server message is shown and the form
                // closes. Any other code shows the message and leaves the form open with its data
                // so the user can resubmit.
                if (commonReceiveDTO.getMC() == 1000) {
                    DialogUtil.toastForShort(context, commonReceiveDTO.getMS());
                    finish();
                } else {
                    DialogUtil.toastForShort(context, commonReceiveDTO.getMS());
                }
            } catch (Exception e) {
                // A response that fails to parse, or parses to null, ends up here and shows a
                // generic retry toast instead of closing.
                e.printStackTrace();
                LogUtil.e(context, e.toString());
                DialogUtil.toastForShort(CustomTourActivity.this, "数据提交异常，请再次提交数据");
            }
        }
    };
}
