/*
 * Pairs a lowercase total count with the List array of TouristInfoReceive entries; the total is
 * stored as sent, and the class does not check it against the list size.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TouristInfoListReceive {

	@JSONField(name = "total")
	private int total;
	@JSONField(name = "List")
	private List<TouristInfoReceive> touristInfoList;

	public List<TouristInfoReceive> getTouristInfoList() {
		return touristInfoList;
	}

	public void setTouristInfoList(List<TouristInfoReceive> touristInfoList) {
		this.touristInfoList = touristInfoList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
