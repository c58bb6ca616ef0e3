package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ProductTrafficReceive;

import java.util.List;

/**
 * 产品详情里的行程概览：每天途经的地点
 */
public class XingchengGailanAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ProductTrafficReceive> items;

    public XingchengGailanAdapter(Context context, List<ProductTrafficReceive> items) {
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
        ProductTrafficReceive item = items.get(position);
        title.setText("第" + item.getDay() + "天");
        StringBuilder route = new StringBuilder();
        if (item.getTreeList() != null) {
            for (String stop : item.getTreeList()) {
                route.append("*".equals(stop) ? " | " : (route.length() > 0 && !route.toString().endsWith(" | ") ? " - " : "") + stop);
            }
        }
        desc.setText(route.toString());
        return convertView;
    }
}
