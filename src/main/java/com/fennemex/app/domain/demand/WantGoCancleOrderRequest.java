package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CancleOrderDTO;
import com.fennemex.app.domain.CommonRequestField;

/**
 * 要出发订单取消请求
 */
public class WantGoCancleOrderRequest extends CommonRequestField {

	private String userId;
	private String uzaiToken;
	private CancleOrderDTO data;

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

	public CancleOrderDTO getData() {
		return data;
	}

	public void setData(CancleOrderDTO data) {
		this.data = data;
	}
}
