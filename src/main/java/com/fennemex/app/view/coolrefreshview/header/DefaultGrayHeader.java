package com.fennemex.app.view.coolrefreshview.header;


/** SKELETON */
public class DefaultGrayHeader {

}
