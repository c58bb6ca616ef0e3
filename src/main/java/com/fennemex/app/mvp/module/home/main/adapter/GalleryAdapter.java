/*
 * Feeds a carousel that appears endless: getCount reports Integer.MAX_VALUE, and getView maps each
 * position back onto the list with a modulo, so scrolling keeps cycling through the same
 * MainContentCommonDTO entries. A row inflates item_main_page_gallery only when no view is passed
 * in for reuse, and keeps its ImageView in a tag holder. It then loads the entry's image URL
 * through GlideImageLoader, showing a default drawable as the placeholder.
 */
package com.fennemex.app.mvp.module.home.main.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.MainContentCommonDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class GalleryAdapter extends ArrayAdapter<MainContentCommonDTO> {
    private Context context;
    private LayoutInflater inflater;
    private List<MainContentCommonDTO> cities;
    /**
     * Divisor used only while the list is empty. It is set to 4 in that case so the modulo never
     * divides by zero.
     */
    private int loopCount;

    private GlideImageLoader imageLoader;
    private ImageViewHolder holder = null;

    public GalleryAdapter(Context context, List<MainContentCommonDTO> cities) {
        super(context, 0, cities);
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(this.context);
        imageLoader = new GlideImageLoader(context);
        loopCount = this.cities.size();
        if (loopCount == 0) {
            loopCount = 4;
        }
    }

    @Override
    public int getCount() {
        // Effectively unbounded, so the gallery never reaches an end. Real items repeat through
        // the modulo in getView.
        return Integer.MAX_VALUE;
    }

    public View getView(int position, View convertView, ViewGroup arg2) {
        holder = new ImageViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_page_gallery, null);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.home_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Example: with 3 entries, position 7 maps to 7 % 3 = 1, the second entry. This uses the
        // live list size, not loopCount.
        int pos;
        if (cities.size() == 0) {
            pos = position % loopCount;
        } else {
            pos = position % cities.size();
        }
        MainContentCommonDTO mainContentCommonDTO = null;
        // With an empty list nothing is bound, so a reused row keeps whatever image it showed
        // before.
        if (cities != null && cities.size() > 0) {
            mainContentCommonDTO = cities.get(pos);
            String imageurl = mainContentCommonDTO.getImageUrl();
            // The image is stretched to fill the view only on a device whose model name, with
            // spaces removed, equals this literal.
            if (Build.MODEL.replace(" ", "").equals("x600")) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Any Throwable raised while starting the load is logged instead of breaking list
            // rendering.
            try {
                imageLoader.loadUrlWithPlaceholder(holder.imageView, imageurl, R.drawable.desti_default_img2);
            } catch (Throwable e) {
                LogUtil.e(context, e.toString());
            }

        }

        return convertView;
    }

    public class ImageViewHolder {
        ImageView imageView;
    }
}
