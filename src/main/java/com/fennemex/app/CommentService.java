/*
 * Asks the server for the user's comment counts and stores the answer in the application's shared
 * preferences, then stops itself. onStartCommand starts GetDataTask, which does the network call
 * and the preference writes off the main thread. The service calls stopSelf whether the call
 * succeeds or throws.
 */
package com.fennemex.app;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;

import com.fennemex.app.data.load.CommentCountDataLoader;
import com.fennemex.app.domain.receive.UserCommentCountReceive;

public class CommentService extends Service {
	public BaseApplication mApplication;
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		mApplication = (BaseApplication) getApplication();
		GetDataTask loadData=new GetDataTask();
		loadData.execute();
		return super.onStartCommand(intent, flags, startId);
	}
	
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... arg0) {
			try {
					CommentCountDataLoader mLoad=new CommentCountDataLoader();
					UserCommentCountReceive commentC=mLoad.getCommentCount(CommentService.this);
					SharedPreferences.Editor mEditor=mApplication.sharedPreferences.edit();
					if(commentC!=null)
					{
						// Counts are saved only when the error ID is 0 and the reply names the
						// expected method. A non-null reply that fails this check writes nothing,
						// so the old FlagType stays.
						if(commentC.getErrorMessage().getID()==0&&"GetUserCommentCount".equals(commentC.getInvokeMothed().trim()))
						{
							mEditor.putInt("CommentCount", commentC.getCanCommentCount());
							mEditor.putInt("CommentBaseUcions", commentC.getCommentBaseUcions());
							mEditor.putInt("FlagType", 1);
						}
					}
					else
						mEditor.putInt("FlagType", 0);
					// Only a null reply sets FlagType to 0.
					mEditor.commit();
				CommentService.this.stopSelf();
			} catch (Exception e) {
				CommentService.this.stopSelf();
			}
			return false;
		}

	}
}
