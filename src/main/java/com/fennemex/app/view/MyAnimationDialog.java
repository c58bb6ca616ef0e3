/*
 * A full-screen dialog that slides its content up from below and fades its backdrop in when shown,
 * then reverses both before closing. setContentView wraps the caller's view in an animation
 * layout, so it must be called before show(View), which animates that layout's views. dismiss()
 * only starts the exit animation; the real close happens in cancles() after ANIMATION_TIME
 * milliseconds. Key presses are consumed, so Back does not close the dialog.
 */
package com.fennemex.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennemex.app.R;

public class MyAnimationDialog extends Dialog {  
    private LinearLayout layout;  
    private RelativeLayout relativeLayout;
    private int ANIMATION_TIME;  
    private Context context;  

    /**
     * animation_time is the duration in milliseconds used for the enter animation, the exit
     * animation and the delayed close.
     */
    public MyAnimationDialog(Context context, int theme,int animation_time) {  
        super(context, theme); 
        
        this.context = context;  
        this.ANIMATION_TIME = animation_time;
        initDialog();
       
    } 

    public MyAnimationDialog(Context context,int animation_time) {  
        super(context);  
        this.context = context;  
        this.ANIMATION_TIME = animation_time;
        initDialog();
       
     
    }  


    @Override  
    public void setContentView(View view) {  
    	
        // The context passed to the constructor must be an Activity, or this cast fails.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.animation_dialog, null);
        relativeLayout = (RelativeLayout) contentView.findViewById(R.id.root_mains);  
        layout = (LinearLayout) contentView.findViewById(R.id.dialog_mai);  
        layout.addView(view);

        super.setContentView(contentView); 

    }


    /**
     * anchor is not read. super.show() runs first so that the views are attached before they are
     * animated.
     */
    public void show(View anchor) { 
        super.show(); 
        enterAnimation(); 
    } 
    
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    return true;
	}  
	
	@Override  
    public void dismiss() {  
        // super.dismiss() is not called here; the window stays open until the delayed cancles()
        // runs.
        exitAnimation();  
    }  
	
	public void cancles() {  
        super.dismiss();  
    }  
	
    private void exitAnimation() {  
           // Moves the content down by its own full height (RELATIVE_TO_SELF 0 to 1.0) while the
           // backdrop fades from 1 to 0. fillAfter keeps the content off-screen until the dialog
           // closes.
           TranslateAnimation animation = new TranslateAnimation(  
                   Animation.RELATIVE_TO_PARENT, 0f,  
                   Animation.RELATIVE_TO_PARENT, 0f,  
                   Animation.RELATIVE_TO_SELF, 0f,  
                   Animation.RELATIVE_TO_SELF, 1.0f);  
           animation.setDuration(ANIMATION_TIME);  
           animation.setFillAfter(true);  
           layout.startAnimation(animation);  
           
           AlphaAnimation animation1=new AlphaAnimation(1f, 0f);
           animation1.setDuration(ANIMATION_TIME);  
           relativeLayout.startAnimation(animation1); 
           // The close is timed to match the animation length. The Handler posts to the looper of
           // the thread that called dismiss.
           new Handler().postDelayed(new Runnable() {  
               @Override  
               public void run() { 
                   cancles();  
               }  
           }, ANIMATION_TIME);  
    }  
   
    private void enterAnimation() {  
           TranslateAnimation animation = new TranslateAnimation(  
                   Animation.RELATIVE_TO_PARENT, 0f,  
                   Animation.RELATIVE_TO_PARENT, 0f,  
                   Animation.RELATIVE_TO_SELF, 1.0f,  
                   Animation.RELATIVE_TO_SELF, 0f);  
           animation.setDuration(ANIMATION_TIME);  
           animation.setFillAfter(true);  
           layout.startAnimation(animation);       
           AlphaAnimation animation1=new AlphaAnimation(0.0f,1);
           animation1.setDuration(ANIMATION_TIME);  
           relativeLayout.startAnimation(animation1); 
    }  

    private void initDialog() {
    	// This runs from the constructor, so the window already matches its parent's width and
    	// height before any content is set.
    	WindowManager.LayoutParams p = getWindow().getAttributes();
    	p.width = ViewGroup.LayoutParams.MATCH_PARENT;
    	p.height =ViewGroup.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(p);

    }
}
