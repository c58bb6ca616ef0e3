/*
 * Builds and immediately shows AlertDialog variants: single-choice, multi-choice, adapter-backed
 * list and plain message tips. Each method sets up a fresh AlertDialog.Builder and calls show, and
 * no state is kept between calls. The shorter overloads fill in defaults and pass them to the
 * longest method of the same name.
 */
package com.mobile.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.BaseAdapter;

public class DialogUtil {

	public  void showSingleChoice(Context context,String title,String[] list,int select ,DialogInterface.OnClickListener okClick){
		// Because okStr is null here, no positive button is added, so okClick fires only on item
		// taps; the null cancelClick falls back to the fixed negative label with no listener.
		showSingleChoice(context,  title, list, select, okClick, null,  null, null);
	}
	public  void showSingleChoice(Context context,String title,String[] list,int select ,
			DialogInterface.OnClickListener okClick,String okStr ,final  DialogInterface.OnClickListener cancelClick,String cancelStr){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if(title!=null){
			builder.setTitle(title);
		}
		if(okStr!=null){
			builder.setPositiveButton(okStr, okClick);
		}
		if(cancelClick!=null){
			builder.setNegativeButton(cancelStr, cancelClick);
		}else{
			builder.setNegativeButton("取消", null);
		}
		// okClick also gets item taps, with which set to the tapped index, so one listener covers
		// both selection and the positive button.
		builder.setSingleChoiceItems(list, select,okClick);
		builder.create();
		builder.show();
	}
	
	public  void showMultiChoice(Context context,String title,String[] list,final boolean[] select ,
			DialogInterface.OnClickListener okClick,String okStr ,String cancelStr){
		new AlertDialog.Builder(context).setTitle(title).setMultiChoiceItems(list, select,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						// Writes each toggle back into the caller's array, so it holds the final
						// checked states when the positive button fires; which indexes list, so
						// select needs at least list.length entries.
						select[which]=isChecked;
					}
				}).setPositiveButton("确定",okClick).setNegativeButton("取消", null).show();
	}
	

	public  void showCustomList(Context context,String title,BaseAdapter adapter,DialogInterface.OnClickListener alertClick){
		AlertDialog.Builder builder = new AlertDialog.Builder(context); 
		if(title!=null){
			builder.setTitle(title);
		}
		builder.setPositiveButton("确定", alertClick);
		// Item taps get no listener, so only the positive button reports back through alertClick.
		builder.setAdapter(adapter, null);
		builder.create();
		builder.show();
	
	}



	public  void showTipDialog(Context context,String msg){
		showTipDialog(context, null, msg);
	}
	public  void showTipDialog(Context context,String title,String msg){
		// A resId of 0 skips the icon, and a null negative label skips that button.
		showTipDialog(context, title, msg, null,"确定", null, 0);
	}
	public  void showTipDialog(Context context,String title,String msg, DialogInterface.OnClickListener alertClick){
		showTipDialog(context, title, msg, alertClick,"确定", "取消", 0);
	}


	
	public  void showTipDialog(Context context,String title,String msg,
			final android.content.DialogInterface.OnClickListener alertClick,String btnPostiveText,String btnNagative,int resId){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if(!TextUtils.isEmpty(title)){
			builder.setTitle(title);
		}
		if(!TextUtils.isEmpty(msg)){
			builder.setMessage(msg);
		}
		if(resId!=0){builder.setIcon(resId);}
		if(alertClick!=null){
			builder.setPositiveButton(btnPostiveText, alertClick);
		}else{
			// Without a caller listener the positive button still closes the dialog by cancelling
			// it.
			builder.setPositiveButton(btnPostiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});
		}
		if(btnNagative!=null)builder.setNegativeButton(btnNagative, null);
		builder.create();
		builder.show();
	}

}
