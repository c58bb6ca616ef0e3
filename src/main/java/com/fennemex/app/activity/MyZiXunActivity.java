/*
 * Lists consultation entries, each with a question, a state and an answer once solved, for the
 * ProductCode extra or, without it, for the user. asynLoadData queues handler message 3, which
 * creates the progress dialog, then runs GetDataTask to call the loader in the background. The
 * task posts message 4 with the receive or message 0 with an exception. Because message 3 is
 * queued first on the same main-thread handler, the dialog exists before 4 or 0 is handled. When
 * ZiXunFlag is set, a right button opens ZiXunCommitActivity after a login check. A RESULT_OK
 * return clears the list and loads it again.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.data.load.GetConsultationDataLoader;
import com.fennemex.app.domain.ConsultationDTO;
import com.fennemex.app.domain.receive.GetConsultationReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.util.List;

/**
 * 我的资讯
 */
public class MyZiXunActivity extends BaseForGAActivity implements
		View.OnClickListener {
	public AlertDialog builder;
	private Dialog dialog;
	private final String TAG = "MyZiXunActivity";
	private LinearLayout zixunLinearLayout;
	/**
	 * Passed as the start index to every load; nothing here changes it, so each load asks from 1.
	 */
	private int startIndex = 1;
	/**
	 * Stays null when the intent has no ProductCode, and the loader then receives null.
	 */
	private String productCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
		setContentView(R.layout.my_zi_xun_list_layout);
		initView();
		asynLoadData();
	}

	// 初始化界面
	private void initView() {
		zixunLinearLayout = (LinearLayout) findViewById(R.id.ll_my_zixun_main);
		if (this.getIntent().getStringExtra("ProductCode") != null) {
			productCode = this.getIntent().getStringExtra("ProductCode");
		}
		if (this.getIntent().getBooleanExtra("ZiXunFlag", false)) {
			Button btn_commit = (Button) findViewById(R.id.right_btn);
			// Integer arithmetic: for a 480 px wide screen the button is 480 / 4 - 14 = 106 px
			// wide.
			btn_commit.getLayoutParams().width = (PhoneInfoUtil.getInstance()
					.getDisplayMetrics(MyZiXunActivity.this).widthPixels) / 4 - 14;
			btn_commit.setVisibility(View.VISIBLE);
			btn_commit.setText(getString(R.string.btn_i_need_zi_xun_text));
			btn_commit.setOnClickListener(this);
			TitelHelper.setTitle(mthis,
					getString(R.string.buy_for_zi_xun), null, 0, null);
		} else {
			TitelHelper.setTitle(mthis, getString(R.string.my_uzai_my_zixun), null,
					0, null);
		}
	}

	private void setData(List<ConsultationDTO> consultationDTOList) {
		// Stays 0 for a null list, so null and empty both take the no-info branch below.
		int listNum = 0;
		View line;
		if (consultationDTOList != null) {
			listNum = consultationDTOList.size();
		}
		if (listNum > 0) {
			// Hides the prompt again in case an earlier load had shown it.
			findViewById(R.id.tv_no_info_prompt).setVisibility(View.GONE);
			LinearLayout.LayoutParams paramsForView;
			// One-pixel-high, full-width separator; the same params object is shared by every
			// separator.
			paramsForView = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			for (int i = 0; i < listNum; i++) {
				ConsultationDTO consultationDTO = consultationDTOList.get(i);
				View myZiXunView = LayoutInflater.from(this).inflate(
						R.layout.my_zi_xun_list_item, null);
				TextView ziXunState = (TextView) myZiXunView
						.findViewById(R.id.tv_my_zi_xun_state);
				TextView ziXunQuestion = (TextView) myZiXunView
						.findViewById(R.id.tv_my_zi_xun_question);
				TextView ziXunAnswer = (TextView) myZiXunView
						.findViewById(R.id.tv_my_zi_xun_answer);

				ziXunQuestion.setText(consultationDTO.getMContent());
				if (consultationDTO.getState() == 0) {
					ziXunState.setText(getString(R.string.processing_text));
					ziXunAnswer.setVisibility(View.GONE);
				} else {
					ziXunState.setText(getString(R.string.has_solved_the_text));
					ziXunAnswer.setVisibility(View.VISIBLE);
					ziXunAnswer.setText(getString(R.string.reply_prefix_text)
							+ consultationDTO.getAAnswer() + "\n"
							+ getString(R.string.reply_suffix_text)
							+ consultationDTO.getATime());
				}
				zixunLinearLayout.addView(myZiXunView);
				// 添加分割线
				if ((listNum - i) > 1) {
					line = new View(this);
					line.setBackgroundResource(R.drawable.horizontal_separation_line_repeat);
					line.setLayoutParams(paramsForView);
					zixunLinearLayout.addView(line);
				}
			}
		}else{
			TextView noInfoTextView = (TextView)findViewById(R.id.tv_no_info_prompt);
			// Only the user's own view swaps in the personal prompt; with a product code the
			// layout's default text stays.
			if (this.getIntent().getStringExtra("ProductCode") == null) {
				noInfoTextView.setText(getString(R.string.no_zi_xun_info_prompt_for_myself));
			}
			noInfoTextView.setVisibility(View.VISIBLE);
		}
	}

	public void asynLoadData() {
		mHandler.sendEmptyMessage(3);
		loadData = new GetDataTask();
		loadData.execute();
	}

	private GetDataTask loadData;
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Object... params) {
			// A single Message is filled for whichever outcome occurs and sent once.
			Message msg = new Message();
			try {
				// A null receive is sent without data, so the list is treated as empty.
				GetConsultationReceive consultationReceive = new GetConsultationDataLoader().getConsultation(MyZiXunActivity.this, productCode, startIndex);
				if (consultationReceive != null) {
					msg.what = 4;
					msg.obj = consultationReceive;
					mHandler.sendMessage(msg);
				} else {
					msg.what = 4;
					mHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				msg.what = 0;
				msg.obj = e;
				mHandler.sendMessage(msg);
			}
			return false;
		}

	}

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				dialog = DialogUtil.buildDialogRecover(MyZiXunActivity.this);
				break;
			case 0:
				Exception ex = (Exception) msg.obj;
				// The dialog is passed along with the exception, and the returned dialog is kept
				// in builder.
				builder = CatchExceptionUtils.catchExceptions(ex,
						MyZiXunActivity.this, dialog);
				break;
			case 4:
				dialog.dismiss();
				GetConsultationReceive consultationReceiv = (GetConsultationReceive) msg.obj;
				// A receive posted without data becomes setData(null), which shows the no-info
				// prompt.
				setData(consultationReceiv == null ? null : consultationReceiv.getConsultationList());
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		// 登录后跳转到咨询提交界面
		case R.id.right_btn:
			// Opens the commit screen only when the login check returns true, passing the intent's
			// ProductCode even if it is null; request code 0 is matched in onActivityResult.
			if (UserInfoCheckUtil.checkLogin(this, null, 1, dialog,"购买咨询_登录界面") == true) {
				Intent intentZiXun = new Intent(this, ZiXunCommitActivity.class);
				intentZiXun.putExtra("ProductCode", this.getIntent()
						.getStringExtra("ProductCode"));
				startActivityForResult(intentZiXun, 0);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 0) {
				// setData only appends views, so the old entries must be removed first or they
				// would show twice after the reload.
				zixunLinearLayout.removeAllViews();
				// 结束了提问再次拉取咨询列表
				asynLoadData();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
