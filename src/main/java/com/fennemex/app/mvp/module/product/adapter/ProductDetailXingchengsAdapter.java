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
import com.fennemex.app.mvp.model.bean.XingChengDayDescriptionListDTO;
import com.fennemex.app.view.NoScollListView;

import java.util.List;

/**
 * 逐日行程：每天一行，当天的各段行程放在内嵌列表里
 */
public class ProductDetailXingchengsAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<XingChengDayDescriptionListDTO> days;

    public ProductDetailXingchengsAdapter(Context context, List<XingChengDayDescriptionListDTO> days) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.days = days;
    }

    @Override
    public int getCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_xingcheng_day, parent, false);
            item = new Item();
            new XingchengItemBinding<>(item, Finder.VIEW, convertView);
            convertView.setTag(item);
        } else {
            item = (Item) convertView.getTag();
        }
        XingChengDayDescriptionListDTO day = days.get(position);
        item.day.setText("第" + day.getDay() + "天");
        List<XingChengDayChildDescriptionListDTO> trips = day.getDayDescroption();
        item.traffic.setText(trips != null && trips.size() > 0 && trips.get(0).getTripName() != null ? trips.get(0).getTripName() : "");
        item.listView.setAdapter(new ProductDetailXingchengEverydayAdapter540(context, trips));
        return convertView;
    }

    public static class Item {
        TextView day;
        TextView traffic;
        NoScollListView listView;
    }
}
