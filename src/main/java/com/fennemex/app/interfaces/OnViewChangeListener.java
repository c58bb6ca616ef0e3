package com.fennemex.app.interfaces;

/**
 * Notifies listeners which view became current after a switch.
 */
public interface OnViewChangeListener {
	/**
	 * 当前的viewID
	 * 
	 * @param viewID
	 */
	public void OnViewChange(int viewID);
}
