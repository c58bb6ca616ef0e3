/*
 * Binds a list of review entries, each showing a user name, a satisfaction percentage, the review
 * time, the review text and a grid of attached images. Child views are cached in a holder stored
 * as the row's tag, and every bind builds a new image adapter for that row's grid.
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
import com.fennemex.app.view.NoScrollGridView;

import java.util.List;

/**
 * 点评列表适配器
 */
public class ProductDetailsDianpingListAdapter extends ArrayAdapter<TalkBacksInfo> {
    private LayoutInflater listContainer;       //视图容器
    private List<TalkBacksInfo> listItems;      //数据集合
    private Context context;

    /**
     * Keeps its own reference to the list given to the superclass, so getCount and getItem read
     * the same list the ArrayAdapter was built with.
     */
    public ProductDetailsDianpingListAdapter(Context cont, List<TalkBacksInfo> itemsData) {
        super(cont, 0, itemsData);
        this.context = cont;
        this.listItems = itemsData;
        listContainer = LayoutInflater.from(this.context);

    }

    /**
     * Holds the row's child views so a recycled row skips the findViewById lookups.
     */
    public class ListItemView {
    	RelativeLayout detailsLayout;
        TextView detailsUserName;     //用户名
        TextView satisfaction;        //满意度
        TextView days;                //时间
        TextView reputationMessage1;  //评价内容
        NoScrollGridView reputationImgGridView;// 图片
    }   
    
    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public TalkBacksInfo getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /* 直接加载解析布局文件 */
        ListItemView listItemView = null;
        if (convertView == null) {
        	listItemView = new ListItemView();//初始化和填充rowView
        	convertView = listContainer.inflate(R.layout.product_detail_dianping_item, null);
            listItemView.detailsLayout = (RelativeLayout) convertView.findViewById(R.id.detailsLayout);
            listItemView.detailsUserName = (TextView) convertView.findViewById(R.id.detailsUserName);
            listItemView.satisfaction = (TextView) convertView.findViewById(R.id.satisfaction);
            listItemView.days = (TextView) convertView.findViewById(R.id.days);
            listItemView.reputationMessage1 = (TextView) convertView.findViewById(R.id.reputationMessage1);
            listItemView.reputationImgGridView = (NoScrollGridView) convertView.findViewById(R.id.reputationImgGridView);
            convertView.setTag(listItemView);//将数据保存在tag中
        }else{
        	listItemView = (ListItemView) convertView.getTag();//从缓存中获得View，因为之前把每个组件的数据保存在了里面，直接拿就行了
        }
        // Every text is set on each bind, so a recycled row never keeps the previous entry's
        // values.
        listItemView.detailsUserName.setText(listItems.get(position).getUserName());
        // The satisfaction value gets a percent sign appended; for example, 95 shows as "满意度:95%".
        listItemView.satisfaction.setText("满意度:"+listItems.get(position).getSatisfaction() +"%");
        listItemView.days.setText("点评时间:"+listItems.get(position).getTalkBackTime());
        listItemView.reputationMessage1.setVisibility(View.VISIBLE);
        listItemView.reputationMessage1.setText(listItems.get(position).getTalkBackContent());
        // A fresh adapter is made on every bind from this entry's image list and the row's grid,
        // and it replaces whatever adapter the recycled grid held.
        GoodReputationDetailsImagesAdapter goodReputationImagesAdapter = new GoodReputationDetailsImagesAdapter(
				context, listItems.get(position).getCommentImages(),listItemView.reputationImgGridView);
		listItemView.reputationImgGridView.setAdapter(goodReputationImagesAdapter);
        return convertView;
    }


}
