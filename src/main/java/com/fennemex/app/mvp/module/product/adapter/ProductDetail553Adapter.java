/*
 * Binds product rows for a paged list built on BaseLoadMoreAdapter. Each ProductDetail553Receive
 * fills one row with an image sized from the screen width, a title, a whole-number price, the
 * departure city and route category, satisfaction, traveller count, coloured offer labels and
 * departure dates. The screen width, image loader, preference store and DetailTypeUtil router are
 * set up once in the constructor and reused on every bind. Data rows are created and bound through
 * the onCreateNormalViewHolder and onBindNormalViewHolder hooks. Tapping a row parses the item's
 * product id and passes it to the router's toProductDetail.
 */
package com.fennemex.app.mvp.module.product.adapter;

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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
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

/**
 * 产品列表适配器
 */
public class ProductDetail553Adapter extends BaseLoadMoreAdapter {
    public boolean hasMore = true;
    private Context context;
    public List<ProductDetail553Receive> items;
    private LayoutInflater inflater;
    private int screenWidth;
    private GlideImageLoader imageLoader;
    public SharedPreferencesUtils cache;
    /**
     * Holds the id of the last tapped row. It is set just before routing.
     */
    long productId;
    /**
     * Its toProductDetail is called with the parsed product id when a row is tapped.
     */
    public DetailTypeUtil router;

    public ProductDetail553Adapter(Context con, RecyclerView rv, List<ProductDetail553Receive> items) {
        super(con, rv);
        context = con;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // Read only once. Every bind sizes the image and overlay from this pixel width, so a later
        // width change is not picked up by this adapter.
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        imageLoader = new GlideImageLoader(context);
        cache = new SharedPreferencesUtils(con,"productdetail");
        router = new DetailTypeUtil(con);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return new ProductViewHolder(inflater.inflate(R.layout.item_recyclerview_showlist553_data,
                parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        RelativeLayout.LayoutParams image_params = (RelativeLayout.LayoutParams) holder.headImage.getLayoutParams();
        // The width is multiplied before it is divided to keep precision in integer math. A 1080
        // px screen gives 1080*4/9 = 480 px wide and 1080/4 = 270 px tall.
        image_params.width = screenWidth * 4 / 9;
        image_params.height = screenWidth / 4;
        holder.headImage.setLayoutParams(image_params);

        // The where-go layout gets the same 4/9 by 1/4 size as the image.
        RelativeLayout.LayoutParams go_where_params = (RelativeLayout.LayoutParams) holder.whereGoLayout.getLayoutParams();
        go_where_params.width = screenWidth * 4 / 9;
        go_where_params.height = screenWidth / 4;
        holder.whereGoLayout.setLayoutParams(go_where_params);

        // These padding values are pixels between each text and its compound drawable.
        holder.whereGo.setCompoundDrawablePadding(4);
        holder.scheduleText.setCompoundDrawablePadding(10);
        holder.travel.setCompoundDrawablePadding(10);

        final ProductDetail553Receive item = items.get(position);

        String title = item.getProductName();
        holder.description.setText(VersionUtil.formatText(title));
        if (!TextUtils.isEmpty(item.getMinPrice())) {
            // The price is rounded down to a whole number, e.g. "1999.9" shows ¥1999. A
            // non-numeric value throws. When the price is empty the text is cleared.
            int price =(int) Math.floor(Float.valueOf(Float.parseFloat(item.getMinPrice())));
            holder.price.setText("¥" + price);
        } else {
            holder.price.setText("");
        }
        // Built as city + 出发 + " | " + category, e.g. city A and category B give "A出发 | B". A null
        // part appears as the text null.
        holder.whereGo.setText(item.getCityName() + "出发" + " | " + item.getTravelRouteCategoryName());
        // Satisfaction and traveller count are set when present and are cleared
        // otherwise.
        if (!TextUtils.isEmpty(item.getSatisfaction())) {
            holder.praise.setText("好评" + item.getSatisfaction() + "%");
        } else {
            holder.praise.setText("");
        }
        if (!TextUtils.isEmpty(item.getTravelNumber())) {
            holder.travel.setText(item.getTravelNumber() + "人出游");
        } else {
            holder.travel.setText("");
        }
        // Holders are recycled, so labels from the previous item are removed before new ones are
        // added. Without this, labels would pile up across binds.
        holder.preferentialLayout.removeAllViews();
        if (item.getPreferentialLabelList() != null && item.getPreferentialLabelList().size() > 0) {
            List<ProductDetail553Receive.PreferentialLabelReceive> list = item.getPreferentialLabelList();
            holder.preferentialLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ProductDetail553Receive.PreferentialLabelReceive preferentialLabelInfo = list.get(i);
                // Each label gets its own drawable with a 5 px corner radius, filled with that
                // label's colour.
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(5); // 设置4个角的弧度
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws for text
                // it cannot parse, which fails the bind of this row.
                background.setColor(Color.parseColor(preferentialLabelInfo
                        .getLabelColor())); // 设置背景色

                // Inflated without a parent, so its layout params come only from the addView call
                // below.
                TextView label = (TextView) inflater.inflate(
                        R.layout.product_list_label, null, false);
                label.setText(preferentialLabelInfo.getLabelName());
                label.setBackgroundDrawable(background);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // This leaves a 10 px gap after each label.
                layoutParams.rightMargin = 10;

                holder.preferentialLayout.addView(label, layoutParams);

            }
        }

        if (!TextUtils.isEmpty(item.getGoDataStrs())) {
            String[] strs = item.getGoDataStrs().split(",");
            for (int i = 0; i < strs.length; i++) {
                holder.schedule.append(strs[i] + " ");
            }
        }

        String img_url = item.getImgUrl();
        // A null or empty URL shows panel_bg directly. Otherwise ScreenUtil rebuilds the URL and
        // it is loaded with desti_default_img2 as the placeholder.
        if (img_url != null && img_url.length() > 0) {
            try {
                img_url = ScreenUtil.getInstance().buildImageUrl(context, img_url, 2, 0, 1);
                imageLoader.loadUrlWithPlaceholder(holder.headImage, img_url,
                        R.drawable.desti_default_img2);
            } catch (Throwable e) {
                LogUtil.e(context, e.toString());
            }
        } else {
            holder.headImage.setImageResource(R.drawable.panel_bg);
        }

        // The comma list of departure dates is shown with 、 separators, e.g. "a,b" becomes "a、b".
        // This setText replaces whatever the schedule view held, and an empty value clears it.
        if (!TextUtils.isEmpty(item.getGoDataStrs())) {
            String go_data = item.getGoDataStrs().replace(",", "、");
            holder.schedule.setText(go_data);
        } else {
            holder.schedule.setText("");
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Parsed on each tap. A non-numeric product id throws NumberFormatException here.
                productId = Long.parseLong(item.getProductId());
                router.toProductDetail(productId, 0, 0, "");
                NBSEventTraceEngine.onClickEventExit();
            }

        });

    }

    @Override
    public int getItemCount() {
        // Adds one position past the data, e.g. 10 products report 11. A null or empty list
        // reports 0, so no lone extra position appears.
        int dataSize = items == null ? 0 : items.size();
        return dataSize > 0 ? dataSize + 1 : 0;
    }

    /**
     * Looks up all row views once per holder. The offer-label flow layout is switched to
     * single-line display here once, not on each bind.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView headImage;
        TextView whereGo;
        TextView description;
        TextView price;
        TextView schedule;
        TextView travel;
        TextView praise;
        TextView scheduleText;
        RelativeLayout whereGoLayout;
        XCFlowLayout preferentialLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.showlist_553_parent_layout);
            headImage = (ImageView) itemView.findViewById(R.id.showlist_553_head_img);
            whereGo = (TextView) itemView.findViewById(R.id.showlist_553_where_go);
            description = (TextView) itemView.findViewById(R.id.showlist_553_description);
            price = (TextView) itemView.findViewById(R.id.showlist_553_price);
            schedule = (TextView) itemView.findViewById(R.id.showlist_553_schedule);
            travel = (TextView) itemView.findViewById(R.id.showlist_553_travel);
            praise = (TextView) itemView.findViewById(R.id.showlist_553_praise);
            scheduleText = (TextView) itemView.findViewById(R.id.showlist_553_schedule_text);
            whereGoLayout = (RelativeLayout) itemView.findViewById(R.id.showlist_553_where_go_layout);
            preferentialLayout = (XCFlowLayout) itemView.findViewById(R.id.layout_preferential);
            preferentialLayout.setShowSingleLine(true);
        }

    }
}
