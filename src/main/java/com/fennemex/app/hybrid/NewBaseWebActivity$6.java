package com.fennemex.app.hybrid;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.util.ToastUtil;

/**
 * 确认拨打电话
 */
class NewBaseWebActivity$6 implements DialogInterface.OnClickListener {
    NewBaseWebActivity$6(NewBaseWebActivity newBaseWebActivity) {
        this.activity = newBaseWebActivity;
    }

    final /* synthetic */ NewBaseWebActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both permissions are requested together, and the callback receives true only when both
        // are granted.
        RxPermissions.getInstance(activity.context).request("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        //拨打电话
                        activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + activity.phoneNumber)));
                        CallLogHelper callPhoneHelper = new CallLogHelper();
                        // A failure in the follow-up helper is only printed, so the call already
                        // started is not affected.
                        try {
                            callPhoneHelper.record(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast(activity.context, "请同意我们的权限，才能提供服务");
                    }
                });
    }
}
