/*
 * Lists nearby users, each with a round avatar, a name and a distance in metres. Rows come from
 * one layout and keep a ViewHolder in their tag. The avatar is loaded from the photo URL through
 * xUtilsImageLoader or falls back to the app icon, and its border is tinted from the user's RGB
 * components.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.UserInfoData;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 获得UserInfo 列表适配器
 */
public class UserInfoListAdapter extends ArrayAdapter<UserInfoData> {
	private LayoutInflater mInflater;// 获取布局加载器
	private Context mthis;// 用于存放当前context

	/**
	 * This is the same list handed to ArrayAdapter. getView reads it directly, so changes to it
	 * are seen by both.
	 */
	private List<UserInfoData> parentData;
	private ViewHolder holder = null;// view辅助存储器

	/**
	 * 构造函数
	 * 
	 * @param context 当前对象
	 * @param objects 需要加载的列表源数据
	 */
	public UserInfoListAdapter(Context context, List<UserInfoData> objects,
			ListView listView) {
		super(context, 0, objects);
		mthis = context;
		parentData = objects;
		mInflater = LayoutInflater.from(mthis);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		holder = new ViewHolder();

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.user_location_info_item,
					null);
			holder = new ViewHolder();

			holder.userPhoto = (RoundedImageView) convertView
					.findViewById(R.id.userPhoto);// 头像
			holder.userName = (TextView) convertView
					.findViewById(R.id.userName);// 用户名
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance);// 距离

			convertView.setTag(holder);// 为view设置标签
		} else {
			holder = (ViewHolder) convertView.getTag();// 取出holder

		}

		if (parentData.size() >= position) {
			UserInfoData userInfo = parentData.get(position);
			if (userInfo.getPhotoURL() != null
					&& userInfo.getPhotoURL().length() > 0) {
				// Any Throwable from creating or starting the loader is logged, and the avatar
				// keeps whatever image it already had.
				try {
					new xUtilsImageLoader(mthis).display(
							holder.userPhoto, userInfo.getPhotoURL(), null);
				} catch (Throwable e) {
					LogUtil.e(mthis, e.toString());
				}
			} else {
				holder.userPhoto.setImageResource(R.drawable.icon);
			}
			
			holder.userPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
			// Color.rgb takes each component in 0..255: for example, (255, 0, 0) gives a red
			// border.
			holder.userPhoto.setBorderColor(
					Color.rgb(userInfo.getColourR(), userInfo.getColourG(), userInfo.getColourB())
					);
			
			holder.userName.setText(userInfo.getUserName());
			// A target at exactly (0.0, 0.0) is shown as "0米". Otherwise the distance is formatted
			// with the pattern "0", which rounds to a whole number: for example, 152.6 becomes
			// "153米".
			if(userInfo.getT_lat()==0.0 && userInfo.getT_lon() ==0.0){
				holder.distance.setText("0米");
			}else{
				DecimalFormat df = new DecimalFormat("0");
				holder.distance.setText(df.format(userInfo.getDistance())+"米");
			}
		}
		return convertView;
	}

	/**
	 * 数据帮助类
	 */
	public class ViewHolder {
		RoundedImageView userPhoto;// 图像
		TextView userName;// 用户名
		TextView distance;// 距离
	}

}
