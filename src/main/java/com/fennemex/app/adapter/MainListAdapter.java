/*
 * Builds a fixed six-row home menu from three parallel arrays of names, descriptions and icons,
 * all indexed by position, so the arrays must stay the same length. Rows are recycled through a
 * ViewCacheUtil kept as the row's tag. Only the second-to-last row reads saved comment data from
 * the "CommentRecordPre" preferences. It uses that data to show a count badge and to put a reward
 * figure in its description.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.ViewCacheUtil;

/**
 * 首页list
 *
 */
public class MainListAdapter extends BaseAdapter {

	private String  [] itemsName={"周边游","国内游","出境游","我的悠哉","出游点评","更多"};
    private String  [] itemsDescName={"吃喝玩乐,一网打尽","优质的线路,完美的行程","精挑细选,让您轻松出游","我的订单,我的悠哉","旅程归来发表点评,点评即送U币","帮助中心,意见反馈"};
   
    private int[]  itemsIcon={R.drawable.zhoubian,R.drawable.guonei,R.drawable.chujing,R.drawable.wdyouzai,
    	R.drawable.dianping,R.drawable.gengduo};
	private Context mContext;
	
	public  MainListAdapter(Context context){
		this.mContext=context;
	}
	
	@Override
	public int getCount() {
		 return itemsName.length;
	}
	
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
		ViewCacheUtil viewCacheUtil = null;
		
		if(row == null){
			// The constructor's context must be an Activity for this cast to succeed.
			Activity context = (Activity) mContext;
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.main_item, null);
			viewCacheUtil = new ViewCacheUtil(row);
			row.setTag(viewCacheUtil);
			
		}else{
			viewCacheUtil = (ViewCacheUtil)row.getTag();
		}
        TextView textView=viewCacheUtil.getMainItemLineTextview();
        textView.setText(itemsName[position]);
        
        TextView textView2=viewCacheUtil.getMainItemLine2Textview();
        ImageView imageView=viewCacheUtil.getMainItemImg();
        imageView.setBackgroundResource(itemsIcon[position]);
        //判断到评论那里去
        if(itemsName.length-2==position){
        	SharedPreferences sharedPreferences=
        			mContext.getSharedPreferences("CommentRecordPre", Activity.MODE_PRIVATE);
        	int commentCount=sharedPreferences.getInt("CommentCount", 0); 
        	if(commentCount==0){
        		viewCacheUtil.getMainItemBtn().setVisibility(View.GONE);
        	}else{
        		viewCacheUtil.getMainItemBtn().setText(commentCount+"");
        		viewCacheUtil.getMainItemBtn().setVisibility(View.VISIBLE);
        	}
        	
        	int commentUcions=sharedPreferences.getInt("CommentBaseUcions", 0);
        	if(commentUcions!=0&&commentCount!=0){
        		textView2.setText("旅程归来发表点评,点评即送"+commentUcions+"+U币");
        	}else{
        		 textView2.setText(itemsDescName[position]);
        	}
        	
        }else{
        	 textView2.setText(itemsDescName[position]);
        	// The badge is hidden on every other row so that a recycled comment row does not carry
        	// its count to another position.
        	viewCacheUtil.getMainItemBtn().setVisibility(View.GONE);
        }
       
		return row;
	}

	

	
	
}
