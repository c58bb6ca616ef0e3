package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.XingChengDayChildDescriptionListDTO;
import com.fennemex.app.mvp.model.bean.XingChengDayChildHotelPicListDTO;
import com.fennemex.app.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天之内的各段行程：说明、用餐、住宿，以及酒店图片
 */
public class ProductDetailXingchengEverydayAdapter540 extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<XingChengDayChildDescriptionListDTO> trips;

    public ProductDetailXingchengEverydayAdapter540(Context context, List<XingChengDayChildDescriptionListDTO> trips) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.trips = trips;
    }

    @Override
    public int getCount() {
        return trips == null ? 0 : trips.size();
    }

    @Override
    public Object getItem(int position) {
        return trips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_xingcheng_everyday, parent, false);
            item = new Item();
            new XingchengEverydayItemBinding<>(item, Finder.VIEW, convertView);
            convertView.setTag(item);
        } else {
            item = (Item) convertView.getTag();
        }
        XingChengDayChildDescriptionListDTO trip = trips.get(position);
        StringBuilder text = new StringBuilder();
        append(text, null, trip.getDescription());
        append(text, "用餐：", trip.getDinner());
        append(text, "住宿：", trip.getHouse());
        append(text, "温馨提示：", trip.getFriendPrompt());
        item.content.setText(text.toString());
        List<String> images = new ArrayList<>();
        if (trip.getHotelPicList() != null) {
            for (XingChengDayChildHotelPicListDTO pic : trip.getHotelPicList()) {
                if (pic.getItem1() != null && pic.getItem1().length() > 0) {
                    images.add(pic.getItem1());
                }
            }
        }
        item.reputationImgGridView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        item.reputationImgGridView.setAdapter(new ProductDetailXingchengImagesAdapter(context, images));
        return convertView;
    }

    private static void append(StringBuilder text, String label, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        if (label != null) {
            text.append(label);
        }
        text.append(value);
    }

    public static class Item {
        NoScrollGridView reputationImgGridView;
        TextView content;
    }
}
