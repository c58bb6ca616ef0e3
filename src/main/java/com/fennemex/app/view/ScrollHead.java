package com.fennemex.app.view;


/** SKELETON */
public interface ScrollHead {

}
