/*
 * Feeds a Gallery with one square ImageView per comment picture, each mWidth pixels on a side.
 * Each image is loaded by URL through the shared WebImageCache.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.CommentPictureDTO;

import java.util.List;

public class CommentImageGalleryAdapter extends ArrayAdapter<CommentPictureDTO> {
	private Context mContext;
	private int mWidth;
	private WebImageCache mWebImageCaches;

	public CommentImageGalleryAdapter(Context c, List<CommentPictureDTO> list,
			WebImageCache webImageCaches, int width) {
		// Resource id 0 is passed because getView builds its own views and never inflates one.
		super(c, 0, list);
		mContext = c;
		mWebImageCaches = webImageCaches;
		mWidth = width;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			imageView = new ImageView(mContext);
			// FIT_XY stretches each picture to fill the square.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					mWidth, mWidth));
		} else {
			imageView = (ImageView) convertView;
		}
		CommentPictureDTO commentPictureDTO = getItem(position);
		try {
			// Any Throwable from the cache is logged, and the view is returned without a new
			// image.
			mWebImageCaches.handleImageView(imageView, null,
					commentPictureDTO.getImageUrl(), "demo2", 0, false);
		} catch (Throwable t) {
			Log.e("CacheDemo", "Exception!", t);
		}
		return imageView;
	}
}
