/*
 * Runs a weekend-destination search screen with a search box and, below it, the keyword history
 * held in the presenter's searchKeywords list. onCreate sets the layout, configures the input
 * views in initViews and then fills the history list in refreshHistory. A search starts in one of
 * two ways: from typed text through the keyboard's search action, or by tapping a history row.
 * Each path logs tracking events and then calls the presenter's startSearch with 0 as the second
 * argument. Cancel hides the keyboard and finishes with RESULT_OK, and the clear-history row hands
 * off to the presenter.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.weekend.adapter.SearchHistoryForWeekendAdapter;
import com.fennemex.app.mvp.module.home.weekend.presenter.SearchFoeWeekendPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;

/**
 * 搜索页 ——目的地
 *
 */
@com.jude.beam.bijection.RequiresPresenter(SearchFoeWeekendPresenter.class)
@NBSInstrumented
public class SearchForWeekendActivity extends MvpBaseActivity<SearchFoeWeekendPresenter> implements View.OnClickListener {

	/**
	 * Holds the activity itself, so the anonymous listeners can pass a Context without writing
	 * SearchForWeekendActivity.this.
	 */
	private final Context 						context = this;
	private InputMethodManager 					inputMethodManager;		//输入法管理者，用于打开和关闭输入法
	/**
	 * Set in initViews from the private "StartCity" preferences, key "name", with an empty string
	 * as the default, then passed through VersionUtil.formatText.
	 */
	private String 								startCityName;
	@BindView(R.id.search_cancel)
	TextView cancle;
	@BindView(R.id.search_duzhoumo_remove_history_ll)
	LinearLayout remove_history_ll;
	@BindView(R.id.search_duzhoumo_remove_history)
	TextView remove_history;
	@BindView(R.id.search_duzhoumo_history_listview)
	ListView listView;
	@BindView(R.id.layout_null_data)
	RelativeLayout layout_null_data;
	@BindView(R.id.search_text)
	EditText search_edtTxt;
	/**
	 * Copied from the base class's gaPtahString once the base onCreate has run.
	 */
	public String 								gaPage;
	public SearchHistoryForWeekendAdapter 			adapter;//历史搜索记录适配器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The "from" and "ga_to_flag" extras are null when the starting intent omits them.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
		setContentView(R.layout.search_for_weekend);
		gaPage = gaPtahString;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		// Runs after initViews, so the list's divider is already set before any adapter is
		// attached.
		refreshHistory();
	}

	private void initViews() {
		startCityName = getSharedPreferences("StartCity", MODE_PRIVATE).getString("name", "");
		startCityName = VersionUtil.formatText(startCityName);

		cancle.setOnClickListener(this);
		remove_history_ll.setOnClickListener(this);
		Drawable drawable = getResources().getDrawable(R.drawable.clear_search_history);
		// setCompoundDrawables draws nothing unless bounds are set, so the icon gets an explicit
		// 15dp by 18dp box, converted to pixels.
		drawable.setBounds(0, 0, (int)getResources().getDimension(R.dimen.size_15dp), (int)getResources().getDimension(R.dimen.size_18dp));//设置图片大小
		remove_history.setCompoundDrawables(drawable,null,null,null);
		remove_history.setCompoundDrawablePadding(2);
		search_edtTxt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的Action
		search_edtTxt.setInputType(InputType.TYPE_CLASS_TEXT);
		// The single-line text input lets the keyboard show the search action set above instead of
		// a newline key.
		search_edtTxt.setSingleLine(true);
		search_edtTxt.setFocusable(true); //设置输入框可聚集
		search_edtTxt.setFocusableInTouchMode(true); //设置触摸聚焦
		search_edtTxt.requestFocus();
		search_edtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		//软键盘Action点击事件
		search_edtTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				//判断是否是“搜索”键
				if (actionId == EditorInfo.IME_ACTION_SEARCH && !ClickUtil.isFastClick()) {
					// Only the emptiness check uses the trimmed text. For example, "  " trims to
					// length 0 and shows the toast, while " park " passes and is searched and
					// logged untrimmed.
					if (search_edtTxt.getText().toString().trim().length() > 0) {
						ScreenUtil.getInstance().trackEvent("ycfSearch", "search", "");
						paraMap.put("searchText", search_edtTxt.getText().toString());
						PtAgent.trackEvent(context,"",paraMap);
						getPresenter().startSearch(search_edtTxt.getText().toString(), 0);//开始搜索
					} else {
						ToastUtil.showToast((Context) SearchForWeekendActivity.this, getString(R.string.search_text_null).trim());
					}
				}
				// Returning false leaves the action unconsumed, so the framework may still apply
				// its default handling.
				return false;
			}
		});
		listView.setDivider(new ColorDrawable(ContextCompat.getColor(context,R.color.line_gray)));
		listView.setDividerHeight(1);
	}

	/**
	 * 刷新历史记录
	 */
	private void refreshHistory() {
		// A null or empty keyword list falls through to showEmptyView. Otherwise the list and the
		// clear row are shown and the placeholder is hidden.
		if (getPresenter().searchKeywords != null && getPresenter().searchKeywords.size() > 0) {//如果有搜索历史记录
			layout_null_data.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			remove_history_ll.setVisibility(View.VISIBLE);
			// The adapter is created on the first non-empty refresh only. Later refreshes push the
			// current list into it and notify it.
			if (adapter == null) {
				adapter = new SearchHistoryForWeekendAdapter(context, getPresenter().searchKeywords);
				listView.setAdapter(adapter);
			} else {
				adapter.setData(getPresenter().searchKeywords);
				adapter.notifyDataSetChanged();
			}

			// The listener is set again on every non-empty refresh. It reads the keyword at the
			// tapped position from the presenter's list at click time.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					// With no network, only a toast appears and no search or tracking happens.
					if (!NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isNetworkAvailable(context)) {
						ToastUtil.showToast(context, getResources().getString(R.string.check_net));
					}else {
						getPresenter().startSearch(getPresenter().searchKeywords.get(position), 0);
						ScreenUtil.getInstance().trackEvent("ycfSearch", "search", "");
						// History taps log under the key "searchName", while typed searches use
						// "searchText".
						paraMap.put("searchName", getPresenter().searchKeywords.get(position));
						PtAgent.trackEvent(SearchForWeekendActivity.this.context, "", paraMap);
					}
					NBSEventTraceEngine.onItemClickExit();
				}
			});
		} else {
			showEmptyView();
		}

	}

	/**
	 * 显示空页面
	 */
	public void showEmptyView() {
		layout_null_data.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		remove_history_ll.setVisibility(View.GONE);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.search_cancel:
			// The keyboard is hidden and then the thread waits 200 ms before the result is set and
			// the activity finishes.
			hideKeyboard();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.search_duzhoumo_remove_history_ll://清除历史记录
			// Only the presenter is called here, and this method makes no change to the views.
			getPresenter().clearSearchHistory();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 关闭输入法
	 */
	public void hideKeyboard() {
		// The manager is fetched in onCreate, and the search box's window token tells it which
		// window's keyboard to close.
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(search_edtTxt.getWindowToken(), 0);
		}
	}



}
