/*
 * Fills a GridView with destination-navigation items, one title cell each, and opens the tapped
 * item through JumpUtil. Cells are recycled through convertView, with a GridViewHolder kept in the
 * view's tag. As a result, each getView call only rebinds the cell's text, background and click
 * handler.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.util.JumpUtil;

import java.util.List;

/**
 * Description：目的地导航 GridView 适配器
 */
public class DestinationGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and read by reference on each count and bind; the adapter keeps no copy of its own.
     */
    public List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations;

    public DestinationGridAdapter(Context context, List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.destinations = destinations;
    }

    @Override
    public int getCount() {
        return destinations.size();
    }

    @Override
    public Object getItem(int i) {
        return this.destinations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        GridViewHolder viewHolder;
        // Inflating with the grid as parent, but without attaching, gives the cell the grid's
        // layout params. A reused convertView skips inflation and the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_domestic_destination, viewGroup, false);
            viewHolder = new GridViewHolder();
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.item_domestic_gv_item_layout);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_domestic_gv_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        final ChannelPageContentReceive.ContentBean.DestinationNavigationListBean bean = destinations.get(position);
        // The background is reset on every bind, so a recycled cell never keeps a background that
        // was set elsewhere.
        viewHolder.title.setBackgroundResource(R.drawable.bg_whtie_line_selector);
        viewHolder.title.setText(bean.getTitleName());
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // An empty page label is passed here, unlike the other channel adapters. The jump
                // data comes from the item captured at bind time, not from a fresh lookup.
                JumpUtil.jump(context, bean.getAdventWordType(), bean.getParameter(), bean.getJumpUrl(), bean.getTitleName(), bean.getImageUrl(), "", null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    private class GridViewHolder {
        public TextView title;
        public LinearLayout layout;
    }
}
