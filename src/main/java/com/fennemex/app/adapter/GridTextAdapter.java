/*
 * Shows a grid of text labels with one highlighted index, drawn as a pink outline and text color
 * against gray for the rest. A tap only reports its position to the listener given at
 * construction. The adapter does not change its own selection on a tap, so the caller must call
 * setSelectedIndex, which stores the index and redraws. The first item is highlighted until then.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.view.ExtendSearchListview;

import java.util.List;

/**
 *  底部右边Grid文字适配器
 */
public class GridTextAdapter extends BaseAdapter {

    private Context context = null;
    private List<String> items;
    /**
     * Starts at 0, so the first label is highlighted before any call to setSelectedIndex.
     */
    private int selectedIndex = 0;
    private ExtendSearchListview.OnGridItemClickListener listener;

    /**
     *  构造函数
     *
     */
    public GridTextAdapter(Context context, List<String> items,
                           ExtendSearchListview.OnGridItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // items must not be null, since size is called on it directly.
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            //通过LayoutInflater来加载界面
            convertView = LayoutInflater.from(context).inflate(R.layout.bottom_right_grid_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.bottom_right_grid_item_text);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        /*设置界面的背景：粉色还是灰色*/
        if(selectedIndex == position){
            holder.label.setBackgroundResource(R.drawable.circle_whitebg_pinkline_cornor);
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.member_notice));
        }else{
            holder.label.setBackgroundResource(R.drawable.circle_whitebg_gray_line);
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        }
        holder.label.setText(items.get(position));
        // A new listener is set on each bind so the captured position matches the row's current
        // item after recycling.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // listener must be non-null by the time a label is tapped.
                listener.OnGridItemClickListener(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView label;
    }

    /**
     * An index outside the list highlights no label.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
