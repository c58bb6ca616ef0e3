/*
 * Shows the YouhuiInfo entries of one product in a window stretched to full width and pinned to
 * the right edge. onCreate reads the product ID and class from the intent, then dataLoad shows a
 * loading dialog and sends a request through Plugin with the shared request fields. The `event`
 * callback dismisses that dialog and hands the response to displayRecommds, which parses the JSON
 * and binds the list to a YouhuiDetailAdapter. A tap on the blank area, or a rightward fling of at
 * least a third of the screen width, closes the screen.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.YouhuiDetailAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ProductDetailInfo;
import com.fennemex.app.domain.YouhuiInfo;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailYouhuiActivity extends BaseForGAActivity implements View.OnClickListener{

	private Dialog dialog;
	private Long productID;
	private int Tclassid;
	private ListView listView;
	private View blankArea;
	GestureDetector gestureDetector;
	/**
	 * Minimum horizontal fling distance in pixels, set to a third of the screen width; on a 1080
	 * px wide screen it is 360.
	 */
	int flaggingWidth;
	ProductDetailInfo info;
	
	List<YouhuiInfo> lists;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.product_detail_youhui_activity);
		
		//获取传递过来的产品ID和类别
		productID = getIntent().getExtras().getLong("ProductID");
		Tclassid = getIntent().getExtras().getInt("Tclassid");
		
		// initView must run first because it creates gestureDetector, which dispatchTouchEvent
		// uses for every touch.
		initView();
		dataLoad();
		
		 // The window attributes are set after the content view, so the screen spans the full
		 // width and is anchored to the right.
		 WindowManager.LayoutParams lp = getWindow().getAttributes(); 
         lp.width = WindowManager.LayoutParams.FILL_PARENT; 
         lp.gravity = Gravity.RIGHT; 
         getWindow().setAttributes(lp); 
	}
	
private void initView() {
		listView = (ListView) findViewById(R.id.youhui_listview);
		blankArea = findViewById(R.id.filter_blank_area);
		blankArea.setOnClickListener(this);
		gestureDetector = new GestureDetector(new ListTouch());
		@SuppressWarnings("unused")
		View.OnTouchListener gestureListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}
				return false;
			}
		};
		//获取屏幕的分配率
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	    //设置滑动最小范围(1/3为边缘范围)
		flaggingWidth = dm.widthPixels / 3;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch passes through the gesture detector first. When it reports a fling, the
		// event becomes ACTION_CANCEL, so the list drops the gesture instead of treating it as a
		// click or scroll.
		if (gestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private void dataLoad() {
		// 进入界面动画点击框
		dialog = DialogUtil.buildDialogRecover(this);
		// 封装应用公用参数域<br>
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);
		SharedPreferences share = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		// The stored ID is a string that defaults to "0"; a stored value that is not a number
		// makes parseLong throw here.
		long userId = Long.parseLong(share.getString("uzaiId", "0"));
		
		// A request is sent only when Wi-Fi or another network is up. Otherwise the dialog is
		// closed and a toast is shown.
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {

			if (dialog != null)
				dialog.dismiss();
			DialogUtil.toastForShort(this, "no network is avaliable...");
		}
		else {
			// 输入网络请求参数域
			Plugin.getHttp(this).getYouHuiInfo(event, userId, productID,Tclassid, commonRequestField.getPhoneType(), commonRequestField
							.getPhoneID(), commonRequestField.getClientSource(), commonRequestField
							.getPhoneVersion(), commonRequestField.getStartCity());
		}
	}
	
	IDataEvent<String> event = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int code, String buf) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + buf);
			// 收到返回的信号，先取消掉动画效果
			if (dialog != null)
				dialog.dismiss();
			if (buf != null && buf.length() > 0) {
				displayRecommds(buf);
			}
			else {
				DialogUtil.toastForShort(ProductDetailYouhuiActivity.this, getResources().getString(R.string.network_exception));
			}
		}
	};

	private void displayRecommds(String buf) {
		// ErrorMessage.ID equal to 0 counts as success, and any other value shows its Message as a
		// toast. A missing key or malformed JSON is caught and printed, and the list keeps its
		// earlier content.
		try {
			// 优惠列表数据
			JSONObject jsonObject = new JSONObject(buf);
			JSONObject errorObj = jsonObject.getJSONObject("ErrorMessage");
			long id = errorObj.getLong("ID");
			if (id == 0) {
				// Each successful response builds a new list and a new adapter, replacing what was
				// shown before.
				lists = new ArrayList<YouhuiInfo>();
				JSONArray ListYouHui = jsonObject.getJSONArray("ListYouHui");
				for(int i=0;i<ListYouHui.length();i++){
					JSONObject obj = ListYouHui.getJSONObject(i);
					YouhuiInfo info = new YouhuiInfo();
					info.setType(obj.getInt("Type"));
					info.setTagTop(obj.getString("TagTop"));
					info.setTagBody(obj.getString("TagBody"));
					info.setTagBodyColour(obj.getString("TagBodyColour"));
					info.setDesc(obj.getString("Desc"));
					info.setTagBodyColor(obj.getInt("TagBodyColor"));
					lists.add(info);
				}
				
				YouhuiDetailAdapter adapter =new YouhuiDetailAdapter(mthis, lists);
				listView.setAdapter(adapter);
				
			}
			else {
				DialogUtil.toastForShort(this, errorObj.getString("Message"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.filter_blank_area:
			finish();
			break;
		default:
			break;
		}
	}

	private class ListTouch extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Left and right
			if ((Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()))
					&& ((e1.getX() - e2.getX() <= -flaggingWidth) || (e1.getX() - e2.getX() >= flaggingWidth))) {
				if (e1.getX() - e2.getX() <= -flaggingWidth) {
					finish();
				}
				return true;
			}
			return false;
		}
	}
}
