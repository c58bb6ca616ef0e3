/*
 * Shows a series of tip images, one for each position, as the backgrounds of rows that are
 * inflated from one layout and recycled through a ViewHolder kept in the view tag. Touches on a
 * tip image are consumed. Only the row at the final position wires its second image to a listener
 * that opens HomeActivity and finishes the host Activity, so the tips can only be left from the
 * last page.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennemex.app.R;
import com.fennemex.app.activity.HomeActivity;

public class UpdateTipsAdapter extends BaseAdapter {

	/**
	 * Typed as Activity, not plain Context, because the click listener calls finish on it after
	 * starting the next screen.
	 */
	private Activity mContext;
	private LayoutInflater inflater;
	/**
	 * Drawable resource ids, one per tip page; getItem returns the id itself, boxed as an Integer.
	 */
	private int[] tips;
	private int len ;
	
	public UpdateTipsAdapter(Activity _context,int[] _tips) {
		super();
		this.mContext = _context;
		inflater = LayoutInflater.from(mContext);
		tips = _tips;
		len = _tips.length;
	}

	@Override
	public int getCount() {
		return tips.length;
	}

	@Override
	public Object getItem(int position) {
		return tips[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.update_tip_itlm, null);
			viewHolder.tipImageView = (ImageView)convertView.findViewById(R.id.tip_imager);
			viewHolder.loginButton = (ImageView)convertView.findViewById(R.id.login_imager);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// only the last tip page gets the enter button
		if( position==tips.length-1){
			viewHolder.loginButton.setOnClickListener(loginListener);
		}else{
			// Rows are recycled, so a view that last showed the final page would otherwise keep
			// the enter action on an earlier page.
			viewHolder.loginButton.setOnClickListener(null);
		}
		viewHolder.tipImageView.setOnTouchListener(ontouchlistener);
		viewHolder.tipImageView.setBackgroundResource(tips[position]);
		return convertView;
	}

	// swallows all touch events on the tip image
	View.OnTouchListener ontouchlistener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};
	View.OnClickListener loginListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Starts HomeActivity, then finishes the tips Activity so that Back does not return to
			// it.
			Intent intent = new Intent();
			intent.setClass(mContext,HomeActivity.class);
			mContext.startActivity(intent);
			mContext.finish();
		}
	};
	class ViewHolder{
		ImageView tipImageView;
		ImageView loginButton;
	}
	
	
}
