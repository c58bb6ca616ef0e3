/*
 * Response carrying a list of order feedback groups. The list is held and returned by reference
 * and is null until set.
 */
package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.OrderFeedBackGroup;

import java.util.List;

/**
 * 订单反馈组详细信息返回值
 */
public class OrderFeedBackGroupAndDetailReceive extends CommonResponseField{

	private List<OrderFeedBackGroup> feedBackGroups;

	public List<OrderFeedBackGroup> getFeedBackGroups() {
		return feedBackGroups;
	}

	public void setFeedBackGroups(List<OrderFeedBackGroup> feedBackGroups) {
		this.feedBackGroups = feedBackGroups;
	}
	
	
}
