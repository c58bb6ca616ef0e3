package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;

public class HotCityReceive extends CommonResponseField {
	private String[] hotCityList;

	public String[] getHotCityList() {
		return hotCityList;
	}

	public void setHotCityList(String[] hotCityList) {
		this.hotCityList = hotCityList;
	}
}
