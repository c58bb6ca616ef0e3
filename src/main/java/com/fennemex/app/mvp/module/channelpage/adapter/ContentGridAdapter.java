/*
 * Feeds a GridView with the child entries of one destination-navigation item, showing each entry's
 * title and opening it through JumpUtil when tapped. getView reuses convertView when one is given
 * and keeps the looked-up views in a ContentGridViewHolder stored as the view's tag. The public
 * contents list is read both when a cell is bound and when it is tapped, so editing the list
 * affects later taps as well as later renders.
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
 * Description：目的地导航下 子级内容 GridView 适配器
 */
public class ContentGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean.ContentListBean> contents;

    public ContentGridAdapter(Context context, List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean.ContentListBean> contents) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int i) {
        return this.contents.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ContentGridViewHolder viewHolder;
        // A fresh cell is inflated against the grid with attachToRoot false, so it gets the grid's
        // layout params while the grid adds the view itself. A recycled cell skips inflation and
        // findViewById and takes its holder from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grouptour_child_gv, viewGroup, false);
            viewHolder = new ContentGridViewHolder();
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.item_grouptour_gv_item_layout);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_grouptour_gv_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContentGridViewHolder) convertView.getTag();
        }

        final ChannelPageContentReceive.ContentBean.DestinationNavigationListBean.ContentListBean bean = contents.get(position);
        viewHolder.title.setText(bean.getTitleName());
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The entry is fetched again from contents when the tap happens, not taken from
                // bean. If the list changed after binding, the tap uses whatever entry now sits at
                // that position.
                JumpUtil.jump(context, contents.get(position).getAdventWordType(), contents.get(position).getParameter(),
                        contents.get(position).getJumpUrl(), contents.get(position).getTitleName(), contents.get(position).getImageUrl(),
                        "品类频道页", null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    private class ContentGridViewHolder {
        public TextView title;
        public LinearLayout layout;
    }
}
