package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.EnjoyYouhuiReceive;

import java.util.List;

/**
 * 产品的优惠活动：名称和说明
 */
public class YouhuiInfoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<EnjoyYouhuiReceive> items;

    public YouhuiInfoAdapter(Context context, List<EnjoyYouhuiReceive> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_text2, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.mvp_text_title);
        TextView desc = (TextView) convertView.findViewById(R.id.mvp_text_desc);
        EnjoyYouhuiReceive item = items.get(position);
        title.setText(item.getDiscountName());
        desc.setText(item.getDiscountContent() != null && item.getDiscountContent().length() > 0 ? item.getDiscountContent() : item.getDiscountDes());
        return convertView;
    }
}
