package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Tencent Weibo SDK (com.tencent.weibo.sdk.android, not served): the Weibo app is never installed here and nothing is posted. */
public class Authorize extends Activity {

    /** The web sign-in page can't be had: the user is taken to have backed out. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
