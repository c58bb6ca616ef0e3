package com.fennemex.app.domain.receive;

import java.util.List;

public class MyUBiInfoYearDTO {
	private String year;
	private List<MyUBiInfoMonthDTO> listScoreMonth;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<MyUBiInfoMonthDTO> getListScoreMonth() {
		return listScoreMonth;
	}

	public void setListScoreMonth(List<MyUBiInfoMonthDTO> listScoreMonth) {
		this.listScoreMonth = listScoreMonth;
	}
}
