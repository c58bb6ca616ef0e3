package com.fennemex.app.view.coolrefreshview;


/** SKELETON */
public interface OnPullListener {

}
