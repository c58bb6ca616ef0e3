/*
 * Lists trip categories in the shared item_showlist_553_screen row layout. The category whose
 * getID equals selectedId is highlighted with the selected colour and a visible icon. Each bind
 * wires a row click to the ProductTypeClickListener with the row view, its position and the
 * category. The listener has to be set before a row is tapped, and a new selectedId only shows
 * after the rows are rebound.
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
import com.fennemex.app.mvp.model.bean.ProductType;

import java.util.List;

/**
 * 行程分类
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ProductTypeViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private ProductTypeClickListener clickListener;

    /**
     * Public so the caller can move the highlight. It is read on every bind.
     */
    public int selectedId;

    private List<ProductType> productTypes;

    public ProductTypeAdapter(Context context, List<ProductType> productTypes, int selectedId) {
        this.context = context;
        this.productTypes = productTypes;
        this.inflater = LayoutInflater.from(this.context);
        this.selectedId = selectedId;
    }

    @Override
    public ProductTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_showlist_553_screen, parent, false);

        ProductTypeViewHolder holder = new ProductTypeViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductTypeViewHolder holder, final int position) {

        holder.nameText.setText(productTypes.get(position).getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The position is the holder's current layout position, while the category is the
                // one captured when the row was bound.
                clickListener.onProductTypeClick(holder.layout, holder.getLayoutPosition(), productTypes.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A matching ID gets the red selected colour and a visible icon. Every other row gets the
        // normal colour and a hidden icon, which also resets recycled rows.
        if (productTypes.get(position).getID() == selectedId) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_red_select));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.tuijian_ziti_color));
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per category, so an empty list shows no rows.
        return productTypes.size();
    }

    class ProductTypeViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView selectedIcon;
        RelativeLayout layout;

        public ProductTypeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.pop_showlist_553_screen_content);
            selectedIcon = itemView.findViewById(R.id.pop_showlist_553_screen_img);
            layout = itemView.findViewById(R.id.pop_showlist_553_screen_layout);
        }

    }

    /**
     * Must be set before any tap, because the click handler calls the listener directly.
     */
    public void setClickListener(ProductTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ProductTypeClickListener {
        void onProductTypeClick(View view, int position, ProductType item);
    }

}
