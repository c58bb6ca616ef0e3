package com.fennemex.app.mvp.module.home.temai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.TeMainHui_TmhProductListDTO;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 限时秒杀列表：同一场次的第一件产品上显示开抢时间；showMorenView 非0 的行是无网络(1)/无数据(2)的占位。
 */
public class TeMaiHuiAdapter extends BaseAdapter {

    /** 点击产品上的目的地 */
    public interface AdapterClickListener {
        void onLocationClick(int position);
    }

    private final LayoutInflater inflater;
    private final List<TeMainHui_TmhProductListDTO> products;
    private final String ruleImageUrl;
    private long startTime;
    private final AdapterClickListener listener;
    private final GlideImageLoader imageLoader;

    public TeMaiHuiAdapter(Context context, List<TeMainHui_TmhProductListDTO> products, String ruleImageUrl,
                           long startTime, AdapterClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.ruleImageUrl = ruleImageUrl;
        this.startTime = startTime;
        this.listener = listener;
        this.imageLoader = new GlideImageLoader(context);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.te_mai_hui_type1_item, parent, false);
            vh = new ViewHolder();
            vh.openTime = (TextView) convertView.findViewById(R.id.tmh_open_time);
            vh.productLayout = convertView.findViewById(R.id.tmh_product_layout);
            vh.productImage = (ImageView) convertView.findViewById(R.id.product_img);
            vh.productName = (TextView) convertView.findViewById(R.id.product_name);
            vh.newPrice = (TextView) convertView.findViewById(R.id.product_new_price);
            vh.oldPrice = (TextView) convertView.findViewById(R.id.product_old_price);
            vh.location = (TextView) convertView.findViewById(R.id.tmh_location);
            vh.placeholder = (TextView) convertView.findViewById(R.id.tmh_placeholder);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TeMainHui_TmhProductListDTO product = products.get(position);
        if (product.getShowMorenView() != 0) {
            vh.openTime.setVisibility(View.GONE);
            vh.productLayout.setVisibility(View.GONE);
            vh.placeholder.setVisibility(View.VISIBLE);
            vh.placeholder.setText(product.getShowMorenView() == 1 ? "网络不给力，请稍后再试" : "暂无秒杀产品");
            return convertView;
        }
        vh.placeholder.setVisibility(View.GONE);
        vh.productLayout.setVisibility(View.VISIBLE);
        vh.openTime.setVisibility(product.getShouDingShi() == 1 ? View.VISIBLE : View.GONE);
        vh.openTime.setText(product.getOpenTime() + " 开抢");
        vh.productName.setText(product.getProductName());
        vh.newPrice.setText("¥" + product.getPrice());
        vh.oldPrice.setText("¥" + product.getSourcePrice());
        imageLoader.loadUrl(vh.productImage, product.getMainImageUrl());
        if (TextUtils.isEmpty(product.getLocationName())) {
            vh.location.setVisibility(View.GONE);
        } else {
            vh.location.setVisibility(View.VISIBLE);
            vh.location.setText(product.getLocationName());
            vh.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLocationClick(position);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView openTime;
        View productLayout;
        ImageView productImage;
        TextView productName;
        TextView newPrice;
        TextView oldPrice;
        TextView location;
        TextView placeholder;
    }
}
