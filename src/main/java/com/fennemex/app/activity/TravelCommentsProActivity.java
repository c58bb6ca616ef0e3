/*
 * Collects a review of one travel order and sends it to the server: eight ratings, each picked
 * from three stars in a table row, plus a free-text comment capped at 140 characters. Each row's
 * click listener writes its score field (1 to 3) and lights the chosen star. A submit tap runs
 * submitValidate, builds a CommentOrderDemand with the order ID from the intent, and posts message
 * 3 to show a loading dialog before starting TravleOrderCommentData. That task calls the loader
 * off the main thread and reports back through mHandler with message 27 (a response) or 2 (an
 * exception). For a response whose error ID is 0, the prompt's button runs onClickListener, which
 * stores a commented flag in shared preferences and finishes the activity.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.TravelOrderCommentLoader;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.demand.CommentOrderDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;

public class TravelCommentsProActivity extends BaseForGAActivity implements
		OnClickListener {
	private final String TAG = "TravelCommentsProActivity";
	/**
	 * 总体评价满意度等级
	 */
	private int usrSatisfactionLevelStar;
	/**
	 * 行程
	 */
	private int scheduleScore;
	/**
	 * 交通
	 */
	private int trafficScore;
	/**
	 * 导游服务
	 */
	private int guideScore;
	/**
	 * 住宿
	 */
	private int lodgingScore;
	/**
	 * 网站服务
	 */
	private int websiteScore;
	/**
	 * 客服服务
	 */
	private int customerServiceScore;
	/**
	 * 向好友推荐度
	 */
	private int recommendScore;

	/**
	 * The activity itself, kept as a field so the inner listeners, the handler and the background
	 * task can reach it for toasts, dialogs and preferences.
	 */
	private Context context = this;
	/**
	 * 评论字数
	 */
	private final int MAX_NUM = 140;
	/**
	 * Loading dialog built on message 3; it is dismissed when a result arrives (message 27) or
	 * when the result prompt's button runs onClickListener.
	 */
	private Dialog dialog;
	private AlertDialog.Builder builder;
	private TextView inputTextCountTip;
	private EditText usrComment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Calls the base class overload that takes this screen's tag.
		super.onCreate(savedInstanceState, TAG, null);
		setContentView(R.layout.travel_comments_pro);
		// Must run after setContentView, because initView finds every view in this layout and
		// would get null before it is set.
		initView();
	}

	private void initView() {
		Button left_btn = (Button) findViewById(R.id.left_btn);
		left_btn.setVisibility(View.VISIBLE);
		left_btn.setOnClickListener(this);
		Button right_btn = (Button) findViewById(R.id.right_btn);
		right_btn
				.setText(getString(R.string.system_more_feedback_right_btn));
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is sent unless all eight scores are set; the comment text itself is not
				// checked, so an empty comment passes.
				if (submitValidate()) {
					CommentOrderDemand param = new CommentOrderDemand();
					param.setUsrComment(usrComment.getText().toString());
					param.setUsrSatisfactionLevelStar(usrSatisfactionLevelStar);
					param.setTrafficScore(trafficScore);
					param.setScheduleScore(scheduleScore);
					param.setGuideScore(guideScore);
					param.setLodgingScore(lodgingScore);
					param.setWebsiteScore(websiteScore);
					param.setCustomerServiceScore(customerServiceScore);
					param.setRecommendScore(recommendScore);

					// A missing OrderID extra gives -1, which is sent as is.
					param.setOrderID(getIntent().getIntExtra("OrderID", -1));

					// 3: 显示加载对话框
					mHandler.sendEmptyMessage(3);
					// The show-dialog message is queued before the task starts, so the main thread
					// handles it before any result message the task posts later, since both go
					// through the same handler queue.
					TravleOrderCommentData task = new TravleOrderCommentData();
					task.execute(param);
				}
			}
		});

		TextView mtitle = (TextView) findViewById(R.id.middleTitle);
		mtitle.setText(getString(R.string.title_travel_comments_text));

		// textview
		inputTextCountTip = (TextView) findViewById(R.id.tv_input_text_count_tip);
		// The tip's %s is replaced with the count; on opening it shows the full 140.
		inputTextCountTip.setText(getString(R.string.title_travel_comments_tip_2)
				.replace("%s", "" + MAX_NUM));
		// content
		usrComment = (EditText) findViewById(R.id.et_travel_order_comment_content);
		// addListener
		usrComment.addTextChangedListener(new TextWatcher() {
			// Last text seen in onTextChanged; afterTextChanged reads its length to detect an
			// overflow.
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Remaining characters, for example 140 - 25 = 115 after 25 characters are typed.
				int number = MAX_NUM - s.length();
				inputTextCountTip
						.setText(getString(R.string.title_travel_comments_tip_2)
								.replace("%s", "" + number));
				selectionStart = usrComment.getSelectionStart();
				selectionEnd = usrComment.getSelectionEnd();
				// When the text is over the limit, only the single character just before the
				// cursor is deleted: typing a 141st character at the end puts the cursor at 141,
				// so delete(140, 141) removes it and leaves 140.
				if (temp.length() > MAX_NUM) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					usrComment.setText(s);
					usrComment.setSelection(tempSelection);
				}
			}
		});

		// 总体评价满意度等级
		TableRow tableRow_1 = (TableRow) findViewById(R.id.TableRow01);
		// Views are looked up inside each row, not on the whole activity, because all eight rows
		// reuse the ids imageView_1 to imageView_3; an activity-wide lookup would return the same
		// views for every row.
		imageView_1_1 = (ImageView) tableRow_1.findViewById(R.id.imageView_1);
		imageView_1_1.setOnClickListener(onClickListener1);
		imageView_1_2 = (ImageView) tableRow_1.findViewById(R.id.imageView_2);
		imageView_1_2.setOnClickListener(onClickListener1);
		imageView_1_3 = (ImageView) tableRow_1.findViewById(R.id.imageView_3);
		imageView_1_3.setOnClickListener(onClickListener1);

		// 行程
		TableRow tableRow_2 = (TableRow) findViewById(R.id.TableRow02);
		imageView_2_1 = (ImageView) tableRow_2.findViewById(R.id.imageView_1);
		imageView_2_1.setOnClickListener(onClickListener2);
		imageView_2_2 = (ImageView) tableRow_2.findViewById(R.id.imageView_2);
		imageView_2_2.setOnClickListener(onClickListener2);
		imageView_2_3 = (ImageView) tableRow_2.findViewById(R.id.imageView_3);
		imageView_2_3.setOnClickListener(onClickListener2);

		// 交通
		TableRow tableRow_3 = (TableRow) findViewById(R.id.TableRow03);
		imageView_3_1 = (ImageView) tableRow_3.findViewById(R.id.imageView_1);
		imageView_3_1.setOnClickListener(onClickListener3);
		imageView_3_2 = (ImageView) tableRow_3.findViewById(R.id.imageView_2);
		imageView_3_2.setOnClickListener(onClickListener3);
		imageView_3_3 = (ImageView) tableRow_3.findViewById(R.id.imageView_3);
		imageView_3_3.setOnClickListener(onClickListener3);

		// 导游服务
		TableRow tableRow_4 = (TableRow) findViewById(R.id.TableRow04);
		imageView_4_1 = (ImageView) tableRow_4.findViewById(R.id.imageView_1);
		imageView_4_1.setOnClickListener(onClickListener4);
		imageView_4_2 = (ImageView) tableRow_4.findViewById(R.id.imageView_2);
		imageView_4_2.setOnClickListener(onClickListener4);
		imageView_4_3 = (ImageView) tableRow_4.findViewById(R.id.imageView_3);
		imageView_4_3.setOnClickListener(onClickListener4);

		// 住宿
		TableRow tableRow_5 = (TableRow) findViewById(R.id.TableRow05);
		imageView_5_1 = (ImageView) tableRow_5.findViewById(R.id.imageView_1);
		imageView_5_1.setOnClickListener(onClickListener5);
		imageView_5_2 = (ImageView) tableRow_5.findViewById(R.id.imageView_2);
		imageView_5_2.setOnClickListener(onClickListener5);
		imageView_5_3 = (ImageView) tableRow_5.findViewById(R.id.imageView_3);
		imageView_5_3.setOnClickListener(onClickListener5);

		// 网站服务
		TableRow tableRow_6 = (TableRow) findViewById(R.id.TableRow06);
		imageView_6_1 = (ImageView) tableRow_6.findViewById(R.id.imageView_1);
		imageView_6_1.setOnClickListener(onClickListener6);
		imageView_6_2 = (ImageView) tableRow_6.findViewById(R.id.imageView_2);
		imageView_6_2.setOnClickListener(onClickListener6);
		imageView_6_3 = (ImageView) tableRow_6.findViewById(R.id.imageView_3);
		imageView_6_3.setOnClickListener(onClickListener6);

		// 客服服务
		TableRow tableRow_7 = (TableRow) findViewById(R.id.TableRow07);
		imageView_7_1 = (ImageView) tableRow_7.findViewById(R.id.imageView_1);
		imageView_7_1.setOnClickListener(onClickListener7);
		imageView_7_2 = (ImageView) tableRow_7.findViewById(R.id.imageView_2);
		imageView_7_2.setOnClickListener(onClickListener7);
		imageView_7_3 = (ImageView) tableRow_7.findViewById(R.id.imageView_3);
		imageView_7_3.setOnClickListener(onClickListener7);

		// 向好友推荐度
		TableRow tableRow_8 = (TableRow) findViewById(R.id.TableRow08);
		imageView_8_1 = (ImageView) tableRow_8.findViewById(R.id.imageView_1);
		imageView_8_1.setOnClickListener(onClickListener8);
		imageView_8_2 = (ImageView) tableRow_8.findViewById(R.id.imageView_2);
		imageView_8_2.setOnClickListener(onClickListener8);
		imageView_8_3 = (ImageView) tableRow_8.findViewById(R.id.imageView_3);
		imageView_8_3.setOnClickListener(onClickListener8);

	}

	/**
	 * Star views by row and position: imageView_r_p is position p (1 to 3) in row r (1 to 8), in
	 * the order the rows are wired in initView.
	 */
	private ImageView imageView_1_1;
	private ImageView imageView_1_2;
	private ImageView imageView_1_3;

	private ImageView imageView_2_1;
	private ImageView imageView_2_2;
	private ImageView imageView_2_3;

	private ImageView imageView_3_1;
	private ImageView imageView_3_2;
	private ImageView imageView_3_3;

	private ImageView imageView_4_1;
	private ImageView imageView_4_2;
	private ImageView imageView_4_3;

	private ImageView imageView_5_1;
	private ImageView imageView_5_2;
	private ImageView imageView_5_3;

	private ImageView imageView_6_1;
	private ImageView imageView_6_2;
	private ImageView imageView_6_3;

	private ImageView imageView_7_1;
	private ImageView imageView_7_2;
	private ImageView imageView_7_3;

	private ImageView imageView_8_1;
	private ImageView imageView_8_2;
	private ImageView imageView_8_3;

	/**
	 * 总体评价星点击(每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，操作第二排【行程】，依次类推):触发监听器
	 */
	View.OnClickListener onClickListener1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The row is fixed by which listener runs and the view id gives only the position, so
			// the score equals the position clicked and exactly one of the three stars is shown
			// on.
			switch (v.getId()) {
			case R.id.imageView_1:
				usrSatisfactionLevelStar = 1;
				imageView_1_1.setBackgroundResource(R.drawable.star_on);
				imageView_1_2.setBackgroundResource(R.drawable.star_off);
				imageView_1_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				usrSatisfactionLevelStar = 2;
				imageView_1_1.setBackgroundResource(R.drawable.star_off);
				imageView_1_2.setBackgroundResource(R.drawable.star_on);
				imageView_1_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				usrSatisfactionLevelStar = 3;
				imageView_1_1.setBackgroundResource(R.drawable.star_off);
				imageView_1_2.setBackgroundResource(R.drawable.star_off);
				imageView_1_3.setBackgroundResource(R.drawable.star_on);
				break;
			// Any other id is ignored, leaving the score and the stars unchanged.
			default:
				break;
			}
		}
	};

	/**
	 * 行程点击（每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，操作第二排【交通】，依次类推）:触发监听器
	 */
	View.OnClickListener onClickListener2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same scheme as the first row, writing scheduleScore; clicking the already chosen
			// star just reapplies the same state.
			switch (v.getId()) {
			case R.id.imageView_1:
				scheduleScore = 1;
				imageView_2_1.setBackgroundResource(R.drawable.star_on);
				imageView_2_2.setBackgroundResource(R.drawable.star_off);
				imageView_2_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				scheduleScore = 2;
				imageView_2_1.setBackgroundResource(R.drawable.star_off);
				imageView_2_2.setBackgroundResource(R.drawable.star_on);
				imageView_2_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				scheduleScore = 3;
				imageView_2_1.setBackgroundResource(R.drawable.star_off);
				imageView_2_2.setBackgroundResource(R.drawable.star_off);
				imageView_2_3.setBackgroundResource(R.drawable.star_on);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 交通：（每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，操作第二排【导游服务】，依次类推）:触发监听器
	 */
	View.OnClickListener onClickListener3 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:
				trafficScore = 1;
				imageView_3_1.setBackgroundResource(R.drawable.star_on);
				imageView_3_2.setBackgroundResource(R.drawable.star_off);
				imageView_3_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				trafficScore = 2;
				imageView_3_1.setBackgroundResource(R.drawable.star_off);
				imageView_3_2.setBackgroundResource(R.drawable.star_on);
				imageView_3_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				trafficScore = 3;
				imageView_3_1.setBackgroundResource(R.drawable.star_off);
				imageView_3_2.setBackgroundResource(R.drawable.star_off);
				imageView_3_3.setBackgroundResource(R.drawable.star_on);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 导游服务：（每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，操作第二排【住宿】，依次类推）:触发监听器
	 */
	View.OnClickListener onClickListener4 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:
				guideScore = 1;
				imageView_4_1.setBackgroundResource(R.drawable.star_on);
				imageView_4_2.setBackgroundResource(R.drawable.star_off);
				imageView_4_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				guideScore = 2;
				imageView_4_1.setBackgroundResource(R.drawable.star_off);
				imageView_4_2.setBackgroundResource(R.drawable.star_on);
				imageView_4_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				guideScore = 3;
				imageView_4_1.setBackgroundResource(R.drawable.star_off);
				imageView_4_2.setBackgroundResource(R.drawable.star_off);
				imageView_4_3.setBackgroundResource(R.drawable.star_on);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 住宿：（每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，操作第二排【网站服务】，依次类推）：触发监听器
	 */
	View.OnClickListener onClickListener5 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same scheme for lodgingScore; a later click on another star in this row overwrites
			// the earlier choice.
			switch (v.getId()) {
			case R.id.imageView_1:
				lodgingScore = 1;
				imageView_5_1.setBackgroundResource(R.drawable.star_on);
				imageView_5_2.setBackgroundResource(R.drawable.star_off);
				imageView_5_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				lodgingScore = 2;
				imageView_5_1.setBackgroundResource(R.drawable.star_off);
				imageView_5_2.setBackgroundResource(R.drawable.star_on);
				imageView_5_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				lodgingScore = 3;
				imageView_5_1.setBackgroundResource(R.drawable.star_off);
				imageView_5_2.setBackgroundResource(R.drawable.star_off);
				imageView_5_3.setBackgroundResource(R.drawable.star_on);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 网站服务：（每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，操作第二排【客服服务】，依次类推）：触发监听器
	 */
	View.OnClickListener onClickListener6 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:
				websiteScore = 1;
				imageView_6_1.setBackgroundResource(R.drawable.star_on);
				imageView_6_2.setBackgroundResource(R.drawable.star_off);
				imageView_6_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				websiteScore = 2;
				imageView_6_1.setBackgroundResource(R.drawable.star_off);
				imageView_6_2.setBackgroundResource(R.drawable.star_on);
				imageView_6_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				websiteScore = 3;
				imageView_6_1.setBackgroundResource(R.drawable.star_off);
				imageView_6_2.setBackgroundResource(R.drawable.star_off);
				imageView_6_3.setBackgroundResource(R.drawable.star_on);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 客服服务：（每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，操作第二排【向好友推荐度】，依次类推）：触发监听器
	 */
	View.OnClickListener onClickListener7 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView_1:
				customerServiceScore = 1;
				imageView_7_1.setBackgroundResource(R.drawable.star_on);
				imageView_7_2.setBackgroundResource(R.drawable.star_off);
				imageView_7_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				customerServiceScore = 2;
				imageView_7_1.setBackgroundResource(R.drawable.star_off);
				imageView_7_2.setBackgroundResource(R.drawable.star_on);
				imageView_7_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				customerServiceScore = 3;
				imageView_7_1.setBackgroundResource(R.drawable.star_off);
				imageView_7_2.setBackgroundResource(R.drawable.star_off);
				imageView_7_3.setBackgroundResource(R.drawable.star_on);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 向好友推荐度：（每一排图片设置一次点击，第一排是：满意，一般，不满意.第一排操作完了之后，不操作了）：触发监听器
	 */
	View.OnClickListener onClickListener8 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Last row; once recommendScore is set too, every check in submitValidate passes.
			switch (v.getId()) {
			case R.id.imageView_1:
				recommendScore = 1;
				imageView_8_1.setBackgroundResource(R.drawable.star_on);
				imageView_8_2.setBackgroundResource(R.drawable.star_off);
				imageView_8_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_2:
				recommendScore = 2;
				imageView_8_1.setBackgroundResource(R.drawable.star_off);
				imageView_8_2.setBackgroundResource(R.drawable.star_on);
				imageView_8_3.setBackgroundResource(R.drawable.star_off);
				break;
			case R.id.imageView_3:
				recommendScore = 3;
				imageView_8_1.setBackgroundResource(R.drawable.star_off);
				imageView_8_2.setBackgroundResource(R.drawable.star_off);
				imageView_8_3.setBackgroundResource(R.drawable.star_on);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs the submit call on a background thread. Results never come back through onPostExecute,
	 * since doInBackground returns null; they go through mHandler, which runs on the main thread
	 * and may touch views.
	 */
	private class TravleOrderCommentData extends
			AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			// Expects a CommentOrderDemand as the first argument, as passed by the submit button.
			CommentOrderDemand conmentDemand = (CommentOrderDemand) params[0];
			ResponseDTOReceive response = null;
			try {
				TravelOrderCommentLoader loader = new TravelOrderCommentLoader();
				response = loader.commitConmentBack(conmentDemand, context);
				// A null response is reported through message 2, like any other request error.
				if (response != null) {
					Message msg = new Message();
					// Code 27 carries the response object to the handler.
					msg.what = 27;
					msg.obj = response;
					mHandler.sendMessage(msg);
				} else {
					throw new Exception("No response");
				}
			} catch (Exception e) {
				// Any exception from the loader, or the one raised for a null response, becomes
				// message 2 carrying that exception.
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
			return null;

		}

	}

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there. Codes:
	 * 2 is a request error, 3 shows the loading dialog, 27 is a server response.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 请求出错
			case 2:
				// The exception, the loading dialog and onClickListener are all handed to the
				// shared error helper.
				builder = CatchExceptionUtils.catchExceptionsForDeal(
						(Exception) msg.obj, TravelCommentsProActivity.this,
						dialog, onClickListener);
				break;
			// 显示加载对话框
			case 3:
				dialog = DialogUtil.buildDialogRecover(TravelCommentsProActivity.this);
				break;

			// 提交评论后，展示服务端返回的结果
			case 27:
				// Checked for null and showing, since the dialog may already be gone.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				ResponseDTOReceive feedbackResponse = (ResponseDTOReceive) msg.obj;
				// The prompt is shown only when checkLogin returns true for this response.
				if (UserInfoCheckUtil.checkLogin(TravelCommentsProActivity.this, feedbackResponse,
						1, dialog, "")) {
					ErrorMessage errorMessage = feedbackResponse
							.getErrorMessage();
					// Error ID 0 is treated as success: the prompt gets onClickListener, so its
					// button records the commented flag and closes the screen. Any other ID shows
					// the server's message with no listener, leaving the filled-in form for
					// another try.
					if (errorMessage.getID() == 0) {
						DialogUtil.showDialog(getString(R.string.prompt),
								errorMessage.getMessage(), onClickListener,
								context);
					} else {
						DialogUtil.showDialog(getString(R.string.prompt),
								errorMessage.getMessage(), null,
								context);
					}
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 校验各项评分是否都已选择
	 * 
	 * @return
	 */
	private boolean submitValidate() {
		// Checks the scores in row order and stops at the first one still 0, so at most one toast
		// appears; for example, with the first two rows rated and traffic unset, the toast names
		// comment_item_3 and false is returned.
		boolean flag = true;
		if (usrSatisfactionLevelStar == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_1)));

		} else if (scheduleScore == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_2)));
		} else if (trafficScore == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_3)));
		} else if (guideScore == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_4)));
		} else if (lodgingScore == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_5)));
		} else if (websiteScore == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_6)));
		} else if (customerServiceScore == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_7)));
		} else if (recommendScore == 0) {
			flag = false;
			DialogUtil.toastForShort(context, getString(R.string.travel_comments_validate_tip)
					.replace("%s", getString(R.string.comment_item_8)));
		}

		return flag;
	}

	/**
	 * dialog 监听事件封装一下
	 */
	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Goes through the outer field because the parameter named dialog hides it and is the
			// prompt being clicked, not the loading dialog.
			if (TravelCommentsProActivity.this.dialog != null
					&& TravelCommentsProActivity.this.dialog.isShowing()) {
				TravelCommentsProActivity.this.dialog.dismiss();
			}
			// 记录已评论标记
			SharedPreferences settings = context.getSharedPreferences("order_comment",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();

			editor.putBoolean("order_comment_flag", true);
			// commit writes the flag synchronously, so it is stored before finish closes the
			// activity.
			editor.commit();

			finish();
		}
	};

	@Override
	public void onClick(View v) {
		// Left button clicks land here, because initView registers the activity as that button's
		// listener; they are passed on to the base class.
		super.onClick(v);
	}

	@Override
	public void onResume() {
		// onResume and onPause only forward to the base class lifecycle.
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
