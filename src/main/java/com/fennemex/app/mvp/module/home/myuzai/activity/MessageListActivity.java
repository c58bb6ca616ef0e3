/*
 * Screen listing two message categories, new activities and selected offers, each with a badge
 * shown when its count is above zero and the text of its first message. Every onResume asks
 * MessageListPresenter for the summary, which comes back through showMessageSummary. Tapping an
 * entry opens MessageDetailListActivity with a style, a title and a breadcrumb for that entry,
 * unless the tap follows too quickly on another.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.domain.receive.GDBUzaiUserMessageReceive;
import com.fennemex.app.domain.receive.UserMessageListReceive;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MessageListPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.List;

@RequiresPresenter(MessageListPresenter.class)
@NBSInstrumented
public class MessageListActivity extends MvpBaseActivity<MessageListPresenter> {

	@BindView(R.id.new_action_icon)
	ImageView new_icon;

	@BindView(R.id.selection_preference_icon)
	ImageView selector_icon;

	@BindView(R.id.new_action_content)
	TextView new_content;

	@BindView(R.id.selection_preference_content)
	TextView selector_content;

	private String pageName;
	private Context context = this;

	/**
	 * Fixed request arguments passed unchanged to loadMessages on every resume.
	 */
	private int offset = 0;
	private int pageIndex = 1;
	private int pageSize = 1;
	private int messageType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		// Base-class page path, used as the prefix of the breadcrumb passed to the detail screen.
		pageName = gaPtahString;
		setContentView(R.layout.mymessage_list);
		bindListeners();

	}

	private void bindListeners() {
		findViewById(R.id.new_action).setOnClickListener(this);
		findViewById(R.id.selection_preference).setOnClickListener(this);
		TitleBarHelper.initTitle(this, getResources().getString(R.string.ga_my_uzai_xtxx), null);
	}

	//消息总数返回
	public void showMessageSummary(UserMessageListReceive resultData){
		// Both categories follow the same rule: badge visible only for a positive count, and text
		// from the first list item, cleared when the list is null or empty.
		if(resultData.getActivityCount()>0){
			new_icon.setVisibility(View.VISIBLE);
		}else{
			new_icon.setVisibility(View.GONE);
		}
		List<GDBUzaiUserMessageReceive> list = resultData.getActivityList();
		if(list != null && list.size()>0){
			new_content.setText(list.get(0).getContent());
		}else{
			new_content.setText("");
		}

		if(resultData.getProductCount()>0){
			selector_icon.setVisibility(View.VISIBLE);
		}else{
			selector_icon.setVisibility(View.GONE);
		}
		List<GDBUzaiUserMessageReceive> list2 = resultData.getProductList();
		if(list2 != null && list2.size()>0){
			selector_content.setText(list2.get(0).getContent());
		}else{
			selector_content.setText("");
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//获取消息消息类型跳转到详情列表页面
		if (!ClickUtil.isFastClick()) {
			Intent intent = new Intent();
			intent.setClass(context, MessageDetailListActivity.class);
			switch (v.getId()) {
				case R.id.new_action:
					//最新活动
					intent.putExtra("style", 2);
					intent.putExtra("title", getResources().getString(R.string.new_action));
					intent.putExtra("from", pageName + "->" + getResources().getString(R.string.new_action));
					break;
				case R.id.selection_preference:
					//精选优惠
					intent.putExtra("style", 1);
					intent.putExtra("title", getResources().getString(R.string.selection_preference));
					intent.putExtra("from", pageName + "->" + getResources().getString(R.string.selection_preference));
					break;
			}
			startActivity(intent);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onResume() {
		// Reloading on each resume refreshes the badges and texts after returning from the detail
		// screen.
		getPresenter().loadMessages(offset, pageIndex, pageSize, messageType);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still open when the screen is destroyed, as onPause does when
		// it is paused.
		ViewUtil.cancelDialog(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ViewUtil.cancelDialog(this);
	}
}
