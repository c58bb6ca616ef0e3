/*
 * Collects a feedback message and an optional phone number or email, checks them, and submits them
 * on a background thread. SearchWather runs stringFilter on every edit of the feedback box, so a
 * fixed set of punctuation is removed as it is typed. The right title button checks the comment
 * and the contact field, fills at most one of userPhone and userEmail, and calls getData. The
 * worker thread posts the loader's response to mhanHandler, which shows a success dialog that
 * closes the screen, or posts a thrown exception to errorHandler. getData opens the progress
 * dialog; mhanHandler dismisses it and errorHandler passes it to CatchExceptionUtils.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.SystemFeedbackLoader;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SystemFeedbackActivity extends BaseForGAActivity {
 private  EditText  feedbackEditTexts;
 private String userComment;
 /**
  * 邮箱或手机号
  */
 private EditText emailEditText ; 
 /**
  * Both contact fields are reset to null before each submission, so only the one matching the
  * contact type is sent; both stay null when the contact box is blank.
  */
 private String userEmail;
 private String userPhone;
 /**
  * Progress dialog opened by getData, dismissed by mhanHandler and passed to CatchExceptionUtils
  * by the error handlers.
  */
 private Dialog dialog;
 private Exception ex ;
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
		  setContentView(R.layout.system_feedback);
		      initView();
	  }

	private void initView() {
		TextView middleTitle = (TextView) this.findViewById(R.id.middleTitle);
		middleTitle.setText(R.string.system_more_list3);
		feedbackEditTexts=(EditText)this.findViewById(R.id.feedbank_edit);
		feedbackEditTexts.addTextChangedListener(new  SearchWather(feedbackEditTexts));
		emailEditText=(EditText)this.findViewById(R.id.emailEditText);
		Button rightbtn = (Button) this.findViewById(R.id.right_btn);
		rightbtn.setVisibility(View.VISIBLE);
		rightbtn.setText(getString(R.string.system_more_feedback_right_btn));
		rightbtn.setOnClickListener(iClickListener);
		Button btn_report_left = (Button) this.findViewById(R.id.left_btn);
		btn_report_left.setVisibility(View.VISIBLE);
		btn_report_left.setOnClickListener(iClickListener);
	}
	
	/**
	 * 输入时过滤特殊字符
	 */
	class SearchWather implements TextWatcher{
		private EditText editText;
	    public SearchWather(EditText editText){
	    	this.editText=editText;
	    }
		/**
		 * Reads the whole field rather than the changed range, filters it, and writes it back only
		 * when something was removed. The write fires this listener again, but the filtered text
		 * then matches, so the recursion stops after one round. The cursor is moved to the end
		 * after each rewrite.
		 */
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		    String editStr=editText.getText().toString();   
		     String stringFilter = stringFilter(editStr.toString());
		     if(!editStr.equals(stringFilter)){
		           editText.setText(stringFilter);
		           editText.setSelection(stringFilter.length());
		      }
		}
		public void afterTextChanged(Editable arg0) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		}
	/**
	 * Removes every apostrophe, dollar sign, equals sign, square bracket, parenthesis, angle
	 * bracket, vertical bar and hyphen; for example "a(b)-c" becomes "abc". The pattern is
	 * compiled again on every call.
	 */
	public static String stringFilter(String str) throws PatternSyntaxException { 
	    String regEx="['$=\\[\\]()<>|-]"; 
	    Pattern p = Pattern.compile(regEx); 
	    Matcher m = p.matcher(str); 
	    return m.replaceAll("");
} 
	
	private View.OnClickListener iClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			case R.id.right_btn:
			  	try {
			  		 userComment = feedbackEditTexts.getText().toString();
			  		// A comment made only of whitespace counts as empty: it shows a toast and
			  		// sends nothing.
			  		if (TextUtils.isEmpty(userComment.trim())) {
			  			DialogUtil.toastForShort(SystemFeedbackActivity.this, getResources().getString(R.string.comment_null));  
					}else{
						userPhone = null;
						userEmail = null;
						// A blank contact box submits the comment with neither phone nor email.
						if (TextUtils.isEmpty(emailEditText.getText().toString().trim())) {
							getData();
						}else{
							
							// A result of 1 stores the entry as a phone number and 2 as an email,
							// 0 shows the invalid-contact toast, and any other value does nothing.
							// The stored value is the untrimmed text.
							switch (UserInfoCheckUtil.checkPhoneOrEmail(emailEditText.getText().toString().trim())) {
							case 0:
								DialogUtil.toastForShort(SystemFeedbackActivity.this, getResources().getString(R.string.not_emailOrPhone));
								break;
							case 1:
								userPhone = emailEditText.getText().toString();
								getData();
								break;
							case 2:
								userEmail = emailEditText.getText().toString();
								getData();
								break;
							default:
								break;
							}	
							}
						}
							
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
			default:
				break;
			}

		}
	};


  /**
   * Its only button dismisses the dialog and closes the feedback screen.
   */
  protected void dialogShows() {
	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  builder.setTitle(getString(R.string.commit_succces));
	  builder.setPositiveButton(getString(R.string.login_sure), new DialogInterface.OnClickListener() {
	  public void onClick(DialogInterface dialog, int which) {
		  dialog.dismiss();
		  SystemFeedbackActivity.this.finish();
	     }
	   });
		builder.create().show();
	}
  Handler mhanHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed before the response is inspected, so it closes even when the
			// message carries no response. An error ID of 0 leads to the success dialog; any other
			// ID shows the returned message as a toast.
			dialog.dismiss();
			ResponseDTOReceive  response = null;
			if (msg.obj != null) {
				response = (ResponseDTOReceive) msg.obj;
			}
			if (response != null) {
				if (response.getErrorMessage().getID() == 0) {
						dialogShows();
				} else {
					DialogUtil.toastForShort(SystemFeedbackActivity.this, response.getErrorMessage().getMessage());
				}
			}
		}
   };
  
  /**
   * Opens the progress dialog on the calling thread, then calls the loader on a new thread with
   * the feedback EditText itself and the current contact fields. The handlers were created with
   * the activity on the main thread, so their replies run there.
   */
  public void getData() {
		dialog = DialogUtil.buildDialogRecover(this);
		new Thread(new Runnable() {
			public void run() {
				try {
					SystemFeedbackLoader  systemFeedbackLoader =new SystemFeedbackLoader();
					ResponseDTOReceive  response =	systemFeedbackLoader.commitConmentBack(feedbackEditTexts, userPhone, userEmail,SystemFeedbackActivity.this);
					Message msg = new Message();
					msg.obj = response;
					msg.what = 0;
					mhanHandler.sendMessage(msg);
				} catch (Exception e) {
					Message msg = new Message();
					msg.obj = e;
					errorHandler.sendMessage(msg);
				}
			}
		}).start();
	}
  
  Handler erroeHandler  =new  Handler(){
		public void handleMessage(android.os.Message msg) {
			CatchExceptionUtils.catchExceptions(ex, SystemFeedbackActivity.this,dialog);
		}; 
  };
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

	/**
	 * Receives exceptions thrown by the submission thread; a message with no object is ignored.
	 */
	Handler errorHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.obj != null) {
				CatchExceptionUtils.catchExceptions((Exception)msg.obj, SystemFeedbackActivity.this,dialog);
			}
		}
	};
}
