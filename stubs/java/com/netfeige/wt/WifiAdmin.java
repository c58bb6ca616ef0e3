package com.netfeige.wt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the netfeige Wi-Fi helper (com.netfeige.wt, not served): a thin wrapper over android's WifiManager. */
public class WifiAdmin {
    private static WifiAdmin instance;
    private final WifiManager wifiManager;
    private List<ScanResult> wifiList = new ArrayList<ScanResult>();

    private WifiAdmin(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiAdmin getInstance(Context context) {
        if (instance == null) {
            instance = new WifiAdmin(context);
        }
        return instance;
    }

    /** The WifiManager state: 0 disabling, 1 disabled, 2 enabling, 3 enabled, 4 unknown. */
    public int checkNetCardState() {
        return wifiManager.getWifiState();
    }

    public void OpenWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /** Whether some network is up now. */
    public boolean checkNetWorkState(ConnectivityManager connectivity) {
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? null : info.getSSID();
    }

    public void scanAroundAp() {
        wifiManager.startScan();
        List<ScanResult> results = wifiManager.getScanResults();
        wifiList = results == null ? new ArrayList<ScanResult>() : results;
    }

    public List<ScanResult> getWifiList() {
        return wifiList;
    }

    /** Joins the given open hotspot. */
    public void connectCMCC(ScanResult scanResult, Context context) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + scanResult.SSID + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifiManager.addNetwork(config);
        if (networkId != -1) {
            wifiManager.enableNetwork(networkId, true);
        }
    }

    public void disconnectWifi() {
        wifiManager.disconnect();
    }
}
