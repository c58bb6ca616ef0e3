package com.brilavia.base;

/**
 * 与支付网关通信失败，消息可直接提示给用户
 */
public class CommException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommException(String message) {
		super(message);
	}

	public CommException(String message, Throwable cause) {
		super(message, cause);
	}
}
