/*
 * Lets the user pick a departure city, either from a lettered list with pinned headers or from a
 * search box with suggestions, and returns the choice to the caller. initAdapter builds the list
 * adapter from the presenter's city collections and section maps, and touching a letter in the
 * side index jumps to that section. Picking a suggestion looks the typed name up in the StartCity
 * table through greenDAO. It may save the city to history, then finishes with RESULT_OK carrying
 * cityName and cityId. The panel methods swap the city list for an error or empty panel, and
 * reload clears the presenter's data and loads the cities again.
 */
package com.fennemex.app.mvp.module.home.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.StartCityDao;
import com.fennemex.app.mvp.model.greendaobean.StartCity;
import com.fennemex.app.mvp.module.home.main.adapter.SearchCityAdapter;
import com.fennemex.app.mvp.module.home.main.adapter.StartCityAdapter;
import com.fennemex.app.mvp.module.home.main.presenter.StartCitySelectPresenter;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.MyLetterListView;
import com.fennemex.app.view.PinnedHeaderListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Describe：选择出发城市
 */
@RequiresPresenter(StartCitySelectPresenter.class)
@NBSInstrumented
public class StartCitySelectActivity extends MvpBaseActivity<StartCitySelectPresenter> implements View.OnClickListener{

	/**
	 * Comes from the "record_history" extra, defaulting to true. It decides whether selectCity
	 * saves history and is also copied onto the list adapter.
	 */
	public Boolean recordHistory;
	private Context context = this;
	@BindView(R.id.middleLayout)
	LinearLayout middleLayout;
	@BindView(R.id.left_btn)
	Button leftBtn;
	@BindView(R.id.middleTitle)
	TextView middleTitle;
	@BindView(R.id.right_btn)
	Button rightBtn;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.quanguo_btn)
	ImageView quanguoBtn;
	@BindView(R.id.sc_search_text)
	AutoCompleteTextView searchEditText;
	@BindView(R.id.btn_delete)
	Button btnDelete;
	@BindView(R.id.sc_search_clear)
	ImageView clearButton;
	@BindView(R.id.ll_serach_bar_layout)
	LinearLayout llSerachBarLayout;
	@BindView(R.id.title_layout)
	RelativeLayout titleLayout;
	@BindView(R.id.citys_display)
	PinnedHeaderListView mDisPlay;
	@BindView(R.id.citys_myletterlistview)
	MyLetterListView mMyLetterListView;

	private StartCityAdapter cityAdapter;

	@BindView(R.id.cityListLayout)
	RelativeLayout cityListLayout;
	@BindView(R.id.layout_no_data)
	RelativeLayout layout_no_data;
	@BindView(R.id.layout_null_data)
	RelativeLayout layout_null_data;
	@BindView(R.id.img_reload_data)
	ImageView imgReloadData;
	@BindView(R.id.iv_tel_btn)
	ImageView ivTelBtn;
	@BindView(R.id.city_down_arrows)
	ImageView cityDownArrows;
	@BindView(R.id.login_left_exit)
	ImageView loginLeftExit;
	@BindView(R.id.my_contacts_warning)
	ImageView myContactsWarning;

	public Dialog dialog;
	public AlertDialog alertDialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "选择出发城市");
		setContentView(R.layout.start_city_select);
		// Read before initViews, and so before initAdapter can copy it to the adapter.
		recordHistory = getIntent().getBooleanExtra("record_history", true);
		initViews();

	}

	private void initViews(){

		setOnClickListener(leftBtn,this);

		middleTitle.setText(getResources().getString(R.string.select_city_title));
		middleTitle.setVisibility(View.VISIBLE);

		setOnClickListener(searchEditText,this);
		// The suggestion drop-down is as wide as the screen. The cast works because context is
		// this activity.
		searchEditText.setDropDownWidth(ScreenUtil.getInstance().getScreenWidth((Activity) context));
		searchEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// When this listener runs, AutoCompleteTextView has already put the chosen
				// suggestion's text into the box. That text, rather than the adapter item, is the
				// name looked up.
				String key_word = searchEditText.getText().toString();
				selectCity(key_word);
				NBSEventTraceEngine.onItemClickExit();
			}
		});


		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Together with afterTextChanged, this keeps the clear button visible exactly
				// while the box holds text.
				if(s.length() > 0 && clearButton.getVisibility()== View.GONE){
					clearButton.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() == 0){
					clearButton.setVisibility(View.GONE);
				}
			}
		});

		setOnClickListener(clearButton,this);

		mMyLetterListView.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {

				//该字母首次出现的位置
				if(getPresenter().sectionIndex.get(s)!=null){
					mDisPlay.setSelection(getPresenter().sectionIndex.get(s));
				}
				//隐藏输入框输入法
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus() can return null, so it is checked before its window token is
				// read.
				if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
			}
		});

		setOnClickListener(imgReloadData,this);

	}

	public void setLetterList(List<String> letters) {
		mMyLetterListView.setData(letters);
	}

	public void showNullData() {
		layout_no_data.setVisibility(View.GONE);
		layout_null_data.setVisibility(View.VISIBLE);
		cityListLayout.setVisibility(View.GONE);
	}
	public void showNoData() {
		layout_no_data.setVisibility(View.VISIBLE);
		layout_null_data.setVisibility(View.GONE);
		cityListLayout.setVisibility(View.GONE);
	}
	public void showError(Exception exception){

		if (exception != null){
			// The exception handler gets the current dialog field and returns an alert that is
			// stored in alertDialog. A null exception skips the alert but still shows the error
			// panel.
			alertDialog=ExceptionUtil.handleException(exception,context,dialog);
		}
		layout_no_data.setVisibility(View.VISIBLE);
		layout_null_data.setVisibility(View.GONE);
		cityListLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows a toast and stays open when no row matches or the row's name is "nodata". Otherwise it
	 * returns the city to the caller and closes.
	 */
	private void selectCity(String key_word) {

		StartCity startCityItem= findCityByName(key_word);
		if(startCityItem==null||startCityItem.getCityName().equals("nodata")){
			ToastUtil.showToast(context, "该地区暂未设置出发城市！");
		}else{
			if(recordHistory){
				getPresenter().saveHistory(startCityItem);
			}

			Intent intent = new Intent();
			intent.putExtra("cityName", startCityItem.getCityName());
			// cityId carries the value of get_ids() from the matched row.
			intent.putExtra("cityId", startCityItem.get_ids());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * The listener is first set directly, and then RxView.clicks installs its own. From then on,
	 * clicks arrive through the 500 ms throttleFirst, so only the first tap in each window is
	 * delivered.
	 */
	@Override
	protected void setOnClickListener(View view, View.OnClickListener onClickListener){

		view.setOnClickListener(onClickListener);
		final View clickedView = view;
		final View.OnClickListener listener = onClickListener;
		com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS)
				.subscribe(new rx.functions.Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						listener.onClick(clickedView);
					}
				});
	}



	public void initAdapter(){
		// The adapter gets the presenter's city list, groups, letter-to-position map, titles and
		// offsets. It also serves as the list's scroll listener.
		cityAdapter = new StartCityAdapter(context, getPresenter().flatCityList,getPresenter().cityGroups,getPresenter().sectionIndex,getPresenter().sectionTitles,getPresenter().sectionOffsets);

		cityAdapter.recordHistory = recordHistory;
		mDisPlay.setAdapter(cityAdapter);
		mDisPlay.setOnScrollListener(cityAdapter);
		mDisPlay.setPinnedHeaderView(null);
	}

	@Override
	protected void onDestroy() {
		// The presenter's city data is cleared before the base class tears down.
		getPresenter().clearData();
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

	public void setSearchAdapter(List<StartCity> data){

		// Each suggestion is rendered with search_city_list_item, and its text goes into the
		// tv_titel view.
		SearchCityAdapter<StartCity> adapter = new SearchCityAdapter<StartCity>(this,R.layout.search_city_list_item, R.id.tv_titel, data);
		searchEditText.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch(v.getId()){
			case R.id.left_btn:
				finish();
				break;
			case R.id.sc_search_clear:
				searchEditText.setText("");
				break;
			case R.id.img_reload_data:
				// The list is shown again and the presenter's data cleared before reloading.
				// cityAdapter is null until initAdapter has run, so it is only notified if it
				// exists.
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				cityListLayout.setVisibility(View.VISIBLE);
				getPresenter().clearData();
				if(cityAdapter!=null)
					cityAdapter.notifyDataSetChanged();
				getPresenter().loadStartCities();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Returns null when no city has that exact name, so the null check in selectCity handles that
	 * case.
	 */
	private StartCity findCityByName(String cityName){

		// limit(1) ensures that unique() sees at most one row when several cities share a name, so
		// the first match is returned.
		return DaoManager.getInstance().getDaoSession().getStartCityDao().queryBuilder().where(StartCityDao.Properties.CityName.eq(cityName)).limit(1).unique();
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Consumes the touch only when the keyboard was actually hidden; a null current focus
		// leaves the touch unconsumed.
		return 	getCurrentFocus()!=null && imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	public void hideKeyboard() {
		try{
			// When nothing has focus, getCurrentFocus() returns null. The resulting
			// NullPointerException is caught, so the call does nothing.
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(this.getCurrentFocus().getWindowToken()!=null){
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			}
		}catch(NullPointerException e){
		}
	}
}
