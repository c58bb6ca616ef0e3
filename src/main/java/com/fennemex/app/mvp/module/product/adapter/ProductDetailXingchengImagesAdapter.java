package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 行程里的酒店图片
 */
public class ProductDetailXingchengImagesAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> imageUrls;
    private final GlideImageLoader imageLoader;

    public ProductDetailXingchengImagesAdapter(Context context, List<String> imageUrls) {
        this.inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
        this.imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView item;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_xingcheng_image, parent, false);
            item = new ListItemView();
            new XingchengImageItemBinding<>(item, Finder.VIEW, convertView);
            convertView.setTag(item);
        } else {
            item = (ListItemView) convertView.getTag();
        }
        item.spinner.setVisibility(View.GONE);
        imageLoader.loadUrl(item.imgItemBtn, imageUrls.get(position));
        return convertView;
    }

    public static class ListItemView {
        ImageView imgItemBtn;
        ProgressBar spinner;
    }
}
