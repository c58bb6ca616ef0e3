package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.TravelOrderCommentLoader;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.demand.CommentOrderDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

/**
 * 发表点评: 总体星级 + 20~200 字的点评内容, 提交成功后以 RESULT_OK 返回订单详情
 */
public class ProductCommentEditActivity extends BaseForGAActivity {

	private static final int MIN_NUM = 20;
	private static final int MAX_NUM = 200;

	private RatingBar starBar;
	private EditText contentEdit;
	private TextView countText;
	private Dialog dialog;
	private AlertDialog builder;
	private long orderID;
	private CommentTask commentTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("PageName"), null);
		setContentView(R.layout.product_comment_edit);
		orderID = getIntent().getLongExtra("OrderID", -1);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.middleTitle)).setText(getString(R.string.comment_edit_title));
		findViewById(R.id.left_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.comment_edit_product_name)).setText(getIntent().getStringExtra("ProductName"));
		starBar = (RatingBar) findViewById(R.id.comment_edit_star);
		contentEdit = (EditText) findViewById(R.id.comment_edit_content);
		countText = (TextView) findViewById(R.id.comment_edit_count);
		showCount(0);
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showCount(s.length());
			}
		});
		findViewById(R.id.comment_edit_submit).setOnClickListener(this);
	}

	private void showCount(int length) {
		countText.setText(length + "/" + MAX_NUM);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.comment_edit_submit) {
			if (submitValidate()) {
				CommentOrderDemand demand = new CommentOrderDemand();
				demand.setOrderID(orderID);
				demand.setUsrSatisfactionLevelStar((int) starBar.getRating());
				demand.setRecommendScore((int) starBar.getRating());
				demand.setUsrComment(contentEdit.getText().toString().trim());
				dialog = DialogUtil.buildDialogRecover(this);
				commentTask = new CommentTask();
				commentTask.execute(demand);
			}
		} else {
			super.onClick(v);
		}
	}

	/** 必须打星; 去掉空格后 20~200 字 */
	private boolean submitValidate() {
		if ((int) starBar.getRating() == 0) {
			DialogUtil.toastForShort(this, getString(R.string.comment_edit_need_star));
			return false;
		}
		int length = contentEdit.getText().toString().trim().replace(" ", "").length();
		if (length < MIN_NUM || length > MAX_NUM) {
			DialogUtil.toastForShort(this, getString(R.string.comment_edit_length_tip, MIN_NUM, MAX_NUM));
			return false;
		}
		return true;
	}

	private class CommentTask extends AsyncTask<CommentOrderDemand, Void, Void> {

		@Override
		protected Void doInBackground(CommentOrderDemand... params) {
			Message msg = new Message();
			try {
				msg.obj = new TravelOrderCommentLoader().commitConmentBack(params[0], ProductCommentEditActivity.this);
				msg.what = 27;
			} catch (Exception e) {
				msg.obj = e;
				msg.what = 2;
			}
			handler.sendMessage(msg);
			return null;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}
			if (dialog != null) {
				dialog.dismiss();
			}
			switch (msg.what) {
			case 27:
				ResponseDTOReceive receive = (ResponseDTOReceive) msg.obj;
				if (receive == null) {
					DialogUtil.toastForShort(ProductCommentEditActivity.this, getString(R.string.network_exception));
				} else if (UserInfoCheckUtil.checkLogin(ProductCommentEditActivity.this, receive, 1, dialog,
						"发表点评页面_登录界面")) {
					ErrorMessage errorMessage = receive.getErrorMessage();
					DialogUtil.showDialog(getString(R.string.prompt), errorMessage.getMessage(),
							errorMessage.getID() == 0 ? successListener : null, ProductCommentEditActivity.this);
				}
				break;
			case 2:
				builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, ProductCommentEditActivity.this, dialog);
				break;
			}
		}
	};

	private DialogInterface.OnClickListener successListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface d, int which) {
			setResult(RESULT_OK);
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (commentTask != null) {
			commentTask.cancel(true);
		}
		if (builder != null) {
			builder.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		handler.removeMessages(27);
		handler.removeMessages(2);
	}
}
