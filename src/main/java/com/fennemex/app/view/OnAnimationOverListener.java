/*
 * Declares a single no-argument callback, onOver, for implementers to receive.
 */
package com.fennemex.app.view;

public interface OnAnimationOverListener {
	public void onOver();
}
