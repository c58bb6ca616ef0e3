/*
 * Renders discovery subjects in a list, each row with a title, favorite and visit counts, a cover
 * image and up to three label chips. The cover is loaded asynchronously with a placeholder
 * drawable. The chips come from one label string, split on commas or whitespace. Rows are read by
 * position straight from the list given to the constructor, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.xlistview.XListView;
import com.fennemex.app.domain.receive.DiscoverySubject;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 主题列表适配器
 *
 */
public class DiscoverySubjectAdapter extends BaseAdapter {
	private List<DiscoverySubject> subjects;
	private LayoutInflater inflater = null;// LayoutInflater.from方法创建

	// 异步加载图片
	private GlideImageLoader imageLoader;

	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param itemList
	 * @param mContext
	 */
	public DiscoverySubjectAdapter(List<DiscoverySubject> itemList,
			Context mContext, XListView mListView) {
		subjects = itemList;
		context = mContext;
		imageLoader = new GlideImageLoader(mContext);
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return subjects != null && 0 != subjects.size() ? subjects.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the subject object, while getItemId returns only the index.
		return subjects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// The child views are looked up once per inflated row and then reused through the tag when
		// the row is recycled.
		if (convertView == null) {
			holder = new ViewHolder();
			// 通过LayoutInflater来加载界面
			convertView = inflater.inflate(R.layout.fragment_find_listview_item,
					null);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.iv_find_list_big);
			holder.starImage = (ImageView) convertView
					.findViewById(R.id.iv_find_list_star);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_find_list_title);
			holder.numView = (TextView) convertView
					.findViewById(R.id.tv_find_list_num);
			holder.collectView = (TextView) convertView
					.findViewById(R.id.tv_find_list_collect);
			holder.labelLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_find_lable);
			holder.label1 = (TextView) convertView
					.findViewById(R.id.bt_find_lable1);
			holder.label2 = (TextView) convertView
					.findViewById(R.id.bt_find_lable2);
			holder.label3 = (TextView) convertView
					.findViewById(R.id.bt_find_lable3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DiscoverySubject subject = subjects.get(position);
		if(subject != null){
			// 标题
			holder.titleView.setText(subject.getSubjectName());
			// 收藏数目
			holder.numView.setText(subject.getFavoriteCount());
			// 访问量
			holder.collectView.setText(subject.getVisitsNum());

			// 启动异步加载网络图片
			ImageView coverImageView = holder.coverImage;
			// The image is loaded only when a URL is present; an exception from the loader is
			// printed and the rest of the row is still bound.
			if (subject.getCoverImgUrl() != null) {
				try {
					imageLoader.loadUrlWithPlaceholder(coverImageView, subject.getCoverImgUrl(), R.drawable.default_loading_image2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (!TextUtils.isEmpty(subjects.get(position).getLabels())) {
				// The pattern splits on an ASCII comma, a full-width comma or a run of whitespace,
				// so "a，b c" gives the three labels a, b and c; String.split drops trailing empty
				// parts.
				String labels[] = subjects.get(position).getLabels()
						.split(",|，|\\s+");
				// 显示标签：1到3个时有几个显示几个，其余情况全部隐藏
				if(labels.length == 1){
					holder.label1.setText(labels[0]);
					holder.label1.setVisibility(View.VISIBLE);
					holder.label2.setVisibility(View.GONE);
					holder.label3.setVisibility(View.GONE);
				}else if(labels.length == 2){
					holder.label1.setText(labels[0]);
					holder.label1.setVisibility(View.VISIBLE);
					holder.label2.setText(labels[1]);
					holder.label2.setVisibility(View.VISIBLE);
					holder.label3.setVisibility(View.GONE);
				}else if(labels.length == 3){
					holder.label1.setText(labels[0]);
					holder.label1.setVisibility(View.VISIBLE);
					holder.label2.setText(labels[1]);
					holder.label2.setVisibility(View.VISIBLE);
					holder.label3.setText(labels[2]);
					holder.label3.setVisibility(View.VISIBLE);
				}else{
					// Four or more parts, such as "a,b,c,d", hide all three chips.
					holder.label1.setVisibility(View.GONE);
					holder.label2.setVisibility(View.GONE);
					holder.label3.setVisibility(View.GONE);
				}
			}else{
				// A null or empty label string hides all three chips, which also clears labels
				// left over on a recycled row.
				holder.label1.setVisibility(View.GONE);
				holder.label2.setVisibility(View.GONE);
				holder.label3.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

	/**
	 * Cached child views of one row, stored as that row's tag.
	 */
	public class ViewHolder {
		ImageView coverImage;
		ImageView starImage;
		TextView titleView;
		TextView numView;
		TextView collectView;
		LinearLayout labelLayout;
		TextView label1;
		TextView label2;
		TextView label3;
	}
}
