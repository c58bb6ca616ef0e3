package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 客户端异常上传请求
 */
public class ClientExceptionDemand extends CommonRequestField {

	private String errorMsg;

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
