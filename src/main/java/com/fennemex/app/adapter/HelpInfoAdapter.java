/*
 * Lists help topics by title and opens a detail screen for the topic the user taps. Each bind
 * attaches a new touch listener to the row. On touch down it paints a pressed background shaped
 * for the row's place in the list, and on any other action it clears that background. On touch up
 * it also starts DispalyHelpInfoActivity with the topic's content and title as extras.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.DispalyHelpInfoActivity;
import com.fennemex.app.domain.HelpInfo;

import java.util.List;

/**
 * 帮助中心data浏览功能
 *
 */
public class HelpInfoAdapter extends BaseAdapter {
	private List<HelpInfo> helpinfolist;
	private Context context;
	
	public HelpInfoAdapter(List<HelpInfo> list,Activity ocontext){
		this.helpinfolist=list;
		this.context=ocontext;
	}
	
	@Override
	public int getCount() {
		return helpinfolist.size();
	}

	@Override
	public Object getItem(int arg0) {
		// getItem and getItemId return fixed values; row data is read straight from helpinfolist
		// by position instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View  view=convertView;
        TextView textview;
        TextView drived_textview;
        
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.helpinfo_list_item,null);
			
		}
		
		// Views are looked up on every bind because no holder is kept on the row.
		textview=(TextView)view.findViewById(R.id.helpinfo_item_textview);
		textview.setText(helpinfolist.get(position).getTitle());
		
		 drived_textview=(TextView)view.findViewById(R.id.drived_text);
		 final View view1 =  view;
		 // setOnTouchListener replaces any listener left from an earlier bind of a recycled row,
		 // so the captured position matches the row's current topic.
		 view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				 if(event.getAction()==MotionEvent.ACTION_UP){
					 view1.setBackgroundColor(0x00000000);
					 Intent intent=new Intent();
					 intent.setClass(context, DispalyHelpInfoActivity.class);
					 intent.putExtra("content", helpinfolist.get(position).getContent());
					 intent.putExtra("title", helpinfolist.get(position).getTitle());
					 context.startActivity(intent);
				 }else if(event.getAction()==MotionEvent.ACTION_DOWN){
					// The first row gets the top-rounded shape even when it is also the last,
					// because this check runs first.
					if(position==0 ){
						view1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_list_corner_round_top));
					}else if((helpinfolist.size()-1)==position){
						view1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_list_corner_round_bottom));
					}else{
						 view1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_list_corner_round));
					}
					
				}else{
					view1.setBackgroundColor(0x00000000);
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs.
				return false;
			}
		});
		 // The divider is hidden on the last row and shown on every other row, so a recycled
		 // last row shows it again when reused at another position.
		 if(position == (helpinfolist.size()-1)){
			 drived_textview.setVisibility(View.GONE);
		 }else{
			 drived_textview.setVisibility(View.VISIBLE);
		 }
		
		return view;
	}

}
