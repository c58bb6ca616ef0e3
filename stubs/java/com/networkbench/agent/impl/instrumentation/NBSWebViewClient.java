package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): measures nothing; each wrapper just makes the call it wraps. */
public class NBSWebViewClient extends WebViewClient {
}
