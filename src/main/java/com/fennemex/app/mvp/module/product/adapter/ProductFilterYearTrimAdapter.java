/*
 * Shows ProductFilterItemStatus options as RecyclerView rows in one shared row layout, marking as
 * chosen any option with status 1 or 2. It works like the other filter drawer adapters, except
 * that row text drops a leading current-year-plus-年 prefix before display. The clicked item passed
 * to the listener still holds the full, untrimmed content. The caller's list is kept by reference,
 * and row height follows the screen width read once at construction. At most six rows show until
 * showAll is set, and setOnItemClickListener must be called before rows are tapped.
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
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterYearTrimAdapter extends RecyclerView.Adapter<ProductFilterYearTrimAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public List<ProductFilterItemStatus> items = new ArrayList<>();
    public boolean showAll = false;
    private OnItemClickListener listener;

    private int screenWidth;

    public ProductFilterYearTrimAdapter(Context context, List<ProductFilterItemStatus> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);


    }

    //创建新View，被LayoutManager所调用
    @Override
    public ProductFilterYearTrimAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_recyclerview_showlist553_drawer02, viewGroup,false);
        ItemViewHolder vh = new ItemViewHolder(view);
        return vh;
    }

    //将数据与绑定的ViewHolder
    @Override
    public void onBindViewHolder(final ProductFilterYearTrimAdapter.ItemViewHolder holder, final int position) {
        // Integer height screenWidth * 70 / 720: a 1080-pixel screen gives 75600 / 720 = 105
        // pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth * 70/720);
        holder.itemLayout.setLayoutParams(lp);
        // Statuses 1 and 2 mean chosen, and every other value resets both views. That reset
        // matters because recycled holders keep old state.
        if(items.get(position).getStatus() == 1 || items.get(position).getStatus() == 2){
            holder.itemText.setSelected(true);
            holder.itemImage.setVisibility(View.VISIBLE);
        }else {
            holder.itemText.setSelected(false);
            holder.itemImage.setVisibility(View.GONE);
        }
        // Only the displayed text is trimmed; the item in the list keeps its full content.
        holder.itemText.setText(trimYearPrefix(items.get(position).getContent()));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Hands over the bound position, the row's views and the untrimmed item. A missing
                // listener causes NullPointerException here.
                listener.onItemClick(holder.itemText, holder.itemImage, position,items.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * content must not be null. When it starts with the current year followed by 年, that
     * prefix is dropped; a four-digit year plus 年 is exactly five characters.
     */
    private String trimYearPrefix(String content) {
        // The prefix is rebuilt on each call, so rows bound after the year changes compare against
        // the new year.
        String year = DateUtil.getCurrentYear() + "年";
        // If the year string is Y, then "Y年X" shows as "X" and content equal to "Y年" shows as
        // empty. Text that starts with any other year stays whole.
        if (content.startsWith(year)) {
            content = content.substring(year.length(), content.length());
        }
        return content;
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // Collapsed, ten items give 6 and three give 3. Expanded, the full size is used, and an
        // empty list gives 0.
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
        // The caller must notify the adapter for the new row count to take effect.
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
