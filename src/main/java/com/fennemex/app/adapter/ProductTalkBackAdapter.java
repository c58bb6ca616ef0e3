/*
 * Shows customer feedback entries, one row per TalkBack, using an ArrayAdapter for storage and
 * getItem. getView inflates the row once, caches its child views in a ViewCacheUtil stored as the
 * view's tag, and then fills in the percentage, content, time, user name and one line built from
 * all satisfaction details.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fennemex.app.R;
import com.fennemex.app.domain.SatisfactionDetailDTO;
import com.fennemex.app.domain.TalkBack;
import com.fennemex.app.util.ViewCacheUtil;

import java.util.List;

/**
 * @ClassName: ProductTalkBackAdapter
 * @Description: 客户反馈
 */
public class ProductTalkBackAdapter extends ArrayAdapter<TalkBack> {
	private Context mContext;
	private String TAG = "ProductTalkBackAdapter";
	
	public ProductTalkBackAdapter(Context context, List<TalkBack> list) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// ArrayAdapter default.
		super(context, 0, list);
		mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View rowView = convertView;
	    ViewCacheUtil viewCacheUtil;
	    if (rowView == null) {
	        // The adapter's context must be an Activity, or this cast fails when the first row is
	        // created.
	        Activity activity = (Activity) getContext();
	        rowView = activity.getLayoutInflater().inflate(R.layout.customer_feedback_item, null);
	        viewCacheUtil = new ViewCacheUtil(rowView);
	        rowView.setTag(viewCacheUtil);
	    }
	    else {
	        viewCacheUtil = (ViewCacheUtil) rowView.getTag();
	    }
	    TalkBack talkBack = getItem(position);
	    //满意度%(85%)
	    viewCacheUtil.getCustomerFeedbackPercentage().setText(talkBack.getSatisfaction() + "%");
	    //反馈内容
	    viewCacheUtil.getCustomerFeedbackContent().setText(talkBack.getTalkBackContent());
	    //反馈时间
	    viewCacheUtil.getCustomerFeedbackDate().setText(talkBack.getTalkBackTime());
	    //满意度一级评分
	    List<SatisfactionDetailDTO> satisfactionDetail = talkBack.getSatisfactionDetail();
	    // Each detail adds "name:score(desc) " with a trailing space; for example, two details
	    // give "A:5(x) B:4(y) ". The detail list must be non-null.
	    StringBuffer sbuff = new StringBuffer();
	    int count = satisfactionDetail.size();
	    for (int i = 0; i < count; i++) {
	    	SatisfactionDetailDTO satisfactionDetailDTO = satisfactionDetail.get(i);
	    	//景点:满意(满意)
	    	sbuff.append(satisfactionDetailDTO.getDetailName() + ":" + satisfactionDetailDTO.getScore() + 
	    			"(" + satisfactionDetailDTO.getScoreDesc() + ") ");
		}
	    viewCacheUtil.getCustomerFeedbackOther().setText(sbuff.toString());
	    //反馈人名字
	    viewCacheUtil.getCustomerFeedbackName().setText(talkBack.getUserName());
	    return rowView;
	}
}
