package com.fennemex.app.view;


/** SKELETON */
public class Thumb {

}
