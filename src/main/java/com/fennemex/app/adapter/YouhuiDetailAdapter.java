/*
 * Renders a list of YouhuiInfo entries, each as a row with a background, up to two tag labels, a
 * coloured notice line and a description. getView picks the background by type: type 1 gets one
 * drawable and both tags, type 2 gets another drawable and hides the body tag, and any other type
 * restores the background the layout had when it was inflated. A text field shows only when its
 * value is neither null nor the literal string "null". A tagBodyColor of 1 greys the notice and
 * the description on every row except the first. Rows are recycled through a ViewHolder in the
 * tag, so each branch sets the visibility of every view it touches.
 */
package com.fennemex.app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.YouhuiInfo;

import java.util.List;

public class YouhuiDetailAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private List<YouhuiInfo> lists;
    private LayoutInflater mInflater;

    /**
     * Computed once from the list size, with 4 for an empty list.
     */
    private int count;

    public YouhuiDetailAdapter(BaseActivity context, List<YouhuiInfo> lists){
        this.mContext = context;
        // The list is kept by reference and read on every call, so it must be non-null.
        this.lists = lists;

        mInflater = LayoutInflater.from(mContext);

        count = lists.size();
        if(count == 0){
            count = 4;
        }
    }

    public class ViewHolder{
        LinearLayout layoutBg;
        TextView tagTopTv;
        TextView tagBodyTv;
        TextView toastTv;
        TextView content;
        /**
         * The background the inflated layout came with, kept so rows of other types can restore it
         * after reuse.
         */
        Drawable defaultBg;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.product_detail_youhui_listitem, null);

            holder = new ViewHolder();
            holder.layoutBg = (LinearLayout)convertView.findViewById(R.id.youhui_layout_bg);
            // Read right after inflation, before any type drawable is set; on a reused row
            // getBackground would return that drawable instead.
            holder.defaultBg = holder.layoutBg.getBackground();
            holder.tagTopTv = (TextView)convertView.findViewById(R.id.youhui_tag1);
            holder.tagBodyTv = (TextView)convertView.findViewById(R.id.youhui_tag2);
            holder.toastTv = (TextView)convertView.findViewById(R.id.youhui_toast_tv);
            holder.content = (TextView)convertView.findViewById(R.id.youhui_desc_tv);

            convertView.setTag(holder);
        }else{
			holder = (ViewHolder) convertView.getTag();
		}



        // Type 1 sets its own background and can show both tags, each only when its text is
        // present.
        if(lists.get(position).getType()==1){
        	//有背景，有标签，有内容，有提示
    		holder.layoutBg.setBackgroundResource(R.drawable.youhui_bg_1);
    		// The literal string "null" counts as missing, just like a null reference, so the tag
    		// is hidden.
    		if(lists.get(position).getTagTop()!=null&&!"null".equals(lists.get(position).getTagTop())){
    			holder.tagTopTv.setVisibility(View.VISIBLE);
        		holder.tagTopTv.setText(lists.get(position).getTagTop());
    		}else{
    			holder.tagTopTv.setVisibility(View.GONE);
    		}
    		if(lists.get(position).getTagBody()!=null&&!"null".equals(lists.get(position).getTagBody())){
    			holder.tagBodyTv.setVisibility(View.VISIBLE);
        		holder.tagBodyTv.setText(lists.get(position).getTagBody());
    		}else{
    			holder.tagBodyTv.setVisibility(View.GONE);
    		}
    		if(lists.get(position).getTagBodyColour()!=null&&!"null".equals(lists.get(position).getTagBodyColour())){
    			holder.toastTv.setVisibility(View.VISIBLE);
				// tagBodyColor 1 greys the notice except at position 0, which always keeps the
				// main colour; e.g. colour 1 at position 2 is grey, at position 0 it is not.
				if(lists.get(position).getTagBodyColor()==1&&position!=0){
	                holder.toastTv.setTextColor(mContext.getResources().getColor(R.color.grey_text));
				}else{
	                holder.toastTv.setTextColor(mContext.getResources().getColor(R.color.main_item_text_color_4));
				}
        		holder.toastTv.setText(lists.get(position).getTagBodyColour());
    		}else{
    			holder.toastTv.setVisibility(View.GONE);
    		}

        }else if(lists.get(position).getType()==2){
        	//有背景，没标签，有内容，有提示
    		holder.layoutBg.setBackgroundResource(R.drawable.phone_consult_btn_normal);
    		// Type 2 always hides the body tag, so only the top tag and the notice can show.
    		holder.tagBodyTv.setVisibility(View.GONE);
    		if(lists.get(position).getTagTop()!=null&&!"null".equals(lists.get(position).getTagTop())){
    			holder.tagTopTv.setVisibility(View.VISIBLE);
        		holder.tagTopTv.setText(lists.get(position).getTagTop());
    		}else{
    			holder.tagTopTv.setVisibility(View.GONE);
    		}
    		if(lists.get(position).getTagBodyColour()!=null&&!"null".equals(lists.get(position).getTagBodyColour())){
    			holder.toastTv.setVisibility(View.VISIBLE);
				if(lists.get(position).getTagBodyColor()==1&&position!=0){
	                holder.toastTv.setTextColor(mContext.getResources().getColor(R.color.grey_text));
				}else{
	                holder.toastTv.setTextColor(mContext.getResources().getColor(R.color.main_item_text_color_4));
				}
        		holder.toastTv.setText(lists.get(position).getTagBodyColour());
    		}else{
    			holder.toastTv.setVisibility(View.GONE);
    		}

        }else{
    		// Any other type restores the background saved at inflation, replacing a type 1 or
    		// type 2 drawable that a reused row may still carry.
    		holder.layoutBg.setBackgroundDrawable(holder.defaultBg);
    		holder.tagBodyTv.setVisibility(View.GONE);
    		if(lists.get(position).getTagTop()!=null&&!"null".equals(lists.get(position).getTagTop())){
    			holder.tagTopTv.setVisibility(View.VISIBLE);
        		holder.tagTopTv.setText(lists.get(position).getTagTop());
    		}else{
    			holder.tagTopTv.setVisibility(View.GONE);
    		}
    		if(lists.get(position).getTagBodyColour()!=null&&!"null".equals(lists.get(position).getTagBodyColour())){
    			holder.toastTv.setVisibility(View.VISIBLE);
				if(lists.get(position).getTagBodyColor()==1&&position!=0){
	                holder.toastTv.setTextColor(mContext.getResources().getColor(R.color.grey_text));
				}else{
	                holder.toastTv.setTextColor(mContext.getResources().getColor(R.color.main_item_text_color_4));
				}
        		holder.toastTv.setText(lists.get(position).getTagBodyColour());
    		}else{
    			holder.toastTv.setVisibility(View.GONE);
    		}

        }
        // The description follows the same null and "null" rule for every type, and its grey or
        // black colour uses the same tagBodyColor and position 0 test as the notice.
        if(lists.get(position).getDesc()!=null&&!"null".equals(lists.get(position).getDesc())){
        	holder.content.setVisibility(View.VISIBLE);
        	if(lists.get(position).getTagBodyColor()==1&&position!=0){
                holder.content.setTextColor(mContext.getResources().getColor(R.color.grey_text));
			}else{
				holder.content.setTextColor(mContext.getResources().getColor(R.color.black));
			}
        	holder.content.setText(lists.get(position).getDesc());
        }else{
        	holder.content.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // The count is the current list size, not the count field, so changes to the list show on
        // the next layout.
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift if the list is reordered.
        return position;
    }
}
