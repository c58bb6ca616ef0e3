package com.fennemex.app.domain.receive;

import java.util.List;

public class MyJiFenScoreYearDTO {
	private String year;
	private List<MyJiFenScoreMonthDTO> listScoreMonth;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<MyJiFenScoreMonthDTO> getListScoreMonth() {
		return listScoreMonth;
	}

	public void setListScoreMonth(List<MyJiFenScoreMonthDTO> listScoreMonth) {
		this.listScoreMonth = listScoreMonth;
	}
}
