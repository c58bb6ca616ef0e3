package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/** Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served): keeps the handlers the app registers and routes a link handed to MLink.router. */
public interface MLinkCallback {
    void execute(Map<String, String> parameters, Uri uri, Context context);
}
