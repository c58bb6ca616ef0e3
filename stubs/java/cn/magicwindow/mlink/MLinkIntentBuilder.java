package cn.magicwindow.mlink;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served): keeps the handlers the app registers and routes a link handed to MLink.router. */
public class MLinkIntentBuilder {

    /** Opens the screen with the link's parameters as string extras. */
    public static void buildIntent(Map parameters, Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (parameters != null) {
            for (Object key : parameters.keySet()) {
                Object value = parameters.get(key);
                intent.putExtra(String.valueOf(key), value == null ? null : String.valueOf(value));
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
