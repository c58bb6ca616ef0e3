/*
 * A checked exception with no state of its own. Its six constructors only forward message and
 * cause combinations to Exception.
 */
package com.fennemex.app.util;

/**
 * String为null异常
 * 
 */
public class StringNullException extends Exception {
	/**
	 * A fixed id keeps serialized instances compatible as the class changes.
	 */
	private static final long serialVersionUID = 3807449205823421804L;

	public StringNullException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public StringNullException(String detailMessage) {
		super(detailMessage);
	}

	public StringNullException(Throwable throwable) {
		super(throwable);
	}

	public StringNullException(Exception e) {
		super(e);
	}

	public StringNullException(String message, Exception e) {
		super(message, e);
	}

	public StringNullException() {
		super();
	}
}
