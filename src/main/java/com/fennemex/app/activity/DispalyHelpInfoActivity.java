/*
 * Shows one help article whose title and body come from the "title" and "content" extras, under a
 * fixed header; the back button and the back key both close it.
 */
package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennemex.app.R;

/**
 * 显示常见问题
 */
public class DispalyHelpInfoActivity extends BaseForNormalActivity implements View.OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.displayhelpinfo);
		initView();
	}

	/**初始化界面*/
	private void initView(){
		Intent intent = getIntent();
		String contentString = intent.getStringExtra("content");
		String titleString = intent.getStringExtra("title");
		TextView wz_title= (TextView) findViewById(R.id.wenzhang_titile);
		wz_title.setText(titleString);
		TextView wz_content=(TextView) findViewById(R.id.wenzhang_content);
		wz_content.setText(contentString);
		TextView middleTitleText = (TextView) findViewById(R.id.middleTitle);
		middleTitleText.setText(getString(R.string.common_problem));
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);

	}

	/**
	 * The back key closes the page and is reported handled, while every other key returns false
	 * without calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}else{
			flag = false;
		}
		return flag;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 返回按钮：关闭页面
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
}
