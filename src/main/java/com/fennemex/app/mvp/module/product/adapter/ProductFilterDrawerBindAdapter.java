/*
 * Shows ProductFilterItemStatus options as RecyclerView rows built from one shared row layout, and
 * highlights any option whose status is 1 or 2. The list given to the constructor is held by
 * reference, so edits the caller makes to it appear on the next bind. Row height comes from the
 * screen width read once at construction. The count stays at six or fewer unless showAll is set.
 * Taps are handed to the listener from setOnItemClickListener, which has to be set before any row
 * is tapped.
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

public class ProductFilterDrawerBindAdapter extends RecyclerView.Adapter<ProductFilterDrawerBindAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public List<ProductFilterItemStatus> items = new ArrayList<>();
    public boolean showAll = false;
    private OnItemClickListener listener;

    private int screenWidth;

    public ProductFilterDrawerBindAdapter(Context context, List<ProductFilterItemStatus> items) {
        this.context = context;
        // Replaces the empty initial ArrayList with the caller's own list object.
        this.items = items;
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);


    }

    //创建新View，被LayoutManager所调用
    @Override
    public ProductFilterDrawerBindAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_recyclerview_showlist553_drawer02, viewGroup,false);
        ItemViewHolder vh = new ItemViewHolder(view);
        return vh;
    }

    //将数据与绑定的ViewHolder
    @Override
    public void onBindViewHolder(final ProductFilterDrawerBindAdapter.ItemViewHolder holder, final int position) {
        // Integer height screenWidth * 70 / 720: a 1440-pixel screen gives 100800 / 720 = 140
        // pixels, and a 720-pixel one gives 70.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 70/720);
        holder.itemLayout.setLayoutParams(lp);
        // Status 1 or 2 selects the text and shows the image, and any other value clears both.
        // Both are set in each branch because holders are reused across positions.
        if(items.get(position).getStatus() == 1 || items.get(position).getStatus() == 2){
            holder.itemText.setSelected(true);
            holder.itemImage.setVisibility(View.VISIBLE);
        }else {
            holder.itemText.setSelected(false);
            holder.itemImage.setVisibility(View.GONE);
        }
        holder.itemText.setText(items.get(position).getContent());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Reports the row's text and image views along with the position and item from
                // this bind. A null listener throws NullPointerException here.
                listener.onItemClick(holder.itemText, holder.itemImage, position,items.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // Six rows at most while collapsed: nine items give 6 and three give 3. With showAll true
        // the full size is used, and an empty list gives 0.
        int count = 6;
        if (showAll) {
            count = items.size();
        } else {
            if (items.size() < 6) {
                count = items.size();
            }
        }
        return count;
    }

    /**
     * 设置是否显示全部成员
     */
    public void setShowAll(boolean showAll) {
        // The RecyclerView only sees the new count once the caller notifies it of the change.
        this.showAll = showAll;
    }

    //自定义ViewHolder，持有每个Item的的所有界面元素
    class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView itemText;
        ImageView itemImage;

        public ItemViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_recyclerview_drawer_layout);
            itemText = (TextView) view.findViewById(R.id.item_recyclerview_drawer_text);
            itemImage = (ImageView) view.findViewById(R.id.item_recyclerview_drawer_img);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, View image, int position, ProductFilterItemStatus item);
    }


}
