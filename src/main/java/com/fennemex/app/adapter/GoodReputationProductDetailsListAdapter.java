/*
 * Fills a list with review rows built from TalkBacksInfo entries. Each row shows the reviewer
 * name, a satisfaction percentage, the review time and the full review text, plus a nested grid of
 * the review's pictures driven by GoodReputationDetailsImagesAdapter. The item layout also holds
 * panels this list does not use; they are hidden once, when a row view is first inflated. Rows are
 * reused through a ListItemView holder stored as the view's tag.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.TalkBacksInfo;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.NoScrollGridView;

import java.util.List;

public class GoodReputationProductDetailsListAdapter extends
		ArrayAdapter<TalkBacksInfo> {

	/**
	 * The same list is handed to ArrayAdapter in the constructor, and getCount and getView read it
	 * directly, so edits to it show up once the adapter is notified.
	 */
	private List<TalkBacksInfo> listItems;//数据集合
	private LayoutInflater listContainer;//LayoutInflater类是用来实例化XML布局文件的
	private Context context;//使用的Context
	private LoadMoreListView list;
	
	public GoodReputationProductDetailsListAdapter(Context context, List<TalkBacksInfo> data,LoadMoreListView list)
	{
		// Resource id 0 goes to ArrayAdapter because getView inflates its own layout and never
		// uses the default text-view creation.
		super(context, 0, data);
		this.context = context;
		listItems = data;
		this.list = list;
		listContainer = LayoutInflater.from(context);
	}
	
	public int getCount()
	{
		return listItems.size();
	}

	public TalkBacksInfo getItem(int position)
	{
		return listItems.get(position);
	}

	public long getItemId(int position)
	{
		// The row id is only the position, so ids shift when items are inserted or removed.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ListItemView listItemView = null;
		// Visibility of btns, destination and detailsLayout is set only on first inflate; recycled
		// rows keep it because nothing else in this adapter changes those views.
		if (convertView == null)
		{
			
			listItemView = new ListItemView();
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.good_reputation_product_item, null);
			
			//获取控件对象
			listItemView.btns = (RelativeLayout) convertView.findViewById(R.id.btns);
			listItemView.btns.setVisibility(View.GONE);//设置隐藏
			
			listItemView.destination = (RelativeLayout) convertView.findViewById(R.id.destination);
			listItemView.destination.setVisibility(View.GONE);//设置隐藏
			listItemView.detailsLayout = (RelativeLayout) convertView.findViewById(R.id.detailsLayout);
			listItemView.detailsLayout.setVisibility(View.VISIBLE);//设置可见
			listItemView.detailsUserName = (TextView) convertView.findViewById(R.id.detailsUserName);
			listItemView.satisfaction = (TextView) convertView.findViewById(R.id.satisfaction);
			listItemView.days = (TextView) convertView.findViewById(R.id.days);
			
			listItemView.reputationMessage = (TextView) convertView.findViewById(R.id.reputationMessage);
			listItemView.reputationMessage1 = (TextView) convertView.findViewById(R.id.reputationMessage1);
			listItemView.reputationImgGridView = (NoScrollGridView) convertView.findViewById(R.id.reputationImgGridView);
			
			//设置控件集到convertView
			convertView.setTag(listItemView);
		}else{
			listItemView = (ListItemView)convertView.getTag();
		}
		
		listItemView.detailsUserName.setText(listItems.get(position).getUserName());
		// Example: a satisfaction of 95 is shown as "满意度:95%".
		listItemView.satisfaction.setText("满意度:"+listItems.get(position).getSatisfaction()+"%");
		listItemView.days.setText("点评时间:"+listItems.get(position).getTalkBackTime());
		
		// The short message view is recolored and hidden on every bind while reputationMessage1
		// carries the text, so only the full review text appears in this list.
		listItemView.reputationMessage.setTextColor(context.getResources().getColor(R.color.classify_gray));
		listItemView.reputationMessage.setVisibility(View.GONE);
		listItemView.reputationMessage1.setVisibility(View.VISIBLE);
		listItemView.reputationMessage1.setText(listItems.get(position).getTalkBackContent());
		//点评图片
		GoodReputationDetailsImagesAdapter goodReputationImagesAdapter = new GoodReputationDetailsImagesAdapter(context, listItems.get(position).getCommentImages(), listItemView.reputationImgGridView);
		// A fresh image adapter is built on each bind, so a recycled row's grid shows this
		// review's pictures rather than the ones from the row it last showed.
		listItemView.reputationImgGridView.setAdapter(goodReputationImagesAdapter);
		
		return convertView;
	}
	//自定义控件集合
	public class ListItemView{
		
		/**
		 * These two panels exist in the shared item layout but are always hidden here.
		 */
		RelativeLayout btns;
		RelativeLayout destination;
		RelativeLayout detailsLayout;//点评内容
		TextView detailsUserName;//用户名
		TextView satisfaction;//满意度
		TextView days;//时间
		TextView reputationMessage1;//详细点评内容
		TextView reputationMessage;//默认点评内容
		NoScrollGridView reputationImgGridView;//图片
		
	}
}
