package com.brilavia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brilavia.BaseActivity;
import com.brilavia.bean.CardInfo;
import com.brilavia.common.AppConfig;
import com.brilavia.common.InputFieldFactory;

/**
 * 管理银行卡：列出已绑定的卡，可添加新卡；返回时告诉上一页是否需要刷新卡列表
 */
public class BrilaviaBindCardsActivity extends BaseActivity implements View.OnClickListener {

	private boolean cardsChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.push(this);
		setContentView(new BindCardsLayout().createView(this));
		findViewById(150000).setVisibility(View.VISIBLE);
		findViewById(150001).setVisibility(View.GONE);
		findViewById(150002).setVisibility(View.GONE);
		findViewById(150000).setOnClickListener(this);
		findViewById(190002).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LinearLayout list = (LinearLayout) findViewById(190001);
		list.removeAllViews();
		for (CardInfo card : AppConfig.bindCards) {
			list.addView(new BindCardsLayout().cardRow(this, InputFieldFactory.getCardDisplayName(card)));
		}
	}

	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	protected void onDestroy() {
		ActivityStack.remove(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 150000) {
			exitPage();
		} else if (v.getId() == 190002) {
			cardsChanged = true;
			Intent intent = new Intent(this, BrilaviaOrderFormActivity.class);
			intent.putExtra("isFromSecondPayPage", true);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitPage() {
		Intent data = new Intent();
		data.putExtra("isNeedRefreshBindCardsList", cardsChanged);
		setResult(0, data);
		ActivityStack.remove(this);
		finish();
	}

	/** 已绑定卡列表(190001)与“添加银行卡”按钮(190002) */
	private static class BindCardsLayout extends PageLayout {
		@Override
		public RelativeLayout createView(android.app.Activity activity) {
			this.activity = activity;
			RelativeLayout root = new RelativeLayout(activity);
			LinearLayout content = createFrame(root, 190000);
			content.addView(label(0, "已绑定的银行卡", 16, 0xff808080));
			LinearLayout list = new LinearLayout(activity);
			list.setId(190001);
			list.setOrientation(LinearLayout.VERTICAL);
			content.addView(list, rowParams());
			Button add = button(190002, "添加银行卡");
			content.addView(add, rowParams());
			return root;
		}

		View cardRow(android.app.Activity activity, String text) {
			this.activity = activity;
			return label(0, text, 16, 0xff404040);
		}
	}
}
