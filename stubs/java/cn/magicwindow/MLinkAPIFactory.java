package cn.magicwindow;

import android.content.Context;

/** Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served): keeps the handlers the app registers; no link arrives by itself. */
public class MLinkAPIFactory {

    public static MLink createAPI(Context context) {
        return MLink.INSTANCE;
    }
}
