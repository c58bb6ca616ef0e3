/*
 * Shows a search recommendation screen: a carousel of special-price products, a grid of hot search
 * keywords and a search box whose drop-down offers past searches and keyword suggestions. onCreate
 * wires every view in initView and then calls asynLoadData, which sends an encrypted request whose
 * reply arrives in the event callback and fills the carousel and grid through searchMainData. Past
 * searches are read from the "search_histroy" preferences by getHistroyRecords into historyList,
 * which the box's focus, click and empty-text handlers all reuse. A typed query, a history pick or
 * a hot keyword opens the product list screen and finishes this activity, while tapping the
 * start-city row round-trips through StartCitySelectActivity with request code 200.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.adapter.SearchCityGalleryAdapter;
import com.fennemex.app.adapter.SearchCityHotAdapter;
import com.fennemex.app.adapter.SearchHistroyAdapter;
import com.fennemex.app.adapter.SearchKeyWordAdapter;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.db.DatabaseUzaiHelper;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.SearchMainRequest;
import com.fennemex.app.domain.receive.SearchMainHotDetailReceive;
import com.fennemex.app.domain.receive.SearchMainReceive;
import com.fennemex.app.domain.receive.SearchProductDetailReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HomePageGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * @ClassName: SearchCityActivity
 * @Description: 搜索推荐页：特价轮播、热门搜索与搜索框
 */
public class SearchCityActivity extends BaseForGAActivity implements OnClickListener {
    /**
     * Held as a field so the anonymous listeners below can start activities and build adapters
     * without naming the outer class.
     */
    private Context        context       = this;
    private Button         left_back_btn;
    private ImageView      clearButton;
    private TextView       startCity;
    private Button         searchBtn;
    private LinearLayout   searchHistoryLayout, hotSearchLayout;
    private RelativeLayout layout_no_data, layout_null_data, galleryRl;

    private LinearLayout   footLy;
    /**
     * Last decoded server reply; stays null until the first successful load, so the carousel
     * handlers check it before use.
     */
    private SearchMainReceive searchMainData;
    private AutoCompleteTextView searchEditText;
    private DatabaseUzaiHelper dbHelper;
    private SQLiteDatabase db;
    /**
     * Handed to each new SearchKeyWordAdapter together with db while the user types.
     */
    private List<String>       searResultList = new ArrayList<String>();
    /**
     * Entries shown in the drop-down when the box is empty or focused; getHistroyRecords adds to
     * it and the clear action empties it.
     */
    private List<String>       historyList    = new ArrayList<String>();
    private HomePageGallery          topGallery;
    private FlowIndicator          topViewDot;
    private SearchCityGalleryAdapter topAdapter;
    private CustomGridView footGridView;
    /* 数据加载失败时的重新加载按钮 */
    private ImageView      img_reload_data;

    /**
     * Start city name shown in the header and passed to the product list screen; filled from the
     * "StartCity" preferences in initView.
     */
    private String startCityAddress = "";
    /**
     * Kept at "2" when the stored city is the default literal; otherwise replaced by a
     * CityDataDeal lookup in initView or onActivityResult.
     */
    private String startCityID      = "2"; // 出发城市
    public static final int REQUESTCODE = 102;
    /* Dialog 进度条 */
    private Dialog         dialog;

    /**
     * Prefix for the "from" extra of every screen opened here, so the next screen can record how
     * it was reached.
     */
    private String currentGAPath;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class takes the caller's "from" extra plus this page's name, which then becomes
        // gaPtahString.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getString(R.string.ga_search_recommend_page));
        setContentView(R.layout.search_city_pro);
        currentGAPath = gaPtahString;
        initView();
        asynLoadData();
    }

    /**
     * Reads the stored start city, binds the views and installs every listener; it must run before
     * asynLoadData, whose callback writes into topGallery, topViewDot, galleryRl, footGridView and
     * footLy.
     */
    private void initView() {
        // Falls back to the default city literal when nothing was saved under "name".
        startCityAddress = context.getSharedPreferences("StartCity",
                Activity.MODE_PRIVATE).getString("name", "上海");
        startCityAddress = StringDealUtil.convertStrForUTF8(startCityAddress);
        // The default city skips the database lookup and keeps the initial startCityID.
        if (!"上海".equals(startCityAddress)) {
            CityDataDeal cityDataDeal = new CityDataDeal(context);
            startCityID = cityDataDeal.getCityID(startCityAddress);
            cityDataDeal.close();
        }

        TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
        middleTitle.setText(getResources().getString(R.string.search_centre_title));
        RelativeLayout startCityLayout = (RelativeLayout) findViewById(R.id.startCityLayout);
        startCityLayout.setOnClickListener(this);
        startCity = (TextView) findViewById(R.id.startCity);
        if (!TextUtils.isEmpty(startCityAddress)) {
            // The city suffix character is removed only for display; startCityAddress itself keeps
            // it.
            startCity.setText(startCityAddress.replace("市", ""));
        }
        this.galleryRl = (RelativeLayout) this.findViewById(R.id.search_city_gallery_rl);
        this.footLy = (LinearLayout) this.findViewById(R.id.search_city_push_ly);
        topGallery = (HomePageGallery) findViewById(R.id.search_city_gallery);
        topViewDot = (FlowIndicator) findViewById(R.id.search_city_dot);

        topGallery.setHorizontalFadingEdgeEnabled(false);
        topGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the dot indicator in step with the carousel by reducing the gallery
                // position modulo the product count, for example position 12 with 5 products
                // selects dot 2.
                if (searchMainData != null && searchMainData.getSpecialCheap() != null) {
                    if (searchMainData.getSpecialCheap()
                            .getProduct() != null && searchMainData.getSpecialCheap()
                                                                    .getProduct()
                                                                    .size() > 0) {
                        int i = position % searchMainData.getSpecialCheap()
                                                         .getProduct()
                                                         .size();
                        topViewDot.setSeletion(i);
                    } else if (topViewDot != null) {
                        topViewDot.setSeletion(position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        topGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All four checks are needed because the modulo below would divide by zero on an
                // empty list and the getters are chained.
                if (searchMainData != null && searchMainData.getSpecialCheap() != null
                        && searchMainData.getSpecialCheap()
                                .getProduct() != null && searchMainData.getSpecialCheap()
                                                                        .getProduct()
                                                                        .size() != 0) {
                    SearchCityGalleryAdapter galleryAdapter = (SearchCityGalleryAdapter) parent.getAdapter();
                    /*** 获取当前位置 **/
                    int index = position % searchMainData.getSpecialCheap()
                                                          .getProduct()
                                                          .size();
                    SearchProductDetailReceive product = (SearchProductDetailReceive) galleryAdapter.getItem(index);
                    // The travel class field decides the "UzaiTravelClass" extra and the "from"
                    // suffix; anything not containing the self-guided literal is treated as a
                    // group tour.
                    if (product != null) {
                        // 判断跟团游还是自助游
                        if (!product.getUzaiTravelClassID()
                                .contains("自助游")) {
                            Intent intent = new Intent(context, ProductDetailUI530.class);
                            intent.putExtra("UzaiTravelClass", "跟团游");
                            intent.putExtra("ProductID", product.getID());

                            intent.putExtra("from", currentGAPath + "跟团游_产品页");
                            startActivity(intent);
                        } else {
                            Intent intentWeb = new Intent(context, ProductDetailUI530.class);
                            intentWeb.putExtra("UzaiTravelClass", "自助游");
                            intentWeb.putExtra("ProductID", product.getID());
                            intentWeb.putExtra("from", currentGAPath + "自助游_产品页");
                            startActivity(intentWeb);
                        }

                    }
                }
            }
        });

        footGridView = (CustomGridView) this.findViewById(R.id.search_city_grid);
        // A hot keyword opens the product list with that keyword as the search text, then finishes
        // this screen with no transition animation.
        footGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(SearchCityActivity.this, ProductShowList520Activity.class);
                intent.putExtra("travelClassID", 0);
                // Position maps directly to the keyword list, which is the same list given to the
                // grid's adapter in the callback.
                intent.putExtra("searchContent", searchMainData.getHotSearch()
                                                                .getKeyWords()
                                                                .get(position)
                                                                .getKeyWord());
                intent.putExtra("startCityAddress", startCityAddress);
                intent.putExtra("from", currentGAPath);
                intent.putExtra("ga_to_flag", "热门搜索_"+searchMainData.getHotSearch()
                        .getKeyWords()
                        .get(position)
                        .getKeyWord()+"线路列表页");
                context.startActivity(intent);
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });
        // The writable database stays open for the activity's lifetime because each keyword
        // adapter made while typing queries it; onDestroy closes the helper.
        dbHelper = new DatabaseUzaiHelper(context, "uzai_search_db", 1);
        db = dbHelper.getWritableDatabase();
        left_back_btn = (Button) findViewById(R.id.left_btn);
        left_back_btn.setOnClickListener(this);

        searchBtn = (Button) this.findViewById(R.id.btn_search);
        searchBtn.setOnClickListener(this);
        searchEditText = (AutoCompleteTextView) this.findViewById(R.id.search_text);
        searchEditText.setOnClickListener(this);
        // Makes the suggestion drop-down span the full screen width.
        searchEditText.setDropDownWidth(UzaiProUtil.initScreenWidth((Activity) context));
        searchEditText.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String searchString = searchEditText.getText()
                                                    .toString();

                // The drop-down's clear entry erases every stored history preference and empties
                // historyList, then rebuilds the adapter and drops focus so the empty list is not
                // shown again.
                if ("清除历史记录".equals(searchString)) {
                    PhoneInfoUtil.getInstance()
                                 .trackEventForGA("搜索推荐页_清除");
                    new SharedPreferencesUtils(SearchCityActivity.this, "search_histroy").releaseAll();
                    historyList.clear();
                    searchEditText.setAdapter(new SearchHistroyAdapter(context, R.layout.search_city_list_item, historyList));
                    searchEditText.setText("");
                    searchEditText.clearFocus();
                } else {
                    // Any other pick is saved as a new history record before the search screen
                    // opens.
                    UzaiProUtil.saveHistroyRecord(context, searchString);
                    toSearchResultActivity(searchString, 0);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is left to afterTextChanged, which swaps back to the history adapter.
                if (s.length() > 0) {
                    searchEditText.setAdapter(new SearchKeyWordAdapter<String>(SearchCityActivity.this, R.layout.search_city_list_item, R.id.tv_titel, searResultList, db));
                    String editable = searchEditText.getText()
                            .toString();
                    // stringFilter strips trailing symbols; for example typing "北京!" yields "北京",
                    // and the setText below runs this watcher again, this time with equal strings,
                    // which only shows the clear button.
                    String filtered = stringFilter(editable.toString());
                    if (filtered.length() > 0 && !editable.equals(filtered)) {
                        clearButton.setVisibility(View.VISIBLE);
                        searchEditText.setText(filtered);
                        searchEditText.setSelection(filtered.length());
                    } else if (filtered.length() == 0 && editable.length() > 0) {
                        searchEditText.setText("");
                    } else if (filtered.length() > 0 && editable.equals(filtered)) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入框清空后显示历史记录
                if (s.length() == 0) {
                    try {
                        clearButton.setVisibility(View.GONE);
                        // Reloads history and opens the drop-down as soon as the box becomes
                        // empty, including after the clear button or the symbol-only case above.
                        getHistroyRecords();
                        searchEditText.showDropDown();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });
        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone opens the history drop-down, so focus placement at startup decides
                // whether it pops up at once.
                if (hasFocus) {
                    getHistroyRecords();
                    searchEditText.showDropDown();
                }
            }
        });

        // Replaces the earlier click listener on the box, so a tap always reloads history and
        // reopens the drop-down.
        searchEditText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getHistroyRecords();
                searchEditText.showDropDown();
            }

        });

        layout_no_data = (RelativeLayout) this.findViewById(R.id.layout_no_data);
        layout_null_data = (RelativeLayout) this.findViewById(R.id.layout_null_data);
        img_reload_data = (ImageView) this.findViewById(R.id.img_reload_data);
        // Retry hides the error and empty panels and any history or hot search sections before
        // issuing the request again.
        img_reload_data.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                if (searchHistoryLayout != null) {
                    searchHistoryLayout.setVisibility(View.GONE);
                }
                if (hotSearchLayout != null) {
                    hotSearchLayout.setVisibility(View.GONE);
                }
                asynLoadData();
            }
        });
        clearButton = (ImageView) findViewById(R.id.iv_search_clear);
        clearButton.setOnClickListener(this);
        // Giving the title focus at the end keeps the search box unfocused at startup, so its
        // focus listener does not open the drop-down until the user taps the box.
        middleTitle.setFocusable(true);
        middleTitle.setFocusableInTouchMode(true);
        middleTitle.requestFocus();
        middleTitle.requestFocusFromTouch();
    }

    /**
     * @Title: toSearchResultActivity
     * @Description: 根据关键字跳转到线路列表页
     * @param searchString
     */
    private void toSearchResultActivity(String searchString, int travelClassId) {
        // travelClassID is always sent as 0, so the travelClassId parameter does not affect the
        // request; the query, start city and source path travel as extras.
        Intent intent = new Intent(this, ProductShowList520Activity.class);
        intent.putExtra("travelClassID", 0);
        intent.putExtra("searchContent", searchString);

        intent.putExtra("startCityAddress", startCityAddress);
        intent.putExtra("from", currentGAPath);
        intent.putExtra("ga_to_flag", "搜索_"+searchString+"线路列表页");
        context.startActivity(intent);
        // Finishing here means back from the result list does not return to this screen.
        this.finish();
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Removes one trailing run of 1 to 20 characters that are not CJK ideographs, ASCII letters,
     * digits or underscores, then trims spaces; with a run longer than 20 only its last 20 go per
     * call, for example "a" plus 25 "!" becomes "a!!!!!", and the watcher's re-entrant setText
     * repeats the call until nothing changes.
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // 去掉末尾的非汉字、字母、数字、下划线字符
        String regEx = "[^\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,20}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("")
                .trim();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        // Back is consumed here and reports RESULT_OK to the caller, the same result as the title
        // bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(RESULT_OK);
            this.finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are only logged, leaving the current start city in place.
        if (resultCode != RESULT_OK) {
            LogUtil.i(context, "requestCode = " + requestCode);
            LogUtil.i(context, "resultCode = " + resultCode);
            LogUtil.i(context, "data = " + data);
        } else {
            switch (requestCode) {
                // Code 200 is the one passed by the start-city row in onClick; the chosen name
                // replaces startCityAddress and its ID is looked up again.
                case 200:
                    if (resultCode == RESULT_OK) {
                        startCityAddress = data.getExtras()
                                .getString("cityName");
                        CityDataDeal cityDataDeal = new CityDataDeal(context);
                        // The lookup helper is closed straight away since it is needed for only
                        // this one query.
                        startCityID = cityDataDeal.getCityID(startCityAddress);
                        cityDataDeal.close();
                        if (!TextUtils.isEmpty(startCityAddress)) {
                            startCity.setText(startCityAddress.replace("市", ""));
                            // The tracked event uses the city name without its suffix, matching
                            // what the header shows.
                            PhoneInfoUtil.getInstance()
                                    .trackEventForGA("搜索_"+startCityAddress.replace("市", ""));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * @Title: asynLoadData
     * @Description: 异步请求特价产品及热门搜索
     */

    private void asynLoadData() {
        // Without Wi-Fi or any other network a non-cancelable alert is shown instead and no
        // request is made.
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            // The progress dialog is kept in a field so the callback can dismiss it when the reply
            // arrives.
            dialog = DialogUtil.buildDialogRecover(this);
            SearchMainRequest request = new SearchMainRequest();
            // The start city in the request comes from the common request fields, not from
            // startCityID.
            CommonRequestField ps = CommReqFieldValuePackag.getCommReqField(this.mthis);
            request.setClientSource(ps.getClientSource());
            request.setPhoneID(ps.getPhoneID());
            request.setPhoneType(ps.getPhoneType());
            request.setPhoneVersion(ps.getPhoneVersion());
            request.setStartCity(ps.getStartCity());
            // Asks for the first page, index 1, of at most 15 products in default order 0.
            request.setOrderBy(0);
            request.setStartIndex(1);
            request.setCount(15);
            // Image width is 70 percent of the display, for example 756 pixels on a
            // 1080-pixel-wide screen.
            request.setWidth((int) (PhoneInfoUtil.getInstance()
                                                 .getDisplayWidth(context) * 0.7));// 图片宽度取屏幕宽度的 0.7 倍

            // The request JSON is encoded as UTF-8 and encrypted with des3EncodeCBC before
            // sending; the reply comes back through event.
            String jsonStr = JSONHelper.toJSON(request);
            try {
                Plugin.getHttp(this.mthis)
                      .getCheapProductListAddHotSearch(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"),
                                                                                             "DES_KEY_PLACEHOLDER"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(getResources().getDrawable(android.R.drawable.stat_sys_warning))
                                                                       .setTitle(getResources().getString(R.string.no_available_network))
                                                                       .setMessage(getResources().getString(R.string.check_net));

            // The single neutral button only closes the alert; the user can retry with the reload
            // image.
            builder.setNeutralButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {

                }
            })
                   .create();
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * @Description: 数据获取_回调
     */
    IDataEvent<String> event = new IDataEvent<String>() {

        // Dismisses the progress dialog first, then accepts the reply only when its code is 1000
        // and its content is not empty; that content is decrypted with des3DecodeCBC and parsed
        // into searchMainData.
        @Override
        public void onProcessFinish(int aMC, String result) {
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
                CommonReceiveDTO receive = JSON.parseObject(result, CommonReceiveDTO.class);
                if (receive.getMC() == 1000 && receive.getContent()
                        .length() > 0) {
                    String data = DESUtil.des3DecodeCBC(receive.getContent());
                    LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
                    searchMainData = JSON.parseObject(data, SearchMainReceive.class);

                    if (searchMainData != null) {
                        // 轮播图
                        if (searchMainData.getSpecialCheap() != null
                                && (searchMainData.getSpecialCheap()
                                        .getProduct() != null && searchMainData.getSpecialCheap()
                                                                                .getProduct()
                                                                                .size() > 0)) {
                            topAdapter = new SearchCityGalleryAdapter(context, searchMainData.getSpecialCheap()
                                                                                              .getProduct());
                            topGallery.setAdapter(topAdapter);
                            topViewDot.setCount(searchMainData.getSpecialCheap()
                                                              .getProduct()
                                                              .size());
                        } else {
                            galleryRl.setVisibility(View.GONE);
                            topViewDot.setVisibility(View.GONE);
                        }
                        // The hot keyword grid is filled the same way, and its whole section is
                        // hidden when there are no keywords.
                        if (searchMainData.getHotSearch() != null && searchMainData.getHotSearch()
                                                                .getKeyWords() != null && searchMainData.getHotSearch()
                                                                                                        .getKeyWords()
                                                                                                        .size() > 0) {
                            SearchCityHotAdapter footAdapter = new SearchCityHotAdapter(mthis, searchMainData.getHotSearch()
                                                                        .getKeyWords());
                            footGridView.setAdapter(footAdapter);
                        } else {
                            footLy.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Any other reply code shows the server's message text as a short toast.
                    DialogUtil.toastForShort(context, receive.getMS());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtil.i(context, ex.toString());
            }
        }
    };

    /**
     * @Title: onClick
     * @Description: 单击事件
     * @param v
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn: // 退出
                this.setResult(RESULT_OK);
                this.finish();
                break;
            // Clearing the text fires the watcher, which hides this button and brings back the
            // history drop-down.
            case R.id.iv_search_clear:
                searchEditText.setText("");
                break;
            // The chosen city returns through onActivityResult under request code 200.
            case R.id.startCityLayout:
                Intent intent = new Intent(this, StartCitySelectActivity.class);
                intent.putExtra("location", "left");
                startActivityForResult(intent, 200);
                break;
            case R.id.search_text:
                searchEditText.setFocusable(true);
                break;
            case R.id.btn_search:
                // Blank or space-only input shows a toast instead of searching; otherwise the
                // untrimmed text is sent and, unlike a drop-down pick, is not saved to history
                // here.
                if (searchEditText.getText()
                                  .toString()
                                  .trim()
                                  .length() > 0) {
                    toSearchResultActivity(searchEditText.getText()
                                                        .toString(), 0);
                } else {
                    DialogUtil.toastForLong(this, getString(R.string.search_text_null)
                                                               .trim());
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Closing the helper also closes the database the keyword adapters were reading.
        super.onDestroy();
        dbHelper.close();
        if (searResultList != null) {
            searResultList.clear();
            searResultList = null;
        }
        searResultList = null;
        ApplicationValue.getInstance()
                        .invokeGc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * @Title: getHistroyRecords
     * @Description: 获取SharedPreferences存储的历史记录
     */
    private void getHistroyRecords() {

        // Only keys containing "record_" are kept, so other values stored in the same preferences
        // file are ignored.
        Map<String, String> searchRecord = (Map<String, String>) new SharedPreferencesUtils(context, "search_histroy").getAll();
            Map<String, String> newSearchRecord = new HashMap<String, String>();
            Set<String> key = searchRecord.keySet();
            Iterator<String> it = key.iterator();

            while (it.hasNext()) {
                String s = it.next();
                if (s.contains("record_")) {
                    newSearchRecord.put(s, searchRecord.get(s));
                }
            }

        searchRecord.clear();
        // Records are read from record_(n-1) down to record_0 so the newest comes first, each
        // keeping only the text before its first ';'; with three records the loop reads record_2,
        // record_1 and record_0.
        int recordNum = newSearchRecord.size();
        if (recordNum > 0) {
            // 从最新的记录开始，最多取 6 条不重复的
            for (int j = recordNum - 1; j >= 0; j--) {
                String name = newSearchRecord.get("record_" + j)
                                          .split(";")[0];
                // historyList is not emptied between calls, so the contains check stops names
                // being added twice, and the cap of 6 counts every entry already held, including
                // the clear entry from earlier calls.
                if (!historyList.contains(name)) {
                    if (historyList.size() >= 6) {
                        break;
                    }
                    historyList.add(name);
                }
            }

            // The clear entry is appended once at the end whenever any history exists, so it
            // always sits below the names.
            if (historyList != null && historyList.size() > 0) {
                boolean hasDelete = false;
                for (int i = 0; i < historyList.size(); i++) {
                    if (this.getString(R.string.clear_history)
                            .equals(historyList.get(i))) {
                        hasDelete = true;
                    }
                }
                if (!hasDelete) {
                    historyList.add(this.getString(R.string.clear_history));
                }
            }
            // The adapter is replaced only when records exist; with none the box keeps whichever
            // adapter it had.
            searchEditText.setAdapter(new SearchHistroyAdapter(context, R.layout.search_city_list_item, historyList));
        }
    }
}
