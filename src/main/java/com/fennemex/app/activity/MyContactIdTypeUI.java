/*
 * Bottom-aligned, full-width picker that lets the user choose an ID type from the string array in
 * the "value" extra, starting at the "position" extra. The wheel's change listener keeps
 * nowPosition current. Confirm returns it as the "idType" extra with RESULT_OK. Cancel, back or a
 * touch outside the window finish without setting a result.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;

import com.mobile.core.http.util.FileUtil;
import com.fennemex.app.R;
import com.fennemex.app.adapter.ArrayWheelAdapter;
import com.fennemex.app.interfaces.OnWheelChangedListener;
import com.fennemex.app.view.WheelView;

/**
 * 添加联系人，选择证件类型
 *
 */
public class MyContactIdTypeUI extends BaseForGAActivity {
	private String[] result;//类型最后结果
	private WheelView wheelView;
	/**
	 * Starts at the preset "position" and follows the wheel as it changes.
	 */
	private int nowPosition;
	private Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState,null,null);
		setContentView(R.layout.contact_id_type);
		
		initView();
	}
	
	/**
	 * initView
	 */
	private void initView() {
		Bundle bundle = this.getIntent().getExtras();
		// Both extras are read straight from the launching intent; the array fills the wheel and
		// the int selects its first item.
		result=bundle.getStringArray("value");
	    int position = bundle.getInt("position");
	    nowPosition = position;
		
		Button backBtn = (Button)findViewById(R.id.left_btn);
		backBtn.setBackgroundResource(R.drawable.but_product_title_right_sl);
		backBtn.setText(this.getResources().getString(R.string.cancel));
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Button sureBtn = (Button)findViewById(R.id.right_btn);
		sureBtn.setVisibility(View.VISIBLE);
		sureBtn.setText(this.getResources().getString(R.string.confirm));
		sureBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
            	intent.setClass(context, AddOuterContactUI.class);
            	intent.putExtra("idType",nowPosition);
				// Returns the wheel's latest index, which is the preset position if the wheel
				// never moved.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		wheelView = (WheelView) findViewById(R.id.contact_id_type_wheelview);
		wheelView.setAdapter(new ArrayWheelAdapter<String>(result));
		wheelView.setCyclic(false);
		wheelView.setCurrentItem(position);
		wheelView.addChangingListener(wheelListener);
		//将"4%"改成字体大小
		int[] wh = FileUtil.getDestMaxWAndMaxH(context);
		// Takes the second value from getDestMaxWAndMaxH, divides by 100 with truncation, then
		// multiplies by 4; e.g. 1920 gives 19 * 4 = 76.
		int textSize = (wh[1]/100)*4;
		wheelView.TEXT_SIZE=textSize;

	}
	
	
    @Override
	public void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	WindowManager wm = this.getWindowManager();
    	Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
    	WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
    	// Stretches the window to the full screen width; together with BOTTOM gravity it sits as a
    	// sheet at the bottom.
    	p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕宽度
    	getWindow().setAttributes(p); // 设置生效
    	getWindow().setGravity(Gravity.BOTTOM); //设置对话框位置
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the picker without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	//点击空白区域，对话窗口消失
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only a press that starts outside the window closes the picker; touches inside go to the
        // normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event))
        {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
	private boolean isOutOfBounds(Activity context, MotionEvent event)
    {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        // The slop widens the window edge; e.g. with a slop of 16 and a width of 1080, only x
        // below -16 or above 1096 counts as outside.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth()+slop)) || (y > (decorView.getHeight()+slop));
    }
    //滑动列表变化监听
	OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Tracks the wheel so confirm always returns the item currently selected.
			nowPosition=newValue;
			
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		wheelView=null;
		context=null;
	}

}
