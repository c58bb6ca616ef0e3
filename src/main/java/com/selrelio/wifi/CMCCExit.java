package com.selrelio.wifi;

import android.content.Context;

/**
 * 在工作线程里向 CMCC 门户提交下线，结果放在 loginExit
 */
public class CMCCExit implements Runnable {

	public static Boolean loginExit = false;

	private final Context context;
	private final Bridge bridge;

	public CMCCExit(Context context, Bridge bridge) {
		this.context = context;
		this.bridge = bridge;
	}

	@Override
	public void run() {
		loginExit = new WifiConnectManager().getDisconnectUrl(context, bridge);
	}
}
