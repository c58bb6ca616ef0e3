/*
 * Binds a list of ProductFilterItemStatus filter options to RecyclerView rows that all use one row
 * layout. Each row shows an option's content and marks it as chosen when its status is 1 or 2. The
 * constructor keeps the caller's list itself rather than a copy, and reads the screen width once
 * to size every row. Only the first six options appear until setShowAll(true) is called and the
 * view is refreshed. Row taps go to the listener from setOnItemClickListener, which must be set
 * before the first tap.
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

public class ProductFilterDrawerAdapter extends RecyclerView.Adapter<ProductFilterDrawerAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public List<ProductFilterItemStatus> items = new ArrayList<>();
    public boolean showAll = false;
    private OnItemClickListener listener;

    private int screenWidth;

    public ProductFilterDrawerAdapter(Context context, List<ProductFilterItemStatus> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);


    }

    //创建新View，被LayoutManager所调用
    @Override
    public ProductFilterDrawerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_recyclerview_showlist553_drawer02, viewGroup,false);
        ItemViewHolder vh = new ItemViewHolder(view);
        return vh;
    }

    //将数据与绑定的ViewHolder
    @Override
    public void onBindViewHolder(final ProductFilterDrawerAdapter.ItemViewHolder holder, final int position) {
        // Row height is screenWidth * 70 / 720 in whole pixels, with the multiply done first: a
        // 1080-pixel screen gives 75600 / 720 = 105, and a 720-pixel screen gives 70.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 70/720);
        holder.itemLayout.setLayoutParams(lp);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Passes the text view, the image view, the position captured at bind time and
                // that item. With no listener set, this throws NullPointerException on tap.
                listener.onItemClick(holder.itemText, holder.itemImage, position,items.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.itemText.setText(items.get(position).getContent());
        // Statuses 1 and 2 both mean chosen. Each branch sets both the text selection and the
        // image visibility, because a recycled holder still carries the previous row's state.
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
        // With showAll false, ten items give 6 and four items give 4. With showAll true the full
        // size is used, and an empty list gives 0.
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
        // Only stores the flag; the visible row count changes after the caller notifies the
        // adapter, for example with notifyDataSetChanged.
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
