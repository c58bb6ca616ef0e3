package com.fennemex.app.mvp.module.product.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jude.beam.bijection.RequiresPresenter;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.ProductListAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.RepProductListDetailDTO;
import com.fennemex.app.domain.demand.MarkMessageRequest;
import com.fennemex.app.domain.receive.DestinationReceive;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.model.bean.CommonNavLinkReceive;
import com.fennemex.app.mvp.model.bean.NavLinkOverWriteReceive;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.mvp.module.product.presenter.ProductShowList520Presenter;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.util.ActivityNavigator;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.GaPathConstants;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.view.AllDestinationListview;
import com.fennemex.app.view.ExtendSearchListview;
import com.fennemex.app.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
@RequiresPresenter(ProductShowList520Presenter.class)
@NBSInstrumented
public class ProductShowList520Activity extends
        MvpBaseActivity<ProductShowList520Presenter> implements
        View.OnClickListener, PopupWindow.OnDismissListener {

    @BindView(R.id.product_viewpage)
    ViewPager mTabPager;
    @BindView(R.id.img_tab_now)
    ImageView mTabImg;
    @BindView(R.id.all_product_tab)
    TextView all_product_tab;
    @BindView(R.id.gentuan_product_tab)
    TextView gentuan_product_tab;
    @BindView(R.id.ziyou_product_tab)
    TextView ziyou_product_tab;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middleTitle)
    TextView title;
    @BindView(R.id.two_layout)
    RelativeLayout twoLayout;
    @BindView(R.id.three_layout)
    RelativeLayout threeLayout;
    @BindView(R.id.quanguo_btn)
    ImageView quanguoBtn;
    @BindView(R.id.four_layout)
    RelativeLayout fourLayout;
    @BindView(R.id.one_layout)
    RelativeLayout oneLayout;
    @BindView(R.id.main_top)
    RelativeLayout main_top;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.one_image)
    ImageView one_image;
    @BindView(R.id.two_image)
    ImageView two_image;
    @BindView(R.id.three_image)
    ImageView three_image;
    @BindView(R.id.four_image)
    ImageView four_image;
    @BindView(R.id.one_text)
    TextView one_text;
    @BindView(R.id.two_text)
    TextView two_text;
    @BindView(R.id.three_text)
    TextView three_text;
    @BindView(R.id.four_text)
    TextView four_text;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    private Context context = this;
    private PopupWindow tabPopup;//弹框
    private AllDestinationListview destinationView;//目的地选择
    private ExtendSearchListview searchView;//条件筛选选择
    // 目的地选择 或者 筛选 点击的弹框 布局视图
    private ArrayList<RelativeLayout> popupLayouts = new ArrayList<RelativeLayout>();
    private RelativeLayout popupContainer;// 筛选 点击弹出的popupwindow布局，里面的子view用于选择目的地或者筛选。
    private Dialog loadingDialog;//加载数据显示提示框
    private AlertDialog errorDialog;//错误信息提示框
    public boolean dataLoaded = false;
    public String count;
    private int screenWidth;
    private int screenHeight;
    private int bottomLayoutHeight;
    private int tabWidth;
    public String startCity = "";
    private String pushFlag;


    //////////////////////////////////// 列表视图相关的参数
    private ArrayList<View> pageViews;
    public int allPage = 1;

    private boolean allTabLoaded = true;
    private int selectedTab;
    private String titleName;
    private boolean gentuanTabLoaded = false;
    private boolean ziyouTabLoaded = false;

    public List<NavLinkOverWriteReceive> navLinks = new ArrayList<NavLinkOverWriteReceive>();
    private List<DestinationReceive> destinations = new ArrayList<DestinationReceive>();
    public int gentuanPage = 1;
    public int ziyouPage = 1;

    private LoadMoreListView allListView;
    private RelativeLayout allFailLayout;
    private RelativeLayout allNullLayout;
    private ProductListAdapter allAdapter;
    private View allPageView;
    private List<RepProductListDetailDTO> allProducts = new ArrayList<RepProductListDetailDTO>();
    private LoadMoreListView gentuanListView;
    private RelativeLayout gentuanFailLayout;
    private RelativeLayout gentuanNullLayout;
    private ProductListAdapter gentuanAdapter;
    private View gentuanPageView;
    private List<RepProductListDetailDTO> gentuanProducts = new ArrayList<RepProductListDetailDTO>();
    private LoadMoreListView ziyouListView;
    private RelativeLayout ziyouFailLayout;
    private RelativeLayout ziyouNullLayout;
    private ProductListAdapter ziyouAdapter;
    private View ziyouPageView;
    private List<RepProductListDetailDTO> ziyouProducts = new ArrayList<RepProductListDetailDTO>();
    private int allTotal = 0;
    private int gentuanTotal = 0;
    private int ziyouTotal = 0;
    private int travelWay = -1;
    private int leftPosition = 0;
    private int rightPosition = 0;
    private String leftPositionName;
    private String rightPositionName;

    private int priceSortState = 0;//0:价格	1：价格升序	2：价格降序
    private int orderSortState = 0;//0:排序    1:排序

    public String cityId = "2";
    public int tabIndex = 0;

    public String days = "";//天数筛选
    public String price = "";//价格筛选
    private String filterValue = "";//分类筛选
    public String filterCode = "";//分类筛选Code
    public int orderBy = 1;//排序  2:价格升序    5:价格降序
    public String searchContent = "";//搜索关键字
    public String navName = "";

    public int travelClassId = 1;//产品分类id

    public String pendingFilter = "";

    public Handler handler = new ActivityHandler(this);
    public long diamond = 0;

    private float lastTouchY;//按下经过的Y坐标
    private int scrollUpDistance = 0;//上滑距离
    private int scrollDownDistance = 0;//下滑距离
    private boolean noSelect = false;
    private String gaPath;
    private boolean wheelInit = true;

    private boolean bottomVisible = true;
    private boolean overOneScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
        setContentView(R.layout.cell_product_show_alllist);
        gaPath = gaPtahString;
        initViews();
        getWidthAndHeight(bottomLayout);
        initPopupLayouts();
        getPresenter().loadProducts(true);
        getPresenter().loadNavLinks();
        getPresenter().loadFilterData();
    }

    private void readIntentExtras() {
        pushFlag = getIntent().getStringExtra("push_flag");
        int messageId = getIntent().getIntExtra("message_id", 0);
        if (messageId > 0) {
            sendMessageRead(messageId);//推送落地页传回消息已读统计
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("travelClassID"))) {
            travelClassId = Integer.parseInt(getIntent().getStringExtra(
                    "travelClassID"));
        } else {
            travelClassId = 0;
        }
        count = getIntent().getStringExtra("count");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderBy"))) {
            orderBy = Integer.parseInt(getIntent().getStringExtra("orderBy"));

        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("price"))) {
            price = getIntent().getStringExtra("price");
            if (price.equals("")) {
                price = "10001-?";
            }
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("days"))) {
            days = getIntent().getStringExtra("days");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("productType"))) {
            tabIndex = Integer.parseInt(getIntent().getStringExtra("productType"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("goDate"))) {
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("diamond"))) {
            diamond = Long.parseLong(getIntent().getStringExtra("diamond"));
        }
    }

    private void initViews() {
        readIntentExtras();
        preferencesUtils = new SharedPreferencesUtils(context, "productdetail");
        Intent intent = getIntent();
        travelClassId = intent.getIntExtra("travelClassID", 0);

        if (!TextUtils.isEmpty(intent.getStringExtra("travelClassID"))) {
            travelClassId = Integer.parseInt(intent.getStringExtra(
                    "travelClassID"));
        }
        searchContent = intent.getStringExtra("searchContent");
        leftPosition = intent.getIntExtra("leftPosition", 0);
        rightPosition = intent.getIntExtra("rightPosition", 0);
        leftPositionName = intent.getStringExtra("leftPositionName");
        rightPositionName = intent.getStringExtra("rightPositionName");
        startCity = intent.getStringExtra("startCityAddress");
        noSelect = intent.getBooleanExtra("noSelect", false);
        if (searchContent == null || searchContent.length() == 0) {
            searchContent = "";
        }
        if (travelClassId == 0) {
            hasDestinationTab = false;
        }
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        screenHeight = ScreenUtil.getInstance().getScreenHeight(context);
        tabWidth = screenWidth / 3;
        if (startCity == null || startCity.length() == 0) {
            startCity = context.getSharedPreferences("StartCity", Context.MODE_PRIVATE).getString("name", "");
            startCity = VersionUtil.formatCityName(startCity);
        }

        if (!"".equals(startCity)) {
            cityId = DaoManager.getInstance().getCityIdByName(startCity);
        }

        mTabPager.setOnPageChangeListener(new TabPageChangeListener());
        if (searchContent.trim().length() > 0) {
            if (searchContent.equals("")) {
                titleName = "";
            } else {
                if (searchContent.contains("$")) {
                    if (travelClassId == 0) {
                        String[] searchContent_ = searchContent.split("\\$");
                        if (searchContent_.length > 1
                                && !TextUtils.isEmpty(searchContent_[1])) {
                            titleName = searchContent_[1];
                        }
                    } else {
                        titleName = leftPositionName;
                    }
                } else {
                    titleName = searchContent;
                }
            }
        } else {
            switch (travelClassId) {
                case 1:
                    titleName = getResources().getString(R.string.outside_tourism);
                    break;
                case 2:
                    titleName = getResources().getString(R.string.inside_tourism);
                    ;
                    break;
                case 3:
                    titleName = getResources().getString(R.string.around_tourism);
                    ;
                    break;
                case 238:
                    titleName = getResources().getString(R.string.cruises_tourism);
                    ;
                    break;
            }
        }
        title.setText(titleName + "");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabImg.getLayoutParams();
        layoutParams.width = tabWidth;
        layoutParams.leftMargin = (screenWidth / 3 - tabWidth) / 2;
        main_top.setVisibility(View.GONE);
        all_product_tab.setOnClickListener(new TabClickListener(0));
        gentuan_product_tab.setOnClickListener(new TabClickListener(1));
        ziyou_product_tab.setOnClickListener(new TabClickListener(2));
        updateTabColors(0);
        LayoutInflater mInflater = LayoutInflater.from(this);
        allPageView = mInflater
                .inflate(R.layout.cell_product_show_viewpage_item, null);
        allListView = (LoadMoreListView) allPageView
                .findViewById(R.id.product_list);
        allListView.setOnLoadMoreListener(allLoadMoreListener);
        allListView.setmOnOverOneScreenListener(allOverScreenListener);
        allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (allProducts.size() - 1 >= pos) {


                    productID = allProducts.get(pos).getProductId();
                    detailTypeUtil.toProductDetail(productID, 0, 0, buildGaPath(1));
                }
            }
        });
        allFailLayout = (RelativeLayout) allPageView
                .findViewById(R.id.layout_get_data_fail);
        allNullLayout = (RelativeLayout) allPageView
                .findViewById(R.id.layout_null_data);
        ImageView reloadImg = (ImageView) allPageView
                .findViewById(R.id.img_reload_data);
        reloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allFailLayout.setVisibility(View.GONE);
                allNullLayout.setVisibility(View.GONE);
                allListView.setVisibility(View.VISIBLE);
                getPresenter().loadProducts(true);
            }
        });
        gentuanPageView = mInflater
                .inflate(R.layout.cell_product_show_viewpage_item, null);
        gentuanListView = (LoadMoreListView) gentuanPageView
                .findViewById(R.id.product_list);
        gentuanListView.setOnLoadMoreListener(gentuanLoadMoreListener);
        gentuanListView.setmOnOverOneScreenListener(gentuanOverScreenListener);
        gentuanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (gentuanProducts.size() - 1 >= pos) {


                    productID = gentuanProducts.get(pos).getProductId();
                    detailTypeUtil.toProductDetail(productID, 0, 0, buildGaPath(1));
                }
            }
        });
        gentuanFailLayout = (RelativeLayout) gentuanPageView
                .findViewById(R.id.layout_get_data_fail);
        gentuanNullLayout = (RelativeLayout) gentuanPageView
                .findViewById(R.id.layout_null_data);
        reloadImg = (ImageView) gentuanPageView
                .findViewById(R.id.img_reload_data);
        reloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gentuanFailLayout.setVisibility(View.GONE);
                gentuanNullLayout.setVisibility(View.GONE);
                gentuanListView.setVisibility(View.VISIBLE);
                getPresenter().loadProducts(true);
            }
        });
        ziyouPageView = mInflater
                .inflate(R.layout.cell_product_show_viewpage_item, null);
        ziyouListView = (LoadMoreListView) ziyouPageView
                .findViewById(R.id.product_list);
        ziyouListView.setOnLoadMoreListener(ziyouLoadMoreListener);
        ziyouListView.setmOnOverOneScreenListener(ziyouOverScreenListener);
        ziyouListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {

                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (ziyouProducts.size() - 1 >= pos) {

                    productID = ziyouProducts.get(pos).getProductId();

                    detailTypeUtil.toProductDetail(productID, 0, 0, buildGaPath(1));
                }
            }
        });
        ziyouFailLayout = (RelativeLayout) ziyouPageView
                .findViewById(R.id.layout_get_data_fail);
        ziyouNullLayout = (RelativeLayout) ziyouPageView
                .findViewById(R.id.layout_null_data);
        reloadImg = (ImageView) ziyouPageView
                .findViewById(R.id.img_reload_data);
        reloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ziyouFailLayout.setVisibility(View.GONE);
                ziyouNullLayout.setVisibility(View.GONE);
                ziyouListView.setVisibility(View.VISIBLE);
                getPresenter().loadProducts(true);
            }
        });
        pageViews = new ArrayList<View>();
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pageViews.get(position));

                return pageViews.get(position);
            }
        };
        mTabPager.setAdapter(pagerAdapter);
        showPageViews(false);
        setOnClickListener(leftBtn, this);
        leftBtn.setVisibility(View.VISIBLE);
        quanguoBtn.setVisibility(View.GONE);

        if (hasDestinationTab) {
            oneLayout.setVisibility(View.VISIBLE);
        } else {
            oneLayout.setVisibility(View.GONE);
        }
        setOnClickListener(oneLayout, this);
        setOnClickListener(twoLayout, this);
        setOnClickListener(threeLayout, this);
        setOnClickListener(fourLayout, this);
        if (travelClassId != 0) {
            one_text.setText("");
        }
        popupContainer = new RelativeLayout(context);
        ///////////////////////////////////////////////////////////////////
        allListView.setOnTouchListener(touchListener);
        gentuanListView.setOnTouchListener(touchListener);
        ziyouListView.setOnTouchListener(touchListener);
    }

    private String buildGaPath(int i) {
        String pathGa;
        if (travelClassId == 238) {
            // 邮轮
            pathGa = gaPath + "->";
        } else if (travelClassId == 0) {
            pathGa = gaPath + "->";
        } else if (getIntent().getStringExtra("ga_to_flag") != null) {
            pathGa = gaPath + "";
        } else {
            if (title.getText().toString().split("-").length == 2) {
                pathGa = gaPath + "->" + title.getText().toString().split("-")[1];
            } else {
                pathGa = gaPath + "->";
            }
        }
        if (i == 0) {
            pathGa = pathGa + (titleName) + "";
        } else {
            pathGa = pathGa + (titleName) + "";
        }
        return pathGa;
    }


    private void initPopupLayouts() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight - bottomLayoutHeight);
        popupContainer.setLayoutParams(layoutParams);
        if (hasDestinationTab) {//目的地
            destinationView = new AllDestinationListview(context, null, 0, 0, noSelect,
                    travelClassId);
            destinationView
                    .setOnSelectListener(new AllDestinationListview.OnSelectListener() {

                        @Override
                        public void getValue(String showString,
                                             CommonNavLinkReceive commonNavLinkReceive,
                                             String gaPath, int leftPosition1,
                                             int rightPosition1, boolean noSelect,
                                             int type, String navName) {
                            if (noSelect) {

                                dismissPopup();

                            } else {
                                wheelInit = true;
                                leftPosition = leftPosition1;
                                rightPosition = rightPosition1;
                                travelClassId = type;
                                titleName = showString;
                                title.setText(showString + "");
                                searchContent = commonNavLinkReceive
                                        .getMobileSearchKeyWord();
                                ProductShowList520Activity.this.navName = navName;
                                resetListState(2);
                                getPresenter().loadProducts(true);
                                getPresenter().loadFilterData();
                                dismissPopup();
                                switch (travelClassId) {
                                    case 1:
                                        if (getIntent().getStringExtra("ga_to_flag") != null) {
                                            gaForProject(getIntent().getStringExtra("from"), "" + gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        } else {
                                            gaForProject(getIntent().getStringExtra("from"), gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        }
                                        ProductShowList520Activity.this.gaPath = gaPtahString;
                                        break;
                                    case 2:
                                        gaForProject(getIntent().getStringExtra("from"), gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        ProductShowList520Activity.this.gaPath = gaPtahString;
                                        break;
                                    case 3:
                                        if (getIntent().getStringExtra("ga_to_flag") != null) {
                                            gaForProject(getIntent().getStringExtra("from"), "" + gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        } else {
                                            gaForProject(getIntent().getStringExtra("from"), gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        }
                                        ProductShowList520Activity.this.gaPath = gaPtahString;
                                        break;
                                    case 4:
                                        gaForProject(getIntent().getStringExtra("from"), gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        ProductShowList520Activity.this.gaPath = gaPtahString;
                                        break;
                                    case 6:
                                        gaForProject(getIntent().getStringExtra("from"), gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        ProductShowList520Activity.this.gaPath = gaPtahString;
                                        break;
                                    case 238:
                                        gaForProject(getIntent().getStringExtra("from"), "" + gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        ProductShowList520Activity.this.gaPath = gaPtahString;
                                        break;
                                    case 9896:
                                        gaForProject(getIntent().getStringExtra("from"), "" + gaPath + "_" + commonNavLinkReceive.getNavLinkName() + "");
                                        ProductShowList520Activity.this.gaPath = gaPtahString;
                                        break;
                                }
                            }

                        }
                    });
            destinationView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            RelativeLayout popupLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams_ = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams_.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            popupLayout.setLayoutParams(layoutParams_);
            int height = (int) context.getResources().getDimension(
                    R.dimen.size_280dp);
            RelativeLayout.LayoutParams destinationViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height);
            destinationViewParams
                    .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            destinationViewParams.leftMargin = 0;
            destinationViewParams.rightMargin = 0;
            popupLayout.addView(destinationView, destinationViewParams);
            popupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                }
            });
            popupLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.result_view));
            popupContainer.addView(popupLayout);
            popupLayouts.add(popupLayout);
        }
        searchView = new ExtendSearchListview(context, null, 0, 0,
                travelClassId);
        setupSearchFilter();
        searchView.setOnSelectListener(new ExtendSearchListview.OnSelectListener() {
            @Override
            public void getValue(String dayNumString, String rangePrice,
                                 String showString, String categoryCode, String selectEdittext,
                                 String pendingFilter_, long selectDiamond, int flag) {
                if (flag == 1) {
                    dismissPopup();
                } else {
                    days = dayNumString;
                    price = rangePrice;
                    filterValue = showString;
                    filterCode = categoryCode;
                    diamond = selectDiamond;
                    if (!TextUtils.isEmpty(selectEdittext.trim()))
                        searchContent = selectEdittext;
                    pendingFilter = pendingFilter_;

                    resetListState(3);
                    getPresenter().loadProducts(true);
                    dismissPopup();
                }
            }
        });
        RelativeLayout popupLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams_ = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams_.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        popupLayout.setLayoutParams(layoutParams_);
        int height = (int) context.getResources().getDimension(
                R.dimen.size_280dp);
        RelativeLayout.LayoutParams moreFilterViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        moreFilterViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        moreFilterViewParams.leftMargin = 0;
        moreFilterViewParams.rightMargin = 0;
        popupLayout.addView(searchView, moreFilterViewParams);
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        popupLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.result_view));
        popupContainer.addView(popupLayout);
        popupLayouts.add(popupLayout);
    }

    private boolean hasDestinationTab = true;

    private void setupSearchFilter() {
        if (orderBy == 2 || orderBy == 5) {
            updateFilterState(1);
        } else if (orderBy == 3 || orderBy == 6) {
            updateFilterState(2);
        }
        searchView.setInitData(days, price, diamond);
    }

    public void getWidthAndHeight(View view) {
        View v = view;
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        bottomLayoutHeight = v.getMeasuredHeight();
    }

    private PagerAdapter pagerAdapter;

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            scrollDownDistance = 0;
            handler.sendEmptyMessage(110);
            switch (position) {
                case 0:
                    moveTabIndicator(tabIndex, 0);
                    tabIndex = 0;
                    updateTabColors(0);
                    if (allTabLoaded == false) {
                        allTabLoaded = true;
                        getPresenter().loadProducts(true);
                    }
                    break;
                case 1:
                    moveTabIndicator(tabIndex, 1);
                    tabIndex = 1;
                    updateTabColors(1);
                    if (gentuanTabLoaded == false) {
                        gentuanTabLoaded = true;
                        getPresenter().loadProducts(true);
                    }
                    break;
                case 2:
                    moveTabIndicator(tabIndex, 2);
                    tabIndex = 2;
                    updateTabColors(2);
                    if (ziyouTabLoaded == false) {
                        ziyouTabLoaded = true;
                        getPresenter().loadProducts(true);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            if (ProductShowList520Activity.this.tabIndex != tabIndex) {
                mTabPager.setCurrentItem(tabIndex);
            }
        }

    }

    LoadMoreListView.OnLoadMoreListener allLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

            tabIndex = 0;
            if (allProducts.size() < allTotal) {
                getPresenter().loadProducts(false);
            } else {
                allListView.onLoadMoreComplete();
            }

        }
    };

    LoadMoreListView.OnLoadMoreListener gentuanLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            tabIndex = 1;

            if (gentuanProducts.size() < gentuanTotal) {
                getPresenter().loadProducts(false);
            } else {
                gentuanListView.onLoadMoreComplete();
            }


        }
    };

    LoadMoreListView.OnLoadMoreListener ziyouLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {


            tabIndex = 2;

            if (ziyouProducts.size() < ziyouTotal) {
                getPresenter().loadProducts(false);
            } else {
                ziyouListView.onLoadMoreComplete();
            }

        }
    };

    LoadMoreListView.OnOverOneScreenListener allOverScreenListener = new LoadMoreListView.OnOverOneScreenListener() {
        @Override
        public void onOverOneScreen(boolean isOver) {
            overOneScreen = isOver;

        }
    };
    LoadMoreListView.OnOverOneScreenListener gentuanOverScreenListener = new LoadMoreListView.OnOverOneScreenListener() {
        @Override
        public void onOverOneScreen(boolean isOver) {
            overOneScreen = isOver;

        }
    };
    LoadMoreListView.OnOverOneScreenListener ziyouOverScreenListener = new LoadMoreListView.OnOverOneScreenListener() {
        @Override
        public void onOverOneScreen(boolean isOver) {
            overOneScreen = isOver;
        }
    };

    private void showPageViews(boolean showAll) {
        pageViews.clear();
        pageViews.add(allPageView);
        if (!showAll) {
            main_top.setVisibility(View.GONE);
        } else {
            main_top.setVisibility(View.VISIBLE);
            pageViews.add(gentuanPageView);
            pageViews.add(ziyouPageView);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    private void updateTabColors(int typeId) {
        // typeId 0:全部 1:跟团 2:自由行
        all_product_tab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        gentuan_product_tab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        ziyou_product_tab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        switch (typeId) {
            case 0:
                all_product_tab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            case 1:
                gentuan_product_tab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            case 2:
                ziyou_product_tab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
        }
        trackGaEvent(0, typeId);
    }

    @SuppressWarnings("unused")
    public void trackGaEvent(int type, int typeasdf) {
        //type:0-列表 tab值统计,2-排序值统计,3-目的地值统计,4-搜索统计
        String category = "";
        String action = "";
        String label = "";
        switch (type) {
            case 0:
                switch (typeasdf) {
                    case 0:
                        label = "";
                        String path = GaPathConstants.PATH_ALL_PRODUCTS;
                        break;
                    case 1:
                        label = "";
                        path = GaPathConstants.PATH_GROUP_TOUR;
                        break;
                    case 2:
                        label = "";
                        path = GaPathConstants.PATH_FREE_TOUR;
                        break;
                }
                break;
            case 2:
                switch (orderBy) {
                    case 2:
                        break;
                    case 5:
                        break;
                    case 3:
                        break;
                    case 0:
                        break;
                }
                break;
            case 3:
                switch (travelClassId) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 5:
                        break;
                    case 238:
                        break;
                    case 9896:
                        break;
                }
                break;
            case 4:
                break;
            default:
                break;
        }
        //分类判断
        switch (travelClassId) {
            case 0:
                category = "";
                break;
            case 1:
                category = "";
                break;
            case 2:
                category = "";
                break;
            case 3:
                category = "";
                break;
            case 5:
                category = "";
                break;
            case 6:
                category = "";
                break;
            case 238:
                category = "";
                break;
            case 9896:
                category = "";
                break;
        }
        ScreenUtil.getInstance().trackEvent(category, action, label);
        com.ptmind.sdk.PtAgent.trackEvent(context, category + "" + action + "" + label, null);
    }

    private void moveTabIndicator(int oldTabPosition, int newTabPosition) {
        TranslateAnimation animation = null;
        if (oldTabPosition != newTabPosition) {
            if (oldTabPosition == 0 && newTabPosition == 1) {
                animation = new TranslateAnimation(0, tabWidth, 0, 0);
            } else if (oldTabPosition == 0 && newTabPosition == 2) {
                animation = new TranslateAnimation(0, tabWidth * 2, 0, 0);
            } else if (oldTabPosition == 1 && newTabPosition == 0) {
                animation = new TranslateAnimation(tabWidth, 0, 0, 0);
            } else if (oldTabPosition == 1 && newTabPosition == 2) {
                animation = new TranslateAnimation(tabWidth, tabWidth * 2, 0, 0);
            } else if (oldTabPosition == 2 && newTabPosition == 0) {
                animation = new TranslateAnimation(tabWidth * 2, 0, 0, 0);
            } else if (oldTabPosition == 2 && newTabPosition == 1) {
                animation = new TranslateAnimation(tabWidth * 2, tabWidth, 0,
                        0);
            }
            if (animation != null) {
                animation.setFillAfter(true);
                animation.setDuration(150);
                mTabImg.startAnimation(animation);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int lastSelectedTab = selectedTab;
        switch (view.getId()) {
            case R.id.left_btn:
                exitActivity();
                break;
            case R.id.one_layout:
                updateFilterState(0);
                selectedTab = 0;
                toggleTabPopup(lastSelectedTab, selectedTab);
                if (dataLoaded == false) {
                    if (navLinks == null || navLinks.size() == 0) {
                        getPresenter().loadNavLinks();
                    }
                }
                trackGaEvent(3, 0);
                break;
            case R.id.two_layout:
                onDismiss();
                updateFilterState(1);
                resetListState(4);
                getPresenter().loadProducts(true);
                trackGaEvent(2, 0);
                break;
            case R.id.three_layout:
                onDismiss();
                updateFilterState(2);
                resetListState(4);
                getPresenter().loadProducts(true);
                trackGaEvent(2, 0);
                break;
            case R.id.four_layout:
                updateFilterState(3);
                if (hasDestinationTab) {
                    selectedTab = 1;
                } else {
                    selectedTab = 0;
                }
                toggleTabPopup(lastSelectedTab, selectedTab);
                trackGaEvent(4, 0);
                break;
        }
    }

    private void toggleTabPopup(int lastSelectedTab, int selectedTab) {
        if (tabPopup == null) {
            tabPopup = new PopupWindow(popupContainer, screenWidth,
                    screenHeight - bottomLayoutHeight);
            tabPopup.setAnimationStyle(R.style.PopupWindowShowAnimation);
            tabPopup.setFocusable(false);
            tabPopup.setOutsideTouchable(true);
            tabPopup.setOnDismissListener(this);
        }
        for (int i = 0; i < popupLayouts.size(); i++) {
            if (i == selectedTab) {
                if (hasDestinationTab && i == 0 && navLinks != null && navLinks.size() > 0) {
                    destinationView.refreshMainWheel(navLinks, leftPosition,
                            rightPosition, wheelInit);
                } else {
                    searchView.refreshMainList(destinations, false);
                }
                popupLayouts.get(i).setVisibility(View.VISIBLE);
            } else {
                popupLayouts.get(i).setVisibility(View.GONE);
            }
        }
        if (tabPopup.isShowing()) {
            if (lastSelectedTab == selectedTab) {
                tabPopup.dismiss();
                updateFilterState(5);
            }
        } else {
            showPopup();
        }
    }

    public void dismissPopup() {
        if (tabPopup != null) {
            if (tabPopup.isShowing()) {
                tabPopup.dismiss();
            }
        }
    }

    private void showPopup() {

        tabPopup.showAsDropDown(line2, 0, 0);
    }

    @Override
    public void onDismiss() {
        updateFilterState(5);
        if (tabPopup != null) {
            tabPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (tabPopup != null) {
            tabPopup.dismiss();
            tabPopup = null;
        }
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (tabPopup != null) {
            tabPopup.dismiss();
            tabPopup = null;
        }
    }

    public void refreshDestinationData() {
        if (!TextUtils.isEmpty(getPresenter().navLinkData
                .getLastEditTime())) {
            List<NavLinkOverWriteReceive> navLinks_ = getPresenter().navLinkData.getNavList();
            navLinks.clear();
            navLinks = navLinks_;
            if (navLinks != null && navLinks.size() > 0) {
                if (!noSelect && !TextUtils.isEmpty(leftPositionName)) {
                    // 判断leftPosition是否在navLinks，如果在说明获取成功，反之则从0开始获取.
                    for (int j = 0; j < navLinks.size(); j++) {
                        if (navLinks.get(j).getParentsNavLink().getID() == Integer
                                .valueOf(leftPositionName).intValue()) {
                            leftPosition = j;
                            if (!TextUtils.isEmpty(rightPositionName)) {
                                if (navLinks.get(j).getNavLink() != null
                                        && navLinks.get(j).getNavLink().size() > 0) {
                                    boolean get = false;
                                    for (int k = 0; k < navLinks.get(j)
                                            .getNavLink().size(); k++) {
                                        if (navLinks.get(j).getNavLink().get(k)
                                                .getNavLinkName()
                                                .contains(rightPositionName)) {
                                            rightPosition = k;
                                            get = true;
                                            break;
                                        }
                                    }
                                    if (!get) {
                                        wheelInit = false;
                                    }
                                }
                            } else {
                                wheelInit = false;
                            }
                            break;
                        }
                    }
                }

            }
            destinationView.refreshMainWheel(navLinks, leftPosition,
                    rightPosition, wheelInit);
            DaoManager.getInstance().deleteNavLinks(context, cityId,
                    travelClassId);
            DaoManager.getInstance().saveNavLinks(
                    context,
                    navLinks_,
                    cityId,
                    travelClassId,
                    getPresenter().navLinkData
                            .getLastEditTime());

        }

    }

    public void refreshDestinationList() {
        if (getPresenter().destinationData != null) {
            destinations = getPresenter().destinationData.getDestinationClass();
        }
        searchView.refreshMainList(destinations, false);

    }

    public void onProductsLoaded(int requestType) {
        boolean firstPage = (requestType == 1 ? gentuanPage : requestType == 2 ? ziyouPage : allPage) == 1;
        if (getPresenter().productListData != null && getPresenter().productListData.getProductList() != null && getPresenter().productListData.getProductList().size() > 0) {
            switch (requestType) {
                case 0:
                    if (allPage == 1) {
                        allTotal = getPresenter().productListData.getTotal();
                        travelWay = getPresenter().productListData.getTravelWay();
                    }
                    allProducts.addAll(getPresenter().productListData.getProductList());

                    if (allAdapter == null) {
                        allAdapter = new ProductListAdapter(context, allProducts,
                                allListView, startCity, travelClassId);
                        allListView.setAdapter(allAdapter);
                    } else {
                        allAdapter.setStartCity(startCity);
                        allAdapter.notifyDataSetChanged();
                    }
                    if (allProducts.size() < allTotal) {
                        allPage++;
                    } else {
                        allListView.onLoadMoreComplete();
                    }
                    allListView.onLoadMoreEnd();
                    break;
                case 1:
                    if (gentuanPage == 1) {
                        gentuanTotal = getPresenter().productListData.getTotal();
                        travelWay = getPresenter().productListData.getTravelWay();
                    }
                    gentuanProducts.addAll(getPresenter().productListData.getProductList());
                    if (gentuanAdapter == null) {
                        gentuanAdapter = new ProductListAdapter(context,
                                gentuanProducts, gentuanListView, startCity, travelClassId);
                        gentuanListView.setAdapter(gentuanAdapter);
                    } else {
                        gentuanAdapter.setStartCity(startCity);
                        gentuanAdapter.notifyDataSetChanged();

                    }
                    if (gentuanProducts.size() < gentuanTotal) {
                        gentuanPage++;
                    } else {
                        gentuanListView.onLoadMoreComplete();
                    }
                    gentuanListView.onLoadMoreEnd();

                    break;
                case 2:
                    if (ziyouPage == 1) {
                        ziyouTotal = getPresenter().productListData.getTotal();
                        travelWay = getPresenter().productListData.getTravelWay();
                    }
                    ziyouProducts.addAll(getPresenter().productListData.getProductList());
                    if (ziyouAdapter == null) {
                        ziyouAdapter = new ProductListAdapter(context, ziyouProducts,
                                ziyouListView, startCity, travelClassId);
                        ziyouListView.setAdapter(ziyouAdapter);
                    } else {

                        ziyouAdapter.setStartCity(startCity);
                        ziyouAdapter.notifyDataSetChanged();
                    }
                    if (ziyouProducts.size() < ziyouTotal) {
                        ziyouPage++;
                    } else {
                        ziyouListView.onLoadMoreComplete();
                    }
                    ziyouListView.onLoadMoreEnd();
                    break;
            }
            if (travelWay == 0) {
                showPageViews(true);
            } else {
                moveTabIndicator(requestType, 0);
                updateTabColors(0);
                showPageViews(false);
                mTabPager.setCurrentItem(0);
                allTabLoaded = true;
                gentuanTabLoaded = false;
                ziyouTabLoaded = false;
            }
            if (travelClassId == 0) {
                if (firstPage && searchContent.trim().length() > 0) {
                    SharedPreferencesUtils history = new SharedPreferencesUtils(context, "search_histroy");
                    long size = history.getAll().keySet().stream().filter(k -> k.contains("record_")).count();
                    history.putString("record_" + size, searchContent + ";" + getPresenter().productListData.getTotal());
                }
                getPresenter().loadKeywordFilter(searchContent);
            }
        } else {
            if (getPresenter().productListData != null) {
                if (getPresenter().productListData.getTravelWay() == 0) {
                    showPageViews(true);
                } else {
                    moveTabIndicator(requestType, 0);

                    updateTabColors(0);
                    showPageViews(false);
                    mTabPager.setCurrentItem(0);
                    allTabLoaded = true;
                    gentuanTabLoaded = false;
                    ziyouTabLoaded = false;
                    requestType = 0;
                }
            } else {
                moveTabIndicator(requestType, 0);
                updateTabColors(0);
                showPageViews(false);
                mTabPager.setCurrentItem(0);
                allTabLoaded = true;
                gentuanTabLoaded = false;
                ziyouTabLoaded = false;
                requestType = 0;
            }
            showNullView(requestType);
        }
    }

    public void showError(Exception e) {
        if (e != null) {
            errorDialog = ExceptionUtil
                    .handleException(e, context, loadingDialog);
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showFailView(int requestType) {
        switch (requestType) {
            case 0:
                if (allProducts.size() == 0) {
                    allListView.setVisibility(View.GONE);
                    allFailLayout.setVisibility(View.VISIBLE);
                    allNullLayout.setVisibility(View.GONE);
                }
                allListView.onLoadMoreEnd();
                break;
            case 1:
                if (gentuanProducts.size() == 0) {
                    gentuanListView.setVisibility(View.GONE);
                    gentuanFailLayout.setVisibility(View.VISIBLE);
                    gentuanNullLayout.setVisibility(View.GONE);
                }
                gentuanListView.onLoadMoreEnd();
                break;
            case 2:
                if (ziyouProducts.size() == 0) {
                    ziyouListView.setVisibility(View.GONE);
                    ziyouFailLayout.setVisibility(View.VISIBLE);
                    ziyouNullLayout.setVisibility(View.GONE);
                }
                ziyouListView.onLoadMoreEnd();
                break;
        }
    }

    private void showNullView(int requestType) {
        switch (requestType) {
            case 0:
                if (allProducts.size() == 0) {
                    allListView.setVisibility(View.GONE);
                    allFailLayout.setVisibility(View.GONE);
                    allNullLayout.setVisibility(View.VISIBLE);
                }
                allListView.onLoadMoreEnd();
                break;
            case 1:
                if (gentuanProducts.size() == 0) {
                    gentuanListView.setVisibility(View.GONE);
                    gentuanFailLayout.setVisibility(View.GONE);
                    gentuanNullLayout.setVisibility(View.VISIBLE);
                }
                gentuanListView.onLoadMoreEnd();
                break;
            case 2:
                if (ziyouProducts.size() == 0) {
                    ziyouListView.setVisibility(View.GONE);
                    ziyouFailLayout.setVisibility(View.GONE);
                    ziyouNullLayout.setVisibility(View.VISIBLE);
                }
                ziyouListView.onLoadMoreEnd();
                break;
        }
    }

    //filterType  0:目的地   1:价格类型排序    2:排序    3:条件搜索
    private void updateFilterState(int filterType) {
        one_text.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        two_text.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        three_text.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        four_text.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        one_image.setBackgroundResource(R.drawable.pro_list_destination_unchecked);
        two_image
                .setBackgroundResource(R.drawable.pro_list_price_unchecked);
        three_image.setBackgroundResource(R.drawable.pro_list_sort_unchecked);
        four_image.setBackgroundResource(R.drawable.pro_list_search_unchecked);
        switch (filterType) {
            case 0:
                priceSortState = 0;
                orderSortState = 0;
                orderBy = 0;
                one_text.setTextColor(ContextCompat.getColor(context, R.color.member_notice));
                one_image
                        .setBackgroundResource(R.drawable.pro_list_destination_checked);

                break;
            case 1:
                if (priceSortState == 0) {
                    priceSortState = 1;
                    orderBy = 2;
                    two_text.setTextColor(ContextCompat.getColor(context, R.color.member_notice));
                    two_image
                            .setBackgroundResource(R.drawable.pro_list_price_checked_aes);
                } else if (priceSortState == 1) {
                    priceSortState = 2;
                    orderBy = 5;
                    two_text.setTextColor(ContextCompat.getColor(context, R.color.member_notice));
                    two_image
                            .setBackgroundResource(R.drawable.pro_list_price_checked_des);
                } else if (priceSortState == 2) {
                    priceSortState = 0;
                    orderBy = 0;
                    two_image
                            .setBackgroundResource(R.drawable.pro_list_price_unchecked);
                }
                orderSortState = 0;
                break;
            case 2:
                if (orderSortState == 0) {
                    orderSortState = 1;
                    three_image.setBackgroundResource(R.drawable.pro_list_sort_checked);
                    three_text.setTextColor(ContextCompat.getColor(context, R.color.member_notice));
                    orderBy = 3;
                } else if (orderSortState == 1) {
                    orderSortState = 0;
                    three_image
                            .setBackgroundResource(R.drawable.pro_list_sort_unchecked);
                    orderBy = 0;
                }
                priceSortState = 0;
                break;
            case 3:
                priceSortState = 0;
                orderSortState = 0;
                orderBy = 0;
                four_text.setTextColor(ContextCompat.getColor(context, R.color.member_notice));
                four_image.setBackgroundResource(R.drawable.pro_list_search_checked);
                break;
        }
    }

    private void resetListState(int searchFilterType) {
        if (searchFilterType == 1 || searchFilterType == 2) {
            mTabPager.setCurrentItem(0);
            allTabLoaded = true;
            gentuanTabLoaded = false;
            ziyouTabLoaded = false;
        } else {
            allTabLoaded = false;
            gentuanTabLoaded = false;
            ziyouTabLoaded = false;
            switch (tabIndex) {
                case 0:
                    allTabLoaded = true;
                    break;
                case 1:
                    gentuanTabLoaded = true;
                    break;
                case 2:
                    ziyouTabLoaded = true;
                    break;
            }
        }
        if (searchFilterType != 4 && searchFilterType != 3) {
            main_top.setVisibility(View.GONE);
        }
        if (searchFilterType != 4 && searchFilterType != 3) {
            pageViews.remove(gentuanPageView);
            pageViews.remove(ziyouPageView);
            pagerAdapter.notifyDataSetChanged();
        }
        switch (searchFilterType) {

            case 1://切换出发城市
                tabIndex = 0;
                days = "";
                price = "";
                filterValue = "";
                filterCode = "";
                orderBy = 0;
                pendingFilter = "";
                diamond = 0;
                searchView.refreshMainList(destinations, false);
                if (cityId.equals("0")) {
                    orderBy = 2;
                }
                break;
            case 2://选择目的地
                tabIndex = 0;
                days = "";
                price = "";
                filterValue = "";
                filterCode = "";
                orderBy = 0;
                pendingFilter = "";
                diamond = 0;
                destinations = null;
                searchView.clearSelectedPosition();
                searchView.refreshMainList(null, false);
                if (cityId.equals("0")) {
                    orderBy = 2;
                }
                break;
        }
        allPage = 1;
        gentuanPage = 1;
        ziyouPage = 1;
        allTotal = 0;
        gentuanTotal = 0;
        ziyouTotal = 0;
        allProducts.clear();
        gentuanProducts.clear();
        ziyouProducts.clear();
        if (allAdapter != null) {
            allAdapter.notifyDataSetChanged();
        }
        if (gentuanAdapter != null) {
            gentuanAdapter.notifyDataSetChanged();
        }
        if (ziyouAdapter != null) {
            ziyouAdapter.notifyDataSetChanged();
        }
        allListView.setVisibility(View.VISIBLE);
        allFailLayout.setVisibility(View.GONE);
        allNullLayout.setVisibility(View.GONE);
        gentuanListView.setVisibility(View.VISIBLE);
        gentuanFailLayout.setVisibility(View.GONE);
        gentuanNullLayout.setVisibility(View.GONE);
        ziyouListView.setVisibility(View.VISIBLE);
        ziyouFailLayout.setVisibility(View.GONE);
        ziyouNullLayout.setVisibility(View.GONE);
    }

    /**
     * 发送消息已读，后台统计
     */
    private void sendMessageRead(int messageId) {
        if (NetworkUtil.isWifiConnected(context) || NetworkUtil.isMobileConnected(context)) {
            SharedPreferences loginPreferences = context.getSharedPreferences(
                    "LoginStatus", Context.MODE_PRIVATE);
            CommonRequestField commonRequestField = CommonRequestUtil
                    .buildCommonRequestField(context);
            MarkMessageRequest markMessageDTO = new MarkMessageRequest();
            markMessageDTO.setClientSource(commonRequestField.getClientSource());
            markMessageDTO.setPhoneID(commonRequestField.getPhoneID());
            markMessageDTO.setPhoneType(commonRequestField.getPhoneType());
            markMessageDTO.setPhoneVersion(commonRequestField.getPhoneVersion());
            markMessageDTO.setStartCity(commonRequestField.getStartCity());
            markMessageDTO.setUserID(loginPreferences.getString("",
                    "0"));
            markMessageDTO.setPhoneToken(AppConfig.phoneToken);
            markMessageDTO.setMessageId(messageId);
            markMessageDTO.setMessageState(1);
            markMessageDTO.setType(0);
            try {
                Gson gson = new Gson();
                String markMessageJson = NBSGsonInstrumentation.toJson(gson, markMessageDTO);
                ApiClient.getInstance(context).markMessage(responseCallback,
                        DesCipher.desEncrypt(
                                markMessageJson.getBytes("UTF-8"), ""));
            } catch (Exception e) {
            }
        }
    }

    IDataEvent<String> responseCallback = new IDataEvent<String>() {

        @Override
        public void onProcessFinish(int requestID, String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    CommonReceiveDTO commonReceiveDTO = JSON.parseObject(result, CommonReceiveDTO.class);
                    if (commonReceiveDTO != null
                            && commonReceiveDTO.getMC() == 1000) {
                        commonReceiveDTO.getContent().length();
                    }
                } catch (Exception e) {
                    LogUtil.i(context, e.toString());
                }
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            startCity = data.getExtras().getString("cityName");
            cityId = DaoManager.getInstance().getCityIdByName(startCity);
            if (!TextUtils.isEmpty(startCity)) {
                if (title.getText().toString().contains("")) {
                    title.setText(startCity + "");
                } else {
                    String[] split = title.getText().toString().split(" - ");
                    if (split.length >= 2) {
                        title.setText(startCity + " - " + split[1]);
                    }
                }
            }
            resetListState(1);
            getPresenter().loadProducts(true);
        }
    }

    private void exitActivity() {
        if (!TextUtils.isEmpty(pushFlag) && !AppManager.getInstance().containsActivity((Activity) mBaseApplicate.context) && AppManager.getInstance().activityStack.size() <= 1) {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            startActivity(intent);
        }
        if (AppManager.getInstance().isExiting) {
            AppManager.getInstance().isExiting = false;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tabPopup != null && tabPopup.isShowing()) {
                tabPopup.dismiss();
                updateFilterState(5);
            } else {

                exitActivity();
                ActivityNavigator.back(context);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private static class ActivityHandler extends Handler {
        private final WeakReference<ProductShowList520Activity> activityRef;

        public ActivityHandler(ProductShowList520Activity activity) {
            activityRef = new WeakReference<ProductShowList520Activity>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ProductShowList520Activity activity = activityRef.get();
            activity.dismissLoadingDialog();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        activity.errorDialog = ExceptionUtil.handleException(
                                (Exception) msg.obj, activity.context,
                                activity.loadingDialog);
                    }
                    break;
                case 2:
                    if (msg.obj != null) {
                        activity.errorDialog = ExceptionUtil.handleException(
                                (Exception) msg.obj, activity.context,
                                activity.loadingDialog);

                    }
                    break;
                case 3:
                    activity.loadingDialog = ToastUtil.showLoadingDialog(activity.mActivity);
                    break;
                case 110:
                    if (!activity.bottomVisible) {
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        int value = activity.bottomLayout.getHeight();
                        ObjectAnimator ob = ObjectAnimator.ofFloat(activity.bottomLayout,
                                "translationY", value, 0);
                        ob.setDuration(500);
                        ob.start();
                        activity.bottomVisible = true;
                    }
                    break;
                case 111:
                    if (activity.bottomVisible) {
                        activity.bottomVisible = false;
                        int value = activity.bottomLayout.getHeight();
                        ObjectAnimator ob = ObjectAnimator.ofFloat(activity.bottomLayout,
                                "translationY", 0, value);
                        ob.setDuration(500);
                        ob.start();
                        activity.bottomLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 滑动时控制底部栏显示
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentY = event.getRawY();
                    float detlaY = currentY - lastTouchY;
                    scrollUpDistance += detlaY;
                    scrollDownDistance += detlaY;

                    if (overOneScreen) {
                        if (detlaY < -1) {
                            scrollUpDistance = 0;
                            handler.sendEmptyMessage(111);
                        } else if (detlaY > 1) {
                            scrollDownDistance = 0;
                            handler.sendEmptyMessage(110);
                        }
                    }
                    lastTouchY = currentY;
                    break;
                case MotionEvent.ACTION_UP:
                    scrollUpDistance = 0;
                    scrollDownDistance = 0;
                    break;
            }
            return false;
        }
    };
}
