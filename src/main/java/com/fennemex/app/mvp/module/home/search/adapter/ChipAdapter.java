package com.fennemex.app.mvp.module.home.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索页的一行行文字标签: 子类只给出每项显示的文字
 */
public abstract class ChipAdapter<T> extends RecyclerView.Adapter<ChipAdapter.ChipHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<T> items;
    private OnItemClickListener listener;

    ChipAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        chip.setPadding(padding, padding, padding, padding);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        return new ChipHolder(chip);
    }

    @Override
    public void onBindViewHolder(final ChipHolder holder, int position) {
        holder.chip.setText(label(items.get(position)));
        holder.chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    protected abstract String label(T item);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        final TextView chip;

        ChipHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }
    }
}
