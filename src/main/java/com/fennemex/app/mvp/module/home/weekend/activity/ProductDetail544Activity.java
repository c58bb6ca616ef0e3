package com.fennemex.app.mvp.module.home.weekend.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.albetor.sdk.instrumentation.HttpInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.activity.fragment.YaochufaTabItemFragment;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.YaochufaProductDetailReceive;
import com.fennemex.app.mvp.model.bean.YaochufaProductListDTO;
import com.fennemex.app.mvp.model.bean.YaochufaResourcesIndexDTO;
import com.fennemex.app.mvp.module.home.weekend.adapter.YaochufaDetailProductListAdapter;
import com.fennemex.app.mvp.module.home.weekend.adapter.YaochufaTopGalleryAdapter;
import com.fennemex.app.mvp.module.home.weekend.presenter.ProdictDetailPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.CustomListView;
import com.fennemex.app.view.HomePageGallery;
import com.fennemex.app.view.StayTopScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Feature:操出发-项目产品详情页面
 */
@RequiresPresenter(ProdictDetailPresenter.class)
@SuppressLint("ValidFragment")
public class ProductDetail544Activity extends MvpBaseActivity<ProdictDetailPresenter> implements YaochufaTabItemFragment.OnTabContentScrollListener,
        StayTopScrollView.OnScrollListener {

    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;

    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;

    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;

    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;

    @BindView(R.id.left_btn)
    Button backBtn;

    @BindView(R.id.middleTitle)
    TextView middleTitle;

    @BindView(R.id.scrollimg_gallery)
    HomePageGallery scrollimgGallery;

    @BindView(R.id.item_scrollimg_pagerNum)
    TextView itemScrollimgPagerNum;

    @BindView(R.id.productName)
    TextView productName;

    @BindView(R.id.productInfoMessage)
    TextView productInfoMessage;

    @BindView(R.id.productAddress)
    TextView productAddress;

    @BindView(R.id.product_listview)
    CustomListView productListview;

    @BindView(R.id.product_list_layout)
    LinearLayout productListLayout;

    @BindView(R.id.gou_mai_xu_zhi)
    TextView gouMaiXuZhi;

    @BindView(R.id.xiang_qing_jie_shao)
    TextView xiangQingJieShao;

    @BindView(R.id.jiao_tong_zhi_nan)
    TextView jiaoTongZhiNan;

    @BindView(R.id.rementiojian_ll)
    LinearLayout rementiojianLl;

    @BindView(R.id.tab_select_ll1)
    LinearLayout tabSelectLl1;

    @BindView(R.id.tab_select_ll2)
    LinearLayout tabSelectLl2;

    @BindView(R.id.tab_select_rl)
    RelativeLayout tabSelectRl;

    @BindView(R.id.main_top)
    LinearLayout mainTop;

    @BindView(R.id.scrollview)
    StayTopScrollView scrollview;

    /**
     * Read from the "ProductID" extra in initViews; stays 0 when the intent carries no extras.
     */
    public long productId;

    private List<String> imageUrls = new ArrayList<String>();

    private Context context;

    private FragmentManager fragmentManager;

    private Fragment buyNoticeFragment;

    private Fragment introFragment;

    private Fragment trafficFragment;

    /**
     * The three tab texts start empty so a tab opened before bindData runs still gets a non-null
     * argument.
     */
    private String buyInfo = "";

    private String hotelImageInfo = "";

    private String trafficInfo = "";

    public YaochufaProductDetailReceive productDetail;

    private String fromPage ;

    /**
     * Fetches each image referenced in the HTML description synchronously over the network,
     * because Html.fromHtml calls getDrawable inline. Returning null on any failure makes fromHtml
     * draw nothing for that image instead of throwing.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            InputStream is = null;
            try {
                url = new URL(source);
                is = HttpInstrumentation.openStream(url);
                drawable = Drawable.createFromStream(is, "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (drawable == null) {
                return null;
            }
            // Without bounds the drawable has zero size and does not show; the intrinsic size
            // keeps the image's own pixel dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "from" and "ga_to_flag" extras go to the base activity, which sets gaPtahString;
        // fromPage copies it only after super.onCreate has run.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
        fromPage=gaPtahString;
        setContentView(R.layout.procuct_detail544_mian);
        context = this;
        initViews();
        // The load starts only after initViews, so productId is set and the views are bound before
        // the presenter reads them.
        getPresenter().loadProductDetail();
    }

    private void initViews() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            productId = b.getLong("ProductID");
            // The enter event is tracked only when extras exist, so an intent without extras
            // records nothing.
            ScreenUtil.getInstance().trackEvent("detail-ycf", "enter", "id_" + productId);
            paraMap.put("productId", productId);
            com.ptmind.sdk.PtAgent.trackEvent(context, "产品详情界面", paraMap);
        }
        /** 获得碎片管理器对象 */
        fragmentManager = getSupportFragmentManager();
        buyNoticeFragment = fragmentManager.findFragmentByTag("buyNotice");
        introFragment = fragmentManager.findFragmentByTag("intro");
        trafficFragment = fragmentManager.findFragmentByTag("traffic");
        middleTitle.setText(getResources().getString(R.string.product_detail_title));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        scrollimgGallery.setHorizontalFadingEdgeEnabled(false);
        scrollimgGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                // Positions are taken modulo the image count, so a gallery that hands out
                // positions beyond the list still shows 1..n. The size check avoids dividing by
                // zero before any images load. For example, with 4 images, position 9 shows "2/4".
                if (imageUrls != null && imageUrls.size() > 0 && itemScrollimgPagerNum != null) {
                    position = position % imageUrls.size();
                    itemScrollimgPagerNum.setText((position + 1) + "/" + imageUrls.size());
                }
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        productListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);

                // Buys the package the user tapped. productDetail must already be bound here,
                // because the list only gets an adapter in bindData.
                Intent in = new Intent(ProductDetail544Activity.this, CreateOrderActivity.class);
                in.putExtra("ProductName", productName.getText().toString());
                in.putExtra("ProductInfo", (Serializable) productDetail.getProductList().get(position));
                in.putExtra("from", fromPage);
                in.putExtra("ga_to_flag", "订单第一步");
                startActivity(in);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        gouMaiXuZhi.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
        gouMaiXuZhi.setText("购买须知");
        gouMaiXuZhi.setOnClickListener(new TabClickListener(0));
        xiangQingJieShao.setOnClickListener(new TabClickListener(1));
        xiangQingJieShao.setText("详情介绍");
        jiaoTongZhiNan.setOnClickListener(new TabClickListener(2));
        jiaoTongZhiNan.setText("交通指南");

        // Only highlights the first tab. No fragment exists until showTab(0) runs in bindData.
        selectTab(0);

        scrollview.setOnScrollListener(this);

        img_reload_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Fast repeat taps are ignored, so a retry does not start overlapping loads.
                if (!ClickUtil.isFastClick()) {
                    contentLayout.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                    layout_null_data.setVisibility(View.GONE);
                    getPresenter().loadProductDetail();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onScroll(int scrollY) {

        // The bottom of the header block is the scroll offset where the tab bar must pin.
        int topDistance = mainTop.getBottom();

        // A zero offset or an unlaid-out header (bottom 0) would move the bar to the wrong
        // container, so these calls are ignored.
        if (scrollY == 0)
            return;
        if (topDistance == 0)
            return;

        // Moves the one tab bar view between the pinned container (tabSelectLl1) and the inline
        // one (tabSelectLl2). The parent check stops a second removal or add, because adding a
        // view that already has a parent throws.
        if (scrollY >= topDistance) {
            if (tabSelectRl.getParent() != tabSelectLl1) {
                tabSelectLl2.removeView(tabSelectRl);
                tabSelectLl1.addView(tabSelectRl);
            }
        } else {
            if (tabSelectRl.getParent() != tabSelectLl2) {
                tabSelectLl1.removeView(tabSelectRl);
                tabSelectLl2.addView(tabSelectRl);
            }
        }
    }

    @Override
    public void onFragmentScrolled(int scrolledHeight) {
        // This only acts while the bar is pinned.
        if (tabSelectRl.getParent() != tabSelectLl1)
            return;

        // 如果是浮动控件的情况, 浮动控件不动,内容区域很长的情况下
        if (scrolledHeight < scrollview.getBottom() - tabSelectLl1.getHeight()) {
            // Passes an offset 200 px above the pin point, which is always below topDistance, so
            // onScroll moves the bar back inline.
            onScroll(mainTop.getBottom() - 200);
        }
    }

    private void trackEvent(String event) {
        ScreenUtil.getInstance().trackEvent("detail-ycf", event, "");
        // The key here is "productID", while initViews uses "productId", so the two events carry
        // different keys.
        paraMap.put("productID", productId);
        com.ptmind.sdk.PtAgent.trackEvent(context, "度周末产品详情页/" + event, paraMap);
    }

    @NBSInstrumented
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The highlight and the content swap both use the same index, so they stay in step.
            selectTab(tabIndex);
            showTab(tabIndex);
            switch (tabIndex) {
            case 0:
                trackEvent("购买须知标签");
                break;
            case 1:
                trackEvent("详情介绍标签");
                break;
            case 2:
                trackEvent("交通指南标签");
                break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private void selectTab(int index) {
        // Every tab is reset first, so exactly one tab is highlighted. An index outside 0..2
        // leaves all three unhighlighted.
        gouMaiXuZhi.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
        gouMaiXuZhi.setBackgroundResource(R.color.white);
        xiangQingJieShao.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
        xiangQingJieShao.setBackgroundResource(R.color.white);
        jiaoTongZhiNan.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
        jiaoTongZhiNan.setBackgroundResource(R.color.white);

        switch (index) {
        case 0:
            gouMaiXuZhi.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
            gouMaiXuZhi.setBackgroundResource(R.drawable.contact_tab_bg);
            break;
        case 1:
            xiangQingJieShao.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
            xiangQingJieShao.setBackgroundResource(R.drawable.contact_tab_bg);
            break;
        case 2:
            jiaoTongZhiNan.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
            jiaoTongZhiNan.setBackgroundResource(R.drawable.contact_tab_bg);
            break;
        }
    }

    /**
     * Null checks allow for tabs whose fragment has not been created yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (buyNoticeFragment != null) {
            transaction.hide(buyNoticeFragment);
        }
        if (introFragment != null) {
            transaction.hide(introFragment);
        }

        if (trafficFragment != null) {
            transaction.hide(trafficFragment);
        }
    }

    /**
     * 显示tab页
     */
    public void showTab(int index) {
        // Each tab's fragment is created on first show and then only hidden or shown, so its
        // content and scroll state survive tab switches. The showMessage argument is taken from
        // the text at creation time, so later bindData calls do not change a fragment that already
        // exists.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        switch (index) {
        case 0:
            if (buyNoticeFragment == null) {
                buyNoticeFragment = new YaochufaTabItemFragment();
                Bundle b = new Bundle();
                b.putString("showMessage", buyInfo);
                buyNoticeFragment.setArguments(b);
                transaction.add(R.id.rementiojian_ll, buyNoticeFragment, "buyNotice");
            } else {
                transaction.show(buyNoticeFragment);
            }
            break;
        case 1:
            if (introFragment == null) {
                introFragment = new YaochufaTabItemFragment();
                Bundle b = new Bundle();
                b.putString("showMessage", hotelImageInfo);
                introFragment.setArguments(b);
                transaction.add(R.id.rementiojian_ll, introFragment, "intro");
            } else {
                transaction.show(introFragment);
            }
            break;
        case 2:
            if (trafficFragment == null) {
                trafficFragment = new YaochufaTabItemFragment();
                Bundle b = new Bundle();
                b.putString("showMessage", trafficInfo);
                trafficFragment.setArguments(b);
                transaction.add(R.id.rementiojian_ll, trafficFragment, "traffic");
            } else {
                transaction.show(trafficFragment);
            }
            break;
        }

        // commit is asynchronous, and it throws if called after the activity state is saved.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The gallery is released after the base teardown, when the activity is going away.
        scrollimgGallery.destroy();
    }

    public void showErrorView() {
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    public void bindData() {
        // A null detail means the response held no product. That shows the empty-data view, which
        // is kept separate from the network error view.
        if (productDetail != null) {
            YaochufaResourcesIndexDTO indexDetail = productDetail.getResourcesIndex();
            if (indexDetail != null) {
                if (!TextUtils.isEmpty(indexDetail.getPoiName())) {
                    productName.setText(indexDetail.getPoiName());
                } else {
                    productName.setText("");
                }
                // Plain text with newlines is shown as is, to keep its line breaks. Anything else
                // is parsed as HTML, which would otherwise turn newlines into spaces.
                // getPoiDescription must not be null here.
                if (indexDetail.getPoiDescription().contains("\n") && !indexDetail.getPoiDescription().contains("<div")) {
                    productInfoMessage.setText(indexDetail.getPoiDescription());
                } else {
                    // The image getter fetches over the network, so the HTML is parsed on a worker
                    // thread and the text is set back on the UI thread.
                    final String description = indexDetail.getPoiDescription();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final CharSequence text = Html.fromHtml(description, imageGetter, null);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    productInfoMessage.setText(text);
                                }
                            });
                        }
                    }).start();
                }

                productAddress.setText(indexDetail.getAddress());

                // Replaces the list the gallery listener reads, so the page counter follows the
                // new images.
                imageUrls = indexDetail.getImageList();

                if (imageUrls != null && imageUrls.size() > 0) {
                    YaochufaTopGalleryAdapter adapter = new YaochufaTopGalleryAdapter(context, imageUrls);
                    scrollimgGallery.setAdapter(adapter);
                    itemScrollimgPagerNum.setVisibility(View.VISIBLE);
                } else {
                    itemScrollimgPagerNum.setVisibility(View.GONE);
                }

                buyInfo = indexDetail.getBuyInfo();
                hotelImageInfo = indexDetail.getHotelImageInfo();
                trafficInfo = indexDetail.getTrafficInfo();

                // Creates the first tab fragment now that the tab texts are set.
                showTab(0);
            }

            List<YaochufaProductListDTO> listDTO = productDetail.getProductList();

            if (listDTO != null && listDTO.size() > 0) {
                productListLayout.setVisibility(View.VISIBLE);
                // Tapping a row's own control goes to productItemClickListener, while tapping the
                // whole row goes to the order page.
                YaochufaDetailProductListAdapter adapter = new YaochufaDetailProductListAdapter(context, listDTO, productItemClickListener);
                productListview.setAdapter(adapter);
            } else {
                productListLayout.setVisibility(View.GONE);
            }
        } else {
            layout_no_data.setVisibility(View.GONE);
            layout_null_data.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    YaochufaDetailProductListAdapter.OnProductItemClickListener productItemClickListener = new YaochufaDetailProductListAdapter.OnProductItemClickListener() {

        @Override
        public void onPriceClick(int position) {
            if (ClickUtil.isFastClick()) {
                return;
            }

            // The package detail page opens only when the package has a description; otherwise the
            // tap does nothing.
            if (!TextUtils.isEmpty(productDetail.getProductList().get(position).getProductDescription())) {

                trackEvent("productInfo");

                Intent in = new Intent(ProductDetail544Activity.this, YaoqunaProductDetailTaocanActivity.class);
                in.putExtra("ProductName", productName.getText().toString());
                in.putExtra("ProductInfo", (Serializable) productDetail.getProductList().get(position));
                startActivity(in);
            }
        }
    };
}
