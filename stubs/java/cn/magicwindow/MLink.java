package cn.magicwindow;

import cn.magicwindow.mlink.MLinkCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the MagicWindow deep-link SDK (cn.magicwindow, not served): keeps the handlers the app registers; no link arrives by itself. */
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
}
