/*
 * Shows the visa product categories for one country, grouped by area, and lets the user narrow
 * them by city through a spinner. onCreate reads the country from the launching intent, wires the
 * views and sends the first request. requestVisaData posts an encrypted request, and the response
 * callback decrypts the payload and hands it to parseResponse, which refills the shared
 * visaAreaList and builds the city spinner on the first successful response. Choosing a city
 * stores it in cityName and repeats the request, and tapping a row opens that row's Url in
 * IndexWebActivityNew. The Handler creates the loading dialog and reports exceptions, and every
 * message it gets closes any loading dialog first.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.fennemex.app.R;
import com.fennemex.app.adapter.VisaCitySpinnerAdapter;
import com.fennemex.app.adapter.VisaToHandleAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.VisaToHandleRequest;
import com.fennemex.app.domain.receive.VisaCityNameAble;
import com.fennemex.app.domain.receive.VisaCityNameSpinnerItem;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 签证-办理签证品类列表
 */
public class VisaToHandleActivity extends BaseForGAActivity implements View.OnClickListener{

    /**
     * Kept as a field so the anonymous listeners and the callback can reach the activity without
     * qualifying this.
     */
    private Context context = this;
    // 签证国家ID
    private int visaCountryId;
    // 国家名称
    private String countryName;
    private AlertDialog errorDialog;
    // 列表控件
    private ListView visaListView;
    // 标题
    private TextView titleView;
    // 城市下拉框
    private Spinner citySpinner;
    // list adapter 适配器
    private VisaToHandleAdapter listAdapter;
    private Dialog loadingDialog;
    // 各区域签证品类数据List
    private List<HashMap<String, Object>> visaAreaList = new ArrayList<HashMap<String, Object>>();
    // 城市信息 List
    private List<VisaCityNameAble> cityList = new ArrayList<VisaCityNameAble>();
    /**
     * Sent as the city filter in every request and updated whenever the spinner selection changes.
     */
    private String cityName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_visa_list);
        // 获取传过来的参数，签证国家ID 、 国家名称
        Bundle bundle = getIntent().getExtras();
        // The country ID arrives as a string extra; if it is absent or empty, visaCountryId stays
        // 0, and a non-numeric value makes parseInt throw.
        if(!TextUtils.isEmpty(bundle.getString("VisaCountryID"))){
            visaCountryId = Integer.parseInt(bundle.getString("VisaCountryID"));
        }
        countryName = bundle.getString("CountryName");
        // Views must exist before requestVisaData runs, because the response handling writes into
        // visaListView and citySpinner.
        initViews();
        requestVisaData();
    }

    /**
     * 初始化组件信息
     */
    private void initViews(){
        ScreenUtil.getInstance().trackEvent("page", "view", gaPtahString);
        // Reads the saved start city stored under "name" in the private StartCity preferences,
        // with an empty string as the default.
        SharedPreferences sharedPreferences = getSharedPreferences("StartCity", Activity.MODE_PRIVATE);
        cityName = sharedPreferences.getString("name", "");

        if(cityName.contains("")){
            cityName = "";
        }else{
            cityName = "";
        }
        visaListView = (ListView) findViewById(R.id.visa_list);
        titleView = (TextView) findViewById(R.id.middleTitle);
        titleView.setText(countryName+"");

        Button backBtn = (Button) findViewById(R.id.left_btn);
        backBtn.setOnClickListener(this);

        // Row clicks are wired here, but the list gets its adapter only after the first successful
        // response.
        visaListView.setOnItemClickListener(areaItemClickListener);

        citySpinner = (Spinner) findViewById(R.id.visa_handle_city_btn);
        // 标题栏组件相关初始化
        TitleBarHelper titleBarHelper = new TitleBarHelper(this);
        // The helper is set up after the layout is inflated, since it works on views of this
        // activity.
        titleBarHelper.init(this);
    }

    /**
     *  下拉框选择的监听事件，切换城市刷新签证品类列表
     */
    AdapterView.OnItemSelectedListener cityItemSelectedListener =  new AdapterView.OnItemSelectedListener(){
        public void onItemSelected(AdapterView<?> arg0,
                                   View arg1,
                                   int arg2,
                                   long arg3) {

            // The index into cityList is taken from the spinner itself; it is valid because the
            // spinner adapter was built from that same list.
            int position = citySpinner.getSelectedItemPosition();
            cityName = cityList.get(position).getVisaCityName();
            ScreenUtil.getInstance().trackEvent("visa-listC", "sProvince","");
            // paraMap carries the chosen city to the analytics event sent just below.
            paraMap.put("city", cityName);
            // 统计
            com.ptmind.sdk.PtAgent.trackEvent(VisaToHandleActivity.this.context, "",
                    paraMap);
            // Each city change sends a new request; the city spinner is not rebuilt because
            // cityList is already filled.
            requestVisaData();
            //设置文字颜色
            TextView tv = (TextView)arg1.findViewById(R.id.visa_area_city_name);
            // Marks the selected entry's text pink, which relies on the adapter's row layout
            // containing visa_area_city_name.
            tv.setTextColor(context.getResources().getColor(R.color.all_pink));
        }
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    AdapterView.OnItemClickListener areaItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows with a non-empty Url open a page; other taps do nothing.
            if(visaAreaList.get(position).get("Url").toString() != null && visaAreaList.get(position).get("Url").toString().length() > 0){
                Intent intent = new Intent();
                intent.setClass(context, IndexWebActivityNew.class);
                intent.putExtra("ActivityUrl", visaAreaList.get(position).get("Url").toString());
                intent.putExtra("TopicsName", titleView.getText());
                // Sets the shared web-page flag before the web activity starts.
                AppManager.getInstance().webPageOpened = true;
                startActivity(intent);
            }
        }
    } ;

    /**
     * 获取签证国家信息 request
     */
    private void requestVisaData(){
        // Gathers the device and client fields that every request shares, which are copied into
        // the visa request below.
        CommonRequestField requestField = CommonRequestUtil.buildCommonRequestField(context);
        // With neither Wi-Fi nor mobile data, no request is sent and only a toast is shown.
        if(NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)){
            // 加载显示
            handler.sendEmptyMessage(3);
            VisaToHandleRequest request = new VisaToHandleRequest();
            request.setClientSource(requestField.getClientSource());
            request.setPhoneID(requestField.getPhoneID());
            request.setPhoneType(requestField.getPhoneType());
            request.setPhoneVersion(requestField.getPhoneVersion());
            request.setStartCity(requestField.getStartCity());
            // Sends the current cityName, so the list that comes back is filtered by the city last
            // chosen in the spinner.
            request.setCityName(cityName);
            request.setVisaCountryID(visaCountryId);
            Gson gs = new Gson();
            String jsonString = gs.toJson(request);
            Message msg = new Message();
            try {
                // The request object is serialized with Gson, encoded as UTF-8 bytes and encrypted
                // before it is passed to ApiClient with the callback.
                ApiClient.getInstance(this).requestVisaToHandle(responseCallback,CryptoUtil.encrypt(jsonString.getBytes("UTF-8"), ""));
            } catch (Exception e) {
                // If building or sending the request throws, the loading dialog is closed here and
                // the exception is posted to the Handler.
                dismissLoading();
                msg.obj = e;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }else{
            DialogUtil.toastForShort(this, getResources().getString(R.string.check_net));
        }
    }

    /**
     * 异步线程请求处理
     */
    com.mobile.core.http.event.IDataEvent<String> responseCallback = new com.mobile.core.http.event.IDataEvent<String>() {
        @Override
        public void onProcessFinish(int what, String result) {
            parseResponse(what, result);
        }

        // A response must be non-empty, parse as CommonReceiveDTO, carry MC 1000 and have
        // non-empty content; any other case shows the network-exception toast.
        public void parseResponse(int what, String result) {
            // 关闭loading 提示
            dismissLoading();
            LogUtil.i(this, "RECEIVE JSONSting =>>"
                    + result);
            Message msg = new Message();
            if (TextUtils.isEmpty(result)) {
                dismissLoading();
                DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
            } else {
                try {
                    CommonReceiveDTO receiveDTO = JSON
                            .parseObject(result,
                                    CommonReceiveDTO.class);

                    if (receiveDTO != null
                            && receiveDTO.getMC() == 1000
                            && receiveDTO.getContent().length() > 0) {
                        String decryptData = CryptoUtil.decrypt(receiveDTO
                                .getContent());
                        LogUtil.i(this, "RECEIVE JSONSting =>>"
                                + decryptData);
                        if(null != decryptData && decryptData.length() > 0){
                            // The call is qualified with the activity because this inner
                            // parseResponse hides the one-argument method of the same name.
                            VisaToHandleActivity.this.parseResponse(decryptData);
                        }else{
                            DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
                        }
                    } else {
                        dismissLoading();
                        DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
                        return;
                    }
                } catch(Exception e) {
                    LogUtil.i(context, e.toString());
                    msg.obj = e;
                    // Parse or decrypt failures are posted as message 2 so that ExceptionUtil
                    // shows the error dialog.
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }
        }
    };

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs first for every message, so even message 3 closes any dialog that is still
            // showing before a new one is built.
            dismissLoading();
            switch (msg.what){
                case 2:
                    if(msg.obj != null)
                        errorDialog = ExceptionUtil.handleException((Exception) msg.obj, context, loadingDialog);
                    break;
                case 3:
                    // Keeps the new dialog in loadingDialog so that dismissLoading can close it
                    // later.
                    loadingDialog = DialogUtil.buildDialogRecover(VisaToHandleActivity.this);
                    break;
            }
        }
    };
    
    /**
     * 所有request 返回的内容， 先关闭加载提示
     */
    private void dismissLoading(){
        // Safe to call several times or before any dialog exists, because it acts only on a dialog
        // that is showing.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 解析 json 数据
     */
    private void parseResponse(String msg){
        // Empties the shared list and refreshes the old adapter so that rows from the previous
        // city are not shown while the new data is parsed.
        if(visaAreaList != null && visaAreaList.size() > 0){
            visaAreaList.removeAll(visaAreaList);
            listAdapter.notifyDataSetChanged();
        }
        try {

            JSONObject resObj = new JSONObject(msg);
            JSONObject errObj = resObj.getJSONObject("ErrorMessage");
            if(errObj.getLong("") == 0){
                // 各区域签证品类数据
                JSONArray visaAreasArray = resObj.getJSONArray("VisaAreas");
                if(visaAreasArray != null && visaAreasArray.length() > 0){
                    // Each area object becomes one map keyed by its JSON field names; a missing
                    // field throws and ends parsing through the catch below.
                    for(int j=0; j<visaAreasArray.length(); j++){
                        JSONObject visaAreaObj = visaAreasArray.getJSONObject(j);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("IsContainVisa", visaAreaObj.getString("IsContainVisa"));
                        map.put("Name",visaAreaObj.getString("Name"));
                        map.put("ProductID",visaAreaObj.getLong("ProductID"));
                        map.put("Type",visaAreaObj.getInt("Type"));
                        map.put("Url", visaAreaObj.getString("Url"));
                        map.put("VisaArea",visaAreaObj.getString("VisaArea"));
                        map.put("VisaPrice",visaAreaObj.getString("VisaPrice"));
                        map.put("WorkTime",visaAreaObj.getString("WorkTime"));
                        visaAreaList.add(map);
                    }
                }

                // The spinner is built only while cityList is empty, which in practice means on
                // the first successful response.
                if(cityList == null || cityList.size() <= 0){
                    // 筛选出城市信息
                    JSONArray visaCityArray = resObj.getJSONArray("VisaCity");
                    int position = 0;
                    if(visaCityArray != null && visaCityArray.length() > 0){
                        for (int i=0; i<visaCityArray.length(); i++){
                            JSONObject cityObj = visaCityArray.getJSONObject(i);
                            VisaCityNameSpinnerItem header = new VisaCityNameSpinnerItem();
                            header.setID(cityObj.getString(""));
                            header.setName(cityObj.getString("Name"));
                            // The last city whose name contains cityName sets the start position;
                            // for names A, B, C where B and C match, position becomes 2.
                            if(cityObj.getString("Name").contains(cityName)){
                                position = i;
                            }
                            cityList.add(header);
                        }
                    }

                    VisaCitySpinnerAdapter adapter = new VisaCitySpinnerAdapter(this, cityList);
                    citySpinner.setAdapter(adapter);
                    // The listener is attached only after the adapter and start selection are in
                    // place.
                    citySpinner.setSelection(position, true);
                    citySpinner.setOnItemSelectedListener(cityItemSelectedListener);
                }

                // A new adapter is created on every successful response, wrapping the same
                // visaAreaList instance.
                listAdapter = new  VisaToHandleAdapter(this, visaAreaList);
                visaListView.setAdapter(listAdapter);
            }else{
                // When the server reports an error, its Message text is shown as a toast and the
                // list stays empty.
                DialogUtil.toastForShort(context, errObj.getString("Message"));
            }
        } catch (Exception e) {
            // Parse errors are only printed, so a malformed payload leaves the list cleared
            // without telling the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button in the title bar is the only view handled here, and it closes the
        // activity.
        switch (v.getId()){
            case R.id.left_btn:
                finish();
                break;
        }
    }
}
