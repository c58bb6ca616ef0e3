package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay client SDK (com.alipay.sdk, not served): no Alipay client or gateway can be reached
 * here, so every payment comes back as cancelled by the user (resultStatus 6001); nothing is ever paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
