package com.fennemex.app.mvp.model.bean;

/**
 * 通用的响应头JSON
 */

public class CommonResponseField {

	/**
	 * Field names start upper case so they match the keys in the response JSON; renaming a field
	 * changes which key a name-based mapper fills. The spelling Mothed is kept as it stands.
	 */
	private String InvokeMothed;
	/**
	 * Stays null when the response has no error block, so callers check for null before reading
	 * it.
	 */
	private ErrorMessage ErrorMessage;

	/**
	 * @return the invokeMothed
	 */
	public String getInvokeMothed() {
		return InvokeMothed;
	}

	/**
	 * @param invokeMothed
	 *            the invokeMothed to set
	 */
	public void setInvokeMothed(String invokeMothed) {
		InvokeMothed = invokeMothed;
	}

	/**
	 * @return the errorMessage
	 */
	public ErrorMessage getErrorMessage() {
		return ErrorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(ErrorMessage errorMessage) {
		ErrorMessage = errorMessage;
	}

}
