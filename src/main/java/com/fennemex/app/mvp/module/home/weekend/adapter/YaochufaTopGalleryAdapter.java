/*
 * ArrayAdapter of image URLs behind an endless image strip: it reports Integer.MAX_VALUE items and
 * maps each position back onto the list with a modulo. Every row is one ImageView set to full
 * width and a fixed height from a dimension resource, cropped to fill. Its image is loaded from a
 * URL built by ScreenUtil. The last ViewHolder used is kept in a field that every getView call
 * overwrites.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennemex.app.R;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class YaochufaTopGalleryAdapter extends ArrayAdapter<String> {
    private List<String> images;
    private LayoutInflater inflater;
    private YaochufaTopGalleryAdapter.ViewHolder holder = null;
    private GlideImageLoader imageLoader;
    /**
     * Divisor used when the list is empty; it is set to 4 so the modulo never divides by zero. It
     * is read once in the constructor, so it does not follow later changes to the list.
     */
    private int imageCount;
    private int displayWidth;
    private Context context;

    public YaochufaTopGalleryAdapter(Context context, List<String> data) {
        super(context, 0, data);
        this.context = context;
        this.images = data;
        inflater = LayoutInflater.from(this.context);
        imageLoader = new GlideImageLoader(this.context);
        imageCount = this.images.size();
        if (imageCount == 0) {
            imageCount = 4;
        }
        displayWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
    }

    @Override
    public int getCount() {
        // Reports a count with no practical end so the view can keep scrolling; getView wraps each
        // position back into range.
        return Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gallery_item, null);

            holder = new YaochufaTopGalleryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (YaochufaTopGalleryAdapter.ViewHolder) convertView.getTag();
        }

        String url = null;
        // With 3 images, position 7 becomes 7 % 3 = 1 and shows the second URL. With no images the
        // position wraps by imageCount, url stays null, and nothing is loaded.
        position = (images.size() == 0) ? position % imageCount : position % images.size();
        if (images.size() > 0) {
            url = images.get(position);
        }

        //首页焦点图
        ImageView imageView = holder.homeImg;
        ViewGroup.LayoutParams imgParm = imageView.getLayoutParams();
        // Layout params are reset on every call, so new and recycled rows get the same size;
        // getDimension returns pixels, and the cast to int truncates them.
        imgParm.width = ViewGroup.LayoutParams.MATCH_PARENT;
        float height = context.getResources().getDimension(R.dimen.size_164dp);
        imgParm.height = (int) height;
        imageView.setLayoutParams(imgParm);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url != null && url.length() > 0) {
            try {
                String imagePath = ScreenUtil.getInstance().buildImageUrl(context, url, 1, 0, 1);
                imageLoader.loadUrl(imageView, imagePath);
            } catch (Throwable throwable) {
                LogUtil.e(context, throwable.toString());
            }
        }

        return convertView;

    }


    class ViewHolder {
        @BindView(R.id.home_img)
        ImageView homeImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
