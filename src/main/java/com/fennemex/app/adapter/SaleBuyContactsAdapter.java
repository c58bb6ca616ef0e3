/*
 * Lists the travellers of a sale order, one numbered row per MyContactsReceive. getView reuses
 * rows through a ViewHolder and builds the ID line from a document-type label, chosen by the
 * contact's IsChina flag and UserPaper code, followed by the document number.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.MyContactsReceive;

import java.util.List;

public class SaleBuyContactsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	
	private List<MyContactsReceive> lists;

	public SaleBuyContactsAdapter(Context context,  List<MyContactsReceive> lists) {
		mInflater = LayoutInflater.from(context);
		this.lists = lists;
	}

	@Override
	public int getCount() {
		// The list must be non-null; count and rows both read it directly.
		return lists.size();
	}

	@Override
	public MyContactsReceive getItem(int arg0) {
		return lists.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sale_order_detail, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.sale_buy_name_tv);
			holder.idTv = (TextView) convertView.findViewById(R.id.sale_buy_id_tv);
			holder.numTv = (TextView) convertView.findViewById(R.id.sale_buy_num_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyContactsReceive contact = lists.get(position);
		
		// Numbering is 1-based: position 0 shows traveller 1.
		holder.numTv.setText("第"+(position+1)+"位旅客");
		
		holder.nameTv.setText(contact.getUserName());
		
		// An empty or null document number clears the text, so a recycled row does not keep the
		// previous traveller's ID.
		if(TextUtils.isEmpty(contact.getUserPaperID())){
			holder.idTv.setText("");
		}else{
			String userPaper = "";
			// IsChina equal to 1 selects the first code table and any other value selects the
			// second; the same code can mean different labels in each, for example code 2.
			if(contact.getIsChina() == 1){
				switch(contact.getUserPaper()){
				case 0: userPaper = "身份证";break;
				case 2: userPaper = "军官证";break;
				case 4: userPaper = "护照";break;
				case 6: userPaper = "台胞证";break;
				case 7: userPaper = "回乡证";break;
				}
			}else{
				switch(contact.getUserPaper()){
				case 0: userPaper = "护照";break;
				case 1: userPaper = "港澳通行证";break;
				case 2: userPaper = "回乡证";break;
				case 3: userPaper = "台胞证";break;
				}
			}
			// A code missing from the chosen table leaves the label empty, so the text starts with
			// a space followed by the number.
			holder.idTv.setText(userPaper + " " + contact.getUserPaperID());
		}
		return convertView;
	}
	
	public class ViewHolder{
		TextView nameTv;
		TextView idTv;
		TextView numTv;
	}

}
