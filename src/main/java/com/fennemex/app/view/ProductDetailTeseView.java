/*
 * Renders a product-detail feature panel by inflating one layout into this LinearLayout and
 * filling or hiding its sections from a ProductDetailReceive: the departure date, the product
 * code, a recommendation text with an author picture, up to five discount rows and a feature
 * description with a picture list. The constructor stores the data, product ID, travel class and
 * path before calling init, because init and the click handler read those fields. The view is
 * itself the click listener for three targets. The expand button toggles the recommendation text
 * between 2 and 100 lines. The discount row opens the discount activity, and the date row opens
 * the calendar activity for a result. The context is cast to Activity, so it must be one.
 */
package com.fennemex.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.CalendarShowActivity;
import com.fennemex.app.activity.ProductDetailYouhuiActivity;
import com.fennemex.app.adapter.ProductDetailTeSeAdapter;
import com.fennemex.app.domain.receive.ProductDetailReceive;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.xUtilsImageLoader;

public class ProductDetailTeseView extends LinearLayout implements View.OnClickListener {
    /**
     * When this is null, init does nothing: no layout is inflated, no listeners are set and the
     * widget fields stay null.
     */
    private ProductDetailReceive productDetailInfo = null;
    private View convertView;
    private Context mContext;

    private Button unfoldBtn;
    private TextView autherTuiJianTv;
    /**
     * Holds the current line limit of the recommendation text, and onClick uses it as toggle
     * state: 2 means collapsed and anything else means expanded.
     */
    private int textMaxLine = 2;

    private Long productID;
    private String uzaiTravelClass,currentGAPath;

    /**
     * Captured in init from the product's departure date and read only in onClick, where one fixed
     * value shows a toast instead of opening the calendar.
     */
    private String banqi;

    /**
     * Request code passed to startActivityForResult for the calendar screen, so the hosting
     * activity sees results under this code.
     */
    private static final int REQUEST_CODE_BANQI = 3;

    /**
     * All arguments are stored before init runs, because init and onClick read them; the context
     * must be an Activity for the casts used later.
     */
    public ProductDetailTeseView(Context context, ProductDetailReceive productDetailInfo, Long productID, String uzaiTravelClass, String currentGAPath) {
        super(context);
        this.productDetailInfo = productDetailInfo;
        this.mContext = context;
        this.productID = productID;
        this.uzaiTravelClass = uzaiTravelClass;
        this.currentGAPath = currentGAPath;
        init();
    }


    /**
     * 加载布局并根据产品详情数据设置各控件
     */
    private void init() {
        if (productDetailInfo != null) {
            // With attachToRoot true, inflate adds the layout as children of this view and returns
            // this view, so convertView and this are the same object.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.product_detail_menu_tese, ProductDetailTeseView.this, true);
            }

            RelativeLayout teseAuther = (RelativeLayout) convertView.findViewById(R.id.teseAuther);
            View teseLine = convertView.findViewById(R.id.teseLine);
            ImageView autherImg = (ImageView) convertView.findViewById(R.id.menu_tese_auther_img);
            ProgressBar autherImgLoading = (ProgressBar) convertView.findViewById(R.id.loading);
            TextView autherNameTv = (TextView) convertView.findViewById(R.id.menu_tese_auther_name_tv);

            TextView productCode = (TextView) convertView.findViewById(R.id.productCode);
            unfoldBtn = (Button) convertView.findViewById(R.id.unfoldBtn);
            unfoldBtn.setOnClickListener(this);
            autherTuiJianTv = (TextView) convertView.findViewById(R.id.product_menu_tese_tjly);
            RelativeLayout youhuiLayout = (RelativeLayout) convertView.findViewById(R.id.menu_tese_yhhd_layout);
            youhuiLayout.setOnClickListener(this);
            TextView youhuiOne = (TextView) convertView.findViewById(R.id.product_details_1_youhui_1);
            TextView youhuiTwo = (TextView) convertView.findViewById(R.id.product_details_1_youhui_2);
            TextView youhuiThree = (TextView) convertView.findViewById(R.id.product_details_1_youhui_3);
            TextView youhuiFour = (TextView) convertView.findViewById(R.id.product_details_1_youhui_4);
            TextView tv_zhounian1 = (TextView) convertView.findViewById(R.id.tv_zhounian1);//周年庆专享

            RelativeLayout banqiLayout = (RelativeLayout) convertView.findViewById(R.id.menu_tese_banqi_layout);
            banqiLayout.setOnClickListener(this);
            TextView banqiTv = (TextView) convertView.findViewById(R.id.menu_tese_banqi_tv);

            RelativeLayout teseImgLayout = (RelativeLayout) convertView.findViewById(R.id.menu_tese_cpts_layout);
            TextView teseDescTv = (TextView) convertView.findViewById(R.id.menu_tese_desc_tv);
            NoScollListView listView = (NoScollListView) convertView.findViewById(R.id.menu_tese_img_list);

            // Starts collapsed at 2 lines, which matches the initial textMaxLine so the first
            // toggle expands.
            autherTuiJianTv.setMaxLines(2);

            // 班期
            banqi = productDetailInfo.getGoDate();
            if (TextUtils.isEmpty(productDetailInfo.getGoDate())) {
                banqiLayout.setVisibility(View.GONE);
            } else {
                banqiLayout.setVisibility(View.VISIBLE);
                banqiTv.setText(productDetailInfo.getGoDate());
            }

            // 产品编号
            if (productDetailInfo.getProductCode() != null && productDetailInfo.getProductCode().length() > 0) {
                // The code gets a label from resources and full-width parentheses; an empty or
                // null code leaves the layout's default text untouched.
                productCode.setText("（" + getResources().getString(R.string.detail_product_code) + productDetailInfo.getProductCode() + "）");
            }

            // The author block, expand button and divider are shown together only when the
            // description is non-empty; the name is set even if null.
            if (productDetailInfo.getTuiJianReason() != null && productDetailInfo.getTuiJianReason().getDesc() != null && productDetailInfo.getTuiJianReason().getDesc().length() > 0) {
                teseAuther.setVisibility(View.VISIBLE);
                unfoldBtn.setVisibility(View.VISIBLE);
                teseLine.setVisibility(View.VISIBLE);
                autherNameTv.setText(productDetailInfo.getTuiJianReason().getName());
                autherTuiJianTv.setText(productDetailInfo.getTuiJianReason().getDesc());
                if (!TextUtils.isEmpty(productDetailInfo.getTuiJianReason().getPicUrl())) {
                    // A failure while loading the author image is only logged, so the rest of the
                    // panel still renders.
                    try {
                        xUtilsImageLoader iLoader = new xUtilsImageLoader(mContext);
                        iLoader.display(autherImg, productDetailInfo.getTuiJianReason().getPicUrl(), autherImgLoading);
                    } catch (Exception e) {
                        LogUtil.e(mContext, e.toString());
                    }
                }
            } else {
                teseAuther.setVisibility(View.GONE);
                unfoldBtn.setVisibility(View.GONE);
                teseLine.setVisibility(View.GONE);
            }

            // 优惠活动+周年
            TextView[] youhuiTv = new TextView[5];
            youhuiTv[0] = youhuiOne;
            youhuiTv[1] = youhuiTwo;
            youhuiTv[2] = youhuiThree;
            youhuiTv[3] = youhuiFour;
            youhuiTv[4] = tv_zhounian1;
            // getCheapTips() must return a non-null array, because its length is read with no null
            // check; an empty array hides the whole discount row.
            if (productDetailInfo.getCheapTips().length > 0) {
                youhuiLayout.setVisibility(View.VISIBLE);
                // The first tip goes to row 0 when it equals the fixed label and to row 1
                // otherwise; the loop below repeats this choice for index 0 and may move it to the
                // anniversary row.
                if ("手机特惠".equals(productDetailInfo.getCheapTips()[0])) {
                    youhuiOne.setVisibility(View.VISIBLE);
                    youhuiOne.setText(productDetailInfo.getCheapTips()[0]);
                } else {
                    youhuiOne.setVisibility(View.GONE);
                    youhuiTv[1].setVisibility(View.VISIBLE);
                    youhuiTv[1].setText(productDetailInfo.getCheapTips()[0]);
                }

                for (int i = 0; i < productDetailInfo.getCheapTips().length; i++) {
                    // Because i + 1 must be below 5, only tips 0 to 3 are placed and any later
                    // ones are ignored; for four tips, tip 3 lands in slot 4.
                    if (i + 1 < youhuiTv.length) {
                        if (i == 0) {//第一条优惠信息按以前方法设置显示
                            if ("手机特惠".equals(productDetailInfo.getCheapTips()[0])) {
                                youhuiOne.setVisibility(View.VISIBLE);
                                youhuiOne.setText(productDetailInfo.getCheapTips()[0]);
                            } else {
                                youhuiOne.setVisibility(View.GONE);
                                // The bold-italic span runs from the start up to the first
                                // character of the keyword; that character must exist because
                                // contains just matched, so indexOf is never -1. If the keyword
                                // starts the text, the span is empty.
                                if (productDetailInfo.getCheapTips()[i].contains("周年")) {
                                    SpannableString spanText = new SpannableString(productDetailInfo.getCheapTips()[i]);
                                    spanText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, productDetailInfo.getCheapTips()[i].indexOf("周"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // Row 1 may have been made visible by the block before the
                                    // loop, so it is hidden here when the first tip moves to the
                                    // anniversary row.
                                    youhuiTv[1].setVisibility(View.GONE);
                                    youhuiTv[4].setVisibility(View.VISIBLE);
                                    youhuiTv[4].setText(spanText);
                                } else {
                                    youhuiTv[1].setVisibility(View.VISIBLE);
                                    youhuiTv[1].setText(productDetailInfo.getCheapTips()[0]);
                                }
                            }
                        } else {//第二条起新增周年专享信息，需特殊设置显示
                            // All anniversary tips share slot 4, so a later one overwrites the
                            // text of an earlier one.
                            if (productDetailInfo.getCheapTips()[i].contains("周年")) {
                                SpannableString spanText = new SpannableString(productDetailInfo.getCheapTips()[i]);
                                spanText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, productDetailInfo.getCheapTips()[i].indexOf("周"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                youhuiTv[4].setVisibility(View.VISIBLE);
                                youhuiTv[4].setText(spanText);
                            } else {
                                youhuiTv[i + 1].setVisibility(View.VISIBLE);
                                youhuiTv[i + 1].setText(productDetailInfo.getCheapTips()[i]);
                            }
                        }
                    }
                }
            } else {
                youhuiLayout.setVisibility(View.GONE);
            }

            // 产品特色
            if (productDetailInfo.getProductFeature() != null) {
                teseImgLayout.setVisibility(View.VISIBLE);
                if ((productDetailInfo.getProductFeature().getDesc() != null && productDetailInfo.getProductFeature().getDesc().length() != 0)
                        || (productDetailInfo.getProductFeature().getPicList() != null && productDetailInfo.getProductFeature().getPicList().size() != 0)) {
                    if (productDetailInfo.getProductFeature().getDesc() != null && productDetailInfo.getProductFeature().getDesc().length() > 0) {
                        // The description is parsed as HTML, so markup in it is rendered rather
                        // than shown as text.
                        teseDescTv.setText(Html.fromHtml(productDetailInfo.getProductFeature().getDesc()));
                        teseDescTv.setVisibility(View.VISIBLE);
                    } else {
                        teseDescTv.setVisibility(View.GONE);
                    }
                    if (productDetailInfo.getProductFeature().getPicList() != null && productDetailInfo.getProductFeature().getPicList().size() > 0) {
                        // The adapter takes an Activity, hence the cast of the stored context.
                        ProductDetailTeSeAdapter teseAdapter = new ProductDetailTeSeAdapter((Activity) mContext, productDetailInfo.getProductFeature().getPicList());
                        listView.setAdapter(teseAdapter);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    teseImgLayout.setVisibility(View.GONE);
                }
            } else {
                teseImgLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is built on each click but is used only by the discount and date
        // branches.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.unfoldBtn:
                // Flips between the collapsed limit of 2 and the expanded limit of 100, and
                // changes the button label to match.
                if (textMaxLine == 2) {
                    textMaxLine = 100;
                    autherTuiJianTv.setMaxLines(textMaxLine);
                    unfoldBtn.setText(getResources().getText(R.string.closeMore));
                } else {
                    textMaxLine = 2;
                    autherTuiJianTv.setMaxLines(textMaxLine);
                    unfoldBtn.setText(getResources().getText(R.string.unfoldMore));
                }
                break;
            case R.id.menu_tese_yhhd_layout:
                // The click is skipped when ClickUtil.isFastClick returns true, so no activity is
                // started.
                if (!ClickUtil.isFastClick()) {
                    intent.setClass(mContext, ProductDetailYouhuiActivity.class);
                    intent.putExtra("ProductID", productID);
                    // The class id extra is always 0 here, and only the product ID varies.
                    intent.putExtra("Tclassid", 0);
                    ((Activity) mContext).startActivity(intent);
                }
                break;
            case R.id.menu_tese_banqi_layout:
                if (!ClickUtil.isFastClick()) {
                    // When the stored date equals this fixed value, the user gets a toast and the
                    // calendar is not opened.
                    if ("1990-01-01".equals(banqi)) {
                        DialogUtil.toastForShort(mContext, "此线路已下架，请电话咨询！");
                    } else {
                        // The product ID, travel class and current path are passed on; the result
                        // returns to the host activity under REQUEST_CODE_BANQI.
                        intent.setClass(mContext, CalendarShowActivity.class);
                        intent.putExtra("ProductID", productID);
                        intent.putExtra("UzaiTravelClass", uzaiTravelClass);
                        intent.putExtra("from", currentGAPath);
                        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_BANQI);
                    }
                }
                break;
        }
    }
}
