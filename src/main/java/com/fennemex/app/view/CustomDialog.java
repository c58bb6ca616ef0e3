package com.fennemex.app.view;

import android.app.Dialog;

/** SKELETON */
public class CustomDialog extends Dialog {

}
