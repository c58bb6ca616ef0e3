/*
 * Splits user messages into product and activity groups. Each group has a list of
 * GDBUzaiUserMessageReceive entries and two counts read from their own JSON keys. The class only
 * stores what arrives, and nothing ties either count to the size of its list.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserMessageListReceive {

	/**
	 * The Java names reorder the keys: allActivityCount reads UserMessageActivityALLCount and
	 * activityCount reads UserMessageActivityCount, and the product pair follows the same pattern,
	 * so mixing them up would silently swap the two values.
	 */
	@JSONField(name = "UserMessageActivityALLCount")
	private int allActivityCount;
	@JSONField(name = "UserMessageActivityCount")
	private int activityCount;
	@JSONField(name = "UserMessageProductALLCount")
	private int allProductCount;
	@JSONField(name = "UserMessageProductCount")
	private int productCount;
	@JSONField(name = "UserMessageProduct")
	private List<GDBUzaiUserMessageReceive> productList;
	@JSONField(name = "UserMessageActivity")
	private List<GDBUzaiUserMessageReceive> activityList;

	public int getAllActivityCount() {
		return allActivityCount;
	}

	public void setAllActivityCount(int allActivityCount) {
		this.allActivityCount = allActivityCount;
	}

	public int getActivityCount() {
		return activityCount;
	}

	public void setActivityCount(int activityCount) {
		this.activityCount = activityCount;
	}

	public int getAllProductCount() {
		return allProductCount;
	}

	public void setAllProductCount(int allProductCount) {
		this.allProductCount = allProductCount;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public List<GDBUzaiUserMessageReceive> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<GDBUzaiUserMessageReceive> activityList) {
		this.activityList = activityList;
	}

	public List<GDBUzaiUserMessageReceive> getProductList() {
		return productList;
	}

	public void setProductList(List<GDBUzaiUserMessageReceive> productList) {
		this.productList = productList;
	}

}
