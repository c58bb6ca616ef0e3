/*
 * A dialog that consumes every key press and dismisses itself on Back. onTouchEvent returns false
 * without the default handling, so touches outside do not cancel it.
 */
package com.fennemex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class MyNoCancleDialog extends Dialog {

	public MyNoCancleDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override  
	   public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    if(keyCode == KeyEvent.KEYCODE_BACK){  
	    	this.dismiss();
	     }  
	    return true;  
	  }  
	 
	@Override 
	public boolean onTouchEvent(MotionEvent event) { 
		return false;

	}

}
