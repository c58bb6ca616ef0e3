package cn.magicwindow;

import android.content.Context;

/** Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served): keeps the handlers the app registers and routes a link handed to MLink.router. */
public class MLinkAPIFactory {

    public static MLink createAPI(Context context) {
        return MLink.INSTANCE;
    }
}
