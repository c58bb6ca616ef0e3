/*
 * Binds the same card layout as ChannelProductAdapter, but inside BaseLoadMoreAdapter, which this
 * class feeds through onCreateNormalViewHolder and onBindNormalViewHolder. getItemCount reports
 * one position more than there are products, while the bind method indexes products directly by
 * position, so only positions below products.size() may reach it. Binding sizes the cover from the
 * screen width, shows rank badges for list types 3 and 4, fills text, labels and image, and sets a
 * click that opens the product detail. One lastClickTime is shared by all rows, and setProducts
 * swaps the list and redraws.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ChannelProductDTO;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.XCFlowLayout;
import com.fennemex.app.view.recyclerview.BaseLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 功能：频道页-上下拉更多内容
 *
 */

public class LoadMoreProductAdapter extends BaseLoadMoreAdapter {

    private Context context;
    public List<ChannelProductDTO> products;
    /**
     * 2 and 4 pick the smaller cover and 3 and 4 add rank badges. 1 limits the departure text to
     * the city name.
     */
    private int listType;
    private LayoutInflater inflater;
    private GlideImageLoader imageLoader;
    /**
     * Read once, so covers do not follow later width changes.
     */
    private int screenWidth;
    public DetailTypeUtil clickHandler;
    /**
     * Time of the last accepted tap. One value guards every row's listener.
     */
    private long lastClickTime;

    public LoadMoreProductAdapter(Context context, RecyclerView rv, int listType, List<ChannelProductDTO> products) {
        super(context,rv);
        this.context = context;
        this.listType = listType;
        this.products = products;
        this.inflater = LayoutInflater.from(this.context);
        // 获取屏幕宽度
        this.screenWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
        this.imageLoader = new GlideImageLoader(this.context);
        clickHandler = new DetailTypeUtil(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. Otherwise there is one extra position beyond the products, so 10
        // products give 11.
        return this.products == null ? 0 : this.products.size()+1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        // Every normal row uses the same card layout, inflated against the parent without
        // attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_channel_recommend_product, parent, false);
        LoadMoreProductViewHolder holder = new LoadMoreProductViewHolder(view);
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateNormalViewHolder only creates LoadMoreProductViewHolder.
        final LoadMoreProductViewHolder holder1 = (LoadMoreProductViewHolder)holder;
        // 计算头图的宽高并设置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder1.headImage.getLayoutParams();
        if (this.listType == 2 || this.listType == 4) {
            /**水平显示的RecycleView  高度为一般
             * 图片宽高314*220
             */
            lp.width = screenWidth * 314 / 755;
            // On a 720-wide screen: width 720*314/755 = 299, height 299*220/314 = 209, truncated
            // at each division.
            lp.height = lp.width * 220 / 314;
        } else {
            // Two-column size from the width minus 60. On 720 this gives (720-60)/2 = 330 wide and
            // 330*242/346 = 230 high.
            lp.width = (screenWidth - 60) / 2;
            lp.height = (lp.width * 242) / 346;
        }
        //前5名角标获取
        if (listType == 3 || listType == 4) {
            // Positions 0 to 4 get the rank 1 to 5 icons. Later positions hide the badge, so a
            // recycled holder drops an earlier one.
            if (position < 5) {
                holder1.topBadge.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        holder1.topBadge.setImageResource(R.drawable.rankling_top_1_icon);
                        break;
                    case 1:
                        holder1.topBadge.setImageResource(R.drawable.rankling_top_2_icon);
                        break;
                    case 2:
                        holder1.topBadge.setImageResource(R.drawable.rankling_top_3_icon);
                        break;
                    case 3:
                        holder1.topBadge.setImageResource(R.drawable.rankling_top_4_icon);
                        break;
                    case 4:
                        holder1.topBadge.setImageResource(R.drawable.rankling_top_5_icon);
                        break;
                    default:
                        break;
                }
            } else {
                holder1.topBadge.setVisibility(View.GONE);
            }
        }
        // One params object sizes the cover, the departure overlay and the shadow alike.
        holder1.headImage.setLayoutParams(lp);
        holder1.whereGoLayout.setLayoutParams(lp);
        holder1.shadowImage.setLayoutParams(lp);
        // 设置 小图，封面局部内容
        holder1.whereGoText.setCompoundDrawablePadding(4);
        holder1.scheduleTextView.setCompoundDrawablePadding(10);
        holder1.travelText.setCompoundDrawablePadding(10);
        // 取出当前项并填充
        final ChannelProductDTO product = this.products.get(position);
        String mDescription = product.getProductName();
        holder1.descriptionText.setText(VersionUtil.formatText(mDescription));
        // Floor then cast, so a minimum price of 899.5 shows as ¥899.
        int mPrice = (int) Math.floor(product.getMinPrice());
        holder1.priceText.setText("¥" + mPrice);
        if (TextUtils.isEmpty(product.getCustomDes())) {
            // Without a custom description only the city is shown, with no 出发 suffix.
            holder1.whereGoText.setText(product.getCityName());
        } else {
            holder1.whereGoText.setText(product.getCityName() + "出发" + " | " + product.getCustomDes());
        }
        // 类型1只显示出发城市
        if (listType == 1) {
            // Overrides whatever the branch above set, for list type 1.
            holder1.whereGoText.setText(product.getCityName());
        }
        holder1.praiseText.setText("好评" + product.getSatisfaction() + "%");
        if (!TextUtils.isEmpty(product.getTravelNumber())) {
            holder1.travelText.setText(product.getTravelNumber() + "人出游");
        } else {
            // Cleared so a recycled row shows no stale traveller count.
            holder1.travelText.setText("");
        }

        //填充优惠标签
        holder1.labelLayout.removeAllViews();
        // The label layout was emptied just above on each bind, so a recycled row does not keep
        // the previous product's labels.
        if (product.getPreferentialLabelList() != null && product.getPreferentialLabelList().size() > 0) {
            List<ChannelProductDTO.PreferentialLabelReceive> preferentialLabelList = product.getPreferentialLabelList();
            holder1.labelLayout.removeAllViews();
            for (int i = 0; i < preferentialLabelList.size(); i++) {
                ChannelProductDTO.PreferentialLabelReceive preferentialLabel = preferentialLabelList.get(i);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(5); // 设置圆角像素大小
                // The color string must be one Color.parseColor accepts, such as #RRGGBB.
                // Otherwise this throws outside any try.
                drawable.setColor(Color.parseColor(preferentialLabel.getLabelColor())); // 设置背景颜色
                TextView label = (TextView) inflater.inflate(R.layout.product_list_label, null, false);
                label.setText(preferentialLabel.getLabelName());
                label.setBackgroundDrawable(drawable);
                float space = 10;
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Leaves a 10 px gap before the next label.
                lParams.rightMargin = (int) space;
                holder1.labelLayout.addView(label, lParams);

            }
        }

        // 加载图片
        String imgUrl = product.getImgUrl();
        // A null or empty URL falls back to panel_bg, replacing any image left from an earlier
        // bind.
        if (imgUrl != null && imgUrl.length() > 0) {
            try {
                // ScreenUtil rewrites the URL first. Any Throwable from building or loading is
                // logged and binding continues.
                imgUrl = ScreenUtil.getInstance().buildImageUrl(context, imgUrl, 2, 0, 1);
                this.imageLoader.loadUrlWithPlaceholder(holder1.headImage, imgUrl, R.drawable.desti_default_img2);
            } catch (Throwable e) {
                LogUtil.e(context, e.toString());
            }
        } else {
            holder1.headImage.setImageResource(R.drawable.panel_bg);
        }
        //出发时间信息
        if (!TextUtils.isEmpty(product.getGoDateStrs())) {
            holder1.scheduleView.setText(product.getGoDateStrs());
        } else {
            // Cleared when there are no dates, so a recycled row does not show another product's.
            holder1.scheduleView.setText("");
        }
        com.jakewharton.rxbinding.view.RxView.clicks(holder1.parentLayout).throttleFirst(500, TimeUnit.MILLISECONDS);
        // Replaced on every bind. The listener captures this row's product.
        holder1.parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                long now = System.currentTimeMillis();
                // Taps less than 500 ms after the last accepted one on any row are dropped. For
                // example, a tap at 2000 ms is accepted, 2400 is dropped and 2500 is accepted.
                if (now - lastClickTime < 500) {
                    // Exit is called before returning, so each trace enter stays matched.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                lastClickTime = now;
                // Opens the detail page by product id, with the remaining arguments fixed at 0, 0
                // and an empty string.
                clickHandler.toProductDetail(product.getProductId(),0,0,"");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * 重置商品列表
     *
     * @param products          商品列表
     */
    public void setProducts(ArrayList<ChannelProductDTO> products) {
        // Takes an ArrayList, swaps the reference, then rebinds all rows.
        this.products = products;
        notifyDataSetChanged();

    }


    class LoadMoreProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        RoundedImageView headImage;
        /**
         * 标签文本
         */
        XCFlowLayout labelLayout;
        /**
         * 出发地区
         */
        TextView whereGoText;
        /**
         * 描述/介绍
         */
        TextView descriptionText;
        /**
         * 价格
         */
        TextView priceText;
        /**
         * 出发时间
         */
        TextView scheduleView;
        /**
         * 出游人数
         */
        TextView travelText;
        /**
         * 好评率/业务量
         */
        TextView praiseText;
        /**
         * 带有日期图片的字
         */
        TextView scheduleTextView;
        /**
         * 出发地布局
         */
        RelativeLayout whereGoLayout;
        /**
         * 蒙版
         */
        RoundedImageView shadowImage;
        /**
         * 角标（热播榜图标）
         */
        ImageView topBadge;

        public LoadMoreProductViewHolder(View iroot) {
            super(iroot);
            this.parentLayout = (LinearLayout) iroot.findViewById(R.id.showlist_553_parent_layout);
            this.headImage = (RoundedImageView) iroot.findViewById(R.id.showlist_553_head_img);
            this.whereGoText = (TextView) iroot.findViewById(R.id.showlist_553_where_go);
            this.descriptionText = (TextView) iroot.findViewById(R.id.showlist_553_description);
            this.priceText = (TextView) iroot.findViewById(R.id.showlist_553_price);
            this.scheduleView = (TextView) iroot.findViewById(R.id.showlist_553_schedule);
            this.travelText = (TextView) iroot.findViewById(R.id.showlist_553_travel);
            this.praiseText = (TextView) iroot.findViewById(R.id.showlist_553_praise);
            this.scheduleTextView = (TextView) iroot.findViewById(R.id.showlist_553_schedule_text);
            this.whereGoLayout = (RelativeLayout) iroot.findViewById(R.id.showlist_553_where_go_layout);
            //优惠标签位置
            this.labelLayout = (XCFlowLayout) iroot.findViewById(R.id.layout_preferential);
            this.shadowImage = (RoundedImageView) iroot.findViewById(R.id.iv_shadow);
            // The label flow layout is set to single-line mode once per holder.
            labelLayout.setShowSingleLine(true);
            this.topBadge = (ImageView) iroot.findViewById(R.id.iv_top);

        }

    }

}
