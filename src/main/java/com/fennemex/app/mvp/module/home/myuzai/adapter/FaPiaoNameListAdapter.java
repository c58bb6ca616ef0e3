package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.RepInvoiceHeader;

import java.util.List;

/**
 * 常用发票抬头列表
 */
public class FaPiaoNameListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<RepInvoiceHeader> headers;

    public FaPiaoNameListAdapter(Context context, List<RepInvoiceHeader> headers) {
        this.inflater = LayoutInflater.from(context);
        this.headers = headers;
    }

    @Override
    public int getCount() {
        return headers.size();
    }

    @Override
    public Object getItem(int position) {
        return headers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_single_text, parent, false);
            convertView.findViewById(R.id.weeken_item_txt).setVisibility(View.GONE);
            holder = new ViewHolder();
            new FaPiaoViewHolderUnbinder<>(holder, Finder.VIEW, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(headers.get(position).getInvoiceHeader());
        return convertView;
    }

    public static class ViewHolder {
        TextView title;
    }
}
