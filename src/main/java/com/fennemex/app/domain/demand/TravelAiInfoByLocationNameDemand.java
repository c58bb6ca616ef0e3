/*
 * Request that looks up travel data by destination name, optionally with a tree number. treeID is
 * 0 and locationName null until set.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 根据目的地名称得到旅游ID
 */

public class TravelAiInfoByLocationNameDemand extends CommonRequestField{
	//目的地名称
	private String locationName;
	//旅游目的地编号
	private int treeID;
	
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public int getTreeID() {
		return treeID;
	}
	public void setTreeID(int treeID) {
		this.treeID = treeID;
	}
	
}
