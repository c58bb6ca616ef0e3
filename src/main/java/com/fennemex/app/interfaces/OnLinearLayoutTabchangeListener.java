/*
 * Listener contract that passes an int new value and an old View in one call.
 */
package com.fennemex.app.interfaces;

import android.view.View;

/**
 * TabChanger监听
 *
 */
public interface OnLinearLayoutTabchangeListener {
	public void onTabChanger(int newValue, View oldView);
}
