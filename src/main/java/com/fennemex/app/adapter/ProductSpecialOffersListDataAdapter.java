/*
 * Binds discounted products into rows that use the same layout as the general product list. Only
 * the image, type label, name, current and old price, traveller count and discount text are filled
 * in. The saving-badge view carries a discount figure with "折" appended, and the old price is
 * struck through when it differs from the current one. The date, right-hand people, mobile-offer
 * and cash-back views are hidden on every row, and child views are cached in a holder kept as the
 * row tag.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.ProductSpecialOffersListDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.LoadMoreListView;

import java.util.List;

/**
 * 特价列表
 */
public class ProductSpecialOffersListDataAdapter extends ArrayAdapter<ProductSpecialOffersListDTO> {
    /**
     * The holder is reassigned on every getView call, so it refers only to the row being bound
     * during that call.
     */
    ViewHolder holder = null;
    private Context context;
    private List<ProductSpecialOffersListDTO> parentData;
    private LayoutInflater mInflater;

    /**
     * Keeps the item list that getView indexes by position, and passes it to the superclass as
     * well.
     */
    public ProductSpecialOffersListDataAdapter(Context context, List<ProductSpecialOffersListDTO> itemsData,
                                               LoadMoreListView storeListView) {

        super(context, 0, itemsData);
        this.context = context;
        this.parentData = itemsData;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_product_show_list_allitem,
                    null);
            holder = new ViewHolder();
            holder.cell_product_complex_pic = (ImageView) convertView.findViewById(R.id.cell_product_complex_pic1);
            holder.product_type = (TextView) convertView.findViewById(R.id.product_type); //产品类型
            holder.cell_product_complex_name = (TextView) convertView.findViewById(R.id.cell_product_complex_name);
            holder.cell_product_complex_money = (TextView) convertView.findViewById(R.id.cell_product_complex_money);
            holder.tv_save_money = (TextView) convertView.findViewById(R.id.tv_save_money);
            holder.tv_return_money = (TextView) convertView.findViewById(R.id.tv_return_money);
            holder.tv_preference = (TextView) convertView.findViewById(R.id.tv_preference);
            holder.tour_data = (TextView) convertView.findViewById(R.id.tour_date);
            holder.tour_peoples = (TextView) convertView.findViewById(R.id.tour_peoples);
            holder.tour_peoples_left = (TextView) convertView.findViewById(R.id.tour_peoples_left);
            holder.old_price = (TextView) convertView.findViewById(R.id.old_price);
            holder.spinner = (ProgressBar) convertView.findViewById(R.id.loading);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductSpecialOffersListDTO product = parentData.get(position);

        // "自助游" is relabelled "自由行" on the phone_preference colour, and any other type is shown as
        // is on def_green. The type must be non-null.
        if (product.getUzaiTravelClassID().equals("自助游")) {
            holder.product_type.setText("自由行");
            holder.product_type.setBackgroundColor(context.getResources().getColor(
                    R.color.phone_preference));
        } else {
            holder.product_type.setText(product.getUzaiTravelClassID());
            holder.product_type.setBackgroundColor(context.getResources().getColor(
                    R.color.def_green));
        }
        holder.cell_product_complex_name.setText(product.getName());
        ProgressBar spinner_loading = holder.spinner;
        String smallImageUrls = product
                .getPicUrl();

        // A non-empty URL is loaded through a loader built on each bind, which is given the row's
        // progress bar, and any throwable is only logged. Otherwise the panel_bg drawable is
        // shown.
        if (smallImageUrls != null && smallImageUrls.length() > 0) {
            try {
                xUtilsImageLoader myImageLoader = new xUtilsImageLoader(context);
                myImageLoader.display(holder.cell_product_complex_pic,
                        smallImageUrls, spinner_loading);
            } catch (Throwable e) {
                LogUtil.e(context, e.toString());
            }
        } else {
            holder.cell_product_complex_pic
                    .setImageResource(R.drawable.panel_bg);
        }


        // A price of 0 is shown here as "￥0", with no phone prompt.
        holder.cell_product_complex_money.setText("￥" + product.getPrice());
        // When the two prices compare equal the old price is hidden. With a price of 899 and an
        // old price of 1299, the row shows "￥899" and a struck-through "￥1299". The strike flag
        // stays on a recycled view's paint, but the view is hidden whenever the prices match, so
        // no row shows it wrongly.
        if (product.getPrice() == product.getOldPrice()) {
            holder.old_price.setVisibility(View.GONE);
        } else {
            holder.old_price.setText("￥" + product.getOldPrice());
            holder.old_price.setVisibility(View.VISIBLE);
            // Strike-through is added to the paint's flags, so anti-aliasing stays.
            holder.old_price.getPaint().setFlags(holder.old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

        holder.tour_data.setVisibility(View.VISIBLE);
        // The traveller text is hidden when empty, the literal "null", or exactly "已有0人出行".
        // Otherwise "已有" is stripped and the rest goes in the left-hand people view.
        if (!TextUtils.isEmpty(product.getGoTravelNum()) && !product.getGoTravelNum().equalsIgnoreCase("null") && !product.getGoTravelNum().equalsIgnoreCase("已有0人出行")) {
            holder.tour_peoples_left.setText(product.getGoTravelNum().replace("已有", ""));
            holder.tour_peoples_left.setVisibility(View.VISIBLE);
        } else {
            holder.tour_peoples_left.setVisibility(View.GONE);
        }

        // The date and right-hand people views end up hidden on every row, whatever was set above.
        holder.tour_peoples.setVisibility(View.GONE);
        holder.tour_data.setVisibility(View.GONE);


        // The discount is hidden when empty, "null" or exactly "10.0". Otherwise "折" is appended,
        // so "8.5" shows as "8.5折".
        if (!TextUtils.isEmpty(product.getDesc()) && !"null".equalsIgnoreCase(product.getDesc()) && !"10.0".equals(product.getDesc())) {
            holder.tv_save_money.setText(product.getDesc() + "折");
            holder.tv_save_money.setVisibility(View.VISIBLE);
        } else {
            holder.tv_save_money.setVisibility(View.GONE);
        }

        // The mobile-offer and cash-back badges are hidden on every row of this list.
        holder.tv_preference.setVisibility(View.GONE);


        holder.tv_return_money.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Mirrors the ids looked up at inflate time, including tour_peoples_left and old_price, which
     * this list fills.
     */
    public class ViewHolder {
        ImageView cell_product_complex_pic;
        TextView product_type;
        TextView cell_product_complex_name;
        TextView cell_product_complex_money;
        TextView tv_save_money;
        TextView tv_preference, tv_return_money;// 手机特惠、返现
        ProgressBar spinner;
        TextView tour_data;
        TextView tour_peoples;
        TextView tour_peoples_left;
        TextView old_price;
    }

}
