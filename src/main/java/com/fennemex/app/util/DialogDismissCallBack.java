/*
 * Single-method callback through which a caller supplies its own cancel task.
 */
package com.fennemex.app.util;

/** 定义dismissDialog的回调接口，让用户有自定义Cancal的任务权限<br>
 * */
public interface DialogDismissCallBack {
	public void cancleTask();
}
