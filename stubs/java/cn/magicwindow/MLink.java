package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import cn.magicwindow.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served): keeps the handlers the app registers; no link
 * arrives by itself, a link handed to router is routed as the SDK routes an arriving one.
 */
public class MLink {
    static final MLink INSTANCE = new MLink();
    private final Map<String, MLinkCallback> handlers = new ConcurrentHashMap<String, MLinkCallback>();
    private MLinkCallback defaultHandler;

    public void registerDefault(MLinkCallback callback) {
        defaultHandler = callback;
    }

    public void register(String key, MLinkCallback callback) {
        handlers.put(key, callback);
    }

    /**
     * A link arrived: its key is its last path segment (else its host); the handler registered for the key, else the
     * default one, gets the link's query parameters.
     */
    public void router(Context context, Uri uri) {
        String key = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : uri.getHost();
        MLinkCallback handler = key != null && handlers.containsKey(key) ? handlers.get(key) : defaultHandler;
        if (handler == null) {
            return;
        }
        Map<String, String> parameters = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            parameters.put(name, uri.getQueryParameter(name));
        }
        handler.execute(parameters, uri, context);
    }
}
