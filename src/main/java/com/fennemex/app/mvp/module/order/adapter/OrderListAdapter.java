package com.fennemex.app.mvp.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.OrderListItem;

import java.util.List;

/**
 * 我的订单列表：产品名、订单号、出游日期、金额和订单状态
 */
public class OrderListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<OrderListItem> orders;

    public OrderListAdapter(Context context, List<OrderListItem> orders, String fromPage) {
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
    }

    public void setData(List<OrderListItem> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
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
        OrderListItem order = orders.get(position);
        ((TextView) convertView.findViewById(R.id.mvp_text_title)).setText(order.getProductName());
        ((TextView) convertView.findViewById(R.id.mvp_text_desc)).setText("订单号：" + order.getOrderCode()
                + "\n出游日期：" + order.getTravelDate()
                + "\n订单金额：¥" + order.getPrice()
                + "\n" + (order.getSingleOrderState() == null ? "" : order.getSingleOrderState()));
        return convertView;
    }
}
