/*
 * An AlertDialog that consumes every key press: onKeyDown returns true for any key, so Back never
 * reaches the default handling and cannot cancel the dialog.
 */
package com.fennemex.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class MyAlertDialog extends AlertDialog{


	public MyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MyAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected MyAlertDialog(Context context) {
		super(context);
	}

	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        return true;
    } 

}
