/*
 * Runs a form that loads a saved travel-wish record from a server, lets the user edit it and sends
 * it back. onCreate wires the views, then a background task fetches a hot-city list and the saved
 * record. Results come back as Messages on dataHandler, which dismisses the progress dialog and
 * then, by message code, fills the hot-city labels, prefills the form or shows an error. The radio
 * listeners write codes straight into the shared travelDreamDTO, while the spinner listeners keep
 * the chosen strings in fields. submitSubscriberData copies those fields into the DTO and starts a
 * second task, whose reply (code 31) closes the screen on success.
 */
package com.fennemex.app.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.data.load.HotCityDataLoader;
import com.fennemex.app.data.load.TravelDreamGetDataLoader;
import com.fennemex.app.data.load.TravelDreamModifyDataLoader;
import com.fennemex.app.domain.TravelDreamDTO;
import com.fennemex.app.domain.receive.HotCityReceive;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.domain.receive.TravelDreamReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TravelDreamActivity extends BaseForGAActivity implements View.OnClickListener {
	private final String TAG = "TravelDreamActivity";
	private EditText nameTextView;
	private RadioGroup group_1;
	private RadioGroup group_2;
	private RadioGroup group_3;
	private Spinner shengSpinner;
	private Spinner shiSpinner;
	private Spinner budgetSpinner;
	private EditText etTravelWhere;
	private Button showDate;
	private String travelStartProvince;
	private String travelStartCity;
	/**
	 * Saved start city waiting to be selected. It can only be selected once the province listener
	 * has rebuilt the city adapter, so the listener clears it after one use; later manual province
	 * changes then leave the city spinner at its first entry.
	 */
	private String city;
	private String priceBudget;
	/**
	 * Copy of the Const.CITY row for the selected province; it backs the city spinner, and
	 * setViewData looks up the saved city in it.
	 */
	private String[] citys;

	private TextView hotCity_1;
	private TextView hotCity_2;
	private TextView hotCity_3;
	private TextView hotCity_4;
	private TextView hotCity_5;
	private TextView hotCity_6;
	private TextView hotCity_7;
	private TextView hotCity_8;
	/**
	 * Whole hot-city list from the server, shown eight at a time starting at index count*8.
	 */
	private String[] hotCitys;

	public static boolean isload = true;
	private int mYear, mMonth, mDay;
	private static final int DATE_DIALOG_ID = 1;
	private static final int SHOW_DATAPICK = 0;
	public String USERNAME = "Rember_UserName";
	public String PASSWORD = "Rember_Pawwrod";
	public String CHECKSTAUTS = "checkst_stauts";

	private Context context = TravelDreamActivity.this;
	private Dialog dialog;
	private TravelDreamDataAsyncTask travelDreamDataAsyncTask;
	private ModifyTravelDreamDataAsyncTask modifyTravelDreamDataAsyncTask;
	private int loadHotCityCount = 400;
	/**
	 * Hot-city page number. Each tap on the exchange label adds one, so count 2 shows entries 16
	 * to 23.
	 */
	private int count = 0;

	/**
	 * Shared by the radio listeners, the load reply (which swaps in the server's object) and the
	 * modify task, which sends whatever it holds when the task runs.
	 */
	private TravelDreamDTO travelDreamDTO = new TravelDreamDTO();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes the "from" intent extra to the base class's three-argument onCreate.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.travel_dream);
		initView();
		// Must follow initView: the replies touch the views, and they queue behind the
		// dialog-building message that initView posts.
		loadData();
	}

	/**
	 * 加载取得数据
	 */
	private void loadData() {
		// A new task is made on each call, because an AsyncTask instance can be executed only
		// once.
		travelDreamDataAsyncTask = new TravelDreamDataAsyncTask();
		travelDreamDataAsyncTask.execute();
	}

	private void initView() {
		// Seeds the date fields with today, so the picker opens on today until a saved birthday
		// replaces them.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		showDate = (Button) findViewById(R.id.et_travel_dream_info_brithday);
		showDate.setOnClickListener(this);

		nameTextView = (EditText) findViewById(R.id.et_travel_dream_info_name);
		TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getString(R.string.my_uzai_tourism_wish));
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		Button rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_free_subscribe_to_bg);
		rightButton.setOnClickListener(this);

		shengSpinner = (Spinner) findViewById(R.id.sp_travel_province);
		budgetSpinner = (Spinner) findViewById(R.id.sp_travel_budget);
		shiSpinner = (Spinner) findViewById(R.id.sp_travel_city);

		// Positions in this list index the rows of Const.CITY in the province listener below.
		ArrayAdapter<String> adapter01 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, Const.PROVICE);
		adapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		shengSpinner.setAdapter(adapter01);

		ArrayAdapter<String> adapter03 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, Const.BUDGET_RANGE);
		adapter03.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		budgetSpinner.setAdapter(adapter03);

		shengSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// For an ArrayAdapter the item id equals the position, so this picks the matching
				// Const.CITY row.
				int i = (int) arg3;
				citys = new String[Const.CITY[i].length];
				for (int j = 0; j < Const.CITY[i].length; j++) {
					citys[j] = Const.CITY[i][j];
				}
				travelStartProvince = shengSpinner.getSelectedItem().toString();
				ArrayAdapter<String> adapter02 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, citys);
				adapter02.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				shiSpinner.setAdapter(adapter02);
				// Used once after setViewData stores a saved city. It is done here because the new
				// city adapter exists only now, and city is cleared whether or not it was found.
				if (city != null) {
					List<String> listForCity = Arrays.asList(citys);
					int indexForCity = listForCity.indexOf(city);
					if (indexForCity != -1) {
						shiSpinner.setSelection(indexForCity);
					}
					city = null;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		shiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				travelStartCity = shiSpinner.getSelectedItem().toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		budgetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Kept as display text; submission turns it back into a 1-based index into
				// Const.BUDGET_RANGE.
				priceBudget = budgetSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		hotCity_1 = (TextView) findViewById(R.id.tv_hot_city_1);
		hotCity_1.setOnClickListener(this);
		hotCity_2 = (TextView) findViewById(R.id.tv_hot_city_2);
		hotCity_2.setOnClickListener(this);
		hotCity_3 = (TextView) findViewById(R.id.tv_hot_city_3);
		hotCity_3.setOnClickListener(this);
		hotCity_4 = (TextView) findViewById(R.id.tv_hot_city_4);
		hotCity_4.setOnClickListener(this);
		hotCity_5 = (TextView) findViewById(R.id.tv_hot_city_5);
		hotCity_5.setOnClickListener(this);
		hotCity_6 = (TextView) findViewById(R.id.tv_hot_city_6);
		hotCity_6.setOnClickListener(this);
		hotCity_7 = (TextView) findViewById(R.id.tv_hot_city_7);
		hotCity_7.setOnClickListener(this);
		hotCity_8 = (TextView) findViewById(R.id.tv_hot_city_8);
		hotCity_8.setOnClickListener(this);

		TextView tvExchange = (TextView) findViewById(R.id.tv_exchange);
		tvExchange.setOnClickListener(this);

		etTravelWhere = (EditText) findViewById(R.id.et_travel_where);

		group_1 = (RadioGroup) findViewById(R.id.radioGroup_1);
		group_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Codes 1, 2 and 3 go into the DTO; setViewData maps the same codes back to these
				// buttons.
				int radioButtonId = group.getCheckedRadioButtonId();
				if (radioButtonId == R.id.rb_other) {
					travelDreamDTO.setRecentlyTravelDateType(1);
				} else if (radioButtonId == R.id.rb_weekend) {
					travelDreamDTO.setRecentlyTravelDateType(2);
				} else if (radioButtonId == R.id.rb_holidays) {
					travelDreamDTO.setRecentlyTravelDateType(3);
				}

			}
		});

		group_2 = (RadioGroup) findViewById(R.id.radioGroup_2);

		group_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				if (radioButtonId == R.id.rb_other_travle_way) {
					travelDreamDTO.setLoveTourOrTrip(1);
				} else if (radioButtonId == R.id.rb_with_group) {
					travelDreamDTO.setLoveTourOrTrip(2);
				} else if (radioButtonId == R.id.rb_self_help) {
					travelDreamDTO.setLoveTourOrTrip(3);
				}

			}
		});

		group_3 = (RadioGroup) findViewById(R.id.radioGroup_3);

		group_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				// Sex code 0 is the female button and 1 is the male button, matching setViewData.
				if (radioButtonId == R.id.rb_sex_female) {
					travelDreamDTO.setSex(0);
				} else if (radioButtonId == R.id.rb_sex_male) {
					travelDreamDTO.setSex(1);
				}
			}
		});

		// Posted rather than run at once, so dataHandler builds the progress dialog on the next
		// main-loop pass, ahead of any reply from the load task.
		dataHandler.sendEmptyMessage(3);
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_btn:
			this.finish();
			break;
		case R.id.right_btn:
			submitSubscriberData();
			break;
		case R.id.tv_hot_city_1:
			setTravelWhere(v);
			break;
		case R.id.tv_hot_city_2:
			setTravelWhere(v);
			break;
		case R.id.tv_hot_city_3:
			setTravelWhere(v);
			break;
		case R.id.tv_hot_city_4:
			setTravelWhere(v);
			break;
		case R.id.tv_hot_city_5:
			setTravelWhere(v);
			break;
		case R.id.tv_hot_city_6:
			setTravelWhere(v);
			break;
		case R.id.tv_hot_city_7:
			setTravelWhere(v);
			break;
		case R.id.tv_hot_city_8:
			setTravelWhere(v);
			break;
		case R.id.tv_exchange:
			// Moves to the next page before redrawing. count is never reset, so once the list is
			// used up changeHotCity only shows its tip.
			count++;
			changeHotCity();
			break;
		case R.id.et_travel_dream_info_brithday:
			// Date taps go through dateandtimeHandler; code 0 equals SHOW_DATAPICK.
			Message msg = new Message();
			msg.what = 0;
			dateandtimeHandler.sendMessage(msg);
			break;
		default:
			break;
		}
	}


	/**
	 * Appends the tapped hot-city label to the comma-separated destination text and hides the
	 * label, allowing at most five entries and no repeats. Example: the text "A,B," is trimmed to
	 * "A,B" for the checks and splits into two entries, so tapping C sets "A,B,C," with the cursor
	 * at the end.
	 */
	private void setTravelWhere(View v) {
		String travelWhere = etTravelWhere.getText().toString();
		if (travelWhere.endsWith(",")) {
			travelWhere = travelWhere.substring(0, travelWhere.length() - 1);
		}
		TextView hotTV = (TextView) v;
		if (travelWhere.length() > 0) {
			// The regex "[,]" splits on commas. Trailing empty pieces are dropped by split, but a
			// leading comma would count as an empty entry.
			String hotCity[] = travelWhere.split("[,]");
			// Five or more entries already exist, so the tap is refused and the label stays
			// visible.
			if (hotCity.length >= 5) {
				DialogUtil.toastForShort(context, getString(R.string.only_five_city_tip));
			} else if (!Arrays.asList(hotCity).contains(hotTV.getText().toString())) {
				String tempStr = etTravelWhere.getText().toString();
				if (tempStr.endsWith(",")) {
					tempStr = tempStr.substring(0, tempStr.length() - 1);
				}
				etTravelWhere.setText(tempStr + "," + hotTV.getText().toString()
						+ ",");
				etTravelWhere.setSelection(etTravelWhere.getText().length());
				v.setVisibility(View.GONE);
			}else{
				DialogUtil.toastForShort(context, getString(R.string.select_hot_city_tip));
			}
		} else {
			// The first entry is written without a trailing comma; later appends add one after
			// each entry.
			etTravelWhere.setText(hotTV.getText());
			etTravelWhere.setSelection(etTravelWhere.getText().length());
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * Called on the load task's background thread. It passes the reply to dataHandler as code 7 or
	 * an exception as code 2; a null reply sends nothing.
	 */
	public void getHotCityData() {
		Message msg = new Message();
		try {
			HotCityDataLoader hotCityDataLoader = new HotCityDataLoader();
			HotCityReceive hotCityReceive = hotCityDataLoader.getHotCity(context, loadHotCityCount);
			if (hotCityReceive != null) {
				msg.what = 7;
				msg.obj = hotCityReceive;
				dataHandler.sendMessage(msg);

			}
		} catch (Exception e) {
			msg.what = 2;
			msg.obj = e;
			dataHandler.sendMessage(msg);
		}
	}

	/**
	 * Every message first dismisses the current progress dialog, so code 3 replaces any open
	 * dialog with a fresh one.
	 */
	Handler dataHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (msg.what) {

			case 2:

				if (msg.obj != null) {
					// The exception and the current dialog are handed to CatchExceptionUtils to
					// report.
					CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
				}

				break;
			case 3:

				dialog = DialogUtil.buildDialogRecover(TravelDreamActivity.this);
				break;
			case 31:
				if (msg.obj != null) {
					ResponseDTOReceive responseDTOReceive = (ResponseDTOReceive) msg.obj;
					// An error ID of 0 is treated as success here and in the other reply branches;
					// otherwise the server's message is shown as a toast.
					if (responseDTOReceive.getErrorMessage().getID() == 0) {
						DialogUtil.toastForShort(context, getString(R.string.subscription_success));
						TravelDreamActivity.this.finish();
					} else {
						DialogUtil.toastForShort(context, responseDTOReceive.getErrorMessage().getMessage());
					}
				}
				break;
			case 7:
				HotCityReceive hotCityReceive = (HotCityReceive) msg.obj;
				if (hotCityReceive.getErrorMessage().getID() == 0) {

					hotCitys =  hotCityReceive.getHotCityList();

					// The hot-city block is shown only when the list is non-empty, and the page
					// drawn is whatever count currently holds.
					if(hotCitys.length > 0){
						findViewById(R.id.ll_hot_city_layout).setVisibility(View.VISIBLE);
						changeHotCity();
					}
				} else {
					DialogUtil.toastForShort(context,  hotCityReceive.getErrorMessage().getMessage());
				}
				break;
			case 27:

				if (msg.obj != null) {
					TravelDreamReceive travelDreamReceive = (TravelDreamReceive) msg.obj;
					if (travelDreamReceive.getErrorMessage().getID() == 0) {
						if (travelDreamReceive.getTravelDream() != null) {
							travelDreamDTO = travelDreamReceive.getTravelDream();
							// The record replaces the DTO in any case, but the views are filled
							// only when it has a name and a non-empty destination; otherwise the
							// form keeps its defaults.
							if (travelDreamDTO.getRealName() != null && travelDreamDTO.getMostWantedTravelPlace().length() > 0) {
								setViewData();
							}
						} else {
							// No saved record, so the date button shows today's date.
							setDateTime();
						}
					} else {
						DialogUtil.toastForShort(context, travelDreamReceive.getErrorMessage().getMessage());
					}
				}
				break;

			}
		}
	};

	/**
	 * Pushes the loaded DTO into the form. Checking the radio buttons fires the group listeners,
	 * which write the same codes back into the DTO.
	 */
	private void setViewData() {
		int loveTourOrTrip = travelDreamDTO.getLoveTourOrTrip();
		int sex = travelDreamDTO.getSex();
		int recentlyTravelDateType = travelDreamDTO.getRecentlyTravelDateType();
		if (loveTourOrTrip == 1) {
			RadioButton radioButton = (RadioButton) group_2.findViewById(R.id.rb_other_travle_way);
			radioButton.setChecked(true);
		} else if (loveTourOrTrip == 2) {
			RadioButton radioButton = (RadioButton) group_2
					.findViewById(R.id.rb_with_group);
			radioButton.setChecked(true);
		} else if (loveTourOrTrip == 3) {
			RadioButton radioButton = (RadioButton) group_2.findViewById(R.id.rb_self_help);
			radioButton.setChecked(true);
		}

		if (recentlyTravelDateType == 1) {
			RadioButton radioButton = (RadioButton) group_1.findViewById(R.id.rb_other);
			radioButton.setChecked(true);
		} else if (recentlyTravelDateType == 2) {
			RadioButton radioButton = (RadioButton) group_1.findViewById(R.id.rb_weekend);
			radioButton.setChecked(true);
		} else if (recentlyTravelDateType == 3) {
			RadioButton radioButton = (RadioButton) group_1.findViewById(R.id.rb_holidays);
			radioButton.setChecked(true);
		}

		if (sex == 0) {
			RadioButton radioButton = (RadioButton) group_3.findViewById(R.id.rb_sex_female);
			radioButton.setChecked(true);
		} else if (sex == 1) {
			RadioButton radioButton = (RadioButton) group_3.findViewById(R.id.rb_sex_male);
			radioButton.setChecked(true);
		}

		etTravelWhere.setText(travelDreamDTO.getMostWantedTravelPlace());
		etTravelWhere.setSelection(etTravelWhere.getText().length());
		nameTextView.setText(travelDreamDTO.getRealName());
		setBirthday();
		int travelBudget = travelDreamDTO.getTravelBudget();
		// The stored budget is 1-based, so budget 3 selects position 2.
		budgetSpinner.setSelection(travelBudget - 1);
		city = travelDreamDTO.getTravelStartCity(); // 必须放在 shengSpinner.setSelection(indexForProvice);前面
		String province = travelDreamDTO.getTravelStartProvince();
		List<String> listForProvice = Arrays.asList(Const.PROVICE);
		int indexForProvice = listForProvice.indexOf(province);
		// If the province spinner already sits at the saved province, the setSelection below
		// changes nothing and fires no listener, so the city is selected here instead.
		if (citys != null && shengSpinner.getSelectedItemPosition() == indexForProvice) {
			int indexForCity = Arrays.asList(citys).indexOf(city);
			if (indexForCity != -1) {
				shiSpinner.setSelection(indexForCity);
			}
			city = null;
		}
		// Moving to a different position fires the province listener, which rebuilds the city list
		// and selects the pending city.
		shengSpinner.setSelection(indexForProvice);

	}

	public void setBirthday() {
		// Removes the time suffix and splits on '-' or '/', expecting year, month and day in that
		// order. Example: "1990/5/7" gives mYear 1990, mMonth 4 and mDay 7.
		String birthday = travelDreamDTO.getBirthday().trim().replace("0:00:00", "");
		String sign = null;
		if (birthday.contains("-")) {
			sign = "-";
		} else if (birthday.contains("/")) {
			sign = "/";
		}

		String[] date = birthday.split(sign);
		mYear = Integer.parseInt(date[0]);
		// Calendar and DatePicker count months from zero.
		mMonth = Integer.parseInt(date[1]) - 1;
		mDay = Integer.parseInt(date[2]);
		updateDateDisplay();
	}

	private void changeHotCity() {

		// Only a full page of eight is drawn; a shorter tail counts as no more cities. With 20
		// cities, count 1 shows entries 8 to 15, while count 2 would need 24 entries and shows the
		// tip. A null or empty entry leaves its label as it was.
		int index = count * 8;
		if(index + 8 <= hotCitys.length){
			if (hotCitys[index + 0] != null
					&& hotCitys[index + 0].length() > 0) {
				hotCity_1.setText(hotCitys[index + 0]);
				hotCity_1.setVisibility(View.VISIBLE);
			}
			if (hotCitys[index + 1] != null
					&& hotCitys[index + 1].length() > 0) {
				hotCity_2.setText(hotCitys[index + 1]);
				hotCity_2.setVisibility(View.VISIBLE);
			}
			if (hotCitys[index + 2] != null
					&& hotCitys[index + 2].length() > 0) {
				hotCity_3.setText(hotCitys[index + 2]);
				hotCity_3.setVisibility(View.VISIBLE);
			}
			if (hotCitys[index + 3] != null
					&& hotCitys[index + 3].length() > 0) {
				hotCity_4.setText(hotCitys[index + 3]);
				hotCity_4.setVisibility(View.VISIBLE);
			}
			if (hotCitys[index + 4] != null
					&& hotCitys[index + 4].length() > 0) {
				hotCity_5.setText(hotCitys[index + 4]);
				hotCity_5.setVisibility(View.VISIBLE);
			}
			if (hotCitys[index + 5] != null
					&& hotCitys[index + 5].length() > 0) {
				hotCity_6.setText(hotCitys[index + 5]);
				hotCity_6.setVisibility(View.VISIBLE);
			}
			if (hotCitys[index + 6] != null
					&& hotCitys[index + 6].length() > 0) {
				hotCity_7.setText(hotCitys[index + 6]);
				hotCity_7.setVisibility(View.VISIBLE);
			}
			if (hotCitys[index + 7] != null
					&& hotCitys[index + 7].length() > 0) {
				hotCity_8.setText(hotCitys[index + 7]);
				hotCity_8.setVisibility(View.VISIBLE);
			}
		}else{
			DialogUtil.toastForLong(context, getString(R.string.no_hot_city_select_tip));
		}


	}

	/**
	 * Runs the hot-city fetch and then the saved-record load, one after the other on a single
	 * background thread; their results reach the UI only as dataHandler messages.
	 */
	private class TravelDreamDataAsyncTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... arg0) {
			getHotCityData();
			TravelDreamGetDataLoader travelDreamGetDataLoader = new TravelDreamGetDataLoader(travelDreamDataResponse, context);
			// The loader reports through travelDreamDataResponse, which forwards the reply to
			// dataHandler as code 27.
			travelDreamGetDataLoader.loadingTravelDream(dataHandler);
			return null;
		}
	}

	private class ModifyTravelDreamDataAsyncTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... arg0) {
			TravelDreamModifyDataLoader travelDreamModifyDataLoader = new TravelDreamModifyDataLoader(modifyTravelDreamDataResponse,
					context);
			// Sends the DTO as submitSubscriberData filled it; the reply comes back through
			// modifyTravelDreamDataResponse as code 31.
			travelDreamModifyDataLoader.modifyTravelDream(dataHandler, travelDreamDTO);
			return null;
		}

	}

	ILoadDataResponse travelDreamDataResponse = new ILoadDataResponse() {

		@Override
		public void onLoadDataComplete(Object dataDto) {

			// Hands the loaded record to the main thread; failures reported as a string post
			// nothing, so the progress dialog stays until another message arrives.
			Message msg = new Message();
			msg.what = 27;
			msg.obj = dataDto;
			dataHandler.sendMessage(msg);
		}

		@Override
		public void onLoadDataError(String obj) {
		}
	};

	Handler dateandtimeHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SHOW_DATAPICK:
				// The dialog is created through onCreateDialog and then refreshed by
				// onPrepareDialog each time it is shown.
				showDialog(DATE_DIALOG_ID);
				break;
			}
		}
	};

	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDateDisplay();

	}
	private void updateDateDisplay() {
		// Zero-pads month and day, so mMonth 0 and day 5 appear as "01" and "05". submission later
		// sends this same text as the birthday.
		showDate.setText(new StringBuilder().append(mYear).append("-").append(
				(mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-").append(
				(mDay < 10) ? "0" + mDay : mDay));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
		}
		return dialog;
	}

	// 用来操作对话框
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// The picked values become the new fields, so the next showing and the submitted text
			// both use them.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};


	private void submitSubscriberData() {
		if (submitValidate()) {
			// The birthday comes from the button text, in the year-month-day form written by
			// updateDateDisplay.
			travelDreamDTO.setBirthday(showDate.getText().toString());
			String travelWhere = etTravelWhere.getText().toString().trim();
			// Only one end is trimmed, and a trailing comma is checked first, so ",A," becomes
			// ",A".
			if(travelWhere.endsWith(",")){
				travelWhere = travelWhere.substring(0, travelWhere.length() - 1);
			}else if(travelWhere.startsWith(",")){
				travelWhere = travelWhere.substring(1, travelWhere.length());
			}
			travelDreamDTO.setMostWantedTravelPlace(travelWhere);
			travelDreamDTO.setRealName(nameTextView.getText().toString());
			travelDreamDTO.setTravelStartCity(travelStartCity);
			travelDreamDTO.setTravelStartProvince(travelStartProvince);
			List<String> listForBudget = Arrays.asList(Const.BUDGET_RANGE);
			// Turns the budget text back into a 1-based index: position 0 becomes 1, and text not
			// in the list gives -1 + 1 = 0.
			travelDreamDTO.setTravelBudget((listForBudget.indexOf(priceBudget)) + 1);
			// Shows the progress dialog before the task starts; the reply's message dismisses it.
			dataHandler.sendEmptyMessage(3);
			modifyTravelDreamDataAsyncTask = new ModifyTravelDreamDataAsyncTask();
			modifyTravelDreamDataAsyncTask.execute();

		}
	}

	/**
	 * Checks, in order, the date type, the destination, the travel way, the name, the sex and the
	 * date text, and stops at the first failure, showing its tip and focusing the field where
	 * there is one. Text fields are compared with the exact empty string, so text made only of
	 * spaces passes.
	 */
	private boolean submitValidate() {
		boolean result = false;
		int id = group_1.getCheckedRadioButtonId();
		if (id != R.id.rb_weekend && id != R.id.rb_holidays && id != R.id.rb_other) {
			DialogUtil.toastForShort(context, getString(R.string.validate_tip_1));
		} else if ("".equals(etTravelWhere.getText().toString())) {
			etTravelWhere.requestFocus();
			DialogUtil.toastForShort(context, getString(R.string.validate_tip_3));
		} else {
			id = group_2.getCheckedRadioButtonId();
			if (id != R.id.rb_other_travle_way && id != R.id.rb_self_help && id != R.id.rb_with_group) {
				DialogUtil.toastForShort(context, getString(R.string.validate_tip_4));
			} else if ("".equals(nameTextView.getText().toString())) {
				nameTextView.requestFocus();
				DialogUtil.toastForShort(context, getString(R.string.validate_tip_5));
			} else {
				id = group_3.getCheckedRadioButtonId();
				if (id != R.id.rb_sex_female && id != R.id.rb_sex_male) {
					DialogUtil.toastForShort(context, getString(R.string.validate_tip_6));
				} else if ("".equals(showDate.getText().toString())) {
					showDate.requestFocus();
					DialogUtil.toastForShort(context, getString(R.string.validate_tip_7));
				} else {
					result = true;
				}
			}
		}

		return result;
	}

	ILoadDataResponse modifyTravelDreamDataResponse = new ILoadDataResponse() {

		@Override
		public void onLoadDataComplete(Object dataDto) {

			// Forwards the server's reply to the main thread as code 31, where success closes the
			// screen.
			Message msg = new Message();
			msg.what = 31;
			msg.obj = dataDto;
			dataHandler.sendMessage(msg);
		}

		@Override
		public void onLoadDataError(String obj) {
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
