/*
 * Shows a product's fee, booking, visa, travel, safety and reminder notes as seven collapsible
 * sections, each a title TextView over a description TextView. onCreate reads the product id and
 * type from the intent, gives the presenter a model and asks it to load; the presenter answers
 * through showXuzhiDetail or showNoData. showXuzhiDetail fills descriptions and the shared
 * xuzhiUrls slots by matching each entry's title text, then wires every title to toggleSection.
 * toggleSection keeps at most one section expanded, or opens a web page when a section has a link
 * but no text. Slot index 0..6 is the same in the title array, description array, xuzhiUrls and
 * listener numbering.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.ProductDetailUi540Model;
import com.fennemex.app.mvp.model.bean.ProductDetailXuZhiReceive;
import com.fennemex.app.mvp.model.bean.XuZhiDetailReceive;
import com.fennemex.app.mvp.module.product.presenter.ChargeAndVisaIntrducePresenter;

import java.util.List;

/**
 * 产品说明>费用保险与预订须知/签证信息
 */
@com.jude.beam.bijection.RequiresPresenter(ChargeAndVisaIntrducePresenter.class)
public class ChargeAndVisaIntrduceActivity extends MvpBaseActivity<ChargeAndVisaIntrducePresenter> {

    /**
     * Kept so the anonymous listeners and toggleSection can start activities with this activity as
     * the context.
     */
    private Context context = this;

    @BindView(R.id.middleTitle)
    TextView titleTv;

    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;

    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;

    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;

    @BindView(R.id.left_btn)
    Button backBtn;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //无数据
    @BindView(R.id.noXuZhiData)
    LinearLayout noXuzhiData;

    //费用包含
    @BindView(R.id.xuzhi_detail_cost_contains)
    TextView costContain;
    @BindView(R.id.xuzhi_detail_cost_contains_desc)
    TextView costContainDesc;

    //费用不含
    @BindView(R.id.xuzhi_detail_cost_not_contains)
    TextView costNoContain;
    @BindView(R.id.xuzhi_detail_cost_not_contains_desc)
    TextView costNoContainDest;

    //预定须知
    @BindView(R.id.xuzhi_detail_book_xuzhi)
    TextView bookXuzhi;
    @BindView(R.id.xuzhi_detail_book_xuzhi_desc)
    TextView bookDesc;

    //签证须知
    @BindView(R.id.xuzhi_detail_visa_xuzhi)
    TextView visaXuzhi;
    @BindView(R.id.xuzhi_detail_visa_xuzhi_desc)
    TextView visaDesc;

    //出行提示
    @BindView(R.id.xuzhi_detail_travel_tips)
    TextView travelTips;
    @BindView(R.id.xuzhi_detail_travel_tips_desc)
    TextView travelTipsDesc;

    //安全提示
    @BindView(R.id.xuzhi_detail_safe_tips)
    TextView safeTips;
    @BindView(R.id.xuzhi_detail_safe_tips_desc)
    TextView safeTipsDesc;

    //保险与温馨提示
    @BindView(R.id.xuzhi_detail_other_tips)
    TextView otherTips;
    @BindView(R.id.xuzhi_detail_other_tips_desc)
    TextView otherTipsDesc;

    //费用包含等url
    private String[] xuzhiUrls = new String[7];
    //产品ID
    public Long productId;
    //产品类型
    public String productType;

    /**
     * The "from" extra goes to the base onCreate. The layout must be set before setupViews touches
     * the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.product_detail_menu_xuzhi);
        // getExtras() must be non-null here; a missing "ProductID" key yields 0.
        productId = getIntent().getExtras().getLong("ProductID");
        productType = getIntent().getExtras().getString("productType");
        // The model is assigned before loadXuzhiDetail, since the load goes through the
        // presenter's productModel.
        getPresenter().productModel = new ProductDetailUi540Model();
        setupViews();
        getPresenter().loadXuzhiDetail(productId, productType);
    }

    /**
     * Sets up the back button, the fixed page title and the reload image. The reload image retries
     * with the same productId and productType.
     */
    public void setupViews() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        titleTv.setText(getResources().getString(R.string.pro_charge_visa));

        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Undoes showNoData, so the scroll view is back when new data arrives.
                scrollView.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                getPresenter().loadXuzhiDetail(productId, productType);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * @param flag 第几项须知被点击了
     */

    private void toggleSection(int flag, final TextView[] describeText, final TextView[] titleText, String[] url) {
        // Drawables are fetched fresh on each call. setCompoundDrawables draws with whatever
        // bounds the drawable already has, so each one is given bounds equal to its minimum size
        // first.
        Drawable upDrawable = getResources().getDrawable(R.drawable.arrow_blue_up);
        Drawable downDrawable = getResources().getDrawable(R.drawable.arrow_blue_down);
        Drawable navigationUrlDrawable = getResources().getDrawable(R.drawable
                .my_attention_item_arrow);
        navigationUrlDrawable.setBounds(0, 0, navigationUrlDrawable
                .getMinimumWidth(), navigationUrlDrawable.getMinimumHeight());
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        // A second tap on the open section collapses it. isShown also needs every ancestor to be
        // visible, not only the description itself.
        if (titleText[flag].isSelected() && describeText[flag].isShown()) {
            titleText[flag].setSelected(false);
            titleText[flag].setCompoundDrawables(null, null, downDrawable, null);
            describeText[flag].setVisibility(View.GONE);
        } else {
            // Every other tap resets all sections first, so at most one description is visible
            // afterwards. titleText and url must be at least as long as describeText.
            for (int i = 0; i < describeText.length; i++) {
                titleText[i].setSelected(false);
                // A link counts only when longer than one character; such titles get the
                // navigation arrow instead of the down arrow.
                if (url != null && url[i] != null && url[i].length() > 1) {
                    titleText[i].setCompoundDrawables(null, null, navigationUrlDrawable, null);
                } else {
                    titleText[i].setCompoundDrawables(null, null, downDrawable, null);
                }
                describeText[i].setVisibility(View.GONE);
            }
            // Text beats a link. For example, flag 2 with description "ab" expands with the up
            // arrow, while flag 2 with description "" and a two-character URL leaves the section
            // closed and opens the web page. With neither, the tap only leaves everything
            // collapsed.
            if (describeText[flag].getText().length() > 1) {
                describeText[flag].setVisibility(View.VISIBLE);
                titleText[flag].setSelected(true);
                titleText[flag].setCompoundDrawables(null, null, upDrawable, null);
            } else if (url != null && url[flag] != null && url[flag].length() > 1) {
                titleText[flag].setCompoundDrawables(null, null, navigationUrlDrawable, null);
                // IndexWebActivityNew receives the URL as "ActivityUrl" and the title text as
                // "TopicsName".
                Intent webIntent = new Intent(context, IndexWebActivityNew.class);
                webIntent.putExtra("ActivityUrl", url[flag]);
                webIntent.putExtra("TopicsName", titleText[flag].getText());
                context.startActivity(webIntent);
            }
        }
    }

    /**
     * 无数据
     */
    public void showNoData() {
        // Hides the whole notes scroll view and shows layout_no_data, the state the reload image
        // clears.
        scrollView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
    }

    /**
     * 设置详情
     */
    public void showXuzhiDetail(ProductDetailXuZhiReceive xuZhiReceive) {
        // A null response changes nothing on screen. A non-null response with a null or empty list
        // shows noXuzhiData instead.
        if (xuZhiReceive != null) {
            if (xuZhiReceive.getList() != null && xuZhiReceive.getList().size() > 0) {
                // Both arrays list the sections in slot order 0..6, matching the xuzhiUrls indices
                // and the numbers passed by the listeners below.
                final TextView[] describeText = {costContainDesc, costNoContainDest, bookDesc, visaDesc,
                        travelTipsDesc, safeTipsDesc, otherTipsDesc};
                final TextView[] titleText = {costContain, costNoContain, bookXuzhi, visaXuzhi, travelTips,
                        safeTips, otherTips};
                List<XuZhiDetailReceive> list = xuZhiReceive.getList();
                // Entries are matched by exact title text. Titles that match no section are
                // skipped. A repeated title overwrites the slot's URL, but replaces the
                // description only when the new one is non-empty. xuzhiUrls is not cleared between
                // loads, so a slot missing from a later response keeps its earlier URL.
                for (int i = 0; i < list.size(); i++) {
                    if ("费用包含".equals(list.get(i).getTitle())) {
                        costContain.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(i).getDesc())) {
                            costContainDesc.setText(list.get(i).getDesc());
                        }
                        xuzhiUrls[0] = list.get(i).getUrl();  //添加网页链接
                    } else if ("费用不含".equals(list.get(i).getTitle())) {
                        costNoContain.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(i).getDesc())) {
                            costNoContainDest.setText(list.get(i).getDesc());
                        }
                        xuzhiUrls[1] = list.get(i).getUrl();  //添加网页链接
                    } else if ("预定须知".equals(list.get(i).getTitle()) || "预订须知".equals(list.get(i).getTitle())) {
                        bookXuzhi.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(i).getDesc())) {
                            // Only the booking text is parsed as HTML, with CRLF line breaks
                            // turned into <br> first. The other sections are set as plain text.
                            bookDesc.setText(Html.fromHtml(list.get(i).getDesc().replace("\r\n", "<br>")));
                        }
                        xuzhiUrls[2] = list.get(i).getUrl();  //添加网页链接
                    } else if ("签证须知".equals(list.get(i).getTitle())) {
                        visaXuzhi.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(i).getDesc())) {
                            visaDesc.setText(list.get(i).getDesc());
                        }
                        xuzhiUrls[3] = list.get(i).getUrl();  //添加网页链接
                    } else if ("出行提示".equals(list.get(i).getTitle())) {
                        travelTips.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(i).getDesc())) {
                            travelTipsDesc.setText(list.get(i).getDesc());
                        }
                        xuzhiUrls[4] = list.get(i).getUrl();  //添加网页链接
                    } else if ("安全提示".equals(list.get(i).getTitle())) {
                        safeTips.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(i).getDesc())) {
                            safeTipsDesc.setText(list.get(i).getDesc());
                        }
                        xuzhiUrls[5] = list.get(i).getUrl();  //添加网页链接
                    } else if ("温馨提示".equals(list.get(i).getTitle())) {
                        otherTips.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(list.get(i).getDesc())) {
                            otherTipsDesc.setText(list.get(i).getDesc());
                        }
                        xuzhiUrls[6] = list.get(i).getUrl();  //添加网页链接
                    }
                }
                // The presenter gets the same title array and URL slots that toggleSection uses.
                getPresenter().setupTitleViews(titleText, xuzhiUrls);
                // Opens slot 0 on load. If its description is one character or shorter but it has
                // a URL, the web page is launched right away.
                toggleSection(0, describeText, titleText, xuzhiUrls);
                // Each load registers fresh listeners capturing these arrays. The shared xuzhiUrls
                // field is read when the tap happens.
                costContain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleSection(0, describeText, titleText, xuzhiUrls);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                costNoContain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleSection(1, describeText, titleText, xuzhiUrls);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                bookXuzhi.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleSection(2, describeText, titleText, xuzhiUrls);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                visaXuzhi.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleSection(3, describeText, titleText, xuzhiUrls);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                travelTips.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleSection(4, describeText, titleText, xuzhiUrls);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                safeTips.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleSection(5, describeText, titleText, xuzhiUrls);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                otherTips.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleSection(6, describeText, titleText, xuzhiUrls);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                // noXuzhiData is shown while the scroll view's visibility is left as it is.
                noXuzhiData.setVisibility(View.VISIBLE);
            }
        }
    }
}
