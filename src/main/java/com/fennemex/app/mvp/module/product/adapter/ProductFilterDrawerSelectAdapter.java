/*
 * Presents ProductFilterItemStatus options as RecyclerView rows that use one row layout. The
 * option text appears in each row, and a status of 1 or 2 turns on the selected look and the mark
 * image. The caller's list is kept as-is, not copied, and the screen width is fetched once in the
 * constructor to size every row. Without showAll, the row count is capped at six. A tapped row is
 * reported to the listener from setOnItemClickListener, which must be registered before taps can
 * arrive.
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

public class ProductFilterDrawerSelectAdapter extends RecyclerView.Adapter<ProductFilterDrawerSelectAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public List<ProductFilterItemStatus> items = new ArrayList<>();
    public boolean showAll = false;
    private OnItemClickListener listener;

    private int screenWidth;

    public ProductFilterDrawerSelectAdapter(Context context, List<ProductFilterItemStatus> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);


    }

    //创建新View，被LayoutManager所调用
    @Override
    public ProductFilterDrawerSelectAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_recyclerview_showlist553_drawer02, viewGroup,false);
        ItemViewHolder vh = new ItemViewHolder(view);
        return vh;
    }

    //将数据与绑定的ViewHolder
    @Override
    public void onBindViewHolder(final ProductFilterDrawerSelectAdapter.ItemViewHolder holder, final int position) {
        // Rows get an integer height of screenWidth * 70 / 720; for example, a 1080-pixel screen
        // gives 75600 / 720 = 105 pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 70/720);
        holder.itemLayout.setLayoutParams(lp);
        // Statuses 1 and 2 both show the row as selected. The else branch resets both views,
        // because a reused holder keeps its earlier state.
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
                // Forwards the row's text view, its image view, the bound position and the item at
                // that position. If the listener was never set, this throws NullPointerException.
                listener.onItemClick(holder.itemText, holder.itemImage, position,items.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // The limit of six applies only when showAll is false: twelve items give 6 and two items
        // give 2. With showAll true the full size is returned, and an empty list gives 0.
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
        // Only sets the field; the list redraws with the new count after the caller notifies the
        // adapter.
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
