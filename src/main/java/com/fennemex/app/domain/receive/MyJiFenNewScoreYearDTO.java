package com.fennemex.app.domain.receive;

import java.util.List;

public class MyJiFenNewScoreYearDTO {
	private String year;
	private List<MyJiFenNewScoreInfoItemDTO> listScoreMonth;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<MyJiFenNewScoreInfoItemDTO> getListScoreMonth() {
		return listScoreMonth;
	}

	public void setListScoreMonth(List<MyJiFenNewScoreInfoItemDTO> listScoreMonth) {
		this.listScoreMonth = listScoreMonth;
	}
}
