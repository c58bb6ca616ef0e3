/*
 * Fills a grid of review thumbnails straight from an array of image URLs. Each cell is one third
 * of the display width wide and 0.75 of that tall. Tapping a cell opens ViewPagerActivity with the
 * whole array and the tapped position. A processFlag that is cleared on launch and restored by a
 * TimeThread after two seconds stops a burst of taps from opening the viewer more than once.
 * GoodReputationListAdapter creates one of these for each review row.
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
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

public class GoodReputationImagesAdapter extends BaseAdapter {
	
	private Context context;
	private String[] items;					//图片链接
	private LayoutInflater listContainer;           //视图容器
	/**
	 * True while a tap may open the viewer. It is cleared on launch and restored by TimeThread
	 * 2000 ms later.
	 */
	private boolean processFlag=true;
	private int width;
    /**
     * 定义组件类，即listView中每项listItem的组成部件集合-
     */
	public class ListItemView{          
	    ImageView imgItemBtn;
	    ProgressBar spinner;
	}
	
	public  GoodReputationImagesAdapter(Context context, String[] items,GridView listView){
		this.context = context;
		this.items=items;
		listContainer = LayoutInflater.from(context);	//创建视图容器并设置上下文
		width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
	}

	@Override
	public int getCount() {
		// items must be non-null, since its length gives the cell count.
		return items.length;
	}

	@Override
	public String getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        ListItemView  listItemView;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.good_reputation_img_item, null);
            listItemView.imgItemBtn = (ImageView) convertView.findViewById(R.id.imgItemBtn);
            listItemView.spinner=(ProgressBar)convertView.findViewById(R.id.loading);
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
				// A tap within two seconds of the previous launch finds the flag false and does
				// nothing.
				if (processFlag) {
					setProcessFlag();
					Intent intent = new Intent(context,ViewPagerActivity.class);
					// The array itself goes to the viewer along with the tapped index, so the
					// viewer can start at that image and page through the others.
					intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", items);
					intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
					context.startActivity(intent);
					// Sleeps 2000 ms on its own thread, then re-enables taps.
					TimeThread timeThread = new TimeThread();
					timeThread.start();
				}
			}
		});
        ProgressBar spinner = listItemView.spinner;

		String smallImageUrl = items[position];
		// A null or empty URL skips loading.
		if (smallImageUrl != null && smallImageUrl.length() > 0) {
			try {
				new xUtilsImageLoader(context).display(imgItem, smallImageUrl,spinner);
			} catch (Throwable e) {
				LogUtil.e(context, e.toString());
			}
		}
        return convertView;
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
				sleep(2000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


}
