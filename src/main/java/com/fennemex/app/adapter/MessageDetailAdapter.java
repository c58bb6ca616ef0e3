/*
 * Lists notification messages, each row with a formatted time, a title, content text and an image
 * sized from the screen width. It extends ArrayAdapter but overrides count and item lookup to read
 * its own reference to the same list, so the list passed in is the single source of rows.
 * formatTime turns the stored timestamp into today, same-year or full-date text. The read flag
 * sets the colors of the title and the "see page" text.
 */
package com.fennemex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.GDBUzaiUserMessageReceive;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 通知消息详情
 */
public class MessageDetailAdapter extends ArrayAdapter{

	private GlideImageLoader imageLoader; //异步加载图片
	private Context context;
	
	private LayoutInflater inflater;  //LayoutInflater.from方法创建
	private List<GDBUzaiUserMessageReceive> messages;

	/**
	 * Read once in the constructor, so later size changes do not update it.
	 */
	private int screenWidth;  //屏幕的宽度

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}


	/**
	 * 构造函数
	 * @param mContext
	 * @param objects
	 * @param textViewResourceId
	 */
	public MessageDetailAdapter(Context mContext, List<GDBUzaiUserMessageReceive> objects,int textViewResourceId) {
		// textViewResourceId goes only to the superclass; getView inflates its own row layout.
		super(mContext, textViewResourceId, objects);
		context = mContext;
		messages = objects;
		imageLoader = new GlideImageLoader(context);
		inflater=LayoutInflater.from(context);

		screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
	}

	@Override
	public int getCount() {
		// messages must not be null.
		return messages.size();
	}

	public GDBUzaiUserMessageReceive getMessage(int position){
		return messages.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 显示所有通知标题和内容的列表界面
	 */
	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.message_detail_list_item, null);
			
			holder = new ViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.message_item_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.message_item_title);
			holder.image = (ImageView) convertView.findViewById(R.id.message_item_img);
			holder.contentView = (TextView) convertView.findViewById(R.id.message_item_content);
			holder.seePageView = (TextView) convertView.findViewById(R.id.message_see_page);
			holder.loadingBar = (ProgressBar) convertView.findViewById(R.id.message_item_imgLoading);
			holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.meeage_image_layout);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		GDBUzaiUserMessageReceive message = messages.get(position);
		
		//时间日期
		holder.timeView.setText(formatTime(message.getCreateDate()));
			
		//通知标题
		String title = message.getTopicName();
		// INVISIBLE keeps the title's space in the layout, unlike GONE.
		if(TextUtils.isEmpty(title)){//如果标题为空则隐藏标题
			holder.titleView.setVisibility(View.INVISIBLE);
		}else{
			holder.titleView.setVisibility(View.VISIBLE);
		}
		
		//根据是否已读设置标题和查看详情的颜色
		if(message.getIsRead() == 0){
			holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
			holder.seePageView.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
		}else{
			holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
			holder.seePageView.setTextColor(ContextCompat.getColor(context, R.color.app_blue));
		}
		holder.titleView.setText(title);
		
		//通知内容
		holder.contentView.setText(message.getContent());

		/**
		 * 设置图片
		 */
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The cast requires the image's parent to be a RelativeLayout; the container's cast below
		// likewise requires a LinearLayout parent.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
		
		imageLoader.loadUrl(holder.image,message.getImgUrl());

		LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams)holder.imageLayout.getLayoutParams();
		// The height is half the screen width and the width is the screen minus twice the margin
		// plus 10dp; with 1080 px, a 30 px margin and 30 px for 10dp, the width is 1080 − 2×60 =
		// 960 and the height is 540.
		imageLayoutParams.height = screenWidth/2;
		imageLayoutParams.width = screenWidth-2*(imageLayoutParams.rightMargin+context.getResources().getDimensionPixelSize(R.dimen.size_10dp));
		params.height = screenWidth/2;
		params.width = screenWidth-2*(imageLayoutParams.rightMargin+context.getResources().getDimensionPixelSize(R.dimen.size_10dp));
		// The image and its container get the same size so the picture fills the box.
		holder.image.setLayoutParams(params);
		holder.imageLayout.setLayoutParams(imageLayoutParams);
		holder.timeView.measure(0, 0);

		return convertView;
	}
	
	/**
	 * 格式化时间日期
	 * @param time
	 * @return
	 */
	private String formatTime(String time){
		// time must not be null; if parsing fails, this dashed copy is what gets returned.
		String timeStr = time.replace("/", "-");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			
			// Slashes become dashes so a value in yyyy/MM/dd HH:mm:ss form matches the pattern.
			Date date = sdf.parse(time.replace("/", "-")); 
			
			Calendar gc = GregorianCalendar.getInstance();
			gc.setTime(date);
			
			Calendar current = Calendar.getInstance(); 
			
			// Both calendars use the device's default time zone; the day-of-year check is reached
			// only inside the same year, so comparing DAY_OF_YEAR alone is enough.
			if (gc.get(Calendar.YEAR) != current.get(Calendar.YEAR)) { // 如果不是今年，显示为 yyyy年M月d日  HH:mm 
				sdf = new SimpleDateFormat("yyyy年M月d日  HH:mm");
			} else {  
				if (gc.get(Calendar.DAY_OF_YEAR) != current.get(Calendar.DAY_OF_YEAR)) { // 如果不是今天，显示为 M月d日  HH:mm 
					sdf = new SimpleDateFormat("M月d日  HH:mm");
				} else {  //如果是今天，显示为 今日  HH:mm 
					// SimpleDateFormat copies non-ASCII characters as literals, so only HH:mm is
					// filled in, for example "今日  09:05".
					sdf = new SimpleDateFormat("今日  HH:mm"); 
				}  
			}
			timeStr = sdf.format(date);  
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return timeStr;
	}
	
	/**
	 * 通知界面条目的所有控件
	 */
	class ViewHolder{
		TextView timeView;
		TextView titleView;
		TextView contentView;
		TextView seePageView;
		ImageView image;
		ProgressBar loadingBar;
		RelativeLayout imageLayout;
	}
}
