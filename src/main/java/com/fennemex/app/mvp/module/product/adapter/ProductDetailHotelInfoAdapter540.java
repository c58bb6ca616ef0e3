package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ResHotelReceive;

import java.util.List;

/**
 * 产品详情里的酒店列表：酒店名和星级
 */
public class ProductDetailHotelInfoAdapter540 extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ResHotelReceive> hotels;

    public ProductDetailHotelInfoAdapter540(Context context, List<ResHotelReceive> hotels) {
        this.inflater = LayoutInflater.from(context);
        this.hotels = hotels;
    }

    @Override
    public int getCount() {
        return hotels == null ? 0 : hotels.size();
    }

    @Override
    public Object getItem(int position) {
        return hotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_hotel_info, parent, false);
            holder = new ViewHolder();
            new HotelInfoBinding<>(holder, Finder.VIEW, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResHotelReceive hotel = hotels.get(position);
        holder.hotelTv.setText(hotel.getStar() > 0 ? hotel.getHname() + "（" + hotel.getStar() + "星）" : hotel.getHname());
        return convertView;
    }

    public static class ViewHolder {
        ImageView hotelIv;
        TextView hotelTv;
    }
}
