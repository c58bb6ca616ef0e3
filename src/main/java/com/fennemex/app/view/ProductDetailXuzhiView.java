package com.fennemex.app.view;

import android.widget.LinearLayout;

/** SKELETON */
public class ProductDetailXuzhiView extends LinearLayout {

}
