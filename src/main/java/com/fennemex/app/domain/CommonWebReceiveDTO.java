/*
 * Envelope of web service replies that fastjson fills from ErrorCode, ErrorMsg and JsonResult. It
 * offers getters only, and JsonResult stays an untyped Object for callers to convert.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

/*
 * WebService的公共输出（返回）字段
 */
public class CommonWebReceiveDTO {

	/*
	 * 错误代码
	 */
	@JSONField(name = "ErrorCode")
	private int ErrorCode;

	/*
	 * 错误消息
	 */
	@JSONField(name = "ErrorMsg")
	private String ErrorMsg;

	/*
	 * Json的返回结果
	 */
	@JSONField(name = "JsonResult")
	private Object JsonResult;

	public int getErrorCode() {
		return ErrorCode;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}

	public Object getJsonResult() {
		return JsonResult;
	}
}
