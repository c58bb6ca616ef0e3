package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment plugin (com.unionpay, not served): starts the stand-in PayActivity, which
 * answers the payment as cancelled, under request code 10 as the plugin does.
 */
public class UPPayAssistEx {

    public static int startPayByJAR(Context context, Class<?> payActivity, String spId, String sysProvider,
            String orderInfo, String mode) {
        Intent intent = new Intent(context, payActivity);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }
}
