package com.selrelio.wifi;

import android.content.Context;

import com.fennemex.entity.LoginInfo;

/**
 * 在工作线程里完成 CMCC 门户登录，结果放在 loginInfo
 */
public class CMCCLogn implements Runnable {

	/** 门户会拦截这个地址并返回登录表单 */
	private static final String PROBE_URL = "http://www.baidu.com";

	public static LoginInfo loginInfo;

	private final Context context;
	private final Bridge bridge;

	public CMCCLogn(Context context, Bridge bridge) {
		this.context = context;
		this.bridge = bridge;
	}

	@Override
	public void run() {
		loginInfo = new WifiConnectManager().redirectCMCC_EDU_free_service(context, PROBE_URL, bridge);
	}
}
