/*
 * Binds channel product cards into a RecyclerView. onCreateViewHolder inflates one card layout
 * into a ProductViewHolder, and onBindViewHolder hands it to bindItem. bindItem sizes the cover
 * from the screen width, shows rank badges for some list types, fills the name, price, departure
 * city, satisfaction, traveller count, promotional labels, image and date text, and wires a click
 * that opens the product's detail page. listType, fixed at construction, picks the cover size and
 * whether badges appear. All rows share one lastClickTime, so a tap on any card within 500 ms of
 * the last accepted tap is ignored.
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

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 频道页商品列表适配器
 *
 */
public class ChannelProductAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<ChannelProductDTO> products;
    /**
     * 2 and 4 select the smaller horizontal cover size, and 3 and 4 turn on the top-5 rank badges.
     * Any other value gets the two-column size without badges.
     */
    private int listType;
    private LayoutInflater inflater;
    private GlideImageLoader imageLoader;
    /**
     * Read once here, and every cover size in bindItem is derived from it, so a later width change
     * is not picked up.
     */
    private int screenWidth;
    public DetailTypeUtil clickHandler;
    /**
     * Time of the last accepted tap, shared by the click listeners of every row this adapter
     * binds.
     */
    private long lastClickTime;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        this.bindItem((ProductViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same card layout.
        return this.createItemHolder(parent, viewType);
    }


    public ChannelProductAdapter(Context context, int listType, List<ChannelProductDTO> products) {
        this.context = context;
        this.listType = listType;
        this.products = products;
        this.inflater = LayoutInflater.from(this.context);
        this.screenWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
        this.imageLoader = new GlideImageLoader(this.context);
        clickHandler = new DetailTypeUtil(context);
    }

    public ProductViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the card RecyclerView layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_channel_recommend_product, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    public void bindItem(final ProductViewHolder holder, final int position) {
        // 计算头图的宽高并设置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headImage.getLayoutParams();
        if (this.listType == 2 || this.listType == 4) {
            /**水平显示的RecycleView  高度为一般
             * 图片宽高314*220
             */
            lp.width = screenWidth * 314 / 755;
            // Example for a 1080-wide screen: width 1080*314/755 = 449, height 449*220/314 = 314,
            // with integer division truncating each step.
            lp.height = lp.width * 220 / 314;
        } else {
            // Two columns share the width minus 60. On 1080 this is (1080-60)/2 = 510 wide and
            // 510*242/346 = 356 high.
            lp.width = (screenWidth - 60) / 2;
            lp.height = (lp.width * 242) / 346;
        }
        //前5名角标获取
        if (listType == 3 || listType == 4) {
            // The badge is shown for the top 5 positions and hidden for the rest, so a recycled
            // holder does not keep an earlier badge.
            if (position < 5) {
                holder.topBadge.setVisibility(View.VISIBLE);
                // Positions 0 to 4 map straight to the rank 1 to 5 icons.
                switch (position) {
                    case 0:
                        holder.topBadge.setImageResource(R.drawable.rankling_top_1_icon);
                        break;
                    case 1:
                        holder.topBadge.setImageResource(R.drawable.rankling_top_2_icon);
                        break;
                    case 2:
                        holder.topBadge.setImageResource(R.drawable.rankling_top_3_icon);
                        break;
                    case 3:
                        holder.topBadge.setImageResource(R.drawable.rankling_top_4_icon);
                        break;
                    case 4:
                        holder.topBadge.setImageResource(R.drawable.rankling_top_5_icon);
                        break;
                    default:
                        break;
                }
            } else {
                holder.topBadge.setVisibility(View.GONE);
            }
        }
        // One params object is set on the cover, the departure overlay and the shadow, so all
        // three take the computed size.
        holder.headImage.setLayoutParams(lp);
        holder.whereGoLayout.setLayoutParams(lp);
        holder.shadowImage.setLayoutParams(lp);
        // 设置 小图，封面局部内容
        holder.scheduleTextView.setCompoundDrawablePadding(10);
        holder.travelText.setCompoundDrawablePadding(10);
        // 取出当前项并填充
        final ChannelProductDTO product = this.products.get(position);
        String mDescription = product.getProductName();
        holder.descriptionText.setText(VersionUtil.formatText(mDescription));
        // Flooring before the cast drops the fraction, so 1288.6 shows as ¥1288.
        int mPrice = (int) Math.floor(product.getMinPrice());
        holder.priceText.setText("¥" + mPrice);
        // Shows the city followed by 出发. A custom description, when present, is appended after a "
        // | " separator.
        if (TextUtils.isEmpty(product.getCustomDes())) {
            holder.whereGoText.setText(product.getCityName() + "出发");
        } else {
            holder.whereGoText.setText(product.getCityName() + "出发" + " | " + product.getCustomDes());
        }
        holder.praiseText.setText("好评" + product.getSatisfaction() + "%");
        // Without a travel number the text is cleared, so a recycled row does not show another
        // product's count. The same holds for the go-date text further down.
        if (!TextUtils.isEmpty(product.getTravelNumber())) {
            holder.travelText.setText(product.getTravelNumber() + "人出游");
        } else {
            holder.travelText.setText("");
        }

        //填充优惠标签
        holder.labelLayout.removeAllViews();
        // The label layout was emptied just above on every bind, so labels from an earlier product
        // never pile up in a recycled row. An absent or empty list leaves it empty.
        if (product.getPreferentialLabelList() != null && product.getPreferentialLabelList().size() > 0) {
            List<ChannelProductDTO.PreferentialLabelReceive> preferentialLabelList = product.getPreferentialLabelList();
            holder.labelLayout.removeAllViews();
            for (int i = 0; i < preferentialLabelList.size(); i++) {
                ChannelProductDTO.PreferentialLabelReceive preferentialLabel = preferentialLabelList.get(i);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(5); // 设置圆角像素大小
                // getLabelColor must return a string Color.parseColor accepts, such as #RRGGBB.
                // Anything else throws here, outside the try below.
                drawable.setColor(Color.parseColor(preferentialLabel.getLabelColor())); // 设置背景颜色
                TextView label = (TextView) inflater.inflate(R.layout.product_list_label, null, false);
                label.setText(preferentialLabel.getLabelName());
                label.setBackgroundDrawable(drawable);
                float space = 10;
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each label gets a 10 px right margin before the next.
                lParams.rightMargin = (int) space;
                holder.labelLayout.addView(label, lParams);

            }
        }

        // 加载图片
        String imgUrl = product.getImgUrl();
        // A null or empty URL shows panel_bg instead of loading, so a recycled cover does not keep
        // another product's image.
        if (imgUrl != null && imgUrl.length() > 0) {
            try {
                // ScreenUtil rewrites the URL before loading. A Throwable from either step is
                // logged, and binding goes on to the dates and the click handler.
                imgUrl = ScreenUtil.getInstance().buildImageUrl(context, imgUrl, 2, 0, 1);
                this.imageLoader.loadUrlWithPlaceholder(holder.headImage, imgUrl, R.drawable.desti_default_img2);
            } catch (Throwable e) {
                LogUtil.e(context, e.toString());
            }
        } else {
            holder.headImage.setImageResource(R.drawable.panel_bg);
        }
        //出发时间信息
        if (!TextUtils.isEmpty(product.getGoDateStrs())) {
            holder.scheduleView.setText(product.getGoDateStrs());
        } else {
            holder.scheduleView.setText("");
        }
        com.jakewharton.rxbinding.view.RxView.clicks(holder.parentLayout).throttleFirst(500, TimeUnit.MILLISECONDS);
        // A new listener replaces the previous one on each bind and captures this position's
        // product.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                long now = System.currentTimeMillis();
                // Example: a tap at 1000 ms is accepted, one at 1300 ms is dropped, and one at
                // 1600 ms is accepted because 600 is at least 500.
                if (now - lastClickTime < 500) {
                    // The trace exit is also called on this early return, so every enter is
                    // matched by an exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                lastClickTime = now;
                // Opens the detail page for this product id. The other three arguments are fixed
                // at 0, 0 and an empty string.
                clickHandler.toProductDetail(product.getProductId(),0,0,"");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.products == null ? 0 : this.products.size();
    }

    /**
     * 重置商品列表
     *
     * @param products          商品列表
     */
    public void setProducts(List<ChannelProductDTO> products) {
        // Only the reference is replaced, then every row is rebound.
        this.products = products;
        notifyDataSetChanged();

    }


    class ProductViewHolder extends RecyclerView.ViewHolder {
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

        public ProductViewHolder(View iroot) {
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
            // The label flow layout is switched to single-line mode once per holder.
            labelLayout.setShowSingleLine(true);
            this.topBadge = (ImageView) iroot.findViewById(R.id.iv_top);

        }

    }
}
