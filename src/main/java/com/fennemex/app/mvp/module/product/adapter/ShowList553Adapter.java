/*
 * Fills a load-more product list. Each row gets an image sized to the screen width, a route
 * summary, a price rounded down, up to three departure dates and colored feature labels, and a
 * throttled tap opens product detail. BaseLoadMoreAdapter supplies the footer and calls
 * onCreateNormalViewHolder and onBindNormalViewHolder for product rows, while getItemCount adds
 * one slot for that footer. Because rows are recycled, each optional field is either set or
 * cleared on every bind, and the label container is emptied before labels are added again.
 * formatDates turns the raw date strings into the short schedule text.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ProductDetail553Receive;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.XCFlowLayout;
import com.fennemex.app.view.recyclerview.BaseLoadMoreAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 553商品列表适配器（带加载更多）
 */
public class ShowList553Adapter extends BaseLoadMoreAdapter {

    private Context context;
    private LayoutInflater inflater;
    public List<ProductDetail553Receive> products;
    private int screenWidth;
    private GlideImageLoader imageLoader;
    long productId;
    public SharedPreferencesUtils cache;
    public DetailTypeUtil tracker;
    private String cacheKeyPrefix;

    /**
     * The recycler view goes to the base adapter; the list is kept by reference, so items appended
     * later appear through getItemCount once the adapter is notified.
     */
    public ShowList553Adapter(Context context, RecyclerView recyclerView, List<ProductDetail553Receive> products, String cacheKeyPrefix) {
        super(context, recyclerView);
        this.context = context;
        this.cacheKeyPrefix = cacheKeyPrefix;
        this.products = products;
        this.inflater = LayoutInflater.from(this.context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
        imageLoader = new GlideImageLoader(this.context);
        cache = new SharedPreferencesUtils(context, "productdetail");
        tracker = new DetailTypeUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return new ShowListViewHolder(inflater.inflate(R.layout.item_recyclerview_showlist553_data, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShowListViewHolder showListViewHolder = (ShowListViewHolder) holder;

        //重新设置image的宽高
        RelativeLayout.LayoutParams vgParams = (RelativeLayout.LayoutParams) showListViewHolder.headImage.getLayoutParams();
        // The image and the overlay behind the route text share one size, 4/9 by 1/4 of the screen
        // width; on a 1080-pixel screen that is 480 by 270.
        vgParams.width = screenWidth * 4 / 9;
        vgParams.height = screenWidth / 4;
        showListViewHolder.headImage.setLayoutParams(vgParams);

        //重新设置whereGoLayout的宽高
        RelativeLayout.LayoutParams pParams2 = (RelativeLayout.LayoutParams) showListViewHolder.whereGoLayout.getLayoutParams();
        pParams2.width = screenWidth * 4 / 9;
        pParams2.height = screenWidth / 4;
        showListViewHolder.whereGoLayout.setLayoutParams(pParams2);

        //获取icon的资源图片
        Drawable img = ContextCompat.getDrawable(context, R.drawable.part_white_icon);
        //调用setBounds设置边界及大小
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight() + 2);
        //在TextView的左侧插入这个图片
        showListViewHolder.whereGoText.setCompoundDrawables(img, null, null, null);
        //设置图标与文字之间的距离
        showListViewHolder.whereGoText.setCompoundDrawablePadding(4);
        showListViewHolder.scheduleDetailText.setCompoundDrawablePadding(10);

        // The product is captured as final so the click subscriber below uses this row's product
        // rather than whatever the position holds later.
        final ProductDetail553Receive product = this.products.get(position);

        String productName = product.getProductName();
        showListViewHolder.description.setText(VersionUtil.formatText(productName));
        // If the price is empty the text is cleared, so a recycled row cannot show the previous
        // product's price.
        if (!TextUtils.isEmpty(product.getMinPrice())) {
            // Parses the price as a float and rounds it down before dropping the fraction, so
            // "1299.8" is shown as "¥1299"; a non-numeric price throws NumberFormatException.
            String productPrice = "¥" + (int) Math.floor(Float.valueOf(Float.parseFloat(product.getMinPrice())));
            showListViewHolder.priceText.setText(productPrice);
        } else {
            showListViewHolder.priceText.setText("");
        }
        String goingSummary = "";
        String whereFrom = product.getCityName();
        // The summary is the departure city, the word for departure, a bar and the route category.
        goingSummary = whereFrom + "出发" + " | " + product.getTravelRouteCategoryName();
        showListViewHolder.whereGoText.setText(goingSummary);
        // 特色标签
        showListViewHolder.preferentialLayout.removeAllViews();
        // Each label gets its own rounded background in the color string from the data, and
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. A right
        // margin of 10 pixels separates the labels.
        if (null != product.getPreferentialLabelList() && product.getPreferentialLabelList().size() > 0) {
            List<ProductDetail553Receive.PreferentialLabelReceive> preferential = product.getPreferentialLabelList();
            for(int i=0;i<preferential.size();i++){
                ProductDetail553Receive.PreferentialLabelReceive label = preferential.get(i);
                GradientDrawable vgGrad = new GradientDrawable();
                vgGrad.setCornerRadius(5);
                vgGrad.setColor(Color.parseColor(label.getLabelColor()));
                TextView labels = (TextView)inflater.inflate(R.layout.product_list_label,null,false);
                labels.setText(label.getLabelName());
                labels.setBackgroundDrawable(vgGrad);
                LinearLayout.LayoutParams vgParams1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                vgParams1.rightMargin = 10;
                // 添加标签
                showListViewHolder.preferentialLayout.addView(labels, vgParams1);
            }
        }
        String headUrlPre = product.getImgUrl();
        // Failures while building the URL or starting the load are caught and logged, so one bad
        // row does not abort the bind; an empty URL shows a fixed panel background instead.
        if (headUrlPre != null && headUrlPre.length() > 0) {
            try {
                String headUrl = ScreenUtil.getInstance().buildImageUrl(context, headUrlPre, 2, 0, 1);
                imageLoader.loadUrlWithPlaceholder(showListViewHolder.headImage, headUrl, R.drawable.desti_default_img2);
            } catch (Throwable e) {
                LogUtil.e(this.context, e.toString());
            }
        } else {
            showListViewHolder.headImage.setImageResource(R.drawable.panel_bg);
        }

        // With no dates the schedule text is cleared, replacing any from a recycled row.
        if (product.getGoDateList() != null && product.getGoDateList().size() > 0) {
            String resultDate = formatDates(product.getGoDateList());
            showListViewHolder.scheduleText.setText(resultDate);
        } else {
            showListViewHolder.scheduleText.setText("");
        }

        //防止重复点击
        com.jakewharton.rxbinding.view.RxView.clicks(showListViewHolder.rootLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new rx.functions.Action1() {
                    // Only the first tap in each one-second window reaches here. It uses the
                    // product captured at bind time and passes 0 as the class id, unlike
                    // RecommendAdapter, which parses a class id from the data.
                    public void onProductTapped(Void event) {
                        productId = Long.parseLong(product.getProductId());
                        tracker.toProductDetail(productId, 0, 0, cacheKeyPrefix + "_" + productId);
                    }

                    // The subscriber is a raw Action1, so call receives an Object and casts it to
                    // Void before forwarding.
                    @Override
                    public void call(Object event) {
                        onProductTapped((Void) event);
                    }
                });

    }

    /**
     * A null or empty list returns 0, so no footer is shown either; otherwise the extra footer
     * slot makes 3 products report 4 items.
     */
    @Override
    public int getItemCount() {
        // 多出的一项为加载更多的底部视图
        return (null != products && products.size() > 0) ? (products.size() + 1) : 0;
    }

    /**
     * Views for one product row, found once when the row layout is inflated and reused on every
     * rebind.
     */
    class ShowListViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView description;
        TextView whereGoText;
        TextView priceText;
        TextView scheduleText;
        TextView scheduleDetailText;
        LinearLayout rootLayout;
        RelativeLayout whereGoLayout;
        XCFlowLayout preferentialLayout;


        public ShowListViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.showlist_553_parent_layout);
            headImage = (ImageView) itemView.findViewById(R.id.showlist_553_head_img);
            whereGoText = (TextView) itemView.findViewById(R.id.showlist_553_where_go);
            description = (TextView) itemView.findViewById(R.id.showlist_553_description);
            priceText = (TextView) itemView.findViewById(R.id.showlist_553_price);
            scheduleText = (TextView) itemView.findViewById(R.id.showlist_553_schedule);
            scheduleDetailText = (TextView) itemView.findViewById(R.id.showlist_553_schedule_text);
            whereGoLayout = (RelativeLayout) itemView.findViewById(R.id.showlist_553_where_go_layout);
            preferentialLayout = (XCFlowLayout) itemView.findViewById(R.id.layout_preferential);
            preferentialLayout.setShowSingleLine(true); // 设置特殊标签仅显示单行
        }
    }

    /**
     * Takes at most the first three date strings, keeps the last five characters of each, turns
     * hyphens into slashes and joins them with "、"; for example, an entry ending "ab-cd" becomes
     * "ab/cd". Each string needs at least five characters, and the list must not be empty, because
     * the trailing separator is removed by cutting one character; the caller checks for an empty
     * list.
     */
    private String formatDates(List<String> beans) {
        StringBuffer sb = new StringBuffer();
        int count = beans.size();
        if (count >= 3) {
            count = 3;
        }
        for (int i = 0; i < count; i++) {
            String temp = beans.get(i).toString();
            temp = temp.substring(temp.length() - 5, temp.length());
            // The replacement "\\/" escapes the slash inside the replacement string and yields a
            // plain slash.
            sb.append(temp.replaceAll("\\-", "\\/") + "、");
        }
        String showText = sb.substring(0, sb.length() - 1);
        return showText;
    }
}
