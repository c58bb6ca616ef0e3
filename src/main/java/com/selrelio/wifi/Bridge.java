package com.selrelio.wifi;

/**
 * CMCC 登录/下线线程与调用方之间的交接点：工作线程结束前调用 putData，唤醒在此对象上等待的线程
 */
public class Bridge {
	private boolean ready;

	public synchronized void putData() {
		ready = true;
		notifyAll();
	}
}
