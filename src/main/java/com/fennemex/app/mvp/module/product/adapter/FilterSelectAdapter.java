package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ProductFilterSelect;

import java.util.List;

/**
 * 已选筛选条件的标签，点击一个标签即取消该条件
 */
public class FilterSelectAdapter extends RecyclerView.Adapter<FilterSelectAdapter.ChipViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int pos, ProductFilterSelect selectItem);
    }

    private final Context context;
    public List<ProductFilterSelect> items;
    private OnItemClickListener listener;

    public FilterSelectAdapter(Context context, List<ProductFilterSelect> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** 移除一个已选条件，返回移除后是否已经没有已选条件 */
    public boolean removeSelectedItem(int pos) {
        if (pos >= 0 && pos < items.size()) {
            items.remove(pos);
            notifyDataSetChanged();
        }
        return items.isEmpty();
    }

    @Override
    public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        chip.setPadding(padding * 2, padding, padding * 2, padding);
        chip.setGravity(Gravity.CENTER);
        chip.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
        return new ChipViewHolder(chip);
    }

    @Override
    public void onBindViewHolder(final ChipViewHolder holder, int position) {
        final ProductFilterSelect item = items.get(position);
        holder.chip.setText(item.getContent() + " ×");
        holder.chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, pos, items.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ChipViewHolder extends RecyclerView.ViewHolder {
        final TextView chip;

        ChipViewHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }
    }
}
