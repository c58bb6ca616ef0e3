package com.fennemex.app.record.call;

import android.content.Context;

import com.fennemex.app.data.load.AddCallRecordLoader;

/**
 * 拨打客服电话后，在后台线程向服务端提交一条通话记录
 */
public class CallLogHelper {

	public void record(final Context context) {
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				try {
					new AddCallRecordLoader().addCallRecord(appContext);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
