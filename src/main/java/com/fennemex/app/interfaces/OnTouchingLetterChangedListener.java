/*
 * Listener contract that passes a single String value to its one method.
 */
package com.fennemex.app.interfaces;

public interface OnTouchingLetterChangedListener {

	public void onTouchingLetterChanged(String s);
}
