/*
 * Lists sort options in the shared item_showlist_553_screen row layout. An option with status 1 is
 * marked as chosen with the selected colour and a visible icon. Each bind wires a row click to the
 * ProductSortClickListener with the row view, its position and the option, and the listener must
 * be set first. The highlight comes from each option's status, so the caller changes it by
 * updating statuses and rebinding.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ProductSort;

import java.util.List;

/**
 * 产品排序
 */
public class ProductSortAdapter extends RecyclerView.Adapter<ProductSortAdapter.ProductSortViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private ProductSortClickListener clickListener;

    public int selectedId;

    private List<ProductSort> productSorts;

    public ProductSortAdapter(Context context, List<ProductSort> productSorts, int selectedId) {
        this.context = context;
        this.productSorts = productSorts;
        this.inflater = LayoutInflater.from(this.context);
        this.selectedId = selectedId;
    }

    @Override
    public ProductSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_showlist_553_screen, parent, false);

        ProductSortViewHolder holder = new ProductSortViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductSortViewHolder holder, final int position) {

        holder.nameText.setText(productSorts.get(position).getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The position is the holder's current layout position. The option is the one
                // captured at bind time.
                clickListener.onProductSortClick(holder.layout, holder.getLayoutPosition(), productSorts.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Only status 1 counts as chosen. Both branches set the colour and the icon, so recycled
        // rows are reset.
        if (productSorts.get(position).getStatus() == 1) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_red_select));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.tuijian_ziti_color));
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return productSorts.size();
    }

    /**
     * Views are looked up once per holder, from ids shared with the city and trip-category
     * adapters.
     */
    class ProductSortViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView selectedIcon;
        RelativeLayout layout;

        public ProductSortViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.pop_showlist_553_screen_content);
            selectedIcon = itemView.findViewById(R.id.pop_showlist_553_screen_img);
            layout = itemView.findViewById(R.id.pop_showlist_553_screen_layout);
        }

    }

    /**
     * Must be called before any row is tapped, because the click handler calls the listener
     * directly.
     */
    public void setClickListener(ProductSortClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ProductSortClickListener {
        void onProductSortClick(View view, int position, ProductSort item);
    }

}
