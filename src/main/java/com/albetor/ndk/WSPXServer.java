package com.albetor.ndk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.albetor.sdk.c.b.HijackLogger;
import com.albetor.sdk.e.a.DebugLogger;
import com.albetor.sdk.ssl.CommonUtils;
import com.albetor.sdk.ssl.SdkException;
import com.albetor.sdk.ssl.SdkUtils;
import com.albetor.sdk.g.AccessLogger;
import com.albetor.sdk.proxy.NetworkUtils;
import com.albetor.sdk.service.ServiceContext;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bridge to the native proxy server.
 */
public class WSPXServer extends Thread {
    private static final int DEFAULT_PORT = 9527;
    private static final String EMPTY = "";

    private static final int CMD_SET_NETWORK_ID = 0;
    private static final int CMD_GET_PROXY_TYPE = 1;
    private static final int CMD_ACCESS_LOG = 2;
    private static final int CMD_HIJACK_LOG = 3;
    private static final int CMD_PROXY_RESULT = 4;
    private static final int CMD_DEBUG_LOG = 5;
    private static final int CMD_STOP = 6;

    private static int LOG_LEVEL_WARN = 2;
    private static int LOG_LEVEL_INFO = 3;
    private static int LOG_LEVEL_DEBUG = 4;
    private static int LOG_LEVEL_TRACE = 5;

    private static ServiceContext service;

    private ServerSettings settings;
    private boolean started;
    // The thread that runs run() for the latest start; a Thread runs only once, so each start takes a new one.
    private Thread worker;

    private static int serverStatus = 0;
    private static String versionTag = "";
    private static final String TAG = CommonUtils.logTag("");

    private static final AtomicInteger lastCallbackValue = new AtomicInteger(-1);

    private static boolean libraryLoaded = false;
    private static boolean disabled = false;

    public WSPXServer(ServiceContext service) {
        this.service = service;
        this.started = false;
    }

    public static String getVersionString() throws SdkException {
        try {
            return getVersion();
        } catch (Throwable e) {
            throw new SdkException("getVersion", e);
        }
    }

    public static String getAbiName() throws SdkException {
        String abi = "";
        try {
            abi = getABI();
        } catch (Throwable e) {
            throw new SdkException("", e);
        }
        return abi;
    }

    public static int loadLibrary(Context context) {
        try {
            ServerSettings.loadNativeLibrary(context, "");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "please copy libcom.maa.wspxld.so to your libs", e);
            return -1;
        } catch (Throwable e) {
            Log.e(TAG, "unable to loadLibrary libcom.maa.wspxld.so", e);
            return -2;
        }

        libraryLoaded = true;
        return 0;
    }

    public static int initServer(Context context, boolean isLibraryPreloaded) throws SdkException {
        if (disabled) {
            return -1;
        }
        try {
            String appid = SdkUtils.getAppId(context) + "";
            String storagePath = context.getFilesDir().getAbsolutePath();
            return init(6, isLibraryPreloaded, appid, storagePath);
        } catch (Throwable e) {
            Log.e(TAG, "WSPX init error", e);
            throw new SdkException("init", e);
        }
    }

    private native int startServer(byte[] settingsData);

    private native int notifyNetworkChange(byte[] newSettings);

    private native int notifyUpdateSettings(byte[] newSettings);

    private native void setBypassRemoteProxy(boolean isBypass);

    private native void setCompressionType(int compressionType);

    private native int stopServer();

    private native void startHijackDetection(String[] domains);

    private native void setDebugLogSettings(int level, String logPath);

    private native void setAccessLogPath(String absolutePath);

    private static native String getVersion();

    private static native String getABI();

    private static native int init(int port, boolean isLibraryPreloaded, String appid, String storagePath);

    // Called from native code.
    public static int onCallback(int type, int nid, int port, String host, String log) {
        int ret = 0;
        switch (type) {
        case CMD_SET_NETWORK_ID:
            ret = updateNetworkId(nid);
            break;

        case CMD_GET_PROXY_TYPE:
            int networkState = NetworkUtils.getNetworkState();
            ret = mapProxyType(networkState);
            break;

        case CMD_ACCESS_LOG:
            if (!TextUtils.isEmpty(host)) {
                AccessLogger.getInstance().log(host);
            }
            break;

        case CMD_PROXY_RESULT:
            ret = notifyProxyResult(nid);
            break;

        case CMD_STOP:
            ret = markDisabled();
            break;

        case CMD_DEBUG_LOG:
            ret = recordDebugEvent(host, log);
            break;

        case CMD_HIJACK_LOG:
            ret = logHijackEvent(host);
            break;

        default:
            break;
        }
        return ret;
    }

    private static int markDisabled() {
        disabled = true;
        service.onServerDisabled();
        return 0;
    }

    private static int logHijackEvent(String host) {
        service.onHijackDetected();
        if (!TextUtils.isEmpty(host)) {
            HijackLogger.getInstance().log(host);
        }
        return 0;
    }

    private static int logAccessEvent(String host) {
        if (!TextUtils.isEmpty(host)) {
            AccessLogger.getInstance().log(host);
        }
        return 0;
    }

    private static int recordDebugEvent(String tag, String host) {
        if (!TextUtils.isEmpty(tag)) {
            DebugLogger.log(tag, host);
        }
        return 0;
    }

    private static int updateNetworkId(int id) {
        if (id != lastCallbackValue.get()) {
            lastCallbackValue.set(id);
            service.onStatusChanged();
        }
        return 0;
    }

    private static int notifyProxyResult(int id) {
        service.getNetworkHelper().updateNetworkId(id);
        return 0;
    }

    // Maps the network state to the proxy type reported to native code.
    private static int mapProxyType(int state) {
        int proxy = 0;
        switch (state) {
        case 1:
            proxy = 1;
            break;

        case 2:
            proxy = 2;
            break;

        case 3:
        default:
            proxy = 0;
            break;
        }
        return proxy;
    }

    public static int getLastCallbackValue() {
        return lastCallbackValue.get();
    }

    public static String getDefaultLabel() {
        return "";
    }

    public final boolean isStarted() {
        return this.started;
    }

    public final void setBypassProxy(boolean yes) throws SdkException {
        if (disabled) {
            return;
        }
        try {
            setBypassRemoteProxy(yes);
        } catch (Throwable e) {
            throw new SdkException("setBypassRemoteProxy", e);
        }
    }

    private void setCompression(int compressionType) throws SdkException {
        if (disabled) {
            return;
        }
        try {
            setCompressionType(compressionType);
        } catch (Throwable e) {
            throw new SdkException("setBypassRemoteProxy", e);
        }
    }

    @Override
    public void run() {
        byte[] settingsData = settings.toByteArray();
        if (settingsData == null) {
            Log.e("", "settings is null, cancel start server");
            return;
        }

        try {
            int result = startServer(settingsData);
            Log.w(TAG, result + "");
            service.onServerStarted(result);
        } catch (Throwable e) {
            Log.e(TAG, "call startServer", e);
        }
    }

    // Returns 0 once started, 2 if the thread ended or was interrupted, 3 on timeout.
    private int waitForStart(long timeout) {
        int ret = 2;

        try {
            worker.join(10);
        } catch (InterruptedException e) {
            return ret;
        }

        int count = (int) timeout / 50;
        for (int i = 0; ; i++) {
            if (i >= count) {
                ret = 3;
                break;
            }

            if (!worker.isAlive()) {
                break;
            }

            if (lastCallbackValue.get() > 0) {
                ret = 0;
                break;
            }

            try {
                worker.join(50);
            } catch (InterruptedException e) {
            }
        }
        return ret;
    }

    /**
     * Starts the server if it is not running and waits up to timeout milliseconds for it to come up.
     */
    public final int startWithTimeout(ServerSettings settings, long timeout) {
        if (disabled) {
            return 5;
        }
        if (started) {
            return 0;
        }
        this.settings = settings;
        worker = new Thread(this);
        worker.start();

        int result = waitForStart(timeout);
        if (result == 0) {
            started = true;
        }
        return result;
    }

    /**
     * Starts the server if it is not running, without waiting for the result.
     */
    public final int startAsync(ServerSettings settings) {
        if (disabled) {
            return 5;
        }
        if (!started) {
            this.settings = settings;
            worker = new Thread(this);
            worker.start();

            started = true;
        }
        return 0;
    }

    /**
     * Stops the server if it is running.
     */
    public final void stopProxy() throws SdkException {
        if (!libraryLoaded || !started) {
            return;
        }
        if (disabled) {
            return;
        }
        started = false;

        try {
            stopServer();
        } catch (Throwable e) {
            throw new SdkException("stopServer", e);
        }
    }

    public final void notifyNetworkChanged() throws SdkException {
        if (disabled) {
            return;
        }
        byte[] settingsData = settings.toByteArray();
        if (settingsData == null) {
            return;
        }
        try {
            notifyNetworkChange(settingsData);
        } catch (Throwable e) {
            throw new SdkException("notifyNetworkChange", e);
        }
    }

    public final boolean updateSettings() throws SdkException {
        if (disabled) {
            return false;
        }
        byte[] settingsData = settings.toByteArray();
        if (settingsData == null) {
            return false;
        }
        int ret;
        try {
            ret = notifyUpdateSettings(settingsData);
        } catch (Throwable e) {
            throw new SdkException("notifyUpdateSettings", e);
        }
        if (ret == 0) {
            return true;
        }
        return false;
    }

    public final void startHijack(String[] domains) throws SdkException {
        if (!libraryLoaded) {
            return;
        }
        if (disabled) {
            return;
        }
        try {
            startHijackDetection(domains);
        } catch (Throwable e) {
            throw new SdkException("startHijackDetection", e);
        }
    }

    public final void setDebugLog(int level, String logPath) throws SdkException {
        if (!libraryLoaded) {
            return;
        }
        if (disabled) {
            return;
        }
        try {
            setDebugLogSettings(level, logPath);
        } catch (Throwable e) {
            throw new SdkException("setDebugLogSettings", e);
        }
    }
}
