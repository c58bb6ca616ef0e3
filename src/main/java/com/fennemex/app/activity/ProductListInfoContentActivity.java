/*
 * Shows a title and a body of text, both passed in the intent as "InfoName" and "InfoContent"; the
 * left button closes the page.
 */
package com.fennemex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;

/**
 * 产品信息内容Activity
 */
public class ProductListInfoContentActivity extends BaseForGAActivity  implements View.OnClickListener {
	/**
	 *  创建时的操作
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The page name comes from the "from" extra, and the base title argument is null because
		// TitelHelper sets the title below.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		// 设置布局
		setContentView(R.layout.product_list_info_content);
		
		String infoName= getIntent().getStringExtra("InfoName");
		// 设置标题
		TitelHelper.setTitle(mthis, infoName, null, 0, null);
		TextView infoContentTextView = (TextView) findViewById(R.id.tv_info_content);
		infoContentTextView.setText(getIntent().getStringExtra("InfoContent"));
	}
	
	/**
	 * Only the left button is handled, and it finishes the activity.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		}
	}

	/** 当销毁页面时 */
	protected void onDestroy() {

		// 调用父类的销毁处理方法
		super.onDestroy();
	}
}
