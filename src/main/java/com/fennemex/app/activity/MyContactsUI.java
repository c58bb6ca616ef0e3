/*
 * Shows the user's saved travellers, fetched from the server and split into domestic (isChina 1)
 * and international lists, with tab switching, adding, editing, deleting, and picking up to count
 * travellers to return to the caller. onCreate runs initView and then dataLoad. dataLoad sends a
 * request whose type comes from requstType. The event callback decrypts the reply, rebuilds the
 * lists and calls displayDatas to bind the adapter. requstType is shared state between these
 * steps: "0" means a plain reload, and "3" sends a delete and then triggers a reload from the
 * callback. The static isDataChanged flag makes onResume fetch the list again.
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.MyContactsAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MyContactsRequest;
import com.fennemex.app.domain.receive.MyContactsReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.view.pulltorefresh.PullToRefreshBase;
import com.fennemex.app.view.pulltorefresh.PullToRefreshScrollView;
import com.fennemex.swipelistview.BaseSwipeListViewListener;
import com.fennemex.swipelistview.SwipeListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用旅客页面
 * 
 * @ClassName:MyContactsUI
 */

public class MyContactsUI extends BaseForGAActivity implements View.OnClickListener {

	private Button leftBtn;// 左上角按钮

	private TextView addTv;

	private TextView innerTv;

	private TextView outerTv;

	// 0表示普通,1表示新增,2表示编辑，3表示删除
	private String requstType = "0";

	/**
	 * Chooses which sublist is shown and which add screen opens; 2 means international, any other
	 * value means domestic.
	 */
	private int reqType;// 1为国内，2为国际

	private Context context = this;

	/**
	 * Full list from the last load; adapter positions are mapped back into it by selectPos.
	 */
	private List<MyContactsReceive> contactsList = new ArrayList<MyContactsReceive>();

	private List<MyContactsReceive> innerList = new ArrayList<MyContactsReceive>();

	private List<MyContactsReceive> outerList = new ArrayList<MyContactsReceive>();

	private SwipeListView contactListView;

	/**
	 * Travellers picked so far, returned to the caller as the result; it grows only while its size
	 * is below count.
	 */
	private List<MyContactsReceive> checkedList = new ArrayList<MyContactsReceive>();

	/**
	 * Maximum number of travellers that can be picked; 0 means browse-only mode, with the tabs and
	 * confirm button hidden.
	 */
	private int count;

	private int deviceWidth;

	/**
	 * Id sent with each request; reset to 0 for a plain load, and set to the tapped contact's id
	 * before an edit or delete.
	 */
	private int iD;

	private RelativeLayout tagRl;

	PullToRefreshScrollView swipeLayout;

	/** 是否已修改数据，需要重新获取 */
	public static boolean isDataChanged = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getResources().getString(R.string.ga_my_contact_page));
		setContentView(R.layout.my_contacts);
		initView();
		dataLoad();
	}

	/**
	 * @Description:控件初始化及点击事件设置
	 * @return: void
	 */
	private void initView() {
		Bundle extras = getIntent().getExtras();
		// Both values come from the launching intent; a missing key reads as 0.
		count = extras.getInt("count");
		reqType = extras.getInt("reqType");
		// 初始化按钮
		TextView middleTitle = (TextView) this.findViewById(R.id.middleTitle);
		middleTitle.setText("常用旅客");
		leftBtn = (Button) this.findViewById(R.id.left_btn);
		leftBtn.setOnClickListener(this);
		Button rightBtn = (Button) this.findViewById(R.id.right_btn);
		rightBtn.setText("确定");
		// Confirm returns the current checkedList to the caller with RESULT_OK and closes the
		// page.
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, SaleBuyUI.class);
				intent.putExtra("checkedList", (Serializable) checkedList);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// 添加旅客
		findViewById(R.id.contact_add_rl);
		addTv = (TextView) findViewById(R.id.my_contact_add);
		addTv.setOnClickListener(this);
		// 国内国外切换
		tagRl = (RelativeLayout) findViewById(R.id.my_contacts_tag);
		innerTv = (TextView) findViewById(R.id.my_contacts_inner);
		innerTv.setOnClickListener(this);
		outerTv = (TextView) findViewById(R.id.my_contacts_outer);
		outerTv.setOnClickListener(this);
		View lineView = findViewById(R.id.contacts_divider_line);

		// In picking mode the domestic/international tabs are hidden, so the list stays on the
		// reqType passed in.
		if (count != 0) {
			tagRl.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}
		// 下拉刷新控件
		swipeLayout = (PullToRefreshScrollView) this.findViewById(R.id.swipeRefreshLayout);
		// Both pull directions end the refresh at once; no data is reloaded.
		swipeLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				swipeLayout.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				swipeLayout.onRefreshComplete();
			}
		});
		contactListView = (SwipeListView) findViewById(R.id.my_contacts_list);
		contactListView.setCacheColorHint(0);// 透明
		// 无分页，去除底部加载样式
		contactListView.removeFooter();
		contactListView.setSwipeListViewListener(new contactSwipeListener());
		deviceWidth = getDeviceWidth();
		reload();
		// 无需选择旅客时隐藏确定按钮
		if (count == 0) {
			rightBtn.setVisibility(View.GONE);
		} else {
			rightBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取屏幕宽度
	 */
	private int getDeviceWidth() {
		DisplayMetrics metric = getResources().getDisplayMetrics();
		return metric.widthPixels;
	}

	private void reload() {
		contactListView.setSwipeMode(3);
		contactListView.setSwipeActionLeft(0);
		// The left offset is four fifths of the screen width, for example 1080 px gives 864.
		contactListView.setOffsetLeft(deviceWidth * 4 / 5);
		contactListView.setAnimationTime(0);
		contactListView.setSwipeOpenOnLongPress(false);
		contactListView.setSwipeCloseAllItemsWhenMoveList(true);
	}

	/**
	 * @Description:自定义滑动监听
	 */
	class contactSwipeListener extends BaseSwipeListViewListener {
		/**
		 * The empty body means a dismiss callback removes nothing from the lists.
		 */
		@Override
		public void onDismiss(int[] reverseSortedPositions) {
		}

		@Override
		public void onClickFrontView(int position) {
			super.onClickFrontView(position);
		}
	}

	/**
	 * @Description:加载数据
	 */
	private void dataLoad() {
		// The only effect is resetting iD to 0 for a plain load; for "3", iD keeps the contact id
		// set in getValue.
		if ("0".equals(requstType) || "3".equals(requstType)) {
			if ("0".equals(requstType)) {
				iD = 0;
			}
		}
		// The request is skipped, with a toast, only when neither WiFi nor any network is
		// available.
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(context, "请检查网络是否开启...");
		} else {
			MyContactsRequest request = new MyContactsRequest();
			SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			CommonRequestField commonReq = CommReqFieldValuePackag.getCommReqField(MyContactsUI.this);
			request.setClientSource(commonReq.getClientSource());
			request.setPhoneID(commonReq.getPhoneID());
			request.setPhoneType(commonReq.getPhoneType());
			request.setPhoneVersion(commonReq.getPhoneVersion());
			request.setStartCity(commonReq.getStartCity());
			// The stored user id string is parsed to a long and back; a missing entry gives "0".
			request.setUserID(Long.parseLong(settings.getString("uzaiId", "0")) + "");
			request.setType(requstType);

			// Only the type and ID vary between requests; the name, paper and phone fields are
			// sent empty or zero.
			request.setID(iD);
			request.setUserName("");
			request.setUserPaper(0);
			request.setUserPaperID("");
			request.setUserPhone("");
			// The request is serialised to JSON, its UTF-8 bytes are encrypted with DESUtil's
			// triple-DES CBC, and the reply arrives in event; any exception is only printed, with
			// no message to the user.
			String jsonStr = JSONHelper.toJSON(request);
			try {
				Plugin.getHttp(this).touristUpdate(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "CHANGEME"));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a new adapter on each call over the sublist chosen by reqType, with 2 meaning
	 * outerList and anything else innerList.
	 */
	private void displayDatas() {
		MyContactsAdapter adapter;
		// 按国际国内选择数据
		if (reqType == 2) {
			adapter = new MyContactsAdapter(MyContactsUI.this, outerList, count);
		} else {
			adapter = new MyContactsAdapter(MyContactsUI.this, innerList, count);
		}
		contactListView.setAdapter(adapter);
		CookieUtil.setListViewHeightBasedOnChildren(contactListView);
		// The type argument selects the action: 2 edit, 3 delete, 100 select, 101 deselect.
		// Position refers to the displayed sublist, so it is mapped to contactsList first.
		adapter.setOnSelectListener(new MyContactsAdapter.OnSelectListener() {
			@Override
			public void getValue(int type, int position, CheckBox checkImg) {
				int pos = 0;
				if (reqType == 2) {
					pos = selectPos(position, outerList);
				} else {
					pos = selectPos(position, innerList);
				}
				MyContactsReceive obj = contactsList.get(pos);
				// iD is updated for every action type, not only edit and delete.
				iD = contactsList.get(pos).getId();
				// Edit opens the domestic or international form according to the contact's isChina
				// and passes every field; the list here reloads only if onResume finds
				// isDataChanged set.
				if (type == 2) {
					requstType = "2";
					Intent intent = new Intent();
					// 判断是国内还是国际旅客
					if (contactsList.get(pos).getIsChina() == 1) {
						intent.setClass(context, AddNormalContactUI.class);
					} else {
						intent.setClass(context, AddOuterContactUI.class);
					}
					intent.putExtra("requstType", "2");
					intent.putExtra("type", obj.getType());
					intent.putExtra("id", obj.getId());
					intent.putExtra("userName", obj.getUserName());
					intent.putExtra("userID", obj.getUserID());
					intent.putExtra("userPhone", obj.getUserPhone());
					intent.putExtra("userPaper", obj.getUserPaper());
					intent.putExtra("userPaperID", obj.getUserPaperID());
					intent.putExtra("userSex", obj.getUserSex());
					intent.putExtra("personType", obj.getPersonType());
					intent.putExtra("userBirthTime", obj.getUserBirthTime());
					intent.putExtra("isChina", obj.getIsChina());
					intent.putExtra("userNational", obj.getUserNational());
					intent.putExtra("userPaperUseTime", obj.getUserPaperUseTime());
					startActivity(intent);
				} else if (type == 3) {
					requstType = "3";
					dataLoad();
				}
				// 选择旅客
				else if (type == 100) {
					// For example, with count 2 and two travellers already checked, a third tap
					// unchecks the box and shows a toast.
					if (checkedList.size() < count) {
						checkedList.add(contactsList.get(pos));
					} else {
						if (checkImg != null)
							checkImg.setChecked(false);
						DialogUtil.toastForShort(MyContactsUI.this, "旅客数已选满！");
					}
				}
				// 去除旅客
				else if (type == 101) {
					// Removes the first entry whose id matches; isChina is not compared here,
					// unlike selectPos.
					if (null != checkedList && checkedList.size() > 0) {
						try {
							for (int i = 0; i < checkedList.size(); i++) {
								if (contactsList.get(pos).getId() == checkedList.get(i).getId()) {
									checkedList.remove(i);
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});

	}

	/**
	 * Returns the index in contactsList whose id and isChina both match the sublist entry. It
	 * returns 0 when nothing matches or when an exception is swallowed, for example a position out
	 * of range, so the first contact is then used.
	 */
	private int selectPos(int position, List<MyContactsReceive> list) {
		try {
			for (int i = 0; i < contactsList.size(); i++) {
				if (list.get(position).getId() == contactsList.get(i).getId() && list.get(position).getIsChina() == contactsList.get(i).getIsChina()) {
					return i;
				}
			}
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The tab cases ignore rapid repeat clicks, restyle both tabs, set reqType and rebuild the
		// adapter from lists already loaded, without a network call.
		switch (v.getId()) {
		case R.id.left_btn:
			finishUI();
			break;
		case R.id.my_contacts_inner:
			if (ClickUtil.isFastClick()) {
				break;
			}
			innerTv.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
			innerTv.setBackgroundResource(R.drawable.contact_tab_bg);
			outerTv.setTextColor(getResources().getColor(R.color.black));
			outerTv.setBackgroundResource(R.drawable.whitebg);
			reqType = 1;
			displayDatas();
			break;
		case R.id.my_contacts_outer:
			if (ClickUtil.isFastClick()) {
				break;
			}
			outerTv.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
			outerTv.setBackgroundResource(R.drawable.contact_tab_bg);
			innerTv.setTextColor(getResources().getColor(R.color.black));
			innerTv.setBackgroundResource(R.drawable.whitebg);
			reqType = 2;
			displayDatas();
			break;
		// Opens the add form matching the current tab, with requstType "1".
		case R.id.my_contact_add:
			// 根据国内国外类型不同切换
			if (reqType == 2) {
				intent.setClass(context, AddOuterContactUI.class);
			} else {
				intent.setClass(context, AddNormalContactUI.class);
			}
			intent.putExtra("requstType", "1");
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through finishUI so that the static flag is cleared as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishUI();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @Description:退出本页面
	 */
	private void finishUI() {
		// A flag left true would make the next opening's onResume repeat the load that onCreate
		// already started.
		isDataChanged = false;
		MyContactsUI.this.finish();
	}

	/**
	 * 回调接口
	 */
	IDataEvent<String> event = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int mwhat, String jsonString) {
			try {
				CommonReceiveDTO receive = JSON.parseObject(jsonString, CommonReceiveDTO.class);
				// A reply counts as success only when MC is 1000 and its content is non-empty;
				// anything else shows the server message.
				if (receive.getMC() == 1000 && receive.getContent().length() > 0) {
					isDataChanged = false;
					// Only replies to "0" and "3" are handled; a successful reply to any other
					// type changes nothing.
					if ("0".equals(requstType)) {
						String jsonSting = DESUtil.des3DecodeCBC(receive.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonSting);
						// Both sublists are cleared before refilling so that repeated loads do not
						// duplicate entries.
						if (null != innerList)
							innerList.clear();
						if (null != outerList)
							outerList.clear();
						// Replaces contactsList entirely; the null check covers a parse that
						// returns no list.
						contactsList = JSON.parseArray(jsonSting, MyContactsReceive.class);
						if (null != contactsList && contactsList.size() > 0) {
							for (int i = 0; i < contactsList.size(); i++) {
								if (contactsList.get(i).getIsChina() == 1) {// 国内
									innerList.add(contactsList.get(i));
								} else {// 国际
									outerList.add(contactsList.get(i));
								}
							}
						}
						displayDatas();
					} else if ("3".equals(requstType)) {
						DialogUtil.toastForShort(context, receive.getMS());
						// Resetting to "0" before reloading makes the next reply be treated as a
						// list.
						requstType = "0";
						dataLoad();
					}
				} else {
					DialogUtil.toastForShort(context, receive.getMS());
				}
			} catch (Exception e) {
				// Parse or decrypt failures are only logged, leaving the previous lists on screen.
				e.printStackTrace();
				LogUtil.i(MyContactsUI.this, e.toString());
			}

		}
	};

	/**
	 * @Description:更新数据后，重新获取。
	 * @return: void
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reloads with a plain list request only when the flag is set, and resets requstType so
		// the reply is parsed as a list.
		if (isDataChanged) {
			requstType = "0";
			dataLoad();
		}
	}
}
