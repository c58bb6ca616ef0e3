/*
 * Starts and stops the service given by NotificationService.getIntent() through the stored
 * Context; starting runs on a new background thread, stopping runs on the caller's thread.
 */
package com.fennemex.app.notification;

import android.content.Context;
import android.content.Intent;

public final class ServiceManager {

	private Context context;

	public ServiceManager(Context context) {
		this.context = context;
	}

	public void startService() {
		new Thread(new Runnable() {
			public void run() {

				Intent intent = NotificationService.getIntent();
				context.startService(intent);

			}
		}).start();
	}

	public void stopService() {
		Intent intent = NotificationService.getIntent();
		context.stopService(intent);
	}

}
