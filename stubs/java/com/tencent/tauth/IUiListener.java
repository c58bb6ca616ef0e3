package com.tencent.tauth;

import org.json.JSONObject;

/** Stand-in for the QQ open SDK (com.tencent.tauth, not served): QQ is never installed here, so each request tells the listener the user cancelled. */
public interface IUiListener {
    void onComplete(JSONObject response);

    void onError(UiError e);

    void onCancel();
}
