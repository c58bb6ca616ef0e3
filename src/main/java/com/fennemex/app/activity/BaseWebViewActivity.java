/*
 * Shows a web page whose title and URL come from the "title" and "url" intent extras. The back key
 * and the left title button both go back through the page history first, and close the screen only
 * when there is no history left. The call button asks for confirmation, then dials a fixed number
 * and records the call on the server in a background task.
 */
package com.fennemex.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.mobile.core.view.WebViewHelper;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.util.DialogUtil;

public class BaseWebViewActivity extends BaseActivity implements View.OnClickListener {

	String mTitle;
	String mUrl;
	private AddCallRecordData addCallRecordData;
	private WebView webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_webview);
		// If the extra is absent, mTitle stays null and is passed to TitelHelper as null.
		if(null != getIntent().getStringExtra("title")){
			mTitle = getIntent().getStringExtra("title");
		}
		//设置标题
		TitelHelper.setTitle(mthis, mTitle, null, 0, null);
		webview = (WebView) findViewById(R.id.webview);
		if(null != getIntent().getStringExtra("url")){
			mUrl = getIntent().getStringExtra("url");
		}
		WebViewHelper.showWebView(mthis, webview, mUrl); 
	
		Button back_button = (Button) findViewById(R.id.left_btn);
		back_button.setOnClickListener(this);
		//电话
		Button call_button = (Button) findViewById(R.id.btn_call);
		call_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//打开电话对话框, 确定拨打或取消
				DialogUtil.showBuilders(null, BaseWebViewActivity.this, getString(R.string.prompt), 
						getString(R.string.call_text_tip), 
						getString(R.string.call), getString(R.string.cancel), callOnClickListener);
			}
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the system never closes the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shared by the back key and the title-bar left button, so both behave the same way.
	 */
	public void confirmExit() {
		if(webview.canGoBack()){
			webview.goBack();
		} else {
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		confirmExit();	
	}
	
	/**拨打电话对话框. 确定拨打或取消*/
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			//拨打电话
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:02100000000")));
			//记录拨打电话的次数
			addCallRecordData = new AddCallRecordData();
			// A new AsyncTask is created on each confirmation because a single AsyncTask instance
			// can run only once.
			addCallRecordData.execute();
		}
	};

	private class AddCallRecordData extends AsyncTask<Object, Object, Object>{

		@Override
		protected Object doInBackground(Object... params) {
			AddCallRecordLoader addUser = new AddCallRecordLoader();
			try {
				addUser.addCallRecord(BaseWebViewActivity.this);
			} catch (Exception e) {
				// A failed record is only printed; the call has already been started.
				e.printStackTrace();
			}
			return null;
		}
		
	}

}
