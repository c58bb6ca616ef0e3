/*
 * Fills a grid with review thumbnails taken from CommentImagesInfo items. Each cell is one third
 * of the display width wide and 0.75 of that tall. Tapping a cell opens ViewPagerActivity with
 * every item's URL and the tapped position. processFlag, cleared on launch and set again by a
 * TimeThread after two seconds, makes repeated taps within that window do nothing. The URL array
 * passed to the viewer is built once by getImgs and then cached.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.activity.ViewPagerActivity;
import com.fennemex.app.domain.CommentImagesInfo;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class GoodReputationDetailsImagesAdapter extends BaseAdapter {
	private Context context;
	private List<CommentImagesInfo> items;
	private LayoutInflater listContainer;
	/**
	 * Built on the first tap by getImgs and reused after that. It is not rebuilt if items changes
	 * later.
	 */
	private String[] imgs;
	/**
	 * True while taps may launch the viewer. It is cleared by setProcessFlag and set true again by
	 * TimeThread after its sleep.
	 */
	private boolean processFlag = true;
	private int width;

	/**
	 * 定义组件类，即listView中每项listItem的组成部件集合
	 */
	public class ListItemView {
		ImageView imgItemBtn;
		ProgressBar spinner;
	}

	public GoodReputationDetailsImagesAdapter(Context context,
			List<CommentImagesInfo> imgs, GridView listView) {
		this.context = context;
		items = imgs;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CommentImagesInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.good_reputation_img_item, null);
			listItemView.imgItemBtn = (ImageView) convertView.findViewById(R.id.imgItemBtn);
			listItemView.spinner = (ProgressBar) convertView.findViewById(R.id.loading);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		ImageView imgItem = listItemView.imgItemBtn;
		ViewGroup.LayoutParams paras = imgItem.getLayoutParams();
		// For a 1080-px display the cell is 360 px wide and (int)(1080 / 3.0 * 0.75) = 270 px
		// tall.
		paras.height = (int) (width/3.0*0.75);
		paras.width = width/3;
		imgItem.setLayoutParams(paras);
		imgItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first tap within each two-second window gets through. Later taps fall
				// through until the flag is reset.
				if (processFlag) {
					setProcessFlag();
					Intent intent = new Intent(context,
							ViewPagerActivity.class);
					// The viewer receives the full URL list plus the tapped index, so it can open
					// on the chosen image and page through the rest.
					intent.putExtra(
							"com.nostra13.example.universalimageloader.IMAGES", getImgs());
					intent.putExtra(
							"com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
					context.startActivity(intent);
					// Resets processFlag after sleeping 2000 ms, off the UI thread.
					TimeThread timeThread = new TimeThread();
					timeThread.start();

				}
			}
		});
		ProgressBar spinner = listItemView.spinner;

		String smallImageUrl = items.get(position).getUrl();
		// A null or empty URL skips loading entirely.
		if (smallImageUrl != null && smallImageUrl.length() > 0) {
			try {
				new xUtilsImageLoader(context).display(imgItem, smallImageUrl,
						spinner);
			} catch (Throwable e) {
				LogUtil.e(context, e.toString());
			}
		}

		return convertView;
	}

	/**
	 * 获取图片原大
	 * 
	 * @return
	 */
	private String[] getImgs() {
		if (imgs != null) {
			return imgs;
		} else {
			// With no items the array stays null and null is returned, so the intent carries a
			// null image list.
			int imgSize = items.size();
			if (imgSize > 0) {
				imgs = new String[imgSize];
				for (int i = 0; i < imgSize; i++) {
					imgs[i] = items.get(i).getUrl();
				}
				return imgs;
			}
		}
		return null;
	}
	
	/**
	 * 延时管理
	 */
	private synchronized void setProcessFlag() {
		processFlag = false;
	}
	
	private class TimeThread extends Thread {
		@Override
		public void run() {
			try {
				// processFlag is set back only after the full sleep completes. An exception during
				// the sleep is printed and the flag is left false.
				sleep(2000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
