/*
 * Collects a phone number and an optional QQ number and submits them as a special-user application
 * without blocking the screen. The right button's listener validates the phone, shows a progress
 * dialog and starts a worker thread that calls RequestSpecialUserLoader. The thread stores the
 * response in a field and signals dataHandler with what 0 (server answered), 1 (null response) or
 * 2 (exception). The handler closes the dialog and shows the server's message or a failure text,
 * or hands the exception and the dialog to CatchExceptionUtils.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennemex.app.R;
import com.fennemex.app.data.load.RequestSpecialUserLoader;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

/**
 * 成为特殊用户
 */
public class SpecialUserApplyActivity extends BaseForGAActivity {
	private Context context = this;
	private TextView textView;
	private Button rightButton;
	private EditText phoneEditText;
	private EditText qqEditText;
	private Dialog dialog;
	/**
	 * Written by the worker thread just before it posts what 0, and read only in case 0 of
	 * dataHandler.
	 */
	private ResponseDTOReceive responsedtoreceive;
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			case R.id.right_btn:
				String phone = phoneEditText.getText().toString();
				String qq = qqEditText.getText().toString();
				
				// The empty check comes first, so UserInfoCheckUtil only sees non-empty text; the
				// QQ field is never checked and may be sent empty.
				if (phone.length() == 0) {
					displayToast(getString(R.string.phone_not_null));
				}else if(!UserInfoCheckUtil.checkUserInfo(phone, 2)){
					displayToast(getString(R.string.format_phone));
				} else {
					
					// The dialog is kept in a field because the handler dismisses it in cases 0
					// and 1, or passes it on in case 2.
					dialog = DialogUtil.buildDialogRecover(SpecialUserApplyActivity.this);
					// The request runs on a worker thread, so the screen stays responsive until the
					// loader returns; a null response is reported as a failure (case 1).
					new Thread() {
						public void run() {
							try {
								RequestSpecialUserLoader userLoader = new RequestSpecialUserLoader();
								responsedtoreceive = userLoader.requestSpecialUser(context, phone, qq);
								if(responsedtoreceive!=null){
									dataHandler.sendEmptyMessage(0);
								}else{
									dataHandler.sendEmptyMessage(1);
								}
							}catch (Exception e) {
								Message msg = new Message();
								msg.obj = e;
								msg.what = 2;
								dataHandler.sendMessage(msg);
							}
						}
					}.start();
				}

				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
		setContentView(R.layout.specail_user);
		initView();
	}

	private void initView() {
		textView = (TextView) findViewById(R.id.middleTitle);
		textView.setVisibility(View.VISIBLE);
		textView.setText(R.string.system_more_list4);
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setOnClickListener(onClickListener);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.system_more_feedback_right_btn);

		phoneEditText = (EditText) findViewById(R.id.phoneEditText);
		qqEditText = (EditText) findViewById(R.id.qqEditText);

		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(onClickListener);
	}
	
	/**
	 * Built during field initialisation, so it runs on the looper of the thread that constructed
	 * the activity, where views and the dialog may be touched.
	 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://显示服务器返回的消息

				dialog.dismiss();
				SpecialUserApplyActivity.this.displayToast(responsedtoreceive.getErrorMessage().getMessage());
				break;
			case 1://申请失败
				dialog.dismiss();
				SpecialUserApplyActivity.this.displayToast(SpecialUserApplyActivity.this.getString(R.string.register_fail));
				break;
			// The dialog is not dismissed here; CatchExceptionUtils receives it along with the
			// exception.
			case 2:
				if (msg.obj != null) {
					CatchExceptionUtils.catchExceptions((Exception)msg.obj,SpecialUserApplyActivity.this.context, SpecialUserApplyActivity.this.dialog);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Uses the activity stored in the context field, so toasts can be shown from the handler as
	 * well as from the listener.
	 */
	public void displayToast(String toastString) {
		Toast.makeText(context,toastString , Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
