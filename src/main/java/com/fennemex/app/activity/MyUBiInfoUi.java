/*
 * Shows the signed-in user's U-coin account in two swipeable pages: coins still usable, and a
 * year-by-month history of coins used. onCreate wires the views, then asynLoadData sends an
 * encrypted request whose reply reaches the event callback, is decrypted into myUBInfoData and
 * rendered by dataHandler. dataHandler message codes 3, 2 and 20 mean build the progress dialog,
 * show the error and reload state, and render the loaded data. The used page can switch years
 * through YearSelectActivity, whose result replaces the contents of oneYearLists, the list the
 * used-page adapter holds.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.MyUBiInfoUsableUListAdapter;
import com.fennemex.app.adapter.MyUBiOrJiFenUsedListAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MyJiFenInfoRequest;
import com.fennemex.app.domain.receive.MyJiFenNewScoreInfoItemDTO;
import com.fennemex.app.domain.receive.MyJiFenNewScoreYearDTO;
import com.fennemex.app.domain.receive.MyUBiInfoMonthDTO;
import com.fennemex.app.domain.receive.MyUBiInfoReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: MyUBiInfoUi.java Description: 我的UB界面
 */
public class MyUBiInfoUi extends BaseForGAActivity implements View.OnClickListener {

	/**
	 * Refers to the activity itself; onDestroy nulls it along with most view fields.
	 */
	private Context context = MyUBiInfoUi.this;
	private Dialog dialog;
	private AlertDialog builder;
	/**
	 * Set to half the display width in findViewById and used both as the tab indicator's width and
	 * as its slide distance.
	 */
	private int one;// 单个水平动画位移
	/**
	 * Written by the network callback and read by dataHandler when it handles message 20.
	 */
	private MyUBiInfoReceive myUBInfoData;
	private RelativeLayout nullData_1;
	private RelativeLayout nullData_2;
	private ListView commentListview_1;
	private ImageView mTabImg;// 动画图片
	private ViewPager mTabPager;
	private TextView commentState_1;
	private TextView commentState_2;
	/**
	 * Taken from the "TemplateID" Intent extra, default 0, and sent with each request.
	 */
	private int templateID;
	private ImageView img_reload_data;
	private LinearLayout my_ubi_usable_top;
	private PinnedSectionListView commentListview_2;
	private RelativeLayout timeSelectLayout;
	private TextView time_text;
	/**
	 * One label per year in the used-coin history, each being the year text plus the 年 suffix;
	 * stays null until data loads, and the year picker will not open while it is null.
	 */
	private String yearData[];
	/**
	 * Start x of the indicator when it slides from the first tab to the second.
	 */
	private int zero = 0;
	/**
	 * Index of the page currently selected, so onPageSelected knows which way to slide.
	 */
	private int currIndex = 0;
	private TextView jifen_text;
	/**
	 * Tap guard for the year picker: cleared when the picker opens and set back by TimeThread
	 * about one second later.
	 */
	private boolean processFlag = true;
	// 已使用的UB相关的对象
	private List<MyJiFenNewScoreYearDTO> listScoreYear = new ArrayList<MyJiFenNewScoreYearDTO>();
	/**
	 * The list instance the used-page adapter keeps; it is refilled in place with clear and
	 * addAll, so notifyDataSetChanged shows the newly chosen year's rows.
	 */
	private List<MyJiFenNewScoreInfoItemDTO> oneYearLists = new ArrayList<MyJiFenNewScoreInfoItemDTO>();
	private MyUBiOrJiFenUsedListAdapter usedListAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base activity receives the caller's "from" extra along with the saved state.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.my_ubi_layout);
		// Must run before asynLoadData, because the reload path and dataHandler use the views
		// assigned here.
		findViewById();
		asynLoadData();
	}

	private void findViewById() {
		templateID = getIntent().getIntExtra("TemplateID", 0);
		TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getString(R.string.my_ubi));
		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		// Retry hides both empty-state panels and the reload image, then requests the data again.
		img_reload_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nullData_1.setVisibility(View.GONE);
				nullData_2.setVisibility(View.GONE);
				img_reload_data.setVisibility(View.GONE);
				asynLoadData();
			}
		});
		int displayWidth = PhoneInfoUtil.getInstance().getDisplayWidth(context);
		one = displayWidth / 2; // 设置水平动画平移大小
		mTabImg = (ImageView) findViewById(R.id.img_tab_now);
		RelativeLayout.LayoutParams mTabImgLayout = (RelativeLayout.LayoutParams) mTabImg.getLayoutParams();
		// The indicator spans one tab; on a 1080-px-wide display one is 540, so the image is 540
		// px wide.
		mTabImgLayout.width = one;
		commentState_1 = (TextView) findViewById(R.id.my_ubi_usable_tab);
		// The tab titles map to page 0 (usable coins) and page 1 (used coins).
		commentState_1.setOnClickListener(new MyOnClickListener(0));
		commentState_2 = (TextView) findViewById(R.id.my_ubi_already_used_tab);
		commentState_2.setOnClickListener(new MyOnClickListener(1));
		mTabPager = (ViewPager) findViewById(R.id.my_ubi_viewpage);
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
		LayoutInflater mLi = LayoutInflater.from(this);
		// Both pages are inflated once and kept in views; the pager adapter adds and removes these
		// same instances.
		View view1 = mLi.inflate(R.layout.my_ubi_usable_layout, null);
		commentListview_1 = (ListView) view1.findViewById(R.id.product_list);
		nullData_1 = (RelativeLayout) view1.findViewById(R.id.layout_null_data);
		my_ubi_usable_top = (LinearLayout) view1.findViewById(R.id.my_ubi_usable_top);

		View view2 = mLi.inflate(R.layout.my_ubi_used_layout, null);
		commentListview_2 = (PinnedSectionListView) view2.findViewById(R.id.pinnedSectionList);
		nullData_2 = (RelativeLayout) view2.findViewById(R.id.layout_null_data);
		timeSelectLayout = (RelativeLayout) view2.findViewById(R.id.timeSelectLayout);
		timeSelectLayout.setOnClickListener(this);
		time_text = (TextView) view2.findViewById(R.id.time_text);
		jifen_text = (TextView) view2.findViewById(R.id.jifen_text);

		final ArrayList<View> views = new ArrayList<View>();
		views.add(view1);
		views.add(view2);

		// Each page object is the view itself, so isViewFromObject compares by identity.
		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(views.get(position));

				return views.get(position);
			}
		};
		mTabPager.setAdapter(mPagerAdapter);
	}

	/**
	 * 监听后退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports RESULT_OK to the caller before finishing, while the title-bar
		// button finishes without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 异步执行
	 * 
	 * */
	private void asynLoadData() {

		// The request is sent when either check reports a connection; otherwise only a toast
		// appears and no dialog is built.
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		} else {

			// Message 3 makes the handler build the progress dialog, before the request goes out.
			dataHandler.sendEmptyMessage(3);

			MyJiFenInfoRequest request = new MyJiFenInfoRequest();

			SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);

			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());
			// The user id is stored as text under "uzaiId" in the LoginStatus preferences; when
			// the entry is missing, the default "0" parses to 0.
			request.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));
			request.setTemplateID(templateID);

			// The request is serialized to JSON, and its UTF-8 bytes are encrypted with triple-DES
			// in CBC mode and passed as the payload; the reply comes back through event.
			String jsonStr = JSONHelper.toJSON(request);
			Message msg = new Message();

			try {
				Plugin.getHttp(mthis).getUserUCode(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "YOUR_DES3_KEY"));

			} catch (Exception e) {
				// Any exception from encoding or sending is posted as message 2 with the exception
				// attached, which leads to an error dialog and the reload image.
				cancelDialog();
				msg.obj = e;
				msg.what = 2;
				dataHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Dismisses only a dialog that is showing, so each handler message can call it without further
	 * checks.
	 */
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * Receives the raw reply, a CommonReceiveDTO envelope whose MC field is the status code and
	 * whose Content field holds the encrypted body.
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int processId, String result) {
			try {

				if (dialog != null) {
					dialog.dismiss();
				}

				CommonReceiveDTO receive = JSON.parseObject(result, CommonReceiveDTO.class);

				if (receive != null) { // MC字段不是成功码时，返回一个Toast提示

					// Success needs MC 1000 and non-empty Content; any other code shows the
					// server's MS text as a toast and leaves the views unchanged.
					if (receive.getMC() == 1000 && receive.getContent().length() > 0) {

						// Content is itself triple-DES ciphertext, and the decrypted text is the
						// JSON of MyUBiInfoReceive.
						String data = DESUtil.des3DecodeCBC(receive.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>" + data);

						myUBInfoData = JSON.parseObject(data, MyUBiInfoReceive.class);
						// Rendering is posted to dataHandler as message 20, so view updates run on
						// the thread that created the handler.
						dataHandler.sendEmptyMessage(20);
					} else {

						DialogUtil.toastForShort(context, receive.getMS());

					}
				} else { // 说明返回的数据有问题，请求错误
					// An envelope that fails to parse becomes message 2 with no exception, so the
					// reload image appears but no error dialog.
					Message msg = new Message();

					msg.obj = null;
					msg.what = 2;
					dataHandler.sendMessage(msg);

				}

			} catch (Exception e) {

				// Decryption and parse failures take the same path, with the exception attached
				// for the error dialog.
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				dataHandler.sendMessage(msg);
				LogUtil.i(context, e.toString());
			}
		}

	};

	/**
	 * Each message first dismisses any open dialog, including message 3, which then builds a new
	 * one; once onDestroy has nulled mTabPager, messages are dropped.
	 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			cancelDialog();
			if (mTabPager == null) {
				return;
			}
			switch (msg.what) {
			// 数据加载请求状态
			case 3:
				dialog = DialogUtil.buildDialogRecover(MyUBiInfoUi.this);

				break;
			// 数据加载异常
			case 2:

				if (msg.obj != null) {
					// The helper receives the exception, the context and the current dialog; the
					// alert it returns is kept in builder.
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
				}
				img_reload_data.setVisibility(View.VISIBLE);
				mTabPager.setVisibility(View.GONE);

				break;
			case 20:// 加载数据
				if (myUBInfoData != null) {

					img_reload_data.setVisibility(View.GONE);
					mTabPager.setVisibility(View.VISIBLE);
					// The usable page shows its list and header row only when usable codes exist;
					// otherwise it shows its empty panel.
					if (myUBInfoData.getListUsableUCode() != null && myUBInfoData.getListUsableUCode().size() > 0) {
						nullData_1.setVisibility(View.GONE);
						commentListview_1.setVisibility(View.VISIBLE);
						my_ubi_usable_top.setVisibility(View.VISIBLE);
						MyUBiInfoUsableUListAdapter userCommentListAdapter = new MyUBiInfoUsableUListAdapter(context, myUBInfoData.getListUsableUCode());
						commentListview_1.setAdapter(userCommentListAdapter);
					} else {
						nullData_1.setVisibility(View.VISIBLE);
						commentListview_1.setVisibility(View.GONE);
						my_ubi_usable_top.setVisibility(View.GONE);
					}

					if (myUBInfoData.getTotleUCodeCount() != null) {
						// If the count is "120", the text becomes "120  U币" with black color
						// applied to the first three characters only.
						SpannableString spanText = new SpannableString(myUBInfoData.getTotleUCodeCount() + "  U币");
						spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, myUBInfoData.getTotleUCodeCount().length(),
								Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						jifen_text.setText("目前剩余：");
						jifen_text.append(spanText);
					}

					// Flattens each year for the pinned-section list into one type-1 header row
					// per month, each followed by type-0 rows for that month's entries.
					// sectionPosition counts months and listPosition counts rows, so months with 2
					// and 1 entries give (header s0 l0), (item s0 l1), (item s0 l2), (header s1
					// l3), (item s1 l4).
					if (myUBInfoData.getListUseLogYear() != null && myUBInfoData.getListUseLogYear().size() > 0) {
						yearData = new String[myUBInfoData.getListUseLogYear().size()];
						for (int y = 0; y < myUBInfoData.getListUseLogYear().size(); y++) {
							yearData[y] = myUBInfoData.getListUseLogYear().get(y).getYear() + "年";
							MyJiFenNewScoreYearDTO yearInfo = new MyJiFenNewScoreYearDTO();
							List<MyJiFenNewScoreInfoItemDTO> yearListScoreMonth = new ArrayList<MyJiFenNewScoreInfoItemDTO>();
							yearInfo.setYear(myUBInfoData.getListUseLogYear().get(y).getYear());

							int sectionPosition = 0;
							int listPosition = 0;
							List<MyUBiInfoMonthDTO> ListScoreMonth = myUBInfoData.getListUseLogYear().get(y).getListScoreMonth();
							for (int m = 0; m < ListScoreMonth.size(); m++) {

								MyJiFenNewScoreInfoItemDTO section = new MyJiFenNewScoreInfoItemDTO();
								section.setType(1);
								section.setMonth(ListScoreMonth.get(m).getMonth());
								section.setSectionPosition(sectionPosition);
								section.setListPosition(listPosition++);
								yearListScoreMonth.add(section);

								for (int i = 0; i < ListScoreMonth.get(m).getListScoreInfo().size(); i++) {

									MyJiFenNewScoreInfoItemDTO item = new MyJiFenNewScoreInfoItemDTO();
									item.setType(0);
									item.setMethod(ListScoreMonth.get(m).getListScoreInfo().get(i).getMethod());
									item.setUserCount(ListScoreMonth.get(m).getListScoreInfo().get(i).getUserCount());
									item.setSectionPosition(sectionPosition);
									item.setListPosition(listPosition++);
									yearListScoreMonth.add(item);

								}

								sectionPosition += 1;
							}
							yearInfo.setListScoreMonth(yearListScoreMonth);
							listScoreYear.add(yearInfo);
						}

					}

					if (listScoreYear == null || listScoreYear.size() == 0) {

						nullData_2.setVisibility(View.VISIBLE);
						commentListview_2.setVisibility(View.GONE);

					} else {

						// The used page shows data only when the first year has rows, and that
						// year is the one shown at first.
						if (listScoreYear != null && listScoreYear.size() > 0 && listScoreYear.get(0).getListScoreMonth().size() > 0) {
							nullData_2.setVisibility(View.GONE);
							commentListview_2.setVisibility(View.VISIBLE);
							time_text.setText(listScoreYear.get(0).getYear() + "年");

							// The adapter is created on the first load that has rows; after that
							// the existing oneYearLists is only re-notified.
							if (usedListAdapter == null) {
								oneYearLists.clear();
								oneYearLists.addAll(listScoreYear.get(0).getListScoreMonth());
								usedListAdapter = new MyUBiOrJiFenUsedListAdapter(context, oneYearLists);
								commentListview_2.setAdapter(usedListAdapter);
							} else {
								usedListAdapter.notifyDataSetChanged();
							}

						} else {

							nullData_2.setVisibility(View.VISIBLE);
							commentListview_2.setVisibility(View.GONE);
						}

					}

				} else {
					img_reload_data.setVisibility(View.VISIBLE);
					mTabPager.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:// 退出
			finish();
			break;
		case R.id.timeSelectLayout:// 时间选择
			// The picker opens only with a connection, the tap guard set and year labels loaded;
			// TimeThread restores the guard, so repeated taps within a second are ignored.
			if (CheckNetworkPro() && processFlag) {
				if (yearData != null && yearData.length > 0) {
					setProcessFlag();
					Intent intent = new Intent(context, YearSelectActivity.class);
					intent.putExtra("yearData", yearData);
					startActivityForResult(intent, 1);
					new TimeThread().start();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling mTabPager makes dataHandler ignore messages that arrive after destruction.
		mTabPager = null;
		mTabImg = null;
		commentState_1 = null;
		commentState_2 = null;
		nullData_1 = null;
		nullData_2 = null;
		context = null;
		dialog = null;
		builder = null;
		commentListview_1 = null;
		commentListview_2 = null;
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Colors the selected tab's title and slides the indicator between x 0 and one over
			// 150 ms; with one at 540, moving from page 0 to page 1 animates from 0 to 540, and
			// fillAfter keeps it there.
			Animation animation = null;
			switch (arg0) {
			case 0:
				commentState_1.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
				commentState_2.setTextColor(getResources().getColor(R.color.comment_state_color_2));
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				}

				break;

			case 1:
				commentState_1.setTextColor(getResources().getColor(R.color.comment_state_color_2));
				commentState_2.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
				if (currIndex == 0)
					animation = new TranslateAnimation(zero, one, 0, 0);
				break;

			default:
				break;
			}
			// Updated before the animation starts, so the next selection knows the indicator's
			// current side.
			currIndex = arg0;
			animation.setFillAfter(true);
			animation.setDuration(150);
			mTabImg.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	/**
	 * Holds a fixed page index; selecting the page triggers onPageSelected, which handles colors
	 * and the indicator.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mTabPager.setCurrentItem(index);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The picker returns a label in the same form as the yearData entries, under "year";
			// if it equals the shown label, nothing changes.
			String selectYear = data.getExtras().getString("year");
			if (!selectYear.equals(time_text.getText().toString())) {// 年份不一样，切换到该年份的数据
				time_text.setText(selectYear);// 设置新的年份展示
				if (listScoreYear != null && listScoreYear.size() > 0) {
					for (int i = 0; i < listScoreYear.size(); i++) {
						// The match strips whitespace and the 年 suffix from the label and compares
						// it with each year's raw year text; the matching year's rows are copied
						// into oneYearLists.
						if (listScoreYear.get(i).getYear().equals(selectYear.trim().replace("年", ""))) {
							oneYearLists.clear();
							oneYearLists.addAll(listScoreYear.get(i).getListScoreMonth());
							if (usedListAdapter == null) {
								usedListAdapter = new MyUBiOrJiFenUsedListAdapter(context, oneYearLists);
								commentListview_2.setAdapter(usedListAdapter);
							} else {
								usedListAdapter.notifyDataSetChanged();
							}
						}

					}
				}

			}

		}
	}

	/**
	 * 检查网络状况
	 * 
	 * @return
	 */
	private boolean CheckNetworkPro() {
		// Performs the same connectivity check as asynLoadData, returning true if either test
		// passes and showing a toast when both fail.
		boolean flag = false;

		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 
	 * 设置是否可以执行的标志位
	 */
	private synchronized void setProcessFlag() {
		// Clears the tap guard when the year picker opens; TimeThread sets it back.
		processFlag = false;
	}

	/**
	 * Sleeps one second and then sets processFlag true again; if the sleep is interrupted, the
	 * stack trace is printed and this thread leaves the flag cleared.
	 */
	private class TimeThread extends Thread {

		@Override
		public void run() {
			try {
				sleep(1000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
