/*
 * Builds a two-pane filter panel for a product list. The left wheel lists the three default groups
 * (day count, price range, travel date) followed by any groups the caller supplies. The right side
 * shows one of three things for the current group: an option wheel, a month/day date picker, or a
 * grid of grade labels. Each choice is turned into a condition string (day range, price range,
 * go-date, diamond level), and the confirm or cancel button hands these to OnSelectListener.
 * `sonIndex` holds the working selection and `allSonIndex` the confirmed one. `refreshMainList`
 * rebuilds every group and either clears it or restores it from the confirmed indices, so
 * `setInitData` must run before that rebuild to take effect.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.http.util.FileUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.GridTextAdapter;
import com.fennemex.app.domain.receive.DestinationReceive;
import com.fennemex.app.domain.receive.DestinationSubDTO;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.wheel.widget.OnWheelChangedListener;
import com.fennemex.app.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The panel is inflated and wired entirely in the constructors through `init`, so it is ready as
 * soon as it is built; the `ViewBaseAction` callbacks below do nothing.
 */
public class ExtendSearchListview extends LinearLayout
		implements
			ViewBaseAction {

	/**
	 * `type` is 0 when sent by the confirm button and 1 when sent by the cancel button. Range
	 * values arrive already converted: for example "3-5" for days, "11-?" for the open-ended top
	 * range, "" for no limit, and `selObject` is the diamond level (0, 3, 4, 5 or 6).
	 */
	public interface OnSelectListener {
		void getValue(String selDay, String selPrice, String subeject, String selGoDate, String searchContent,
					  String keyWork, long selObject, int type);
	}

	/**
	 * Implemented by `onGridItemClickListener` below and handed to `GridTextAdapter`, which
	 * reports the tapped cell's index.
	 */
	public interface OnGridItemClickListener {
		void OnGridItemClickListener(int position);
	}

	private Context mContext;

	private OnSelectListener mOnSelectListener;

	private com.fennemex.app.view.wheel.widget.WheelView yearView;
	private com.fennemex.app.view.wheel.widget.WheelView dayView;

	private GridTextAdapter gridadapter;
	/**
	 * Thirteen slots: index 0 is "不限" and indexes 1–12 are the twelve months starting with the
	 * current one, filled by `initMonthPicker`.
	 */
	private String[] years = new String[13];
	/**
	 * Rebuilt by `setDays` for whichever month is shown; index 0 is "不限" and index n is day n, so
	 * the length is the number of days plus one.
	 */
	private String[] days;
	private TextView date_text;

	/**
	 * Month part of the go-date as typed by the year wheel, e.g. "Y年-3月" becomes "Y-3"; it stays
	 * "不限" until that wheel moves.
	 */
	private String lastMonth = "不限";
	/**
	 * Raw day-wheel entry such as "5日-周一", or "不限" before the day wheel has moved.
	 */
	private String lastDay = "不限";
	private String yearMessage;
	private String dayMessage;
	/**
	 * Live indices of the month and day wheels, written by their change listeners.
	 */
	private int selectedYear;
	private int selectedDay;

	/**
	 * Copied from the live indices only when confirm is pressed, so `refreshMainList(…, false)`
	 * can put the pickers back to the confirmed date.
	 */
	private int surSelectedYear;// 为了保存确定按钮是选择的日期
	private int sureSelectedDay;// 为了保存确定按钮是选择的日期
	private List<DestinationReceive> defData = new ArrayList<DestinationReceive>();
	/**
	 * Caller-supplied groups last passed to `refreshMainList`; the reset button rebuilds from this
	 * list.
	 */
	private List<DestinationReceive> extendItem = null;
	/**
	 * Combined group list that the left wheel shows: default groups at indexes 0–2, then caller
	 * groups. Index 3 is therefore the first caller group, which is shown as the grade grid.
	 */
	private List<DestinationReceive> listData = new ArrayList<DestinationReceive>();
	private List<DestinationSubDTO> sonListData = new ArrayList<DestinationSubDTO>();
	private WheelViewFromScrollView bottom_left_wheel_scrollview;
	private WheelViewFromScrollView bottom_right_wheel_scrollview;
	private GridView bottom_right_grid;
	private RelativeLayout filter_start_date_sub;

	List<String> list_itme_left;
	List<String> list_item_right;
	/**
	 * Index into `listData` of the group shown on the left; the listeners read it to know which
	 * group a right-side choice belongs to.
	 */
	private int fatherPosition = 0;// 左外层滚轮默认选中
	private int sonsPosition = 0;// 右侧子滚轮默认选中
	/**
	 * Index of the travel-date group inside `listData`; the month listener marks this group
	 * selected or unselected regardless of `fatherPosition`.
	 */
	private int dayFatherPositon = 2;

	private int screenW;

	/**
	 * Diamond grade from the grid (0, 3, 4, 5 or 6), sent to the listener as `selObject`.
	 */
	private long diamond;

	private String dayRangeID = "";// 行程天数
	private String priceRangeID = "";// 价格区间
	private String subjectCondition = "";// 题目特色
	private String goDateCondition = "";// 去程时间
	private String searchContent = "";// 目的地和特色
	private String keyWork = "";// 热搜词

	/**
	 * Labels built by `setInitData` in the same form as the entries of `checkRight`, so
	 * `getDefData` can match them by string equality.
	 */
	private String initDayRangeID;
	private String initPriceRangeID;
	// long 类型的值传值
	private long initDiamondId;

	private int travelClassID = 1;// 默认出境游

	/**
	 * Labels for the default groups; `getDefData` pairs `checkLeft[i]` with `checkRight[i]`. The
	 * date group has no options because its choices come from the date picker.
	 */
	String[] checkLeft = {"出行天数", "价格区间", "出行日期"};
	String[][] checkRight = {{"不限", "1-2天", "3-5天", "6-8天", "9-11天", "11天以上"},
			{"不限", "1-500元", "501-1000元", "1001-3000元", "3001-5000元", "5001-8000元", "8001-10000元",
			"10000元以上"}, {}};

	/**
	 * The scroll wheels pad their item list by this many slots, so their listeners subtract it
	 * from the reported index to get a list position.
	 */
	private int leftOffset = 1;
	private int rightOffset = 1;

	/**
	 * Working option index per group, updated as wheels and grid change; only indexes 0, 1 and 3
	 * are written by the listeners.
	 */
	private int[] sonIndex = new int[4];

	/**
	 * Confirmed option index per group, copied from `sonIndex` on confirm. It is also seeded by
	 * `getDefData` and `refreshMainList` when the initial values match a label.
	 */
	private int[] allSonIndex = new int[4];
	private boolean isRestBtn = false;

	/**
	 * Grade label derived from the initial diamond id in `setInitData`; it is matched against
	 * option names when the groups are rebuilt.
	 */
	private String tempt = "";

	/**
	 * The wheel pickers are reinitialised many times, so these flags keep each change listener
	 * from being registered more than once and firing repeatedly.
	 */
	private boolean yearListenerAdded = false;
	private boolean dayListenerAdded = false;

	public ExtendSearchListview(Context context) {
		super(context);
		mContext = context;
		init(context, null, null, 0, 0);
	}

	public ExtendSearchListview(Context context, String productTask) {
		super(context);
		mContext = context;
		init(context, null, productTask, 0, 0);
	}

	public ExtendSearchListview(Context context, List<DestinationReceive> data, int fatherPosition, int sonPosition, int TravelClassID) {
		super(context);
		mContext = context;
		// A copy is stored here, but `refreshMainList` clears and rebuilds `listData` from `data`
		// inside `init`, so the caller's list is appended after the default groups.
		this.listData = data != null ? new ArrayList<DestinationReceive>(data) : null;
		this.travelClassID = TravelClassID;
		init(context, data, null, fatherPosition, sonPosition);
	}

	public ExtendSearchListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context, null, null, 0, 0);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	public void updateShowText(String arg0, String arg1) {

	}

	public String getShowText() {
		return "全部目的地";
	}

	/**
	 * Translates incoming range ids into option labels. For example "3-5" becomes "3-5天", "11-?"
	 * becomes "11天以上", "501-1000" becomes "501-1000元", and any open-ended top price becomes
	 * "10000元以上". A diamond id of 3 to 6 becomes its grade label in `tempt`. Empty ids and a
	 * diamond id of 0 or less leave the earlier values unchanged. The labels take effect at the
	 * next `refreshMainList` call.
	 */
	public void setInitData(String dayRangeId, String priceRangeId, long diamondId) {
		if (!TextUtils.isEmpty(dayRangeId)) {
			if (dayRangeId.equals("11-?")) {
				initDayRangeID = "11天以上";
			} else {
				initDayRangeID = dayRangeId + "天";
			}
		}
		if (!TextUtils.isEmpty(priceRangeId)) {
			if (priceRangeId.equals("10001-?") || priceRangeId.equals("10000-?") || priceRangeId.contains("10000元以上")) {
				initPriceRangeID = "10000元以上";
			} else {
				initPriceRangeID = priceRangeId + "元";
			}

		}
		if (diamondId > 0) {
			initDiamondId = diamondId;
			if (initDiamondId == 0) {
				tempt = "不限";
			} else if (initDiamondId == 6) {
				tempt = "六钻";
			} else if (initDiamondId == 5) {
				tempt = "五钻";
			} else if (initDiamondId == 4) {
				tempt = "四钻";
			} else if (initDiamondId == 3) {
				tempt = "三钻";
			}
		}
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	/**
	 * The list starts at the first group; a constructor given data then shows its given positions.
	 */
	private void init(Context context, List<DestinationReceive> data, String productTask, final int fatherPosition, final int sonPosition) {

		// Inflates the layout, wires the three buttons, looks up the views, then builds the
		// groups. Views must be found before `refreshMainList`, because it drives the wheels and
		// pickers directly.
		screenW = ScreenUtil.getInstance().getScreenWidth(context);
		this.fatherPosition = fatherPosition;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cell_product_show_bottom_layout, this, true);
		RelativeLayout bottom_title = (RelativeLayout) findViewById(R.id.bottom_title);
		bottom_title.setVisibility(View.VISIBLE);

		TextView reset_btn = (TextView) findViewById(R.id.reset_btn);
		TextView sure_btn = (TextView) findViewById(R.id.sure_btn);
		TextView cancel_btn = (TextView) findViewById(R.id.cancel_btn);
		reset_btn.setVisibility(View.VISIBLE);
		// Reset clears every condition and rebuilds all groups with option 0. It does not call the
		// listener and does not touch the confirmed indices, so a later cancel-driven
		// `refreshMainList(…, false)` can still restore them.
		reset_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				setOnClickForGA("reset");
				PtAgent.trackEvent(context, "产品列表/筛选/重置按钮", null);
				dayRangeID = "";// 行程天数
				priceRangeID = "";// 价格区间
				subjectCondition = "";// 题目特色
				goDateCondition = "";// 去程时间
				searchContent = "";
				keyWork = "";
				diamond = 0;

				/** 记录默认值 **/
				ExtendSearchListview.this.fatherPosition = 0;
				sonsPosition = 0;

				bottom_right_grid.setVisibility(View.GONE);
				filter_start_date_sub.setVisibility(View.GONE);
				bottom_right_wheel_scrollview.setVisibility(View.VISIBLE);
				// Passing true sets every group back to its first option and resets the date
				// pickers to "不限".
				refreshMainList(extendItem, true);
				isRestBtn = true;
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Confirm commits only when a listener is set. It copies the working indices and date
		// indices into the confirmed copies, then sends the conditions with type 0.
		sure_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (mOnSelectListener != null) {
					setOnClickForGA("confirm");
					PtAgent.trackEvent(context, "产品列表/筛选/确认", null);
					System.arraycopy(sonIndex, 0, allSonIndex, 0, sonIndex.length);
					surSelectedYear = selectedYear;
					sureSelectedDay = selectedDay;
					isRestBtn = false;
					// The go-date is recomputed from the shown text, so the listener receives the
					// slash form (e.g. "Y/3/5") rather than the dash form the wheel listeners
					// store.
					setGoDateCondition(date_text.getText().toString());
					mOnSelectListener
							.getValue(dayRangeID, priceRangeID, subjectCondition, goDateCondition, searchContent, keyWork, diamond, 0);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// Cancel sends the current working conditions with type 1; nothing is rolled back here.
		cancel_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				isRestBtn = false;
				if (mOnSelectListener != null) {
					setOnClickForGA("cancel");
					PtAgent.trackEvent(context, "产品列表/筛选/取消", null);
					mOnSelectListener
							.getValue(dayRangeID, priceRangeID, subjectCondition, goDateCondition, searchContent, keyWork, diamond, 1);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		bottom_left_wheel_scrollview = (WheelViewFromScrollView) findViewById(R.id.bottom_left_wheel_scrollview);
		bottom_right_wheel_scrollview = (WheelViewFromScrollView) findViewById(R.id.bottom_right_wheel_scrollview);
		bottom_right_grid = (GridView) findViewById(R.id.bottom_right_grid);
		date_text = (TextView) findViewById(R.id.date_text);
		filter_start_date_sub = (RelativeLayout) findViewById(R.id.filter_start_date_sub);
		filter_start_date_sub.setVisibility(View.GONE);

		yearView = (com.fennemex.app.view.wheel.widget.WheelView) findViewById(R.id.year_and_months);
		dayView = (com.fennemex.app.view.wheel.widget.WheelView) findViewById(R.id.days);
		// The caller's groups are appended after the defaults, so the positions passed in index
		// the combined list; `fatherPosition` 3 is the grid group.
		refreshMainList(data, false);
		if (data != null) {
			sonIndex[fatherPosition] = sonPosition;
			setSelectedItem(fatherPosition, sonPosition);
			refreshMainWheel(listData, fatherPosition, sonPosition, false);
		}
	}

	/**
	 * Hides the date panel and sets its text to "不限", then rebuilds the month list starting from
	 * the current month and the day list for the current month. `Calendar.MONTH` is zero-based: it
	 * is passed unchanged to the month picker, which adds one itself, and as `month + 1` to the
	 * day picker.
	 */
	private void initTravelDateView(int sonYear, int sonDay) {

		filter_start_date_sub.setVisibility(View.GONE);
		date_text.setText("不限");

		int[] screenPix = FileUtil.getDestMaxWAndMaxH(mContext);
		int screenHight = screenPix[1];

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);// 因为java中月份是从0开始的
		int day = c.get(Calendar.DATE);
		int curYear = year;
		// 获取月份信息
		initMonthPicker(curYear, month, day, sonYear);
		initDayPicker(curYear, month + 1, day, sonDay);
	}

	/**
	 * 左侧选择父listview数据
	 *
	 * @param data
	 * @param fatherPosition
	 * @param sonPositon
	 */
	public void refreshMainWheel(List<DestinationReceive> data, int fatherPosition, int sonPositon, boolean isAll) {

		// The right wheel is shown first; `onRefreshView` then switches to the grid or date panel
		// if the group needs it.
		bottom_right_grid.setVisibility(View.GONE);
		filter_start_date_sub.setVisibility(View.GONE);
		bottom_right_wheel_scrollview.setVisibility(View.VISIBLE);

		listData = data;
		list_itme_left = new ArrayList<String>();
		for (int i = 0; i < data.size(); i++) {
			list_itme_left.add(data.get(i).getNavLinkName());
		}

		// Must be set before `onRefreshView`, because `setSelectedSubWheelData` reads the field,
		// not the parameter, to decide which condition string to write.
		this.fatherPosition = fatherPosition;

		bottom_left_wheel_scrollview.setOffset(leftOffset);
		bottom_left_wheel_scrollview.setAdddisplayCount(3);
		bottom_left_wheel_scrollview.setLineColor(Color.parseColor("#ffd1dc"));
		bottom_left_wheel_scrollview.setSelectTextColor(ContextCompat.getColor(mContext, R.color.all_pink));
		bottom_left_wheel_scrollview.setDefaltTextColor(ContextCompat.getColor(mContext, R.color.classify_gray));
		bottom_left_wheel_scrollview.setSelectRectColor(Color.parseColor("#fff8fa"));
		bottom_left_wheel_scrollview.setOnWheelViewListener(changeLeft1);
		bottom_left_wheel_scrollview.setItems(list_itme_left);

		bottom_left_wheel_scrollview.setSeletion(this.fatherPosition);
		bottom_left_wheel_scrollview.setBackgroundColor(ContextCompat.getColor(mContext, R.color.produce_shaixuan_leftbg));
		ViewGroup.LayoutParams linearParams = bottom_left_wheel_scrollview.getLayoutParams();
		// The left wheel takes one third of the screen width and the right wheel, in
		// `refreshSubWheel`, takes two thirds.
		int leftW = screenW / 3;
		linearParams.width = leftW;
		bottom_left_wheel_scrollview.setLayoutParams(linearParams);

		bottom_left_wheel_scrollview.refreshSelectedItemView(data, fatherPosition);

		onRefreshView(fatherPosition, sonPositon);
	}

	/**
	 * Chooses the right-hand panel by group index: 2 is the date picker, 3 is the grade grid, and
	 * any other index is an option wheel. Grid and wheel paths also write the condition for the
	 * given option, so calling this for a group both shows and applies its selection.
	 */
	public void onRefreshView(int fatherPosition, int sonPositon) {

		if (fatherPosition == 2) {// 日历视图

			filter_start_date_sub.setVisibility(View.VISIBLE);
			bottom_right_wheel_scrollview.setVisibility(View.GONE);
			bottom_right_grid.setVisibility(View.GONE);

		} else if (fatherPosition == 3) {
			/** 加载的grid视图 **/
			bottom_right_grid.setVisibility(View.VISIBLE);
			filter_start_date_sub.setVisibility(View.GONE);
			bottom_right_wheel_scrollview.setVisibility(View.GONE);

			// When the group has no sub-items, `list_item_right` keeps whatever the previous group
			// left in it.
			sonListData = listData.get(fatherPosition).getDestinationDTO();
			if (sonListData != null && sonListData.size() > 0) {
				list_item_right = new ArrayList<String>();
				for (int i = 0; i < sonListData.size(); i++) {
					list_item_right.add(sonListData.get(i).getNavLinkName());
				}
			}

			gridadapter = new GridTextAdapter(mContext, list_item_right, onGridItemClickListener);
			gridadapter.setSelectedIndex(sonPositon);
			// Applies the grade at the restored position immediately, so `diamond` matches the
			// highlighted cell before any tap.
			setDiamondValue(sonPositon);
			bottom_right_grid.setAdapter(gridadapter);
		} else {
			/** 加载的滚轮视图 **/
			bottom_right_grid.setVisibility(View.GONE);
			filter_start_date_sub.setVisibility(View.GONE);
			bottom_right_wheel_scrollview.setVisibility(View.VISIBLE);
			refreshSubWheel(listData.get(fatherPosition).getDestinationDTO(), fatherPosition, sonPositon);
		}
	}

	/**
	 * Maps a grid label back to its numeric grade, e.g. "五钻" gives 5 and "不限" gives 0. Any other
	 * label leaves `diamond` unchanged.
	 */
	private void setDiamondValue(int sonPositon) {
		String value = list_item_right.get(sonPositon);
		if ("不限".equals(value)) {
			diamond = 0L;
		} else if ("六钻".equals(value)) {
			diamond = 6L;
		} else if ("五钻".equals(value)) {
			diamond = 5L;
		} else if ("四钻".equals(value)) {
			diamond = 4L;
		} else if ("三钻".equals(value)) {
			diamond = 3L;
		}
	}

	/**
	 * 右侧刷新
	 *
	 * @param data
	 * @param sonPositon
	 */
	private void refreshSubWheel(List<DestinationSubDTO> data, int fatherPosition, int sonPositon) {
		// The condition is written before the empty check, so `sonListData` must contain
		// `sonPositon` even when the wheel is not rebuilt.
		sonListData = data;
		setSelectedSubWheelData(sonPositon);
		if (data != null && data.size() > 0) {
			list_item_right = new ArrayList<String>();
			for (int i = 0; i < data.size(); i++) {
				list_item_right.add(data.get(i).getNavLinkName());
			}
			bottom_right_wheel_scrollview.setOffset(rightOffset);
			bottom_right_wheel_scrollview.setAdddisplayCount(3);
			bottom_right_wheel_scrollview.setLineColor(Color.parseColor("#ffd1dc"));
			bottom_right_wheel_scrollview.setSelectTextColor(ContextCompat.getColor(mContext, R.color.all_pink));
			bottom_right_wheel_scrollview.setDefaltTextColor(ContextCompat.getColor(mContext, R.color.classify_gray));
			bottom_right_wheel_scrollview.setSelectRectColor(Color.parseColor("#fff8fa"));
			bottom_right_wheel_scrollview.setOnWheelViewListener(changeRight1);
			bottom_right_wheel_scrollview.setItems(list_item_right);
			bottom_right_wheel_scrollview.setSeletion(sonPositon);
			ViewGroup.LayoutParams linearParams = bottom_right_wheel_scrollview.getLayoutParams();
			int rightW = screenW * 2 / 3;
			linearParams.width = rightW;
			bottom_right_wheel_scrollview.setLayoutParams(linearParams);
		}
	}

	/**
	 * Turns the chosen option label into a range condition for group 0 or 1. Examples: "3-5天"
	 * gives "3-5", "11天以上" gives "11-?", "1001-3000元" gives "1001-3000", "10000元以上" gives
	 * "10000-?", and "不限" gives "". Other groups only update `sonsPosition`.
	 */
	private void setSelectedSubWheelData(int sonPositon) {
		this.sonsPosition = sonPositon;

		String text;
		switch (fatherPosition) {
			case 0:
				String type1 = sonListData.get(sonPositon).getNavLinkName();
				text = type1;
				if (!TextUtils.isEmpty(type1)) {
					if (type1.contains("天以上")) {
						text = type1.replace("天以上", "-?");
					} else if (type1.contains("不限")) {
						text = "";
					} else {
						text = type1.replace("天", "");
					}
				}
				dayRangeID = text;// 行程天数
				break;
			case 1:
				String type2 = sonListData.get(sonPositon).getNavLinkName();
				text = type2;
				if (!TextUtils.isEmpty(type2)) {
					if (type2.contains("元以上")) {
						text = type2.replace("元以上", "-?");
					} else if (type2.contains("不限")) {
						text = "";
					} else {
						text = type2.replace("元", "");
					}
				}
				priceRangeID = text;// 价格区间
				break;
		}
	}

	/**
	 * Position 0 is the "不限" option, so it leaves the group and all its children unselected. Any
	 * other position marks the group and exactly that child selected and clears the rest. The left
	 * wheel uses these flags to highlight groups, and `changeLeft1` uses them to find the
	 * remembered option.
	 */
	private void setSelectedItem(int fatherPosition, int sonPosition) {

		/**
		 * 更新数据
		 **/
		if (sonPosition == 0) {
			listData.get(fatherPosition).setIsSelect(0);
		} else {
			listData.get(fatherPosition).setIsSelect(1);
		}
		for (int i = 0; i < listData.get(fatherPosition).getDestinationDTO().size(); i++) {
			if (sonPosition == 0 || sonPosition != i) {
				listData.get(fatherPosition).getDestinationDTO().get(i).setIsSelect(0);
			} else {
				listData.get(fatherPosition).getDestinationDTO().get(sonPosition).setIsSelect(1);
			}
		}
	}

	/**
	 * 刷新左侧父类listview信息 更新默认数据和加载扩展列表
	 *
	 * @param listData
	 */
	public void refreshMainList(List<DestinationReceive> listData, boolean isAll) {
		// Rebuilds `listData` in place: defaults first, then the caller groups with their ids
		// reset to 0. The passed list must not be this view's own `listData`, because that list is
		// cleared before the passed one is read.
		if (this.listData == null) {
			this.listData = new ArrayList<DestinationReceive>();
		} else {
			this.listData.clear();
		}

		defData.clear();
		getDefData();

		fatherPosition = 0;
		this.listData.addAll(defData);

		// For each caller group, an option whose name equals the initial grade label is recorded
		// as that group's confirmed index. `listData.size() - 1` is the index the group has just
		// received.
		if (listData != null && listData.size() > 0) {
			this.extendItem = listData;
			for (DestinationReceive dr : listData) {
				dr.setID(0);
				this.listData.add(dr);
				List<DestinationSubDTO> subs = dr.getDestinationDTO();
				for (int j = 0; subs != null && j < subs.size(); j++) {
					if (!TextUtils.isEmpty(tempt) && tempt.equals(subs.get(j).getNavLinkName())) {
						allSonIndex[this.listData.size() - 1] = j;
						diamond = initDiamondId;
					}
				}
			}
		}

		// Reset path. Refreshing every group in turn makes each one write its condition for option
		// 0, overwriting any initial value `getDefData` derived. The final call lands the view
		// back on group 0.
		if (isAll) {
			Arrays.fill(sonIndex, 0);// 初始化重置按钮
			for (int i = 0; i < this.listData.size(); i++) {
				setSelectedItem(i, 0);
				refreshMainWheel(this.listData, i, 0, false);
			}

			refreshMainWheel(this.listData, 0, 0, false);
			initTravelDateView(0, 0);
			date_text.setText("不限");
			setGoDateCondition("不限");
		} else {
			isRestBtn = false;
			for (int i = 0; i < this.listData.size(); i++) {
				sonIndex[i] = allSonIndex[i];
				setSelectedItem(i, allSonIndex[i]);
				refreshMainWheel(this.listData, i, allSonIndex[i], false);
			}

			refreshMainWheel(this.listData, 0, allSonIndex[0], false);

			selectedYear = surSelectedYear;// 为了保存确定按钮是选择的日期
			selectedDay = sureSelectedDay;
			initTravelDateView(surSelectedYear, sureSelectedDay);
			// A real month entry looks like "Y年-3月"; splitting on "年-" gives "Y" and "3月", so the
			// day list is rebuilt for that month rather than the current one.
			if (years[surSelectedYear].contains("-")) {
				String[] mm = years[surSelectedYear].split("年-");
				initDayPicker(Integer.parseInt(mm[0]), Integer.parseInt(mm[1].replace("月", "")), 1, sureSelectedDay);
			}

			// years are rebuilt by initTravelDateView and days for the confirmed month just above,
			// so the saved indices are read against those lists; index 0 is always "不限".
			yearMessage = years[surSelectedYear].replace("-", "");
			dayMessage = days[sureSelectedDay].replace("-", "    ");
			dayMessage = dayMessage.replace("周", "星期");
			String tempStr = "不限";
			if (!TextUtils.isEmpty(yearMessage) && !yearMessage.equals("不限")) {
				if (!TextUtils.isEmpty(dayMessage) && !dayMessage.equals("不限")) {
					tempStr = yearMessage + dayMessage;
				} else {
					tempStr = yearMessage;
				}
			}
			date_text.setText(tempStr);
			setGoDateCondition(tempStr);
		}
	}

	/***
	 * 匹配出发时间
	 *
	 * @param str
	 */
	private void setGoDateCondition(String str) {
		// Converts the shown date text to a condition. "Y年3月5日    星期一" becomes "Y/3/5" (text
		// before 日, with 年 and 月 turned into slashes). "Y年3月" becomes "Y/3/?". Empty text or "不限"
		// gives "".
		if (TextUtils.isEmpty(str) || str.equals("不限")) {
			goDateCondition = "";
		} else {
			if (str.indexOf("日") != -1 && str.contains("星期")) {
				String tempStr = str.substring(0, str.indexOf("日"));
				tempStr = tempStr.replace("年", "/");
				tempStr = tempStr.replace("月", "/");
				goDateCondition = tempStr;
			} else if (str.indexOf("月") != -1) {
				String tempStr = str.substring(0, str.indexOf("月"));
				tempStr = tempStr.replace("年", "/");
				goDateCondition = tempStr + "/?";
			}
		}
	}

	/**
	 * 获取默认的数据
	 */
	private void getDefData() {

		// Builds one group per `checkRight` row. Every option label is compared with the initial
		// day, price and grade labels, and a match marks it selected, records its index as
		// confirmed and derives the condition string. Day and price labels carry different units,
		// so each initial value can match only inside its own group.
		for (int i = 0; i < checkRight.length; i++) {
			DestinationReceive dr = new DestinationReceive();
			dr.setID(0);
			dr.setNavLinkName(checkLeft[i]);
			List<DestinationSubDTO> mdi = new ArrayList<DestinationSubDTO>();

			for (int j = 0; j < checkRight[i].length; j++) {
				DestinationSubDTO ds = new DestinationSubDTO();
				String nameStr = checkRight[i][j];
				ds.setNavLinkName(nameStr);

				if (nameStr.equals(initDayRangeID)) {
					ds.setIsSelect(1);
					dr.setIsSelect(1);
					allSonIndex[i] = j;

					String rangeStr = nameStr;
					if (!TextUtils.isEmpty(rangeStr)) {
						if (rangeStr.contains("天以上")) {
							rangeStr = rangeStr.replace("天以上", "-?");
						} else if (rangeStr.contains("不限")) {
							rangeStr = "";
						} else {
							rangeStr = rangeStr.replace("天", "");
						}
					}
					dayRangeID = rangeStr;
				}

				if (nameStr.equals(initPriceRangeID)) {
					ds.setIsSelect(1);
					dr.setIsSelect(1);
					allSonIndex[i] = j;
					String rangeStr = nameStr;
					if (!TextUtils.isEmpty(rangeStr)) {
						if (rangeStr.contains("元以上")) {
							rangeStr = rangeStr.replace("元以上", "-?");
						} else if (rangeStr.contains("不限")) {
							rangeStr = "";
						} else {
							rangeStr = rangeStr.replace("元", "");
						}
					}
					priceRangeID = rangeStr;
				}

				if (nameStr.equals(tempt)) {
					ds.setIsSelect(1);
					dr.setIsSelect(1);
					allSonIndex[i] = j;
					diamond = initDiamondId;
				}

				mdi.add(ds);
			}
			dr.setDestinationDTO(mdi);
			defData.add(dr);
		}
	}

	/**
	 * `curMonth` here is 1-based. `setDays` gets the number of days plus one slot for "不限": 32 for
	 * a 31-day month, 31 for a 30-day month, and 30 or 29 for February depending on the leap-year
	 * rule (divisible by 4 but not 100, or divisible by 400). `curDate` is not used by the list
	 * built.
	 */
	private void initDayPicker(int curYear, int curMonth, int curDate, int sonDay) {
		String curMonth2 = String.valueOf(curMonth);
		String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
		String[] months_little = {"4", "6", "9", "11"};

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (list_big.contains(curMonth2)) {
			setDays(curYear, curMonth, curDate, 32);
		} else if (list_little.contains(curMonth2)) {
			setDays(curYear, curMonth, curDate, 31);
		} else {
			// 闰年
			if ((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0) {
				setDays(curYear, curMonth, curDate, 30);
			} else {
				setDays(curYear, curMonth, curDate, 29);
			}
		}

		dayView.setShadowColor(0xAFFFFFFF, 0xAFFFFFFF, 0xAFFFFFFF);
		dayView.setVisibleItems(7);
		ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(mContext, days);
		dayView.setViewAdapter(adapter2);
		dayView.setCyclic(true);
		// `sonDay` must be below `days.length`; a day index kept from a longer month is applied to
		// the freshly built list as is.
		dayView.setCurrentItem(sonDay);
		if (dayListenerAdded) {
			return;
		}
		dayListenerAdded = true;

		// The day listener builds the shown text from `yearMessage` and the chosen day, and stores
		// the go-date in dash form, e.g. `lastMonth` "Y-3" and "5日-周一" give "Y-3-5". It then marks
		// the current left group's id as 1 when a date is shown, or 0 when the text contains "不限".
		dayView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(com.fennemex.app.view.wheel.widget.WheelView wheel, int oldValue, int newValue) {
				selectedDay = newValue;
				dayMessage = days[newValue].replace("-", "    ");
				dayMessage = dayMessage.replace("周", "星期");
				lastDay = days[newValue];
				String[] ss = lastDay.split("日");

				if (lastMonth.equals("不限")) {
					date_text.setText("不限");
					goDateCondition = "";// 去程时间
				} else {
					if (lastDay.equals("不限")) {
						date_text.setText(yearMessage);
						if (lastMonth.equals("不限")) {
							goDateCondition = "";// 去程时间
						} else {
							goDateCondition = lastMonth;// 去程时间
						}
					} else {
						date_text.setText(yearMessage + dayMessage);
						goDateCondition = lastMonth + "-" + ss[0];// 去程时间
					}
				}
				if (date_text.getText().toString().contains("不限")) {
					listData.get(fatherPosition).setID(0);
				} else {
					listData.get(fatherPosition).setID(1);
				}
			}
		});
	}

	/**
	 * Entry i is "i日" plus the weekday from `getWeek`, e.g. "5日-周一"; entry 0 is "不限".
	 */
	private void setDays(int curYear, int curMonth, int curDate, int maxDay) {

		days = new String[maxDay];
		days[0] = "不限";
		for (int i = 1; i < maxDay; i++) {
			days[i] = (i) + "" + "日" + (getWeek(curYear, curMonth, i));
		}

	}

	/**
	 * Fills `years` with the twelve months starting from the current one. With a zero-based
	 * `curMonth` of 2 (March), slots 1–10 are "Y年-3月" to "Y年-12月" and slots 11–12 are "(Y+1)年-1月"
	 * and "(Y+1)年-2月". In January the first loop fills all twelve slots and the second loop does
	 * not run.
	 */
	private void initMonthPicker(int curYear, int curMonth, int curDate, final int sonYear) {

		years[0] = "不限";
		for (int i = curMonth + 1, k = 1; i <= 12; i++, k++) {

			years[k] = curYear + "年-" + i + "月";
		}

		for (int i = 1, k = 13 - curMonth; k <= 12; i++, k++) {

			years[k] = (curYear + 1) + "年-" + i + "月";
		}

		yearView.setShadowColor(0xAFFFFFFF, 0xAFFFFFFF, 0xAFFFFFFF);
		yearView.setVisibleItems(7);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, years);
		yearView.setViewAdapter(adapter);
		yearView.setCyclic(true);
		yearView.setCurrentItem(sonYear);

		if (!yearListenerAdded) {
		yearListenerAdded = true;
		// On a month change the listener updates the text and the dash-form go-date, and rebuilds
		// the day list for that month with day 0 selected. It also marks the date group selected
		// or unselected so the left wheel highlight follows.
		yearView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(com.fennemex.app.view.wheel.widget.WheelView wheel, int oldValue, int newValue) {

				selectedYear = newValue;

				yearMessage = years[newValue].replace("-", "");

				lastMonth = years[newValue];
				lastMonth = lastMonth.replace("年", "");
				lastMonth = lastMonth.replace("月", "");

				if (lastDay.equals("不限")) {
					date_text.setText(yearMessage);
					if (lastMonth.equals("不限")) {
						goDateCondition = "";// 去程时间
					} else {
						goDateCondition = lastMonth;// 去程时间
					}
				} else {
					date_text.setText(yearMessage + dayMessage);
					goDateCondition = lastMonth + "-" + lastDay;// 去程时间
				}

				if (years[newValue].contains("-")) {
					String[] mm = years[newValue].split("年-");
					mm[1] = mm[1].replace("月", "");
					initDayPicker(Integer.parseInt(mm[0]), Integer.parseInt(mm[1]), 1, 0);
				}

				if (date_text.getText().toString().contains("不限")) {
					listData.get(dayFatherPositon).setID(0);
					setSelectedItem(dayFatherPositon, 0);
					bottom_left_wheel_scrollview.refreshSelectedItemView(listData, dayFatherPositon);
				} else {
					listData.get(dayFatherPositon).setID(1);
					setSelectedItem(dayFatherPositon, 1);
					bottom_left_wheel_scrollview.refreshSelectedItemView(listData, dayFatherPositon);
				}

			}
		});
		}

		// Marks the date group according to the restored month index: index 0 ("不限") unselects it,
		// any real month selects it.
		if (sonYear == 0) {
			listData.get(dayFatherPositon).setID(0);
			setSelectedItem(dayFatherPositon, 0);
			bottom_left_wheel_scrollview.refreshSelectedItemView(listData, dayFatherPositon);
		} else {
			listData.get(dayFatherPositon).setID(1);
			setSelectedItem(dayFatherPositon, 1);
			bottom_left_wheel_scrollview.refreshSelectedItemView(listData, dayFatherPositon);
		}
	}

	/**
	 * 清除已确认的选中位置
	 **/
	public void clearSelectedPosition() {
		// Clears the confirmed indices and date, so the next `refreshMainList(…, false)` restores
		// only what `getDefData` and the grade matching derive from the initial values.
		Arrays.fill(allSonIndex, 0);
		sureSelectedDay = 0;// 为了保存确定按钮是选择的日期
		surSelectedYear = 0;// 为了保存确定按钮是选择的日期
	}

	/**
	 * Parses "yyyy-M-d" with a lenient `SimpleDateFormat` and returns "-周" plus the weekday
	 * character. If parsing throws, the calendar keeps the current time, so the current weekday is
	 * returned.
	 */
	private String getWeek(int year, int month, int day) {
		String week = "-周";
		String y = String.valueOf(year);
		String m = "-" + month;
		String d = "-" + day;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = y + m + d;
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		try {
			date = format.parse(currentDate);
			calendar.setTime(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.MONDAY:
				week += "一";
				break;
			case Calendar.TUESDAY:
				week += "二";
				break;
			case Calendar.WEDNESDAY:
				week += "三";
				break;
			case Calendar.THURSDAY:
				week += "四";
				break;
			case Calendar.FRIDAY:
				week += "五";
				break;
			case Calendar.SATURDAY:
				week += "六";
				break;
			case Calendar.SUNDAY:
				week += "日";
				break;

		}
		return week;
	}

	/**
	 * A grid tap applies the grade, marks the option selected, refreshes the left highlight, and
	 * saves the index in slot 3, the grid group's slot.
	 */
	OnGridItemClickListener onGridItemClickListener = new OnGridItemClickListener() {
		@Override
		public void OnGridItemClickListener(int index) {

			gridadapter.setSelectedIndex(index);
			setDiamondValue(index);
			setSelectedItem(fatherPosition, index);
			bottom_left_wheel_scrollview.refreshSelectedItemView(listData, fatherPosition);
			sonIndex[3] = index;
		}
	};

	/** 监听父wheel **/
	WheelViewFromScrollView.OnWheelViewListener changeLeft1 = new WheelViewFromScrollView.OnWheelViewListener() {
		// Subtracts the wheel padding to get the group index. It then restores the option to show:
		// the selected child found in the group, or option 0 when the group is unselected. Each
		// group has a tracking label; for group 3 only the page-level event is sent.
		@Override
		public void onSelected(int selectedIndex, String item) {
			super.onSelected(selectedIndex, item);
			isRestBtn = false;
			fatherPosition = selectedIndex - leftOffset;

			if (listData.get(fatherPosition).getIsSelect() == 1) {
				for (int i = 0; i < listData.get(fatherPosition).getDestinationDTO().size(); i++) {
					if (listData.get(fatherPosition).getDestinationDTO().get(i).getIsSelect() == 1) {
						sonsPosition = i;
					}
				}
			} else {
				sonsPosition = 0;
			}

			switch (fatherPosition) {
				case 0:

					setOnClickForGA("出行天数");
					PtAgent.trackEvent(mContext, "产品列表/筛选/出行天数", null);
					break;
				case 1:

					setOnClickForGA("价格区间");
					PtAgent.trackEvent(mContext, "产品列表/筛选/价格区间", null);
					break;
				case 2:

					setOnClickForGA("出行日期");
					PtAgent.trackEvent(mContext, "产品列表/筛选/出行日期", null);
					break;
				case 3:

					setOnClickForGA("产品等级");
					break;
			}

			onRefreshView(fatherPosition, sonsPosition);
		}
	};

	/** 监听子类wheel **/
	WheelViewFromScrollView.OnWheelViewListener changeRight1 = new WheelViewFromScrollView.OnWheelViewListener() {
		// Converts the padded wheel index to an option index, applies it to the current group, and
		// saves it as working state only for groups 0 and 1, the only groups shown on this wheel
		// by default.
		@Override
		public void onSelected(int selectedIndex, String item) {
			super.onSelected(selectedIndex, item);

			isRestBtn = false;
			int sonPosition = selectedIndex - rightOffset;
			setSelectedItem(fatherPosition, sonPosition);
			setSelectedSubWheelData(sonPosition);
			bottom_left_wheel_scrollview.refreshSelectedItemView(listData, fatherPosition);
			if (fatherPosition == 0) {
				sonIndex[0] = sonPosition;
			} else if (fatherPosition == 1) {
				sonIndex[1] = sonPosition;
			}
		}
	};

	/**
	 * Maps `travelClassID` to a page name for the tracking event; ids not listed leave the page
	 * name empty. The action name is passed through unchanged under the "filter" category.
	 */
	public void setOnClickForGA(String onClikActName) {

		String pageStr = "";

		switch (travelClassID) {
			case 0:
				pageStr = "list-search";
				break;
			case 1:
			case 5:
				pageStr = "list-outbound";
				break;
			case 2:
				pageStr = "list-domestic";
				break;
			case 3:
			case 6:
				pageStr = "list-around";
				break;
			case 238:
				pageStr = "list-cruise";
				break;
			case 9896:
				pageStr = "list-Island";
				break;
		}

		/** 上报谷歌action **/
		ScreenUtil.getInstance().trackEvent(pageStr, "filter", onClikActName);
	}
}
