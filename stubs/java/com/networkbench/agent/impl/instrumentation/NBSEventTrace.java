package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): measures nothing; each wrapper just makes the call it wraps. */
public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }
}
