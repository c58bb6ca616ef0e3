package com.fennemex.swipelistview;


/** SKELETON */
public class BaseSwipeListViewListener {

}
