/*
 * Lists related people by name and phone, with a letter header above each row that begins a group
 * sharing the same first letter of the name's spelling from CnToSpellPro.getFirstSpell. getView
 * works out that letter for the current row and for the row above, records positions that start a
 * section in integerSet, and collects each letter it meets in stringList as rows are drawn.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.RelateDTO;
import com.fennemex.app.util.CnToSpellPro;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关联人信息展示见面适配器
 * @ClassName: RelateAdapter
 */
public class RelateAdapter extends BaseAdapter{
	/**保存显示A-Z字母**/
	public List<String> stringList = new ArrayList<String>();
	private List<RelateDTO> relateList;
	private Context context;
	/**
	 * Positions found to start a letter section; entries are added but never removed, so a
	 * position once marked keeps its header.
	 */
	private Set<Integer> integerSet = new HashSet<Integer>();
	
	public RelateAdapter(Context context, List<RelateDTO> list) {
		this.context = context;
		relateList = list;
	}

	public int getCount() {
		return relateList.size();
	}

	public Object getItem(int arg0)  {
		// Returns the user name, not the RelateDTO.
		return relateList.get(arg0).getUserName();
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=((Activity)context).getLayoutInflater().inflate(R.layout.relate_user_itlem, null); 
			holder = new ViewHolder();  
			convertView.setTag(holder);  
		}else{
			holder = (ViewHolder) convertView.getTag();  		
		}
		
		// The child views are looked up on every call, recycled or not, so the holder only saves
		// creating a new object.
		holder.alpha = (TextView) convertView.findViewById(R.id.alpha); 
		holder.name = (TextView) convertView.findViewById(R.id.relate_user_name);
		holder.number = (TextView) convertView.findViewById(R.id.relate_user_phone);
		
		RelateDTO relatedto = relateList.get(position);
		holder.name.setText(relatedto.getUserName());
		holder.number.setText(relatedto.getUserPhone());
		
		// Upper-cased first character of the name's spelling; for example, a spelling that starts
		// with "z" gives "Z".
		String cate = CnToSpellPro.getFirstSpell(relatedto.getUserName()).substring(0, 1).toUpperCase();
		// A letter section starts where the row above has another letter (or at the top), whatever
		// order the rows are drawn in.
		String above = position == 0 ? "" : CnToSpellPro.getFirstSpell(relateList.get(position - 1).getUserName()).substring(0, 1).toUpperCase();
		if(!cate.equals(above)){
			integerSet.add(position);
		}
		// Letters join stringList in the order their rows are first drawn, with no duplicates.
		if(!stringList.contains(cate)){
			stringList.add(cate); 
		}
		if(integerSet.contains(position)){
			holder.alpha.setVisibility(View.VISIBLE);
			holder.alpha.setText(cate);
		}else{
			holder.alpha.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	private class ViewHolder {
		TextView alpha;
		TextView name;
		TextView number;
	}
}
