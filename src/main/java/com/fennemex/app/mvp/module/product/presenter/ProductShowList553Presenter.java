package com.fennemex.app.mvp.module.product.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.ProductShowList553Model;
import com.fennemex.app.mvp.model.bean.GoCity;
import com.fennemex.app.mvp.model.bean.ProductBannerReceive;
import com.fennemex.app.mvp.model.bean.ProductDetail553Receive;
import com.fennemex.app.mvp.model.bean.ProductFilterItemStatus;
import com.fennemex.app.mvp.model.bean.ProductFilterSelect;
import com.fennemex.app.mvp.model.bean.ProductList553Receive;
import com.fennemex.app.mvp.model.bean.ProductListFilterReceive;
import com.fennemex.app.mvp.model.bean.ProductListPostReceive;
import com.fennemex.app.mvp.model.bean.ProductListReceive;
import com.fennemex.app.mvp.model.bean.ProductSort;
import com.fennemex.app.mvp.model.bean.ProductType;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.mvp.module.product.adapter.CityScreenAdapter;
import com.fennemex.app.mvp.module.product.adapter.FilterSelectAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductSortAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductTypeAdapter;
import com.fennemex.app.util.ActivityHelper;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.MyLayoutManager;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.view.PopupWindow7_0;
import com.fennemex.app.view.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class ProductShowList553Presenter extends Presenter<ProductShowList553Activity> implements ProductShowList553Model
        .onLoadGetProductListNewListener {

    // ============================================================================================
    // 变量
    // ============================================================================================
    /** 模型 */
    ProductShowList553Model model;

    /** 页面请求字段 */
    CommonRequestField commonRequestField;

    // ============================================================================================
    // FIELD
    // ============================================================================================

    /** 加载对话框 */
    private Dialog loadingDialog;
    /** 错误对话框 */
    private AlertDialog errorDialog;

    /** 产品列表 请求 */
    private ProductListPostReceive productListPost;

    /** 产品列表 回执 */
    public ProductList553Receive productListReceive;

    /** 当前出发城市 */
    private int cityId;
    private String cityName;

    public String searchContent;

    /** 排序方式列表 */
    private List<ProductSort> sortList;

    /** 排序方式 */
    private int sortBy;

    /** 提供的出发城市列表 */
    public List<GoCity> goCityList;

    /** 产品类型 */
    public int productTypeId;
    public String productTypeName;

    /** 推荐产品列表 */
    public List<ProductDetail553Receive> recommendProductList;

    /** 产品类型列表 */
    public List<ProductType> productTypeList;

    /** 目的地列表 */
    public List<ProductFilterItemStatus> destinationTypeList;

    /** 邮轮公司列表 */
    public List<ProductFilterItemStatus> cruisesCompanyList;

    /** 邮轮港口列表 */
    public List<ProductFilterItemStatus> cruisesPortList;

    /** 天数列表列表 */
    public List<ProductFilterItemStatus> dayTripsList;

    /** 去程日期列表列表 */
    public List<ProductFilterItemStatus> departDateList;

    /** 景点列表列表 */
    public List<ProductFilterItemStatus> scenicList;

    /** 玩法主题列表 */
    public List<ProductFilterItemStatus> theAmusementThemeList;

    /** 是否只看特价 */
    public boolean travelAgentMatch;

    /** 景点 */
    String scenicName = "";

    /** 玩法主题 */
    String theAmusementTheme = "";

    /** 天数 */
    String dayTrips = "";

    /** 去程日期 */
    String departDate = "";

    /** 目的地 */
    String destination = "";

    /** 邮轮公司 */
    String cruisesCompany = "";

    /** 邮轮港口 */
    String cruisesPort = "";

    /** 产品列表 */
    public List<ProductDetail553Receive> productList;


    /** 抽屉状态 */
    public int drawerState = 0;

    /** 是否从链接跳转 */
    public boolean fromLink = false;

    /** 总页数 */
    public int totalPages = 0;
    /** 当前页 */
    public int currentPage = 1;

    public int selectedPosition = 0;
    /** 1：有头图，滚动时顶栏渐显；2：无头图，顶栏常显 */
    public int pageStatus;

    /** 是否在追加加载更多的状态 */
    private boolean appending = false;

    public String title = "";

    // ============================================================================================
    // 页面初始化
    // ============================================================================================

    @Override
    protected void onCreateView(ProductShowList553Activity productShowList553Activity) {
        super.onCreateView(productShowList553Activity);
        initData();
        loadProductList();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        this.model = new ProductShowList553Model();

        this.productListPost = new ProductListPostReceive();

        this.productListReceive = new ProductList553Receive();


        this.sortList = new ArrayList<>();
        this.recommendProductList = new ArrayList<>();
        this.goCityList = new ArrayList<>();
        this.productList = new ArrayList<>();
        this.dayTripsList = new ArrayList<>();
        this.departDateList = new ArrayList<>();
        this.scenicList = new ArrayList<>();
        this.destinationTypeList = new ArrayList<>();
        this.productTypeList = new ArrayList<>();
        this.theAmusementThemeList = new ArrayList<>();
        this.cruisesCompanyList = new ArrayList<>();
        this.cruisesPortList = new ArrayList<>();

        this.getView().paraMap = new HashMap<>();

        // 获取传递的参数
        Intent callIntent = getView().getIntent();

        // 搜索关键字,同时兼容链接跳转
        searchContent = callIntent.getStringExtra("searchContent");
        getView().gaForProject(callIntent.getStringExtra("from"), "目的地货架页_" + searchContent);


        getView().pageName = getView().gaPtahString;

        // 搜索种类
        productTypeName = callIntent.getStringExtra("searchCategory");
        productTypeId = callIntent.getIntExtra("searchCategoryID", 0);

        // 排序方式，默认按销量

        sortBy = 1;

        // 出发城市
        commonRequestField = CommonRequestUtil.buildCommonRequestField(getView().mActivity);
        cityId = Integer.parseInt(commonRequestField.getStartCity());

        getView().paraMap.put("key", searchContent);
        getView().paraMap.put("cityID", cityId);

        // 判断是否是从链接跳转过来的
        if (!TextUtils.isEmpty(callIntent.getStringExtra("mLinkFlag"))) {
            fromLink = true;
        }

        // 如果是从链接跳转来的
        if (!TextUtils.isEmpty(callIntent.getStringExtra("city")) && callIntent.getStringExtra("city") != null && !callIntent.getStringExtra
                ("city").equals("null")) {
            cityId = Integer.parseInt(callIntent.getStringExtra("city"));
            getView().paraMap.put("cityID", cityId);
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("keyword"))&& callIntent.getStringExtra("keyword") != null && !callIntent.getStringExtra("keyword").equals("null")) {
            searchContent = callIntent.getStringExtra("keyword");
            getView().paraMap.put("keyword", searchContent);
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("traveclass")) && callIntent.getStringExtra("traveclass") != null && !callIntent.getStringExtra
                ("traveclass").equals("null")) {
            Log.i("", "----faxian" + callIntent.getStringExtra("traveclass"));
            productTypeId = Integer.parseInt(callIntent.getStringExtra("traveclass"));
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("preferential")) && callIntent.getStringExtra("preferential") != null && !callIntent
                .getStringExtra("preferential").equals("null")) {
            if ("0".equals(callIntent.getStringExtra("preferential"))) {
                travelAgentMatch = false;
            } else {
                travelAgentMatch = true;

            }
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("play")) && callIntent.getStringExtra("play") != null && !callIntent.getStringExtra
                ("play").equals("null")) {
            theAmusementTheme = callIntent.getStringExtra("play");
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("price")) && callIntent.getStringExtra("price") != null && !callIntent.getStringExtra
                ("price").equals("null")) {
            String price = callIntent.getStringExtra("price");
            if (price != null && !price.equals("") && price.length() > 0) {
                if (price.contains("-")) {
                    String[] priceSplits = price.split("-");
                    if (priceSplits != null && priceSplits.length > 1) {
                        int priceMin = priceSplits[0].matches("\\d+") ? Integer.parseInt(priceSplits[0]) : 0;
                        int priceMax = priceSplits[1].matches("\\d+") ? Integer.parseInt(priceSplits[1]) : 0;

                        if (priceMin >= priceMax && priceMax != 0) {
                            getView().priceMin = priceMax;
                            getView().priceMax = priceMin;
                        } else {
                            getView().priceMin = priceMin;
                            getView().priceMax = priceMax;
                        }
                    }
                } else {
                    // 如果没有-，则只取其中的数字作为最低价
                    String dealPrice = Pattern.compile("[^0-9]").matcher(price).replaceAll("")
                            .trim();
                    if (!TextUtils.isEmpty(dealPrice)) {
                        getView().priceMin = Integer.parseInt(dealPrice);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("scenic")) && callIntent.getStringExtra("scenic") != null && !callIntent.getStringExtra
                ("scenic").equals("null")) {
            scenicName = callIntent.getStringExtra("scenic");
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("day")) && callIntent.getStringExtra("day") != null && !callIntent.getStringExtra
                ("day").equals("null")) {
            dayTrips = callIntent.getStringExtra("day");
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("date")) && callIntent.getStringExtra("date") != null && !callIntent.getStringExtra
                ("date").equals("null")) {
            departDate = callIntent.getStringExtra("date");
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("sort")) && callIntent.getStringExtra("sort") != null && !callIntent.getStringExtra
                ("sort").equals("null")) {
            sortBy = Integer.parseInt(callIntent.getStringExtra("sort"));
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("destination")) && callIntent.getStringExtra("destination") != null && !callIntent
                .getStringExtra("destination").equals("null")) {
            destination = callIntent.getStringExtra("destination");
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("company")) && callIntent.getStringExtra("company") != null && !callIntent
                .getStringExtra("company").equals("null")) {
            cruisesCompany = callIntent.getStringExtra("company");
        }
        if (!TextUtils.isEmpty(callIntent.getStringExtra("cruises")) && callIntent.getStringExtra("cruises") != null && !callIntent
                .getStringExtra("cruises").equals("null")) {
            cruisesPort = callIntent.getStringExtra("cruises");
        }


        // 价格有值时加入已选列表
        if (getView().selectedFilters != null) {
            ProductFilterSelect productFilterSelect = null;

            productFilterSelect = new ProductFilterSelect();
            productFilterSelect.setType(3);
            productFilterSelect.setStatus(1);

            if (getView().priceMin != 0 && getView().priceMax != 0) {
                productFilterSelect.setContent(getView().priceMin + "-" + getView().priceMax);
                getView().selectedFilters.add(productFilterSelect);
            } else if (getView().priceMin != 0) {
                productFilterSelect.setContent(getView().priceMin + "-" + getView().priceMin + "");
                getView().selectedFilters.add(productFilterSelect);
            }
        }


        if (getView().selectedFilters != null && getView().selectedFilters.size() > 0) {
            if (getView().filter_show_filter.getVisibility() != View.VISIBLE) {
                getView().filter_show_filter.setVisibility(View.VISIBLE);

            }
            if (getView().filter_show_filter_bottom.getVisibility() != View.VISIBLE) {
                getView().filter_show_filter_bottom.setVisibility(View.VISIBLE);
            }
        }

        if (getView().filterSelectAdapter == null) {
            getView().filterSelectAdapter = new FilterSelectAdapter(getView(), getView().selectedFilters);
            getView().filter_show_filter.setAdapter(getView().filterSelectAdapter);
            getView().filter_show_filter_bottom.setAdapter(getView().filterSelectAdapter);
        } else {
            getView().filterSelectAdapter.items = getView().selectedFilters;
            getView().filterSelectAdapter.notifyDataSetChanged();
        }

        if (null != sortList) {
            if (sortList.size() != 0) {
                sortList.clear();
            }

            for (int i = 0; i < 3; i++) {
                ProductSort productSort = new ProductSort();
                productSort.setStatus(0);
                switch (i + 1) {
                    case 1:
                        productSort.setStatus(1);
                        productSort.setName("销量由高到低");
                        break;
                    case 2:
                        productSort.setName("价格由低到高");
                        break;
                    case 3:
                        productSort.setName("价格由高到低");
                        break;
                    default:
                        break;
                }
                productSort.setTypeTag(i + 1);
                sortList.add(productSort);
            }


        }
        ScreenUtil.getInstance().trackEvent("", "", "cityID"+cityId+"key"+searchContent);
        com.ptmind.sdk.PtAgent.trackEvent(getView().mActivity, "", getView().paraMap);
    }

    /**
     * 加载产品列表
     */
    public void loadProductList() {
        model.getProductListNew(getView().mActivity, buildProductListPost(), this);
    }

    /**
     * 组建列表请求实体
     *
     * @return 列表请求实体
     */
    public ProductListPostReceive buildProductListPost() {
        productListPost.setKey(searchContent);
        CommonRequestUtil.buildCommonRequestField(getView().mActivity);
        productListPost.setGoCityID(cityId + "");
        productListPost.setTravelRouteCategory(productTypeId + "");
        productListPost.setSortBy(sortBy + "");
        productListPost.setPageSize("10");
        productListPost.setMinPrice(getView().priceMin + "");
        productListPost.setMaxPrice(getView().priceMax + "");

        productListPost.setSpecialrate(travelAgentMatch);


        if (getView().selectedFilters != null && getView().selectedFilters.size() > 0) {
            for (int i = 0; i < getView().selectedFilters.size(); i++) {
                switch (getView().selectedFilters.get(i).getType()) {
                    case 1:
                        theAmusementTheme = theAmusementTheme + getView().selectedFilters.get(i).getID() + ",";
                        break;
                    case 2:
                        scenicName = scenicName + getView().selectedFilters.get(i).getContent() + ",";
                        break;
                    case 4:
                        dayTrips = dayTrips + getView().selectedFilters.get(i).getContent() + ",";
                        break;
                    case 5:
                        departDate = departDate + getView().selectedFilters.get(i).getContent() + ",";
                        break;
                    case 6:
                        destination = destination + getView().selectedFilters.get(i).getContent() + ",";
                        break;
                    case 7:
                        cruisesCompany = cruisesCompany + getView().selectedFilters.get(i).getContent() + ",";
                        break;
                    case 8:
                        // 港口格式为 [ID]名称
                        cruisesPort = cruisesPort + "[" + getView().selectedFilters.get(i).getID() + "]"
                                + getView().selectedFilters.get(i).getContent() + ",";
                        break;

                    default:
                        break;
                }
            }
            if (!TextUtils.isEmpty(theAmusementTheme) && (theAmusementTheme.charAt(theAmusementTheme.length() - 1) == ',')) {
                theAmusementTheme = theAmusementTheme.substring(0, theAmusementTheme.length() - 1);
            }
            if (!TextUtils.isEmpty(scenicName) && (scenicName.charAt(scenicName.length() - 1) == ',')) {
                scenicName = scenicName.substring(0, scenicName.length() - 1);
            }
            if (!TextUtils.isEmpty(dayTrips) && (dayTrips.charAt(dayTrips.length() - 1) == ',')) {
                dayTrips = dayTrips.substring(0, dayTrips.length() - 1);
            }
            if (!TextUtils.isEmpty(departDate) && (departDate.charAt(departDate.length() - 1) == ',')) {
                departDate = departDate.substring(0, departDate.length() - 1);
            }
            if (!TextUtils.isEmpty(destination) && (destination.charAt(destination.length() - 1) == ',')) {
                destination = destination.substring(0, destination.length() - 1);
            }
            if (!TextUtils.isEmpty(cruisesCompany) && (cruisesCompany.charAt(cruisesCompany.length() - 1) == ',')) {
                cruisesCompany = cruisesCompany.substring(0, cruisesCompany.length() - 1);
            }
            if (!TextUtils.isEmpty(cruisesPort) && (cruisesPort.charAt(cruisesPort.length() - 1) == ',')) {
                cruisesPort = cruisesPort.substring(0, cruisesPort.length() - 1);
            }

        }

        if (dayTrips.contains("")) {
            dayTrips = replaceByRegex(dayTrips, "");
        }

        if (departDate.contains("") && departDate.contains("")) {
            departDate = replaceByRegex(departDate, "");
        }

        productListPost.setPlaySubject(theAmusementTheme);
        productListPost.setPastAddress(scenicName);
        productListPost.setDayTrips(dayTrips);
        productListPost.setGoDateMonth(departDate);
        productListPost.setCruiseRoute(destination);
        productListPost.setCruisesCompany(cruisesCompany);
        productListPost.setCruisesPort(cruisesPort);
        productListPost.setPageIndex("" + currentPage);


        theAmusementTheme = "";
        scenicName = "";
        dayTrips = "";
        departDate = "";
        destination = "";
        cruisesCompany = "";
        cruisesPort = "";

        return productListPost;
    }

    // ============================================================================================
    // 其他公有方法
    // ============================================================================================

    /**
     * 重置筛选条件
     *
     * @param flag 1 同时清空城市和关键字，3 保留产品类型
     */
    public void resetFilters(int flag) {
        if (flag == 1) {
            cityId = 0;
            cityName = "";
            searchContent = "";
        }
        sortBy = 1;
        if (flag != 3) {
            productTypeId = 0;
            productTypeName = "";
        }
        travelAgentMatch = false;

        if (goCityList != null && goCityList.size() > 0) {
            goCityList.clear();
        }

        if (recommendProductList != null && recommendProductList.size() > 0) {
            recommendProductList.clear();
        }

        if (productList != null && productList.size() > 0) {
            productList.clear();
        }

        if (dayTripsList != null && dayTripsList.size() > 0) {
            dayTripsList.clear();
        }

        if (departDateList != null && departDateList.size() > 0) {
            departDateList.clear();
        }

        if (scenicList != null && scenicList.size() > 0) {
            scenicList.clear();
        }

        if (theAmusementThemeList != null && theAmusementThemeList.size() > 0) {
            theAmusementThemeList.clear();
        }
        if (productTypeList != null && productTypeList.size() > 0) {
            productTypeList.clear();
        }
        if (destinationTypeList != null && destinationTypeList.size() > 0) {
            destinationTypeList.clear();
        }
        if (cruisesCompanyList != null && cruisesCompanyList.size() > 0) {
            cruisesCompanyList.clear();
        }
        if (cruisesPortList != null && cruisesPortList.size() > 0) {
            cruisesPortList.clear();
        }

        if (getView().selectedFilters != null && getView().selectedFilters.size() > 0) {
            getView().selectedFilters.clear();
        }

        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                if (i == 0) {
                    sortList.get(i).setStatus(1);
                } else {
                    sortList.get(i).setStatus(0);
                }

            }
        }


        totalPages = 0;
        currentPage = 1;

        title = "";

        selectedPosition = 0;

        fromLink = false;

        appending = false;

        scenicName = "";
        theAmusementTheme = "";
        dayTrips = "";
        departDate = "";
        destination = "";
        cruisesCompany = "";
        cruisesPort = "";


        getView().priceMin = 0;
        getView().priceMax = 0;


        getView().canLoadMore = true;

        if (productListPost != null) {
            productListPost = new ProductListPostReceive();
        }
    }

    // ============================================================================================
    // 辅助方法
    // ============================================================================================

    /**
     * 初始化抽屉
     */
    public void initDrawerListener() {
        getView().getDrawerLayout().setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getView().refreshFilterAdapters();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                getView().resetSelectedStatus();
                ActivityHelper.hideSoftInput(getView());
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState = newState;
            }
        });
    }

    /**
     * 弹出排序窗口
     */
    public void showSortPopup(final int index) {
        getView().getFilterTextView(index).setTextColor(ContextCompat.getColor(getView(), R.color.color_red_select));


        Drawable shaixuanDrawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(),
                R.drawable
                        .jiantou_down_red_icon));
        shaixuanDrawable.setBounds(0, 0, shaixuanDrawable.getMinimumWidth() * 3, shaixuanDrawable.getMinimumHeight() * 3);

        getView().getFilterTextView(index).setCompoundDrawables(null, null, shaixuanDrawable, null);
        View contentView;
        contentView = LayoutInflater.from(getView()).inflate(R.layout.popupwindow_showlist_553_screen, null);
        final PopupWindow7_0 popupWindow = new PopupWindow7_0(contentView, WindowManager.LayoutParams
                .MATCH_PARENT, WindowManager.LayoutParams
                .MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_show_list_screen_recyclerview);
        MyLayoutManager linearLayoutManager = new MyLayoutManager(getView());
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getView(), 1);
        spaceItemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(spaceItemDecoration);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.pop_show_list_screen_layout);
        /**
         * 监听空白区域
         */
        linearLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                                popupWindow.dismiss();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        }
        );
        final ProductSortAdapter sortAdapter = new ProductSortAdapter(getView(), sortList, sortBy);
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setClickListener(new ProductSortAdapter.ProductSortClickListener() {

            @Override
            public void onProductSortClick(View view, int pos, ProductSort data) {

                if (!NetworkUtil.isNetworkAvailable(getView())) {
                    ToastUtil.showToast((Context) getView(), getView().getString(R.string.check_net));
                    popupWindow.dismiss();
                } else {
                    sortBy = data.getTypeTag();

                    sortAdapter.selectedId = sortBy;
                    sortAdapter.notifyDataSetChanged();
                    sortAdapter.notifyItemChanged(pos);

                    for (int i = 0; i < sortList.size(); i++) {
                        sortList.get(i).setStatus(0);
                    }

                    sortList.get(pos).setStatus(1);

                    Bitmap upArrowBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable.jiantou_down_red_icon);

                    if (data.getTypeTag() == 2) {
                        upArrowBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable.jiantou_up_red_icon);
                    }

                    getView().filter_sort_bottom.setText(data.getName().substring(0, 2));
                    Drawable sortArrowDrawable = new BitmapDrawable(upArrowBitmap);
                    sortArrowDrawable.setBounds(0, 0, sortArrowDrawable.getMinimumWidth() * 3, sortArrowDrawable.getMinimumHeight() * 3);
                    getView().filter_sort_bottom.setCompoundDrawables(null, null, sortArrowDrawable, null);

                    currentPage = 1;
                    getView().canLoadMore = true;

                    loadProductList();

                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                getView().filter_sort_bottom.setTextColor(ContextCompat.getColor(getView(),
                        R.color.color_black));

                if (sortAdapter.selectedId == 2) {
                    Drawable upDrawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable
                            .jiantou_up_gray_icon));
                    upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth() * 3, upDrawable.getMinimumHeight() * 3);
                    getView().getFilterTextView(index).setCompoundDrawables(null, null, upDrawable, null);
                } else {
                    Drawable downDrawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable
                            .jiantou_down_gray_icon));
                    downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth() * 3, downDrawable.getMinimumHeight() * 3);
                    getView().getFilterTextView(index).setCompoundDrawables(null, null, downDrawable, null);
                }
            }
        });

        popupWindow.showAsDropDown(getView().getBottomFilterLayout(), 0, 0);

    }

    /**
     * 弹出城市选择窗口
     */
    public void showCityPopup(final int index) {

        if (goCityList != null) {
            if (goCityList.size() == 0) {
                GoCity goCityAll = new GoCity();
                goCityAll.setCityName("");
                goCityAll.setCityID(0);
                goCityList.add(0, goCityAll);
                cityId = 0;
            }

        } else {
            goCityList = new ArrayList<GoCity>();
            GoCity goCityAll = new GoCity();
            goCityAll.setCityName("");
            goCityAll.setCityID(0);
            goCityList.add(0, goCityAll);
            cityId = 0;
        }

        getView().getFilterTextView(index).setTextColor(ContextCompat.getColor(getView(), R.color.color_red_select));

        Drawable shaixuanDrawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable
                .jiantou_down_red_icon));
        shaixuanDrawable.setBounds(0, 0, shaixuanDrawable.getMinimumWidth() * 3, shaixuanDrawable.getMinimumHeight() * 3);

        getView().getFilterTextView(index).setCompoundDrawables(null, null, shaixuanDrawable, null);

        View contentView;
        contentView = LayoutInflater.from(getView()).inflate(R.layout.popupwindow_showlist_553_screen, null);
        final PopupWindow7_0 popupWindow = new PopupWindow7_0(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.pop_show_list_screen_layout);
        /**
         * 监听空白区域
         */
        linearLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                                popupWindow.dismiss();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        }

        );
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_show_list_screen_recyclerview);

        MyLayoutManager linearLayoutManager = new MyLayoutManager(getView());
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getView(), 1);
        spaceItemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(spaceItemDecoration);

        final CityScreenAdapter cityAdapter = new CityScreenAdapter(getView(), goCityList, cityId);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setClickListener(new CityScreenAdapter.CityClickListener() {

            @Override
            public void onCityClick(View view, int pos, GoCity data) {

                if (!NetworkUtil.isNetworkAvailable(getView())) {
                    ToastUtil.showToast((Context) getView(), getView().getString(R.string.check_net));
                    popupWindow.dismiss();
                } else {
                    cityId = data.getCityID();
                    cityName = data.getCityName();

                    cityAdapter.selectedId = cityId;
                    cityAdapter.notifyDataSetChanged();
                    cityAdapter.notifyItemChanged(pos);
                    if (pos == 0) {
                        getView().filter_site_bottom.setText("");
                        getView().filter_site.setText("");
                    } else {
                        getView().filter_site_bottom.setText(cityName);
                        getView().filter_site.setText(cityName);
                    }

                    resetFilters(2);

                    getView().resetFilterTexts(1);

                    loadProductList();

                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                getView().filter_site_bottom.setTextColor(ContextCompat.getColor(getView(),
                        R.color.color_black));
                Drawable downDrawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable
                        .jiantou_down_gray_icon));
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth() * 3, downDrawable.getMinimumHeight() * 3);
                getView().filter_site_bottom.setCompoundDrawables(null, null, downDrawable, null);
            }
        });


        popupWindow.showAsDropDown(getView().getBottomFilterLayout(), 0, 0);

    }

    /**
     * 弹出产品类型选择窗口
     */
    public void showTypePopup(final int index) {

        if (productTypeList != null) {
            if (productTypeList.size() == 0) {
                productTypeList = new ArrayList<>();
                ProductType productTypeAll = new ProductType();
                productTypeAll.setName("");
                productTypeAll.setCount(0);
                productTypeAll.setID(0);
                productTypeList.add(productTypeAll);
            }
        } else {
            productTypeList = new ArrayList<>();
            ProductType productTypeAll = new ProductType();
            productTypeAll.setName("");
            productTypeAll.setCount(0);
            productTypeAll.setID(0);
            productTypeList.add(productTypeAll);
        }

        getView().getFilterTextView(index).setTextColor(ContextCompat.getColor(getView(), R.color.color_red_select));

        Drawable shaixuanDrawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable
                .jiantou_down_red_icon));
        shaixuanDrawable.setBounds(0, 0, shaixuanDrawable.getMinimumWidth() * 3, shaixuanDrawable.getMinimumHeight() * 3);

        getView().getFilterTextView(index).setCompoundDrawables(null, null, shaixuanDrawable, null);

        View contentView;
        contentView = LayoutInflater.from(getView()).inflate(R.layout.popupwindow_showlist_553_screen, null);
        final PopupWindow7_0 popupWindow = new PopupWindow7_0(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.pop_show_list_screen_layout);
        /**
         * 监听空白区域
         */
        linearLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                                popupWindow.dismiss();
                                                NBSEventTraceEngine.onClickEventExit();
                                            }
                                        }
        );

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_show_list_screen_recyclerview);
        MyLayoutManager linearLayoutManager = new MyLayoutManager(getView());
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getView(), 1);
        spaceItemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(spaceItemDecoration);

        final ProductTypeAdapter typeAdapter = new ProductTypeAdapter(getView(), productTypeList, productTypeId);
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setClickListener(new ProductTypeAdapter.ProductTypeClickListener() {
            @Override
            public void onProductTypeClick(View view, int pos, ProductType data) {
                if (!NetworkUtil.isNetworkAvailable(getView())) {
                    ToastUtil.showToast((Context) getView(), getView().getString(R.string.check_net));
                    popupWindow.dismiss();
                } else {
                    productTypeId = data.getID();
                    productTypeName = data.getName();

                    typeAdapter.selectedId = productTypeId;
                    typeAdapter.notifyDataSetChanged();
                    typeAdapter.notifyItemChanged(pos);
                    if (pos == 0) {
                        getView().filter_type_bottom.setText("");
                    } else {
                        getView().filter_type_bottom.setText(productTypeName);
                    }
                    currentPage = 1;
                    getView().canLoadMore = true;

                    resetFilters(3);

                    getView().resetFilterTexts(2);

                    loadProductList();

                    popupWindow.dismiss();
                }
            }

        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                getView().filter_type_bottom.setTextColor(ContextCompat.getColor(getView(),
                        R.color.color_black));
                Drawable downDrawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(getView().getResources(), R.drawable
                        .jiantou_down_gray_icon));
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth() * 3, downDrawable.getMinimumHeight() * 3);
                getView().filter_type_bottom.setCompoundDrawables(null, null, downDrawable, null);
            }
        });


        popupWindow.showAsDropDown(getView().getBottomFilterLayout(), 0, 0);
    }

    // ============================================================================================
    // 接口方法
    // ============================================================================================

    @Override
    public void onLoadGetProductListNewCompleted() {
        ViewUtil.cancelDialog(getView().mActivity);
    }

    @Override
    public void onLoadGetProductListNewError(Throwable e) {
        ViewUtil.cancelDialog(getView().mActivity);
        errorDialog = ExceptionUtil.handleException((Exception) e, getView().mActivity, loadingDialog);

        getView().handler.sendEmptyMessage(1);
        getView().getDrawerLayout().setDrawerLockMode(1);
    }

    @Override
    public void onLoadGetProductListNewNext(ReceiveDTO data) {
        ViewUtil.cancelDialog(getView().mActivity);
        if (data != null) {
            try {
                // 成功
                if (data.getMC() == 1000 && data.getContent().length() > 0) {
                    String receiveDESDecode = DesCipher.desDecrypt(data.getContent());
                    LogUtil.d(this, "RECEIVE GetProductListNew =>>" + receiveDESDecode);
                    getView().getDrawerLayout().setDrawerLockMode(0);
                    CommonReceiver commonReceiver = JSON.parseObject(receiveDESDecode, CommonReceiver.class);
                    handleProductListReceive(commonReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleProductListReceive(CommonReceiver commonReceiver) {
        try {
            if (commonReceiver.getErrorCode() == 200) {
                if (!TextUtils.isEmpty(commonReceiver.getJsonResult())) {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(VersionUtil.processJsonResult(commonReceiver.getJsonResult()));

                    JSONObject jsonObjectProductStock = NBSJSONObjectInstrumentation.init(jsonObject.getString("ProductStock"));

                    //=============================================================================
                    // 头图集合赋值
                    //=============================================================================

                    ProductBannerReceive productBannerReceive = JSON.parseObject(jsonObjectProductStock.getString("HeadImageEntity"),
                            ProductBannerReceive.class);

                    if (productListReceive == null) {
                        productListReceive = new ProductList553Receive();
                    }

                    if (productBannerReceive != null) {
                        productListReceive.setProductBannerReceive(productBannerReceive);
                    } else {
                        productListReceive.setProductBannerReceive(null);
                    }


                    JSONObject jsonObjectUzaiSelected = NBSJSONObjectInstrumentation.init(jsonObject.getString("UzaiSelected"));
                    title = jsonObjectUzaiSelected.optString("Title");
                    productTypeId = jsonObjectUzaiSelected.getInt("TravelRouteCategoryID");
                    productTypeName = jsonObjectUzaiSelected.optString("TravelRouteCategoryName");

                    // 推荐商品

                    if (!TextUtils.isEmpty(jsonObjectProductStock.getString("CommendStockList"))) {
                        if (recommendProductList != null && recommendProductList.size() > 0) {
                            recommendProductList.clear();
                        }
                        recommendProductList = JSON.parseArray(jsonObjectProductStock.getString("CommendStockList"), ProductDetail553Receive
                                .class);
                        productListReceive.setTuijainProductList(recommendProductList);
                    } else {
                        productListReceive.setTuijainProductList(null);
                    }


                    //=============================================================================
                    // 商品列表赋值
                    //=============================================================================

                    ProductListReceive productListReceiveResult = new ProductListReceive();
                    if (!TextUtils.isEmpty(jsonObject.getString
                            ("SearchView"))) {
                        JSONObject jsonObjectSearchView = NBSJSONObjectInstrumentation.init(jsonObject.getString("SearchView"));

                        productListReceiveResult.setTotal(jsonObjectSearchView.getString("Total"));
                        productListReceiveResult.setTotalPages(jsonObjectSearchView.getInt("TotalPages"));
                        productListReceiveResult.setCurrentPage(jsonObjectSearchView.getInt("CurrentPage"));

                        if (!TextUtils.isEmpty(jsonObjectSearchView.getString("Products"))) {

                            List<ProductDetail553Receive> productListTemp = JSON.parseArray(jsonObjectSearchView.getString("Products"),
                                    ProductDetail553Receive.class);

                            if (jsonObjectSearchView.getInt("CurrentPage") != 1) {
                                appending = true;
                                productList.addAll(productListTemp);
                            } else {
                                appending = false;
                                productList = productListTemp;
                            }
                            productListReceiveResult.setProductList(productList);
                        } else {
                            productListReceiveResult.setProductList(null);
                        }

                        productListReceive.setProductList(productListReceiveResult);
                    }


                    //=============================================================================
                    // 初始化天数列表
                    //=============================================================================

                    if (dayTripsList == null) {
                        dayTripsList = new ArrayList<>();
                    }

                    //=============================================================================
                    // 筛选条件赋值
                    //=============================================================================

                    ProductListFilterReceive productListFilterReceive = new ProductListFilterReceive();

                    if (!TextUtils.isEmpty(jsonObject
                            .getString("SearchFilter"))) {

                        JSONObject jsonObjectSearchFilter = NBSJSONObjectInstrumentation.init(jsonObject.getString("SearchFilter"));


                        JSONArray jsonArrayDayList = jsonObjectSearchFilter.optJSONArray("DayList");

                        if (jsonArrayDayList != null && jsonArrayDayList.length() > 0) {
                            List<ProductFilterItemStatus> dayListList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayDayList.length(); i++) {

                                ProductFilterItemStatus productFilterItemStatus = new ProductFilterItemStatus();

                                productFilterItemStatus.setContent(jsonArrayDayList.getString(i) + "");
                                dayListList.add(productFilterItemStatus);
                            }

                            productListFilterReceive.setDayList(dayListList);


                            if (dayListList != null && dayListList.size() > 0) {

                            }
                        } else {
                            productListFilterReceive.setDayList(new ArrayList<ProductFilterItemStatus>());
                        }

                        if (dayTripsList != null && dayTripsList.size() > 0) {
                            dayTripsList.clear();
                        }
                        if (dayTripsList != null) {
                            dayTripsList = productListFilterReceive.getDayList();
                        }

                        //=============================================================================
                        // 初始化去程日期列表
                        //=============================================================================

                        if (departDateList == null) {
                            departDateList = new ArrayList<>();
                        }

                        JSONArray jsonArrayGoDateMonthList = jsonObjectSearchFilter.optJSONArray("GoDateMonthList");

                        if (jsonArrayGoDateMonthList != null && jsonArrayGoDateMonthList.length() > 0) {

                            List<ProductFilterItemStatus> goDateMonthListList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayGoDateMonthList.length(); i++) {

                                ProductFilterItemStatus productFilterItemStatus = new ProductFilterItemStatus();

                                String goDataMonth = jsonArrayGoDateMonthList.getString(i);
                                if (goDataMonth.length() > 4) {
                                    productFilterItemStatus.setContent(goDataMonth.substring(0, 4)
                                            + "" +
                                            goDataMonth.substring(4, goDataMonth.length()) + "");
                                } else {
                                    productFilterItemStatus.setContent(goDataMonth);
                                }

                                goDateMonthListList.add(productFilterItemStatus);
                            }

                            productListFilterReceive.setGoDateMonthList(goDateMonthListList);

                            if (goDateMonthListList != null && goDateMonthListList.size() > 0) {

                            }
                        } else {
                            productListFilterReceive.setGoDateMonthList(new ArrayList<ProductFilterItemStatus>());
                        }

                        if (departDateList != null && departDateList.size() > 0) {
                            departDateList.clear();
                        }
                        if (departDateList != null) {
                            departDateList = productListFilterReceive.getGoDateMonthList();
                        }


                        //=============================================================================
                        // 初始化景点列表
                        //=============================================================================

                        if (scenicList == null) {

                            scenicList = new ArrayList<>();
                        }

                        JSONArray jsonArrayPastAddressList = jsonObjectSearchFilter.optJSONArray("PastAddressList");

                        if (jsonArrayPastAddressList != null && jsonArrayPastAddressList.length() > 0) {
                            List<ProductFilterItemStatus> pastAddressListList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayPastAddressList.length(); i++) {

                                ProductFilterItemStatus productFilterItemStatus = new ProductFilterItemStatus();

                                productFilterItemStatus.setContent(jsonArrayPastAddressList.getString(i));
                                pastAddressListList.add(productFilterItemStatus);
                            }

                            productListFilterReceive.setPastAddressList(pastAddressListList);


                            if (pastAddressListList != null && pastAddressListList.size() > 0) {

                            }
                        } else {
                            productListFilterReceive.setPastAddressList(new ArrayList<ProductFilterItemStatus>());
                        }

                        if (scenicList != null && scenicList.size() > 0) {
                            scenicList.clear();
                        }

                        if (scenicList != null) {
                            scenicList = productListFilterReceive.getPastAddressList();
                        }


                        //=============================================================================
                        // 初始化出发城市列表
                        //=============================================================================

                        productListFilterReceive.setGoCityList(JSON.parseArray(jsonObjectSearchFilter.optString("GoCityList"), GoCity.class));

                        if (productListFilterReceive.getGoCityList() != null && productListFilterReceive.getGoCityList().size() > 0) {

                            if (goCityList != null && goCityList.size() > 0) {
                                goCityList.clear();
                            }

                            if (productListFilterReceive.getGoCityList().get(0).getCityID() != 0) {
                                GoCity goCityAll = new GoCity();
                                goCityAll.setCityName("");
                                goCityAll.setCityID(0);
                                productListFilterReceive.getGoCityList().add(0, goCityAll);
                            }

                            goCityList = productListFilterReceive.getGoCityList();
                        }

                        if (goCityList == null || goCityList.size() == 0) {
                            goCityList = new ArrayList<GoCity>();
                            GoCity goCityAll = new GoCity();
                            goCityAll.setCityName("");
                            goCityAll.setCityID(0);
                            goCityList.add(goCityAll);
                            cityId = 0;
                        }

                        //=============================================================================
                        // 初始化玩乐主题列表
                        //=============================================================================

                        if (theAmusementThemeList == null) {
                            theAmusementThemeList = new ArrayList<>();
                        }

                        JSONArray jsonArrayTheAmusementThemeList = jsonObjectSearchFilter.optJSONArray("PlaySubjectList");

                        if (jsonArrayTheAmusementThemeList != null && jsonArrayTheAmusementThemeList.length() > 0) {
                            List<ProductFilterItemStatus> theAmusementThemeListList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayTheAmusementThemeList.length(); i++) {

                                ProductFilterItemStatus productFilterItemStatus = new ProductFilterItemStatus();

                                JSONObject jsonObject1 = jsonArrayTheAmusementThemeList.getJSONObject(i);

                                productFilterItemStatus
                                        .setContent(jsonObject1.getString("Name"));
                                productFilterItemStatus.setID(jsonObject1.getString("ID"));
                                theAmusementThemeListList.add(productFilterItemStatus);
                            }

                            productListFilterReceive.setPlaySubjectList(theAmusementThemeListList);


                            if (theAmusementThemeListList != null && theAmusementThemeListList.size() > 0) {

                            }
                        } else {
                            productListFilterReceive.setPlaySubjectList(new ArrayList<ProductFilterItemStatus>());
                        }

                        if (theAmusementThemeList != null && theAmusementThemeList.size() > 0) {
                            theAmusementThemeList.clear();
                        }
                        if (theAmusementThemeList != null) {
                            theAmusementThemeList = productListFilterReceive.getPlaySubjectList();
                        }


                        //=============================================================================
                        // 初始化产品类型列表
                        //=============================================================================

                        if (productTypeList != null && productTypeList.size() > 0) {
                            productTypeList.clear();
                        }

                        productListFilterReceive.setProductTypeList(JSON.parseArray(jsonObjectSearchFilter.getString("ProductTypeList"),
                                ProductType.class));

                        productTypeList = productListFilterReceive.getProductTypeList();

                        if (productTypeList != null && productTypeList.size() > 0) {
                            productTypeList.get(0).setName("");
                        }

                        if (productTypeList == null || productTypeList.size() == 0) {
                            productTypeList = new ArrayList<>();
                            ProductType productTypeAll = new ProductType();
                            productTypeAll.setName("");
                            productTypeAll.setCount(0);
                            productTypeAll.setID(0);
                            productTypeList.add(productTypeAll);
                        }

                        //=============================================================================
                        // 初始化目的地列表
                        //=============================================================================

                        if (destinationTypeList == null) {
                            destinationTypeList = new ArrayList<>();
                        }

                        JSONArray jsonArrayCruiseRouteList = jsonObjectSearchFilter.optJSONArray("CruiseRouteList");

                        if (jsonArrayCruiseRouteList != null && jsonArrayCruiseRouteList.length() > 0) {
                            List<ProductFilterItemStatus> cruiseRouteListList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayCruiseRouteList.length(); i++) {

                                ProductFilterItemStatus productFilterItemStatus = new ProductFilterItemStatus();

                                productFilterItemStatus.setContent(jsonArrayCruiseRouteList.getString(i));
                                cruiseRouteListList.add(productFilterItemStatus);
                            }

                            productListFilterReceive.setCruiseRouteList(cruiseRouteListList);


                            if (cruiseRouteListList != null && cruiseRouteListList.size() > 0) {

                            }
                        } else {
                            productListFilterReceive.setCruiseRouteList(new ArrayList<ProductFilterItemStatus>());
                        }

                        if (destinationTypeList != null && destinationTypeList.size() > 0) {
                            destinationTypeList.clear();
                        }
                        if (destinationTypeList != null) {
                            destinationTypeList = productListFilterReceive.getCruiseRouteList();
                        }

                        //=============================================================================
                        // 初始化邮轮公司列表
                        //=============================================================================

                        if (cruisesCompanyList == null) {
                            cruisesCompanyList = new ArrayList<>();
                        }

                        JSONArray jsonArrayCruisesCompanyList = jsonObjectSearchFilter.optJSONArray("CruisesCompanyList");

                        if (jsonArrayCruisesCompanyList != null && jsonArrayCruisesCompanyList.length() > 0) {
                            List<ProductFilterItemStatus> cruisesCompanyListList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayCruisesCompanyList.length(); i++) {

                                ProductFilterItemStatus productFilterItemStatus = new ProductFilterItemStatus();

                                productFilterItemStatus.setContent(jsonArrayCruisesCompanyList.getString(i));
                                cruisesCompanyListList.add(productFilterItemStatus);
                            }

                            productListFilterReceive.setCruisesCompanyList(cruisesCompanyListList);


                            if (cruisesCompanyListList != null && cruisesCompanyListList.size() > 0) {

                            }
                        } else {
                            productListFilterReceive.setCruisesCompanyList(new ArrayList<ProductFilterItemStatus>());
                        }

                        if (cruisesCompanyList != null && cruisesCompanyList.size() > 0) {
                            cruisesCompanyList.clear();
                        }
                        if (cruisesCompanyList != null) {
                            cruisesCompanyList = productListFilterReceive.getCruisesCompanyList();
                        }

                        //=============================================================================
                        // 初始化邮轮港口列表
                        //=============================================================================

                        if (cruisesPortList == null) {
                            cruisesPortList = new ArrayList<>();
                        }

                        JSONArray jsonArrayCruisesPortList = jsonObjectSearchFilter.optJSONArray("CruisesPortList");

                        if (jsonArrayCruisesPortList != null && jsonArrayCruisesPortList.length() > 0) {
                            List<ProductFilterItemStatus> cruisesPortListList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayCruisesPortList.length(); i++) {

                                ProductFilterItemStatus productFilterItemStatus = new ProductFilterItemStatus();

                                // 港口格式为 [ID]名称
                                productFilterItemStatus.setContent(jsonArrayCruisesPortList.getString(i)
                                        .substring(jsonArrayCruisesPortList.getString(i).indexOf("]") + 1));
                                productFilterItemStatus.setID(jsonArrayCruisesPortList.getString(i)
                                        .substring(1, jsonArrayCruisesPortList.getString(i).indexOf("]")));
                                cruisesPortListList.add(productFilterItemStatus);
                            }

                            productListFilterReceive.setCruisesPortList(cruisesPortListList);


                            if (cruisesPortListList != null && cruisesPortListList.size() > 0) {

                            }
                        } else {
                            productListFilterReceive.setCruisesPortList(new ArrayList<ProductFilterItemStatus>());
                        }

                        if (cruisesPortList != null && cruisesPortList.size() > 0) {
                            cruisesPortList.clear();
                        }
                        if (cruisesPortList != null) {
                            cruisesPortList = productListFilterReceive.getCruisesPortList();
                        }
                    }


                    //=============================================================================
                    // 赋值已选截面
                    //=============================================================================

                    boolean isProductTypeExist = false;

                    if (goCityList != null && goCityList.size() > 0) {
                        boolean isCityExist = false;
                        for (int j = 0; j < goCityList.size(); j++) {
                            if (goCityList.get(j).getCityID() == cityId) {
                                isCityExist = true;
                                if (cityId == 0) {
                                    getView().filter_site_bottom.setText("");
                                    getView().filter_site.setText("");
                                } else {
                                    getView().filter_site_bottom.setText(goCityList.get(j).getCityName());
                                    getView().filter_site.setText(goCityList.get(j).getCityName());
                                }
                                break;
                            }
                        }

                        if (!isCityExist) {
                            cityId = 0;
                        }
                    }

                    if (productTypeList != null && productTypeList.size() > 0) {
                        if (productTypeId != 0) {
                            for (int j = 0; j < productTypeList.size(); j++) {
                                if (productTypeList.get(j).getID() == productTypeId) {
                                    getView().filter_type_bottom.setText(productTypeList.get(j).getName());
                                    getView().filter_type.setText(productTypeList.get(j).getName());
                                    isProductTypeExist = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        if (productTypeList == null) {
                            productTypeList = new ArrayList<>();
                        }
                        ProductType productTypeAll = new ProductType();
                        productTypeAll.setID(0);
                        productTypeAll.setName("");
                        productTypeList.add(productTypeAll);
                    }

                    if (!isProductTypeExist) {
                        productTypeId = 0;
                    }




                    //=============================================================================
                    // 设置排序方式
                    //=============================================================================

                    if (sortBy != 1) {
                        for (int j = 0; j < sortList.size(); j++) {
                            sortList.get(j).setStatus(0);
                            if (sortList.get(j).getTypeTag() == sortBy) {
                                getView().filter_sort_bottom.setText(sortList.get(j).getName().substring(0, 2));
                                getView().filter_sort.setText(sortList.get(j).getName().substring(0, 2));
                                sortList.get(j).setStatus(1);
                                break;
                            }
                        }
                    }

                    //=============================================================================
                    // 接口返回后动态赋值产品列表已选标签
                    //=============================================================================


                    // 主题
                    ProductFilterSelect postSelectedData = new ProductFilterSelect();
                    if (productListPost.getPlaySubject().contains(",")) {

                        String[] temps = productListPost.getPlaySubject().split(",");
                        for (int i = 0; i < theAmusementThemeList.size(); i++) {
                            for (int j = 0; j < temps.length; j++) {
                                if (temps[j].equals(theAmusementThemeList.get(i).getID())) {
                                    postSelectedData = new ProductFilterSelect();
                                    postSelectedData.setContent(theAmusementThemeList.get(i).getContent());
                                    postSelectedData.setID(theAmusementThemeList.get(i).getID());
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(1);

                                    if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if ((getView().selectedFilters.get(k).getID() != null || !TextUtils.isEmpty(getView()
                                                    .selectedFilters.get(k).getID())) && getView()
                                                    .selectedFilters.get(k).getID().equals(postSelectedData.getID()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }

                                    } else {

                                        if (productListPost.getPlaySubject() != null && !TextUtils.isEmpty(productListPost.getPlaySubject
                                                ())) {
                                            for (int k = 0; k < theAmusementThemeList.size(); k++) {

                                                for (int l = 0; l < temps.length; l++) {
                                                    if (theAmusementThemeList.get(k).getID().equals(temps[l])) {
                                                        ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                                        productFilterSelect1
                                                                .setContent(theAmusementThemeList
                                                                        .get(k)
                                                                        .getContent());
                                                        productFilterSelect1.setID(temps[l]);
                                                        productFilterSelect1.setStatus(1);
                                                        productFilterSelect1.setType(1);


                                                        getView()
                                                                .selectedFilters.add(productFilterSelect1);
                                                    }
                                                }


                                            }

                                        }
                                    }
                                }
                            }

                        }


                    } else {
                        if (!TextUtils.isEmpty(productListPost.getPlaySubject()) && !productListPost
                                .getPlaySubject().contains(",")) {

                            for (int i = 0; i < theAmusementThemeList.size(); i++) {


                                if (theAmusementThemeList.get(i).getID().equals(productListPost
                                        .getPlaySubject())) {

                                    postSelectedData = new ProductFilterSelect();

                                    postSelectedData.setContent(theAmusementThemeList.get(i).getContent());
                                    postSelectedData.setID(theAmusementThemeList.get(i).getID());
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(1);

                                    if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if ((getView().selectedFilters.get(k).getID() != null || !TextUtils.isEmpty(getView()
                                                    .selectedFilters.get(k).getID())) && getView()
                                                    .selectedFilters.get(k).getID().equals(postSelectedData.getID()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }
                                    } else {

                                        if (productListPost.getPlaySubject() != null && !TextUtils.isEmpty(productListPost.getPlaySubject
                                                ())) {
                                            for (int k = 0; k < theAmusementThemeList.size(); k++) {
                                                if (theAmusementThemeList.get(k).getID().equals(productListPost.getPlaySubject())) {
                                                    ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                                    productFilterSelect1
                                                            .setContent(theAmusementThemeList
                                                                    .get(i)
                                                                    .getContent());
                                                    productFilterSelect1.setID(productListPost.getPlaySubject());
                                                    productFilterSelect1.setStatus(1);
                                                    productFilterSelect1.setType(1);
                                                    getView()
                                                            .selectedFilters.add(productFilterSelect1);
                                                }
                                            }

                                        }
                                    }

                                }
                            }

                        }
                    }

                    // 景点
                    postSelectedData = new ProductFilterSelect();
                    if (productListPost.getPastAddress().contains(",")) {

                        String[] temps = productListPost.getPastAddress().split(",");
                        for (int i = 0; i < scenicList.size(); i++) {
                            for (int j = 0; j < temps.length; j++) {
                                if (temps[j].equals(scenicList.get(i).getContent())) {
                                    postSelectedData = new ProductFilterSelect();
                                    postSelectedData.setContent(scenicList.get(i).getContent());
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(2);

                                    if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }

                                    } else {
                                        if (productListPost.getPlaySubject() != null && !TextUtils.isEmpty(productListPost.getPlaySubject
                                                ())) {
                                            for (int k = 0; k < scenicList.size(); k++) {

                                                for (int l = 0; l < temps.length; l++) {
                                                    if (scenicList.get(k).getContent().equals(temps[l])) {
                                                        ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                                        productFilterSelect1
                                                                .setContent(scenicList
                                                                        .get(k)
                                                                        .getContent());
                                                        productFilterSelect1.setStatus(1);
                                                        productFilterSelect1.setType(2);


                                                        getView()
                                                                .selectedFilters.add(productFilterSelect1);
                                                    }
                                                }


                                            }

                                        }
                                    }

                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(productListPost.getPastAddress()) && !productListPost
                                .getPastAddress().contains(",")) {
                            postSelectedData = new ProductFilterSelect();
                            postSelectedData.setContent(productListPost.getPastAddress());
                            postSelectedData.setStatus(1);
                            postSelectedData.setType(2);

                            if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                int flag = 0;
                                for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                    if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                            getView().selectedFilters.get(k).getType() == postSelectedData
                                                    .getType()) {
                                        flag++;
                                    }
                                }
                                if (flag == 0) {
                                    getView().selectedFilters.add(postSelectedData);
                                }
                            } else {
                                if (productListPost.getPastAddress() != null && !TextUtils.isEmpty(productListPost.getPastAddress
                                        ())) {
                                    for (int k = 0; k < scenicList.size(); k++) {
                                        if (scenicList.get(k).getContent().equals(productListPost.getPastAddress())) {
                                            ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                            productFilterSelect1
                                                    .setContent(scenicList
                                                            .get(k)
                                                            .getContent());
                                            productFilterSelect1.setStatus(1);
                                            productFilterSelect1.setType(2);
                                            getView()
                                                    .selectedFilters.add(productFilterSelect1);
                                        }
                                    }

                                }
                            }
                        }
                    }


                    // 天数
                    postSelectedData = new ProductFilterSelect();
                    if (productListPost.getDayTrips().contains(",")) {

                        String[] temps = productListPost.getDayTrips().split(",");
                        for (int i = 0; i < dayTripsList.size(); i++) {
                            for (int j = 0; j < temps.length; j++) {
                                if (!temps[j].contains("")) {
                                    temps[j] += "";
                                }

                                if (temps[j].equals(dayTripsList.get(i).getContent())) {
                                    postSelectedData = new ProductFilterSelect();
                                    postSelectedData.setContent(dayTripsList.get(i).getContent());
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(4);

                                    if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }

                                    } else {
                                        if (productListPost.getDayTrips() != null && !TextUtils.isEmpty(productListPost.getDayTrips
                                                ())) {
                                            for (int k = 0; k < dayTripsList.size(); k++) {
                                                for (int l = 0; l < temps.length; l++) {
                                                    if (dayTripsList.get(k).getContent().equals(temps[l])) {
                                                        ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                                        productFilterSelect1
                                                                .setContent(dayTripsList
                                                                        .get(k)
                                                                        .getContent());
                                                        productFilterSelect1.setStatus(1);
                                                        productFilterSelect1.setType(4);


                                                        getView()
                                                                .selectedFilters.add(productFilterSelect1);
                                                    }
                                                }


                                            }

                                        }
                                    }

                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(productListPost.getDayTrips()) && !productListPost
                                .getDayTrips().contains(",")) {
                            postSelectedData = new ProductFilterSelect();
                            postSelectedData.setContent(productListPost.getDayTrips() + "");
                            postSelectedData.setStatus(1);
                            postSelectedData.setType(4);

                            if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                int flag = 0;
                                for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                    if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                            getView().selectedFilters.get(k).getType() == postSelectedData
                                                    .getType()) {
                                        flag++;
                                    }
                                }
                                if (flag == 0) {
                                    getView().selectedFilters.add(postSelectedData);
                                }
                            } else {
                                if (productListPost.getDayTrips() != null && !TextUtils.isEmpty(productListPost.getDayTrips
                                        ())) {
                                    for (int k = 0; k < dayTripsList.size(); k++) {
                                        if (dayTripsList.get(k).getContent().equals(productListPost.getDayTrips())) {
                                            ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                            productFilterSelect1
                                                    .setContent(dayTripsList
                                                            .get(k)
                                                            .getContent());
                                            productFilterSelect1.setStatus(1);
                                            productFilterSelect1.setType(4);
                                            getView()
                                                    .selectedFilters.add(productFilterSelect1);
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // 日期
                    postSelectedData = new ProductFilterSelect();
                    if (productListPost.getGoDateMonth().contains(",")) {

                        String[] temps = productListPost.getGoDateMonth().split(",");
                        for (int i = 0; i < departDateList.size(); i++) {
                            for (int j = 0; j < temps.length; j++) {
                                if (temps[j].length() > 4 && !temps[j].contains("") && !temps[j].contains("")) {
                                    temps[j] = temps[j].substring(0, 4) + "" +
                                            temps[j].substring(4, temps[j].length())
                                            + "";
                                }
                                if (temps[j].equals(departDateList.get(i).getContent())) {
                                    postSelectedData = new ProductFilterSelect();


                                    postSelectedData.setContent(temps[j]);
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(5);

                                    if (getView().selectedFilters != null && getView()
                                            .selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }

                                    } else {
                                        if (productListPost.getGoDateMonth() != null && !TextUtils.isEmpty(productListPost.getGoDateMonth
                                                ())) {
                                            for (int k = 0; k < departDateList.size(); k++) {
                                                for (int l = 0; l < temps.length; l++) {
                                                    if (temps[l].length() > 4 && !temps[j].contains("") && !temps[j].contains
                                                            ("")) {
                                                        temps[l] = temps[l].substring(0, 4) + "" +
                                                                temps[l].substring(4, temps[l].length())
                                                                + "";
                                                    }
                                                    if (departDateList.get(k).getContent().equals(temps[l])) {

                                                        ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();
                                                        productFilterSelect1
                                                                .setContent(temps[j]);
                                                        productFilterSelect1.setStatus(1);
                                                        productFilterSelect1.setType(5);


                                                        getView()
                                                                .selectedFilters.add(productFilterSelect1);
                                                    }
                                                }


                                            }

                                        }
                                    }

                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(productListPost.getGoDateMonth()) && !productListPost
                                .getGoDateMonth().contains(",")) {
                            postSelectedData = new ProductFilterSelect();

                            String dateTemp = "";
                            if (productListPost.getGoDateMonth().length() > 4) {
                                dateTemp = productListPost.getGoDateMonth().substring(0, 4) + "" +
                                        productListPost.getGoDateMonth().substring(4, productListPost
                                                .getGoDateMonth().length())
                                        + "";
                            }
                            postSelectedData.setContent(dateTemp);
                            postSelectedData.setStatus(1);
                            postSelectedData.setType(5);

                            if (getView().selectedFilters != null && getView()
                                    .selectedFilters.size() != 0) {
                                int flag = 0;
                                for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                    if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                            getView().selectedFilters.get(k).getType() == postSelectedData
                                                    .getType()) {
                                        flag++;
                                    }
                                }
                                if (flag == 0) {
                                    getView().selectedFilters.add(postSelectedData);
                                }
                            } else {
                                if (productListPost.getGoDateMonth() != null && !TextUtils.isEmpty(productListPost.getGoDateMonth
                                        ())) {
                                    for (int k = 0; k < departDateList.size(); k++) {
                                        if (departDateList.get(k).getContent().equals(productListPost.getGoDateMonth())) {

                                            if (productListPost.getGoDateMonth().length() > 4) {
                                                dateTemp = productListPost.getGoDateMonth().substring(0, 4) + "" +
                                                        productListPost.getGoDateMonth().substring(4, productListPost
                                                                .getGoDateMonth().length())
                                                        + "";
                                            }
                                            ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();
                                            productFilterSelect1
                                                    .setContent(dateTemp);
                                            productFilterSelect1.setStatus(1);
                                            productFilterSelect1.setType(5);
                                            getView()
                                                    .selectedFilters.add(productFilterSelect1);
                                        }
                                    }

                                }
                            }
                        }
                    }


                    // 目的地
                    postSelectedData = new ProductFilterSelect();
                    if (productListPost.getCruiseRoute().contains(",")) {

                        String[] temps = productListPost.getCruiseRoute().split(",");
                        for (int i = 0; i < destinationTypeList.size(); i++) {
                            for (int j = 0; j < temps.length; j++) {
                                if (temps[j].equals(destinationTypeList.get(i).getContent())) {
                                    postSelectedData = new ProductFilterSelect();
                                    postSelectedData.setContent(destinationTypeList.get(i).getContent());
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(6);

                                    if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }

                                    } else {
                                        if (productListPost.getCruiseRoute() != null && !TextUtils.isEmpty(productListPost.getCruiseRoute
                                                ())) {
                                            for (int k = 0; k < destinationTypeList.size(); k++) {

                                                for (int l = 0; l < temps.length; l++) {
                                                    if (destinationTypeList.get(k).getContent().equals(temps[l])) {
                                                        ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                                        productFilterSelect1
                                                                .setContent(destinationTypeList
                                                                        .get(k)
                                                                        .getContent());
                                                        productFilterSelect1.setStatus(1);
                                                        productFilterSelect1.setType(6);


                                                        getView()
                                                                .selectedFilters.add(productFilterSelect1);
                                                    }
                                                }


                                            }

                                        }
                                    }

                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(productListPost.getCruiseRoute()) && !productListPost
                                .getCruiseRoute().contains(",")) {
                            postSelectedData = new ProductFilterSelect();
                            postSelectedData.setContent(productListPost.getCruiseRoute());
                            postSelectedData.setStatus(1);
                            postSelectedData.setType(6);

                            if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                int flag = 0;
                                for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                    if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                            getView().selectedFilters.get(k).getType() == postSelectedData
                                                    .getType()) {
                                        flag++;
                                    }
                                }
                                if (flag == 0) {
                                    getView().selectedFilters.add(postSelectedData);
                                }
                            } else {
                                if (productListPost.getCruiseRoute() != null && !TextUtils.isEmpty(productListPost.getCruiseRoute
                                        ())) {
                                    for (int k = 0; k < destinationTypeList.size(); k++) {
                                        if (destinationTypeList.get(k).getContent().equals(productListPost.getCruiseRoute())) {

                                            ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();
                                            productFilterSelect1
                                                    .setContent(destinationTypeList.get(k).getContent());
                                            productFilterSelect1.setStatus(1);
                                            productFilterSelect1.setType(6);
                                            getView()
                                                    .selectedFilters.add(productFilterSelect1);
                                        }
                                    }

                                }
                            }
                        }
                    }


                    // 邮轮公司
                    postSelectedData = new ProductFilterSelect();
                    if (productListPost.getCruisesCompany().contains(",")) {

                        String[] temps = productListPost.getCruisesCompany().split(",");
                        for (int i = 0; i < cruisesCompanyList.size(); i++) {
                            for (int j = 0; j < temps.length; j++) {
                                if (temps[j].equals(cruisesCompanyList.get(i).getContent())) {
                                    postSelectedData = new ProductFilterSelect();
                                    postSelectedData.setContent(cruisesCompanyList.get(i).getContent());
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(7);

                                    if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }

                                    } else {
                                        if (productListPost.getCruisesCompany() != null && !TextUtils.isEmpty(productListPost.getCruisesCompany
                                                ())) {
                                            for (int k = 0; k < cruisesCompanyList.size(); k++) {

                                                for (int l = 0; l < temps.length; l++) {
                                                    if (cruisesCompanyList.get(k).getContent().equals(temps[l])) {
                                                        ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                                        productFilterSelect1
                                                                .setContent(cruisesCompanyList
                                                                        .get(k)
                                                                        .getContent());
                                                        productFilterSelect1.setStatus(1);
                                                        productFilterSelect1.setType(7);


                                                        getView()
                                                                .selectedFilters.add(productFilterSelect1);
                                                    }
                                                }


                                            }

                                        }
                                    }

                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(productListPost.getCruisesCompany()) && !productListPost
                                .getCruisesCompany().contains(",")) {
                            postSelectedData = new ProductFilterSelect();
                            postSelectedData.setContent(productListPost.getCruisesCompany());
                            postSelectedData.setStatus(1);
                            postSelectedData.setType(7);

                            if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                int flag = 0;
                                for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                    if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                            getView().selectedFilters.get(k).getType() == postSelectedData
                                                    .getType()) {
                                        flag++;
                                    }
                                }
                                if (flag == 0) {
                                    getView().selectedFilters.add(postSelectedData);
                                }
                            } else {
                                if (productListPost.getCruisesCompany() != null && !TextUtils.isEmpty(productListPost.getCruisesCompany
                                        ())) {
                                    for (int k = 0; k < cruisesCompanyList.size(); k++) {
                                        if (cruisesCompanyList.get(k).getContent().equals(productListPost.getCruisesCompany())) {

                                            ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();
                                            productFilterSelect1
                                                    .setContent(cruisesCompanyList.get(k).getContent());
                                            productFilterSelect1.setStatus(1);
                                            productFilterSelect1.setType(7);
                                            getView()
                                                    .selectedFilters.add(productFilterSelect1);
                                        }
                                    }

                                }
                            }
                        }
                    }


                    // 邮轮港口
                    postSelectedData = new ProductFilterSelect();
                    if (productListPost.getCruisesPort().contains(",")) {

                        String[] temps = productListPost.getCruisesPort().split(",");
                        for (int i = 0; i < cruisesPortList.size(); i++) {
                            for (int j = 0; j < temps.length; j++) {
                                // 去掉 [ID] 前缀
                                temps[j] = temps[j].substring(temps[j].indexOf("]") + 1);
                                if (temps[j].equals(cruisesPortList.get(i).getContent())) {
                                    postSelectedData = new ProductFilterSelect();
                                    postSelectedData.setContent(cruisesPortList.get(i).getContent());
                                    postSelectedData.setID(cruisesPortList.get(i).getID());
                                    postSelectedData.setStatus(1);
                                    postSelectedData.setType(8);

                                    if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                        int flag = 0;
                                        for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                            if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                                    getView().selectedFilters.get(k).getType() == postSelectedData
                                                            .getType()) {
                                                flag++;
                                            }
                                        }
                                        if (flag == 0) {
                                            getView().selectedFilters.add(postSelectedData);
                                        }

                                    } else {
                                        if (productListPost.getCruisesPort() != null && !TextUtils.isEmpty(productListPost.getCruisesPort
                                                ())) {
                                            for (int k = 0; k < cruisesPortList.size(); k++) {

                                                for (int l = 0; l < temps.length; l++) {
                                                    temps[l] = temps[l].substring(temps[l].indexOf("]") + 1);
                                                    if (cruisesPortList.get(k).getContent().equals(temps[l])) {
                                                        ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();

                                                        productFilterSelect1
                                                                .setContent(cruisesPortList
                                                                        .get(k)
                                                                        .getContent());
                                                        productFilterSelect1.setID(cruisesPortList.get(k).getID());
                                                        productFilterSelect1.setStatus(1);
                                                        productFilterSelect1.setType(8);


                                                        getView()
                                                                .selectedFilters.add(productFilterSelect1);
                                                    }
                                                }


                                            }

                                        }
                                    }

                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(productListPost.getCruisesPort()) && !productListPost
                                .getCruisesPort().contains(",")) {
                            postSelectedData = new ProductFilterSelect();
                            postSelectedData.setContent(productListPost.getCruisesPort()
                                    .substring(productListPost.getCruisesPort().indexOf("]") + 1));
                            postSelectedData.setID(productListPost.getCruisesPort()
                                    .substring(1, productListPost.getCruisesPort().indexOf("]")));
                            postSelectedData.setStatus(1);
                            postSelectedData.setType(8);

                            if (getView().selectedFilters != null && getView().selectedFilters.size() != 0) {
                                int flag = 0;
                                for (int k = 0; k < getView().selectedFilters.size(); k++) {
                                    if (getView().selectedFilters.get(k).getContent().equals(postSelectedData.getContent()) &&
                                            getView().selectedFilters.get(k).getType() == postSelectedData
                                                    .getType()) {
                                        flag++;
                                    }
                                }
                                if (flag == 0) {
                                    getView().selectedFilters.add(postSelectedData);
                                }
                            } else {
                                if (productListPost.getCruisesPort() != null && !TextUtils.isEmpty(productListPost.getCruisesPort
                                        ())) {
                                    for (int k = 0; k < cruisesPortList.size(); k++) {
                                        if (cruisesPortList.get(k).getContent().equals(productListPost.getCruisesPort()
                                                .substring(productListPost.getCruisesPort().indexOf("]") + 1))) {

                                            ProductFilterSelect productFilterSelect1 = new ProductFilterSelect();
                                            productFilterSelect1
                                                    .setContent(cruisesPortList.get(k).getContent());
                                            productFilterSelect1.setID(cruisesPortList.get(k).getID());
                                            productFilterSelect1.setStatus(1);
                                            productFilterSelect1.setType(8);
                                            getView()
                                                    .selectedFilters.add(productFilterSelect1);
                                        }
                                    }

                                }
                            }
                        }
                    }

                    getView().resetSelectedStatus();

                    totalPages = productListReceive.getProductList().getTotalPages();
                    currentPage = productListReceive.getProductList().getCurrentPage();

                    if (appending) {
                        getView().handler.sendEmptyMessage(4);
                    } else {
                        getView().handler.sendEmptyMessage(1);
                    }

                } else {
                    getView().handler.sendEmptyMessage(1);
                }
            } else {
                getView().handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().handler.sendEmptyMessage(1);
        }
    }

    /**
     * 根据正则表达式替换字符
     *
     * @param str 原字符
     * @param reg 正则表达式
     * @return 替换后的字符
     */
    private String replaceByRegex(String str, String reg) {
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        String after = m.replaceAll("");
        return after;
    }

    // ============================================================================================
    // 生命周期处理
    // ============================================================================================

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 销毁加载对话框
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // 销毁错误对话框
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        // 清除模型
        if (model != null) {
            model = null;
        }

        if (sortList != null && sortList.size() > 0) {
            sortList.clear();
        }
        if (goCityList != null && goCityList.size() > 0) {
            goCityList.clear();
        }
        if (recommendProductList != null && recommendProductList.size() > 0) {
            recommendProductList.clear();
        }
        if (productList != null && productList.size() > 0) {
            productList.clear();
        }
        if (dayTripsList != null && dayTripsList.size() > 0) {
            dayTripsList.clear();
        }
        if (departDateList != null && departDateList.size() > 0) {
            departDateList.clear();
        }
        if (scenicList != null && scenicList.size() > 0) {
            scenicList.clear();
        }
        if (theAmusementThemeList != null && theAmusementThemeList.size() > 0) {
            theAmusementThemeList.clear();
        }
        if (productTypeList != null && productTypeList.size() > 0) {
            productTypeList.clear();
        }
        if (destinationTypeList != null && destinationTypeList.size() > 0) {
            destinationTypeList.clear();
        }
        if (cruisesCompanyList != null && cruisesCompanyList.size() > 0) {
            cruisesCompanyList.clear();
        }
        if (cruisesPortList != null && cruisesPortList.size() > 0) {
            cruisesPortList.clear();
        }
    }
}
