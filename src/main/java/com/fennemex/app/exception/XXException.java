package com.fennemex.app.exception;

/**
 * 即时通讯登录失败时抛出，保留底层异常
 */
public class XXException extends Exception {

	public XXException(String message, Throwable cause) {
		super(message, cause);
	}
}
