package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Meiqia customer-chat SDK's utilities (not served): shows its short messages as toasts. */
public class MQUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
