package com.fennemex.app.mvp.module.home.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.TeMainHui_TmhProductListDTO;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 首页限时秒杀：产品图、名称和秒杀价
 */
public class LimitedBuyAdapter extends RecyclerView.Adapter<LimitedBuyAdapter.ProductHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final GlideImageLoader imageLoader;
    private List<TeMainHui_TmhProductListDTO> products;
    private OnItemClickListener listener;

    public LimitedBuyAdapter(Context context, List<TeMainHui_TmhProductListDTO> products) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new GlideImageLoader(context);
        this.products = products;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<TeMainHui_TmhProductListDTO> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(inflater.inflate(R.layout.item_mvp_image_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, int position) {
        TeMainHui_TmhProductListDTO product = products.get(position);
        holder.title.setText(product.getProductName());
        holder.price.setVisibility(View.VISIBLE);
        holder.price.setText("¥" + product.getPrice());
        imageLoader.loadUrl(holder.image, product.getMainImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        ProductHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.mvp_item_image);
            title = (TextView) itemView.findViewById(R.id.mvp_item_title);
            price = (TextView) itemView.findViewById(R.id.mvp_item_desc);
        }
    }
}
