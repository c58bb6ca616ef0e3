package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.City;
import com.fennemex.app.domain.CommonResponseField;
import java.util.List;

public class StartCityReceive extends CommonResponseField {
	private List<City> cityList;

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}
}
