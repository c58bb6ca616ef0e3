package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Google Cloud Messaging client (com.google.android.gcm, not served): the manifest's receiver of GCM's broadcasts (RECEIVE, REGISTRATION); it hands each to the app's GCMIntentService, as GCM's own receiver does. Nothing sends them here but a test or the start. */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
        context.startService(intent);
    }
}
