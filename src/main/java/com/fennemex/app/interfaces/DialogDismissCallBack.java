/*
 * Callback contract with a single no-argument method for cancelling a task.
 */
package com.fennemex.app.interfaces;

public interface DialogDismissCallBack {
	  void cancleTask();
}
