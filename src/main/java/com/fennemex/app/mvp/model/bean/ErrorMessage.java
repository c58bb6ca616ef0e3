package com.fennemex.app.mvp.model.bean;

/**
 * 错误消息结构
 */

public class ErrorMessage {

	/**
	 * Error code from the server; an int, so it is 0 when the key is missing.
	 */
	private int ID; // 错误代码

	/**
	 * Human-readable text for the code above; may be null.
	 */
	private String Message; // 错误信息

	/**
	 * @return the iD
	 */
	public int getID() {
		return ID;
	}

	/**
	 * @param iD
	 *            the iD to set
	 */
	public void setID(int iD) {
		ID = iD;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return Message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		Message = message;
	}

}
