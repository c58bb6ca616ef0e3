/*
 * List adapter that turns a list of weekend product DTOs into rows showing an image, name,
 * description, traveller count, price and a struck-through market price. getView inflates a row
 * only when no recycled view is passed in, and caches a ViewHolder in that view's tag. It then
 * rewrites every field from the item at that position. Each text field is set on both branches, so
 * a recycled row never keeps text from an earlier item.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.RepWeekProductListDetailDTO;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class WeekProuductListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list kept as passed in; getCount, getItem and getView all read it directly.
     */
    private List<RepWeekProductListDetailDTO> products;
    private GlideImageLoader imageLoader;

    public WeekProuductListAdapter(Context context, List<RepWeekProductListDetailDTO> products) {
        this.context = context;
        this.products = products;
        imageLoader = new GlideImageLoader(this.context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        RepWeekProductListDetailDTO item = products.get(position);
        // A null convertView means there is no recycled row, so a new one is inflated and given a
        // holder through setTag. Otherwise the holder stored by an earlier call is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.week_product_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //图片
        String imagePath = ScreenUtil.getInstance().buildImageUrl(this.context, item.getImageUrl(), 4, 0, 1);
        // The URL comes from ScreenUtil.buildImageUrl with the raw image path and fixed arguments,
        // and loading it replaces the image a recycled row was showing.
        this.imageLoader.loadUrl(holder.spend_week_product_img, imagePath);
        //标题
        if (item.getPoiName() != null && !"".equals(item.getPoiName())) {
            holder.spend_week_product_name.setText(item.getPoiName());
        } else {
            holder.spend_week_product_name.setText("");
        }
        //简介
        if (item.getPoiDescription() != null && !"".equals(item.getPoiDescription())) {
            holder.spend_week_product_js.setText(item.getPoiDescription());
        } else {
            holder.spend_week_product_js.setText("");
        }
        //出行人数
        if (item.getTravelNum() > 0) {
            // A count of 25 reads "25人已出行"; a count of zero or below leaves the field empty.
            holder.spend_week_product_cx.setText(item.getTravelNum() + "人已出行");
        } else {
            holder.spend_week_product_cx.setText("");
        }
        //最小价格
        if (item.getMinPrice() != null && !"".equals(item.getMinPrice())) {
            holder.spend_week_product_price.setText(item.getMinPrice());
        } else {
            holder.spend_week_product_price.setText("");
        }
        //市场价
        if (item.getMarketPrice() != null && !"".equals(item.getMarketPrice()) && Double.parseDouble(item.getMarketPrice()) > 0) {
            // Shown only when the market price parses to a value above zero, so "99" becomes
            // "¥99". A string that is not a number makes parseDouble throw NumberFormatException
            // out of getView.
            holder.spend_week_product_discountprice.setText("¥" + item.getMarketPrice());
        } else {
            holder.spend_week_product_discountprice.setText("");
        }
        holder.spend_week_product_discountprice.getPaint().setAntiAlias(true);//抗锯齿
        holder.spend_week_product_discountprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // setPaintFlags leaves the paint with exactly anti-aliasing and strike-through set,
        // whatever the two calls above changed.
        holder.spend_week_product_discountprice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.spend_week_product_img)
        ImageView spend_week_product_img;
        @BindView(R.id.spend_week_product_name)
        TextView spend_week_product_name;
        @BindView(R.id.spend_week_product_js)
        TextView spend_week_product_js;
        @BindView(R.id.spend_week_product_cx)
        TextView spend_week_product_cx;
        @BindView(R.id.spend_week_product_discountprice)
        TextView spend_week_product_discountprice;
        @BindView(R.id.spend_week_product_price)
        TextView spend_week_product_price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
