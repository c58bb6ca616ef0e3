package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CreateOrderYCFDTO;

/**
 * 周末游(要出发)下单请求
 */
public class CreateWeekendOrderRequest extends CommonRequestField {

	private String userId;
	private String uzaiToken;
	private String beginDate;
	private String endDate;
	private CreateOrderYCFDTO uzaiData;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public CreateOrderYCFDTO getUzaiData() {
		return uzaiData;
	}

	public void setUzaiData(CreateOrderYCFDTO uzaiData) {
		this.uzaiData = uzaiData;
	}
}
