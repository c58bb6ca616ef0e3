/*
 * Handles push-messaging callbacks. On registration it sends the registration ID to the server
 * through SendClientPhoneInfoLoader. If that send succeeds it marks the device as registered on
 * the server; otherwise it unregisters again. onUnregistered clears that mark. onMessage turns
 * each push into a notification through generateNotification. The notificationType extra picks the
 * screen a tap opens, and some types first write shared preferences or the application's payFlag.
 */
package com.fennemex.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.fennemex.app.activity.OrderDetailActivity;
import com.fennemex.app.activity.ProFourShowActivity;
import com.fennemex.app.activity.ProductDetailWebActivity;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.data.load.SendClientPhoneInfoLoader;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
		// Passes the sender ID that registration requests are made for.
		super("359334109836");
		
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		LogUtil.i(this, "Device registered: regId = " + registrationId);
		try {
			ResponseDTOReceive mResponseDTOReceive = new SendClientPhoneInfoLoader().sendClientPhoneInfo(context, -1L, registrationId);
			// A nonzero error ID counts as failure. An exception, such as a null response or a
			// network error, also leads to unregister in the catch block.
			if (mResponseDTOReceive.getErrorMessage().getID() != 0) {
				//上传到服务器失败
				GCMRegistrar.unregister(context);
			} else {
				//上传成功
				GCMRegistrar.setRegisteredOnServer(context, true);
			}
		} catch (Exception e) {
			LogUtil.i(this, e.getMessage());
			GCMRegistrar.unregister(context);
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		LogUtil.i(this, "Device unregistered");
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			GCMRegistrar.setRegisteredOnServer(context, false);
		} else {
			// This callback results from the call to unregister made
			// when the registration to the server failed.
			LogUtil.i(this, "Ignoring unregister callback");
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		LogUtil.i(this, "Received message");
		generateNotification(context, intent.getExtras());
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		LogUtil.i(this, "Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) {
		LogUtil.i(this, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		LogUtil.i(this, "Received recoverable error: " + errorId);
		return super.onRecoverableError(context, errorId);
	}
	
	/**
     * Create a notification to inform the user that server has sent a message.
     */
    private void generateNotification(Context context, Bundle extras) {
    	int icon = R.drawable.noti;
    	// The "alert" extra serves as both the ticker text and the notification body.
    	String message = extras.getString("alert");
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(icon, message, when);
        String title = context.getString(R.string.app_name);
        
        Intent notificationIntent = null;
        String notiType = extras.getString("notificationType");
        // Each notification type reads its own ID extra. A missing or empty ID stays 0, which
        // means no target screen.
        if ("001".equals(notiType)) {
        	int ProductID = 0;
        	if (extras.getString("productID") != null && extras.getString("productID").length() > 0) {
        		// A non-numeric productID throws NumberFormatException, and this method does not
        		// catch it.
        		ProductID = Integer.parseInt(extras.getString("productID"));
        	}
        	if (ProductID != 0) {
        		LogUtil.i(this, "jump ProductDetailActivity!!!");
        		notificationIntent = new Intent(context, ProductDetailWebActivity.class);
        		Bundle bund = new Bundle();
        		// Widens the int ID to long by way of its string form, so "123" becomes 123L.
        		bund.putLong("ProductID", Long.parseLong(ProductID + ""));
        		bund.putBoolean("PushMsg", true);
        		notificationIntent.putExtras(bund);
        	}
        } else if ("002".equals(notiType)) {
        	int TopicsID = 0;
        	if (extras.getString("topicID") != null && extras.getString("topicID").length() > 0) {
        		TopicsID = Integer.parseInt(extras.getString("topicID"));
        	}
        	String HotTree = extras.getString("hottree");
        	String TopicsName = extras.getString("subjectname");
        	// Either a nonzero topic ID or a non-empty hottree is enough. For example, with no
        	// topicID and hottree "x", TopicsID 0 is stored together with HotTree "x".
        	if (TopicsID != 0 || (HotTree != null && HotTree.length() > 0)) {
        		LogUtil.i(this, "open ProFourShowActivity!!!!");
        		// The topic values go into preferences rather than the intent. commit writes them
        		// synchronously, before the notification is posted.
        		SharedPreferences pre = getSharedPreferences("Topics", Context.MODE_PRIVATE);
        		SharedPreferences.Editor e = pre.edit();
        		e.putString("HotTree", HotTree);
        		e.putString("TopicsName", TopicsName);
        		e.putInt("TopicsID", TopicsID);
        		e.putBoolean("PushFlag", true);
        		e.commit();
        		notificationIntent = new Intent(context, ProFourShowActivity.class);
        	}
        } else if ("003".equals(notiType) && UserInfoCheckUtil.ifLogin(context)) {
        	int OrderID = 0;
        	if (extras.getString("orderID") != null && extras.getString("orderID").length() > 0) {
        		OrderID = Integer.parseInt(extras.getString("orderID"));
        	}
        	if (OrderID != 0) {
        		LogUtil.i(this, "open OrderDetailActivity!!!!");
        		// The order ID goes into the "Pay" preferences. The application's payFlag is also
        		// set before the notification is shown.
        		SharedPreferences spre = getSharedPreferences("Pay", Context.MODE_PRIVATE);
				SharedPreferences.Editor e = spre.edit();
				e.putInt("OrderID", OrderID);
				e.commit();
        		notificationIntent = new Intent(context, OrderDetailActivity.class);
        		notificationIntent.putExtra("PushMsg", true);
        		BaseApplication mApplication=(BaseApplication) getApplication();
        		mApplication.payFlag = true;
        	}
        } else {
        	//打开app对应的第一页
        	LogUtil.i(this, "open App!!!!");
        	notificationIntent = new Intent(context, SplashScreenActivity.class);
        }
        // When a type branch finds no usable ID the app's first screen is opened instead.
        if (notificationIntent == null) {
        	notificationIntent = new Intent(context, SplashScreenActivity.class);
        }
        // CLEAR_TOP removes activities above an existing instance of the target. SINGLE_TOP reuses
        // that instance when it is already on top, instead of creating a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 means every notification shares one PendingIntent slot, whose extras are updated each time.
        PendingIntent intent = PendingIntent.getActivity(
                context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, title, message, intent);
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
        // Play default notification sound
        notification.defaults |= Notification.DEFAULT_SOUND;
        // The fixed ID 0 makes each new push replace the notification already shown, so only the
        // latest push is visible.
        notificationManager.notify(0, notification);                      
    }
}
