package com.fennemex.app.domain.receive;

import java.util.List;

public class MyJiFenScoreMonthDTO {
	private String month;
	private List<MyJiFenScoreInfoDTO> listScoreInfo;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public List<MyJiFenScoreInfoDTO> getListScoreInfo() {
		return listScoreInfo;
	}

	public void setListScoreInfo(List<MyJiFenScoreInfoDTO> listScoreInfo) {
		this.listScoreInfo = listScoreInfo;
	}
}
