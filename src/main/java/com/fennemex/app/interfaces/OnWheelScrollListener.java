package com.fennemex.app.interfaces;

import com.fennemex.app.view.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when Wheel View is started scrolling
 * <p>The onScrollingFinished() method is called when Wheel View is finished scrolling
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when scrolling started
	 * @param wheel the wheel view whose is started scrolling
	 */
    void onScrollingStarted(WheelView wheel);
    
    /**
	 * Callback method to be invoked when scrolling finished
	 * @param wheel the wheel view whose is finished scrolling
	 */
    void onScrollingFinished(WheelView wheel);
}
