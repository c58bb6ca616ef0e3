/*
 * Turns a list of ProductFilterItemStatus options into RecyclerView rows that share one row
 * layout. Each row shows the option's content and shows the mark image only when the status is 1
 * or 2. The adapter works on the caller's list object directly and sizes rows from the screen
 * width taken when it is built. While showAll is false, no more than six rows are reported. Clicks
 * call the listener given to setOnItemClickListener, so that setter must run before rows can be
 * tapped.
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

public class ProductFilterDrawerListAdapter extends RecyclerView.Adapter<ProductFilterDrawerListAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public List<ProductFilterItemStatus> items = new ArrayList<>();
    public boolean showAll = false;
    private OnItemClickListener listener;

    private int screenWidth;

    public ProductFilterDrawerListAdapter(Context context, List<ProductFilterItemStatus> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);


    }

    //创建新View，被LayoutManager所调用
    @Override
    public ProductFilterDrawerListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_recyclerview_showlist553_drawer02, viewGroup,false);
        ItemViewHolder vh = new ItemViewHolder(view);
        return vh;
    }

    //将数据与绑定的ViewHolder
    @Override
    public void onBindViewHolder(final ProductFilterDrawerListAdapter.ItemViewHolder holder, final int position) {
        // Height is screenWidth * 70 / 720 with integer division, multiplied first: a 1080-pixel
        // screen gives 105 pixels, and a 900-pixel screen gives 63000 / 720 = 87.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 70/720);
        holder.itemLayout.setLayoutParams(lp);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Uses the position fixed when this row was bound, and passes the text and image
                // views so the receiver gets them with the item. This throws NullPointerException
                // if no listener was set.
                listener.onItemClick(holder.itemText, holder.itemImage, position, items.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.itemText.setText(items.get(position).getContent());
        // Both 1 and 2 count as chosen. Each branch sets both properties so that a recycled row
        // never keeps the last row's mark.
        if(items.get(position).getStatus() == 1 || items.get(position).getStatus() == 2){
            holder.itemText.setSelected(true);
            holder.itemImage.setVisibility(View.VISIBLE);
        }else {
            holder.itemText.setSelected(false);
            holder.itemImage.setVisibility(View.GONE);
        }
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // Collapsed, the count is the smaller of six and the list size: eight items give 6, and
        // five give 5. Expanded, it is the full size; an empty list gives 0.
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
        // Takes effect on screen only after the caller notifies the adapter, for example with
        // notifyDataSetChanged.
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
