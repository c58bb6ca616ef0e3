/*
 * Shows a multi-day weather forecast for the location named in the launching intent and lets the
 * user subscribe a phone number to it. onCreate opens a progress dialog and starts GetDataTask,
 * which fetches by LocationID on a background thread. It then posts message 3 with the result, or
 * message 2 with an exception, to dataHandler on the main thread. Message 3 puts the first day
 * into the list header and the remaining days into the adapter. The right button opens a phone
 * dialog whose valid input SubmitSubscribeDataTask submits; its loader callback posts message 7,
 * which closes the dialogs and toasts the outcome.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.adapter.WeatherInfoAdapter;
import com.fennemex.app.data.load.SubscribeWeatherDataLoader;
import com.fennemex.app.data.load.TravelAimInfoLoader;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ResponseDayAimDTO;
import com.fennemex.app.domain.receive.TravelAiInfoByLocationNameReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.MyAlertDialog;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;

public class TravelAimInfoActivity extends BaseForGAActivity implements View.OnClickListener {

	private final String TAG = TravelAimInfoActivity.class.getSimpleName();

	private GetDataTask loadData;

	private Dialog dialog;

	private AlertDialog builder;

	private MyAlertDialog myAlertDialog;

	/**
	 * Kept so the tasks, listeners and handler can use the activity as a context; onDestroy sets
	 * it to null.
	 */
	private Context context = this;

	/**
	 * Location name from the intent, shown as the title and also sent with each subscription
	 * request.
	 */
	private String city;

	/**
	 * Header row of the forecast list; setTopViewData fills it from the first day's entry.
	 */
	private View weatherHeadView;

	private PullToRefreshListView pullToRefreshListView;

	private WeatherInfoAdapter adapter;

	/**
	 * Reassigned each time the subscription dialog is built, so positiveOnClick reads the field of
	 * the dialog opened most recently.
	 */
	private EditText phoneNumEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.weather_info_layout);
		inintView();
		// The progress dialog must exist before the task starts, because handling message 2 or 3
		// closes it.
		dialog = DialogUtil.buildDialogRecover(this);
		loadData = new GetDataTask();
		loadData.execute();
	}

	private void inintView() {

		city = getIntent().getStringExtra("LocationName");
		TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(city);
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		Button rightButton = (Button) findViewById(R.id.right_btn);
		// The right button takes a quarter of the screen width less 14 pixels; on a
		// 1080-pixel-wide screen that is 1080 / 4 - 14 = 256.
		rightButton.getLayoutParams().width = (PhoneInfoUtil.getInstance().getDisplayMetrics(this).widthPixels / 4) - 14;
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		rightButton.setText(getString(R.string.txt_subscribe_weather));

		weatherHeadView = getLayoutInflater().inflate(R.layout.weather_info_head, null);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_weather_info_list);
		// The header is attached here, before message 3 sets the adapter.
		pullToRefreshListView.addHeaderView(weatherHeadView);

	}

	private void setTopViewData(ResponseDayAimDTO dto) {

		TextView aimTextView = (TextView) weatherHeadView.findViewById(R.id.tv_weather_top_aim);
		aimTextView.setText(dto.getAim());
		TextView tempTextView = (TextView) weatherHeadView.findViewById(R.id.tv_weather_top_temp);
		tempTextView.setText(dto.getTemperature());
		TextView windPowerTextView = (TextView) weatherHeadView.findViewById(R.id.tv_weather_top_wind_power);
		windPowerTextView.setText(dto.getWindPower());
		TextView dateTextView = (TextView) weatherHeadView.findViewById(R.id.tv_weather_top_date);
		dateTextView.setText(dto.getCurrentDate());
		TextView weekTextView = (TextView) weatherHeadView.findViewById(R.id.tv_weather_top_week);
		weekTextView.setText(dto.getDayOfWeek());
		LinearLayout topLinearLayout = (LinearLayout) weatherHeadView.findViewById(R.id.ll_weather_top_layout);
		// The picture name is looked up in WEATHER_ICON_NAME and that index picks the background;
		// a name not in the table clears the background and the icon.
		int iconIndex = Arrays.asList(Const.WEATHER_ICON_NAME).indexOf(dto.getAimPicName());
		topLinearLayout.setBackgroundResource(iconIndex >= 0 ? Const.WEATHER_TOP_BG_RESOURCES_ID[iconIndex] : 0);
		ImageView iconImageView = (ImageView) weatherHeadView.findViewById(R.id.iv_weather_top_icon);
		iconImageView.setBackgroundResource(iconIndex >= 0 ? Const.WEATHER_ICON_TOP_RESOURCES_ID[iconIndex] : 0);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Dialogs are closed when the activity leaves the foreground: builder holds an error
		// dialog from message 2 and dialog holds a progress dialog.
		if (builder != null) {
			builder.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		case R.id.right_btn:

			View view = getLayoutInflater().inflate(R.layout.weather_subscription_dialog_layout, null);
			TextView tip = (TextView) view.findViewById(R.id.tv_tip_1);
			// Every "%s" in the tip is replaced as plain text with the city name.
			tip.setText(getString(R.string.txt_subscribe_weather_tip).replace("%s", city));
			phoneNumEditText = (EditText) view.findViewById(R.id.tv_phone_num);

			// The returned dialog is kept so neutralOnClick and message 7 can close it.
			myAlertDialog = DialogUtil.showMyDialogHaveTwoBtn(view, context, getString(R.string.prompt), null, null, null, positiveOnClick, neutralOnClick);
			break;

		default:
			break;
		}

	}

	DialogInterface.OnClickListener positiveOnClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialogInterface, int which) {

			// Empty input does nothing; non-empty input is trimmed and validated before any
			// request is sent.
			if (phoneNumEditText.getText().length() > 0) {

				if (UserInfoCheckUtil.checkUserInfo((phoneNumEditText.getText().toString()).trim(), 2) == true) {

					// A new progress dialog replaces the field, so message 7 closes this one
					// rather than the one from onCreate.
					dialog = DialogUtil.buildDialogRecover((Activity) context);

					AsyncTask<Object, Void, Boolean> loadDetailData = new SubmitSubscribeDataTask();
					// The trimmed number is the task's only parameter, read back as params[0].
					loadDetailData.execute((phoneNumEditText.getText().toString()).trim());

				} else {

					// An invalid number only shows a long toast; nothing is submitted.
					DialogUtil.toastForLong(context, getString(R.string.format_phone));
				}
			}
		}
	};

	DialogInterface.OnClickListener neutralOnClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			myAlertDialog.dismiss();
		}
	};

	/**
	 * 线程
	 */
	private class GetDataTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {

			TravelAimInfoLoader loader;

			Message msg = new Message();

			try {

				loader = new TravelAimInfoLoader();
				// A missing LocationID extra falls back to 0.
				TravelAiInfoByLocationNameReceive travelAiInfoByLocationNameReceive = loader.getAimInfo(null, context, getIntent().getIntExtra("LocationID", 0));

				if (travelAiInfoByLocationNameReceive == null) {

					// A null result is reported through the error message, which handles the
					// progress dialog from onCreate.
					msg.obj = new Exception();
					msg.what = 2;
					sendToDataHandler(msg);

				} else {

					msg.obj = travelAiInfoByLocationNameReceive;
					msg.what = 3;
					sendToDataHandler(msg);
				}

			} catch (Exception e) {

				msg.obj = e;
				msg.what = 2;
				sendToDataHandler(msg);
			}

			// The result is always false; data reaches the screen only through dataHandler.
			return false;
		}
	}

	private void sendToDataHandler(Message msg) {
		// The field is read once, so the null check and the send use the same handler even if
		// onDestroy clears the field in between.
		Handler handler = dataHandler;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	/**
	 * 线程
	 */
	private class SubmitSubscribeDataTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {

			String phoneNum = (String) params[0];

			// The loader reports through submitDataResponse, which turns a non-null result into
			// message 7.
			SubscribeWeatherDataLoader loader = new SubscribeWeatherDataLoader(submitDataResponse, context);
			loader.submitSubscribe(phoneNum, city, dataHandler);

			return false;
		}
	}

	Handler dataHandler = new Handler() {

		public void handleMessage(Message message) {

			switch (message.what) {

			case 2:

				if (message.obj != null) {// 返回异常
					// The progress dialog is handed over with the exception, and the AlertDialog
					// returned is kept in builder so onPause can close it.
					builder = CatchExceptionUtils.catchExceptions((Exception) message.obj, TravelAimInfoActivity.this, dialog);
				}

				break;

			case 3:

				dialog.dismiss();
				TravelAiInfoByLocationNameReceive receive = (TravelAiInfoByLocationNameReceive) message.obj;

				List<ResponseDayAimDTO> dtoList = receive.getTravelAimInfo();

				// Removing index 0 moves the first day into the header and leaves the following
				// days for the list; the list must hold at least one entry.
				setTopViewData(dtoList.remove(0));

				adapter = new WeatherInfoAdapter(dtoList, context);
				pullToRefreshListView.setAdapter(adapter);

				break;

			case 7:

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				myAlertDialog.dismiss();

				CommonResponseField part = (CommonResponseField) message.obj;

				// An error ID of 0 marks success; any other ID shows the failure toast.
				if (part.getErrorMessage().getID() == 0) {// 订阅成功
					DialogUtil.toastForShort(context, getString(R.string.txt_subscribe_weather_success_tip));
				} else {
					DialogUtil.toastForShort(context, getString(R.string.txt_subscribe_weather_error_tip));
				}

				break;
			}
		}
	};

	ILoadDataResponse submitDataResponse = new ILoadDataResponse() {

		// Load errors are dropped, so a failed submission posts no message 7 and shows no toast.
		@Override
		public void onLoadDataError(String response) {
			// Ignore
		}

		@Override
		public void onLoadDataComplete(Object result) {
			// A null result also posts nothing.
			if (result != null) {

				CommonResponseField part = (CommonResponseField) result;

				Handler handler = dataHandler;
				if (handler == null) {
					return;
				}
				Message msg = handler.obtainMessage();
				msg.what = 7;
				msg.obj = part;
				msg.sendToTarget();

			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// cancel(true) interrupts the background thread if the fetch is still running.
		if (loadData != null && !loadData.isCancelled()) {
			loadData.cancel(true);
		}

		// Only messages 3 and 2 are removed; a late message 7 is not posted, because the handler
		// field is set to null.
		dataHandler.removeMessages(3);
		dataHandler.removeMessages(2);

		// Once this is null, sendToDataHandler also drops late messages 2 and 3.
		dataHandler = null;
		pullToRefreshListView = null;
		dialog = null;
		context = null;
		builder = null;

	}

}
