/*
 * Binds a list of maps to rows of the cell_corner layout, putting each map's "title" value in one
 * text view and its "info" value in the other. Rows are recycled through a ViewHolder stored as
 * the view's tag, so the text views are looked up only when a row is first inflated. The list is
 * kept by reference, not copied, so clear() empties the caller's own list.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;

import java.util.List;
import java.util.Map;

public class CornerViewAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<Map<String, Object>> buildList;
	private int nType=0;
	private Context  mContext;
	public CornerViewAdapter(Context context,List<Map<String, Object>> list){
		
		this.mContext=context;
		this.buildList=list;
	    inflater = LayoutInflater.from(mContext);
	}
	
	
	/**
	 * The extra argument is only stored in nType; otherwise this constructor matches the
	 * two-argument one.
	 */
	public CornerViewAdapter(Context context,List<Map<String, Object>> list,int intType){
		
		this.mContext=context;
		this.buildList=list;
	    inflater = LayoutInflater.from(mContext);
	    nType=intType;
	    
	}
	
	/**
	 * Empties the shared list and then drops the references to it and to the context, so the
	 * adapter must not be asked for rows after this call.
	 */
	public void clear(){
		this.mContext = null;
		if(this.buildList != null){
			this.buildList.clear();
			this.buildList = null;
		}
	}
	
	public int getCount() {
		return (buildList.size());
	}
	
	
	public Object getItem(int postion) {
		
		return (buildList.get(postion));
	}
	
	/**
	 * The row id is the position itself, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int postion) {
		return (postion);
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();

		
				convertView = inflater.inflate(R.layout.cell_corner, null);
			 
				holder.nameText = (TextView) convertView.findViewById(R.id.cell_corner_name);
				holder.titleText = (TextView) convertView.findViewById(R.id.cell_corner_detail);
		  
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Padding is forced to zero on every bind, whether the row is new or recycled.
		convertView.setPadding(0, 0, 0, 0);
		Map<String, Object> cur=buildList.get(position);
	    // Both values are cast to String, so a map entry of another type under these keys throws
	    // ClassCastException.
	    String namestring=(String) cur.get("title");
	    String titleString=(String) cur.get("info");
	    // A null value clears the old text, so a recycled row shows no text from an
	    // earlier item.
	    if(null !=namestring){
	    	holder.nameText.setText(namestring);
	    } else {
	    	holder.nameText.setText("");
	    }
	    if(null !=titleString){
	    	holder.titleText.setText(titleString);
	    } else {
	    	holder.titleText.setText("");
	    }
	   
		return convertView;
	}

	class ViewHolder {

		TextView nameText, titleText;
		
	}

}
