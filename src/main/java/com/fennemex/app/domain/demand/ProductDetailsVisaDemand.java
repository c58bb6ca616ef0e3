package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonResponseField;

/**
 * 产品签证信息(响应)
 */
public class ProductDetailsVisaDemand extends CommonResponseField {

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
