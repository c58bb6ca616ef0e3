/*
 * Shows filter choices as rows, collapsed to at most six unless showAll is set, and marks a row as
 * selected when its item status is 1 or 2. Row height is scaled from the screen width and set on
 * every bind. A tap passes the text view, the selected icon, the position and the item to the
 * FilterClickListener, which must be set before rows are tapped. The adapter itself never changes
 * an item's status.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ProductFilterItemStatus;
import com.fennemex.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */
public class ProductFilterAdapter extends RecyclerView.Adapter<ProductFilterAdapter.FilterViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The initial empty list is replaced by the constructor argument, so items is whatever list
     * the caller passes in.
     */
    public List<ProductFilterItemStatus> items = new ArrayList<>();

    /**
     * When false, at most the first six items are shown.
     */
    public boolean showAll = false;

    private FilterClickListener clickListener;

    /**
     * Set to the screen width in pixels. onBindViewHolder derives the row height from it.
     */
    private int itemHeight;

    public ProductFilterAdapter(Context context, List<ProductFilterItemStatus> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        itemHeight = ScreenUtil.getInstance().getScreenWidth(context);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_recyclerview_showlist553_drawer02, parent, false);

        FilterViewHolder holder = new FilterViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {

        // The row height is 70/720 of the screen width. A 1080 px width gives 1080*70/720 = 105
        // px, and 720 px gives 70 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight * 70 / 720);
        holder.itemLayout.setLayoutParams(params);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is called only when the list is non-empty. The item is read at the
                // position captured when the row was bound.
                if (items != null && items.size() > 0) {
                    clickListener.onItemClick(holder.contentText, holder.selectedIcon, position, items.get(position));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.contentText.setText(items.get(position).getContent());

        // Status 1 and status 2 both count as selected, and any other value shows the row
        // unselected. Both branches reset the text state and the icon, so recycled rows are
        // corrected.
        if (items.get(position).getStatus() == 1 || items.get(position).getStatus() == 2) {
            holder.contentText.setSelected(true);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setSelected(false);
            holder.selectedIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Collapsed mode shows min(size, 6): 10 items give 6 and 4 items give 4. showAll returns
        // the full size.
        int count = 6;
        if (showAll) {
            count = items.size();
        } else {
            if (items.size() < 6) {
                count = items.size();
            } else {
                count = 6;
            }
        }
        return count;
    }

    /**
     * Only stores the flag. The caller must refresh the adapter before the row count changes on
     * screen.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView contentText;
        ImageView selectedIcon;

        public FilterViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_recyclerview_drawer_layout);
            contentText = itemView.findViewById(R.id.item_recyclerview_drawer_text);
            selectedIcon = itemView.findViewById(R.id.item_recyclerview_drawer_img);
        }
    }

    public void setClickListener(FilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface FilterClickListener {
        void onItemClick(View view, View selectedIcon, int position, ProductFilterItemStatus item);
    }

}
