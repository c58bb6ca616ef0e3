/*
 * Feeds a gallery view with channel images and makes a list of two or more items look endless. In
 * that case getCount reports Integer.MAX_VALUE, and getView folds each position back onto the list
 * by modulo. It also reuses the holder kept in a recycled view's tag and loads the item's image
 * through Glide with a placeholder. An empty list yields one position that shows the bare layout.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ChannelContentCommonDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class ChannelGalleryAdapter extends ArrayAdapter<ChannelContentCommonDTO> {

    private LayoutInflater inflater;
    private Context context;
    private GlideImageLoader imageLoader;

    private int itemCount;//item的数量

    public List<ChannelContentCommonDTO> items;

    private GalleryViewHolder currentHolder = null;

    public ChannelGalleryAdapter(Context context, List<ChannelContentCommonDTO> items) {
        super(context, 0, items);

        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);

        this.imageLoader = new GlideImageLoader(context);

        // Captured once here. An empty list falls back to 4, which getView uses as a divisor only
        // while the list is still empty.
        this.itemCount = this.items.size();
        if (itemCount == 0) {
            itemCount = 4;
        }


    }

    @Override
    public int getCount() {
        // With zero or one item the gallery has a single position. From two items on, positions
        // keep growing and are wrapped in getView.
        if (this.items.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return 1;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        currentHolder = new GalleryViewHolder();
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_channel_page_gallery, null);
            currentHolder = new GalleryViewHolder();
            currentHolder.image = (ImageView) convertView.findViewById(R.id.channel_item_img);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (GalleryViewHolder) convertView.getTag();
        }
        int index;
        // Example: with 3 items, position 7 maps to 7 % 3 = 1, the second item.
        if (items.size() == 0) {
            index = position % itemCount;
        } else {
            index = position % items.size();
        }
        if (items != null && items.size() > 0) {
            String imgUrl = items.get(index).getImageUrl();
            // Spaces are stripped from the device model before the comparison.
            if (Build.MODEL.replace(" ", "").equals("x600")) {
                // x600 机型使用 FIT_XY
                currentHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            try {
                this.imageLoader.loadUrlWithPlaceholder(currentHolder.image, imgUrl, R.drawable.desti_default_img2);
            } catch (Throwable e) {
                // A failed load is only logged and the view is still returned.
                LogUtil.e(context, e.toString());
            }

        }

        return convertView;
    }

    public class GalleryViewHolder {
        ImageView image;
    }

}
