package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Meiqia customer-chat SDK's intent builder (not served): builds the Intent naming the SDK's conversation screen. */
public class MQIntentBuilder {

    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        Intent intent = new Intent();
        intent.setClassName(context, "com.meiqia.meiqiasdk.activity.MQConversationActivity");
        return intent;
    }
}
