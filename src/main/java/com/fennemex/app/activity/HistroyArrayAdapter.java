/*
 * Turns a list of Histroy items into list rows. Each new row is inflated from
 * search_histroy_list_item once, and its two text views are kept in a ViewHolder stored as the
 * row's tag. Recycled rows reuse that holder, so getView only looks up views when convertView is
 * null, then fills in the item's name and its route count.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.List;

class HistroyArrayAdapter extends ArrayAdapter<Histroy> {

    private Activity mContext;

    public HistroyArrayAdapter(Activity context, List<Histroy> objects) {
        super(context, 0, objects);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder = null;

        if (rowView == null) {
            rowView = mContext.getLayoutInflater().inflate(R.layout.search_histroy_list_item, null);

            holder = new ViewHolder();

            holder.tvTitle = (TextView) rowView.findViewById(R.id.histroy_titel);
            holder.tvCount = (TextView) rowView.findViewById(R.id.histroy_line);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        Histroy list = getItem(position);

        holder.tvTitle.setText(list.getName());
        // The total is wrapped in the Chinese label 共…条线路, meaning a count of routes, so an item
        // whose getTotal() is 5 shows 共5条线路.
        holder.tvCount.setText(String.valueOf("共"+list.getTotal()+"条线路"));

        return rowView;
    }

    public class ViewHolder {
        TextView tvTitle;
        TextView tvCount;
    }
}
