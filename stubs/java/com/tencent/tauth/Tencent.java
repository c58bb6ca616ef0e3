package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/** Stand-in for the QQ open SDK (com.tencent.tauth, not served): QQ is never installed here, so each request tells the listener the user cancelled. */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    /** Without a session there is no answer: an empty object. */
    public JSONObject request(String graphPath, Bundle params, String httpMethod) {
        return new JSONObject();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void logout(Context context) {
    }
}
