/*
 * Shows a full-screen swipeable guide of Const.GUIDE_PICTURES with a dot indicator that follows
 * the current page, and the exit button leaves for HomeActivity. Whenever the activity is
 * destroyed it records the app version under "version" in the update_show preferences.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fennemex.app.R;
import com.fennemex.app.adapter.UpdateTipsAdapter;
import com.fennemex.app.interfaces.OnViewChangeListener;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.MyGrally;

public class UpdateTipsActivity extends BaseActivity {
	
	private Context context = this;
	private ImageView exitBtn;
	private MyGrally myGrally;
	private FlowIndicator mViewDot;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature and fullscreen flags are set before setContentView, because Android
		// rejects requestWindowFeature once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ApplicationValue.getInstance().addActivity(this);
		setContentView(R.layout.update_tip);
		

		myGrally  =(MyGrally)this.findViewById(R.id.ScrollLayout);
		mViewDot = (FlowIndicator) this.findViewById(R.id.myView);
		// One dot per guide picture.
		mViewDot.setCount(Const.GUIDE_PICTURES.length);
		myGrally.setAdapter(new UpdateTipsAdapter(this,Const.GUIDE_PICTURES));
		myGrally.SetOnViewChangeListener(new OnViewChangeListener() {
			@Override
			public void OnViewChange(int view) {
				
				if(Const.GUIDE_PICTURES!=null && Const.GUIDE_PICTURES.length>0){
					// The page index is reduced modulo the picture count, e.g. view 5 with 4
					// pictures selects dot 1.
					int location = view % Const.GUIDE_PICTURES.length;
					mViewDot.setSeletion(location);
				}else if (mViewDot!=null) {
					mViewDot.setSeletion(view);
				}
			}
		});
		
		exitBtn = (ImageView)this.findViewById(R.id.exitBtn);
		exitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, HomeActivity.class);
				startActivity(i);
				// Finishing removes the guide from the back stack, so back from home does not
				// return to it.
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, whether the user left with the exit button or with back.
		SharedPreferences sp = getSharedPreferences("update_show", Activity.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		//记录版本号
		et.putString("version", PhoneInfoUtil.getInstance().getVersion(context));
		et.commit();
	}
}
