/*
 * Drives a screen that shows a row of label images above a pull-to-refresh list of subjects split
 * across two tabs. requestLabels and requestSubjects send DES-encrypted JSON requests through
 * ApiClient; the two IDataEvent callbacks decrypt and parse the replies and pass the results to
 * messageHandler. messageHandler uses message 1 to build the label row, 2 to fill or extend the
 * list, and 3 to switch labels. The current tab, label id, page counters and loadingMore flag are
 * shared by these paths and decide both the request and how a reply is merged. Each label/tab page
 * is cached in the "FindCityRecommon" preferences and reused only while its "isloadfinish" flag is
 * true.
 */
package com.fennemex.app.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.DiscoverySubjectAdapter;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.discovery.swipexlistview.xlistview.XListView;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.domain.receive.DiscoverySubject;
import com.fennemex.app.domain.receive.FindHomeReceive;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.FindDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发现频道类别Fragment。
 * 
 */
@NBSInstrumented
public class FindFragment extends BaseForGAFragment implements OnClickListener,
		XListView.XListViewListener {

	/** Final Field */
	private final String TAG = "FindFragment";

	/** SharedPreferences Field */
	private SharedPreferences loginPrefs;
	/**
	 * Read from the "LoginStatus" preferences with default "0" and appended as the disu parameter
	 * to detail URLs of subject types 1 and 2.
	 */
	private String uzaiId;

	/** Context Field */
	private Context appContext;

	/** Layout Field */
	private FrameLayout rootLayout;
	private LinearLayout headerLayout;
	private LinearLayout showHideLayout;
	private LinearLayout contentLayout;
	private RelativeLayout noDataLayout;

	private RelativeLayout loadFailLayout;
	/** Controller Filed */
	private boolean pendingRefresh = false;

	/**
	 * True only while the finger is dragging the list (SCROLL_STATE_TOUCH_SCROLL); onScroll
	 * updates the direction only in that state.
	 */
	private boolean isScrolling = false;
	private int lastFirstVisibleItem = 0;
	/**
	 * Either 1 or 2; it is sent as OrderByField and forms part of both cache keys, so it must
	 * match the tab the shown list belongs to.
	 */
	private int currentTab = 1;
	private boolean isAnimating = false;
	/**
	 * Static and shared by every instance, like lastScrolledDown; true means the content moved
	 * toward later items. It is not changed while an animation runs.
	 */
	private static boolean scrolledDown = false;
	/**
	 * Direction that was last animated; the idle handler animates only when scrolledDown differs
	 * from it.
	 */
	private static boolean lastScrolledDown = false;

	/**
	 * View id, which is the index, of the highlighted label image; it starts at 0 because the
	 * first image is highlighted when the row is built.
	 */
	private int selectedItemId = 0;
	private Dialog loadingDialog;

	/**
	 * Cleared by disableClicks and set again two seconds later by ClickDelayThread, so repeated
	 * taps or refreshes in that window are ignored.
	 */
	private boolean clickEnabled = true;

	/** Dialog Field */
	private Dialog firstRunDialog;

	/** SharedPreferences Filed */
	private SharedPreferences firstRunPrefs;
	/**
	 * Empty only on the first run, which is when the dialog is shown and the flag stored.
	 */
	private String firstRunFlag;

	/** ImageLoader Field */
	private GlideImageLoader imageLoader;

	/** Data Field */
	private List<DiscoverySubject> firstTabSubjects;// 发现页特色频道
	private List<DiscoverySubject> secondTabSubjects;// 发现页最新频道
	/**
	 * Last page loaded for tab 1; load-more requests this plus one and case 2 increments it only
	 * after that page arrives.
	 */
	public static int firstPageIndex = 1;
	public static int secondPageIndex = 1;
	/**
	 * Set false when a load-more reply is empty, which stops onLoadMore from requesting; reset to
	 * true by a non-empty reply or a label tap.
	 */
	public static boolean hasMoreData = true;
	/**
	 * True while a load-more request is in flight; the subject reply appends when it is set and
	 * replaces the list when it is not.
	 */
	private  static boolean loadingMore = false;
	/**
	 * Backing list of the adapter; once the adapter exists the list is only cleared and refilled,
	 * never replaced, so notifyDataSetChanged shows the new content.
	 */
	private List<DiscoverySubject> subjectList = new ArrayList<DiscoverySubject>();

	/**
	 * URL-encoded start city, read again on each resume and detail tap.
	 */
	private String encodedStartCity;

	/**
	 * Encoded city used for the last reload; null until the first resume, so the first resume
	 * always requests page 1.
	 */
	private String lastStartCity;

	/** Adapter Field */
	private DiscoverySubjectAdapter subjectAdapter;

	/** UI Field */
	private XListView listView;
	private RadioGroup tabRadioGroup;
	private RadioButton hotRadio;
	private RadioButton latestRadio;
	private ImageView hotIcon;
	private ImageView latestIcon;

	/** View Field */
	private String labelId = "0";
	
	/**
	 * Tracking path copied from the base class, sent with "->" and the detail label as the "from"
	 * extra.
	 */
	private String fromPageName;

	/**
	 * Inflates the layout, wires the list, tabs and listeners, and fetches the label row when the
	 * device is online; the first subject page is not requested here but by onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		imageLoader = new GlideImageLoader(getActivity());
		/**
		 * 第一次运行时，弹出提示对话框
		 */
		firstRunDialog = new FindDialog(getActivity());
		// The "isFirst" key is written with commit after the dialog shows, so the dialog appears
		// on one run only.
		firstRunPrefs = getActivity().getSharedPreferences("find_first", Context.MODE_PRIVATE);
		firstRunFlag = firstRunPrefs.getString("isFirst", "");
		if (TextUtils.isEmpty(firstRunFlag)) {
			firstRunDialog.show();
			SharedPreferences.Editor editor = firstRunPrefs.edit();
			editor.putString("isFirst", "isFirst");
			editor.commit();
		} else {
			firstRunDialog.dismiss();
		}
		rootLayout = (FrameLayout) view.findViewById(R.id.layout_root);
		// Top padding equal to the status bar height keeps the content below the bar.
		rootLayout.setPadding(0, ScreenUtil.getInstance()
				.getStatusBarHeight(getActivity()), 0, 0);
		/** Layout */
		noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);

		/** RadioGroup */
		tabRadioGroup = (RadioGroup) view.findViewById(R.id.rg_find);

		/** ListView */
		listView = (XListView) view.findViewById(R.id.lv_comment_listview_1);
		listView.setRefreshTime("刚刚");
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setFootReadyText(getResources().getString(
				R.string.find_load_data));
		listView.getFooterView().setShowDirect(false);
		listView.setFootNormalText(getResources().getString(
				R.string.xlistview_footer_hint_normal));
		listView.setXListViewListener(this);
		// 沉浸式状态栏
		final LinearLayout titleLayout = (LinearLayout) view
				.findViewById(R.id.title);
		final ImageView titleImage = (ImageView) view
				.findViewById(R.id.title_img);
		final View titleView = view.findViewById(R.id.title_view);
		// Posted so it runs after layout, when titleLayout.getHeight() is measured. A negative top
		// margin of the bar height pulls the title under the status bar, and the bar height is
		// added so its content stays in place.
		rootLayout.post(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleLayout
						.getLayoutParams();
				params.setMargins(0, -ScreenUtil.getInstance()
						.getStatusBarHeight(getActivity()), 0, 0);
				params.height = titleLayout.getHeight()
						+ ScreenUtil.getInstance().getStatusBarHeight(
								getActivity());
				titleLayout.setLayoutParams(params);

				LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) titleView
						.getLayoutParams();
				params1.height = ScreenUtil.getInstance().getStatusBarHeight(
						getActivity());
				titleView.setLayoutParams(params1);
			}
		});

		headerLayout = (LinearLayout) view.findViewById(R.id.ll_find_header);
		showHideLayout = (LinearLayout) view.findViewById(R.id.ll_show_hide);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_find);
		hotRadio = (RadioButton) view.findViewById(R.id.radio0);
		hotRadio.setOnClickListener(this);
		latestRadio = (RadioButton) view.findViewById(R.id.radio1);
		latestRadio.setOnClickListener(this);

		hotIcon = (ImageView) view.findViewById(R.id.iv_find_renqi);
		latestIcon = (ImageView) view.findViewById(R.id.iv_find_zuixin);

		/** RelativeLayout */
		loadFailLayout = (RelativeLayout) view.findViewById(R.id.load_data_fail);
		// 获取用户登录状态SharedPreferences对象
		loginPrefs = getActivity().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		uzaiId = loginPrefs.getString("uzaiId", "0");
		/** 向listview中添加headerview的滚动事件 */
		bindScrollListeners();
		/** 绑定事件 */
		bindClickListeners();
		// The fail layout shows only when both checks report no connection; tapping it retries.
		if (!NetworkUtil.isNetworkAvailable(getActivity())
				&& !NetworkUtil.isWifiConnected(getActivity())) {
			loadFailLayout.setVisibility(View.VISIBLE);
		} else {
			requestLabels();
		}
		return view;
	}

	/**
	 * Receives the GetSubjectList reply for first pages, refreshes and load-more pages alike.
	 */
	IDataEvent<String> subjectCallback = new IDataEvent<String>() {
		public void onProcessFinish(int requestFlag, final String result) {
			handleSubjectResponse(requestFlag, result);
		}

		// A reply is used only when MC is 1000, the content is non-empty, and the DES-decrypted
		// body has errorCode 200; any other reply is dropped without touching the list.
		private void handleSubjectResponse(int requestFlag, String result) {
			try {
				dismissLoading();
				CommonReceiveDTO common = null;
				common = JSON.parseObject(result, CommonReceiveDTO.class);
				// The loading dialog is already closed above, so a rejected reply leaves no dialog
				// open.
				if (common != null && common.getMC() == 1000) {
					if (common.getContent().length() > 0) {
						// 使用DES进行解密处理
						String bt = DesCipher.desDecrypt(common.getContent());
						CommonReceiver receiverModel = JSON.parseObject(
								bt, CommonReceiver.class);
						// For labelId "5" on tab 1 the cache key is "name51" and the flag key
						// "isloadfinish51"; only first-page replies overwrite the cached JSON.
						if (receiverModel.getErrorCode() == 200) {
							// 请求返回成功
							List<DiscoverySubject> obtain = JSON
									.parseArray(receiverModel.getJsonResult(),
											DiscoverySubject.class);
							SharedPreferencesUtils sp = new SharedPreferencesUtils(appContext, "FindCityRecommon");
							// Load-more pages are not cached, so a later label switch served from
							// cache shows just the first page.
							if (!loadingMore) {
								sp.putString("name"+labelId+currentTab, receiverModel.getJsonResult());
							}
							SharedPreferencesUtils extend = new SharedPreferencesUtils(appContext, "FindCityRecommon");
							// Marks this label/tab as loaded, so tapping the same label again
							// reads the cache instead of the network until the flag is reset on
							// hide or stop.
							extend.putBoolean("isloadfinish"+labelId+currentTab, true);
							// An empty first page shows the no-data view and empties the list,
							// while an empty load-more page only ends paging.
							if (obtain.size() == 0) {
								if (!loadingMore) {
									// 没有最新数据
									noDataLayout.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
									subjectList.clear();
									if (subjectAdapter != null) {
										subjectAdapter.notifyDataSetChanged();
									}
								} else {
									// 没有更多数据可下载
									hasMoreData = false;
									// Clearing the flag here lets the next pull-to-refresh replace
									// the list rather than append.
									loadingMore = false;
									listView.setVisibility(View.VISIBLE);
									noDataLayout.setVisibility(View.GONE);
									listView.setFootNormalText(getResources()
											.getString(R.string.find_load_fail));

								}
							} else {
								// 数据请求成功
								hasMoreData = true;
								// The list is not touched here; case 2 of messageHandler merges
								// the page and updates the page counters.
								LogUtil.i("END", "Start");
								noDataLayout.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
								listView.setFootNormalText(getResources()
										.getString(
												R.string.xlistview_footer_hint_normal));

								// 将数据传给messageHandler进行界面显示
								Message msg = new Message();
								// Code 2 tells messageHandler that obj is a List of
								// DiscoverySubject.
								msg.what = 2;
								msg.obj = obtain;
								messageHandler.sendMessage(msg);
							}

						}
					}
				}

			} catch (Exception e) {
				// Any parse or decrypt failure resets the loading flag and stops both list
				// spinners so the list can be pulled again.
				LogUtil.e(TAG, e.toString());
				loadingMore = false;
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		}

	};

	/**
	 * 请求频道专题列表。
	 */
	private void requestSubjects(String OrderByField, String LabelId,
			int PageIndex) {
		// Builds the PostData with paging, order and label, wraps it with the common device fields
		// and the controller and action names, DES-encrypts the UTF-8 JSON, and posts it with
		// subjectCallback as the reply handler.
		LogUtil.i("E", "type:" + OrderByField + "//ID:" + LabelId
				+ "//PageIndex:" + PageIndex + "//");
		JSONObject jbPostData = new JSONObject();
		// 获取公共参数
		CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(getActivity());
		try {
            /**
             * 添加请求参数
             */
			jbPostData.put("PageIndex", PageIndex);
			jbPostData.put("OrderByField", OrderByField);
			jbPostData.put("LabelId", LabelId);
			jbPostData.put("startCity", crf.getStartCity());

			/**
			 * 添加公共参数
			 */
			JSONObject jsonObject = new JSONObject();
			// The common fields come from CommonRequestUtil, so startCity appears both here and
			// inside PostData.
			jsonObject.put("clientSource", crf.getClientSource());
			jsonObject.put("phoneID", crf.getPhoneID());
			jsonObject.put("phoneType", crf.getPhoneType());
			jsonObject.put("phoneVersion", crf.getPhoneVersion());
			jsonObject.put("startCity", crf.getStartCity());
			jsonObject.put("Path", "http://service.example/api/");
			jsonObject.put("ControllerName", "UzaiDiscovery");
			jsonObject.put("ActionName", "GetSubjectList");
			jsonObject.put("PostData", jbPostData);
			// When offline only a toast is shown; no callback runs, so a loading dialog opened by
			// the caller stays open.
			if (NetworkUtil.isNetworkAvailable(getActivity())
					|| NetworkUtil.isWifiConnected(getActivity())) {
				ApiClient
				.getInstance(getActivity())
				.post(subjectCallback,
						DesCipher.desEncrypt(jsonObject.toString().getBytes(
								"UTF-8"), "<DES_KEY>"));
			} else {
				ToastUtil.showToast(getActivity(), getResources()
						.getString(R.string.network_exception));
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Defaults to "北京" when no start city is stored. Encoding keeps the stored name
			// comparable with lastStartCity and usable in a URL.
			encodedStartCity = URLEncoder.encode(new SharedPreferencesUtils(getActivity(),
					"StartCity").getString("name", "北京"), "utf-8");
			// Reloads page 1 of the current tab and label only when the city changed since the
			// last reload, so an ordinary resume keeps the list as it is.
			if (!encodedStartCity.equals(lastStartCity)) {
				lastStartCity = encodedStartCity;
				requestSubjects("" + currentTab, labelId, 1);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 第一次启动创建时调用。
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The tracking setup in the base class fills gaPtahString, which is copied to fromPageName
		// right after.
		super.initGaTracking(savedInstanceState, "启动页->首页", getString(R.string.ga_main_item_6));
		appContext = getActivity();
		fromPageName = gaPtahString;
	}

	/**
	 * Hiding the fragment resets the loaded flag of the current label and tab, so the next tap on
	 * that label fetches again.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			SharedPreferencesUtils sp = new SharedPreferencesUtils(appContext, "FindCityRecommon");
			sp.putBoolean("isloadfinish"+labelId+currentTab, false);
		}
	}

	/**
	 * Does the same reset as onHiddenChanged when the fragment stops.
	 */
	@Override
	public void onStop() {
		super.onStop();
		SharedPreferencesUtils sp = new SharedPreferencesUtils(appContext, "FindCityRecommon");
		sp.putBoolean("isloadfinish"+labelId+currentTab, false);
	}

	/**
	 * 请求频道标签列表。
	 */
	private void requestLabels() {
		// Requests the label row with page 0 and label 0; labelCallback handles the reply.
		JSONObject jbPostData = new JSONObject();
		// 获取公共参数
		CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(getActivity());
		// labelCallback never closes this dialog; dismissLoading in the subject reply does.
		loadingDialog = ToastUtil.showLoadingDialog(getActivity(), "#00FFFFFF");
		try {
			jbPostData.put("PageIndex", 0);
			jbPostData.put("OrderByField", "1");
			jbPostData.put("LabelId", 0);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clientSource", crf.getClientSource());
			jsonObject.put("phoneID", crf.getPhoneID());
			jsonObject.put("phoneType", crf.getPhoneType());
			jsonObject.put("phoneVersion", crf.getPhoneVersion());
			jsonObject.put("startCity", crf.getStartCity());
			jsonObject.put("Path", "http://service.example/api/");
			jsonObject.put("ControllerName", "UzaiDiscovery");
			jsonObject.put("ActionName", "GetLabelList");
			jsonObject.put("PostData", jbPostData);
			ApiClient
			.getInstance(getActivity())
			.post(labelCallback,
					DesCipher.desEncrypt(jsonObject.toString().getBytes(
							"UTF-8"), "<DES_KEY>"));
		} catch (Exception e) {
			LogUtil.e(TAG, e.toString());
		}
	}

	/**
	 * Receives the GetLabelList reply and applies the same MC 1000, non-empty content and
	 * errorCode 200 checks as the subject reply.
	 */
	IDataEvent<String> labelCallback = new IDataEvent<String>() {
		public void onProcessFinish(int requestFlag, final String result) {
			handleLabelResponse(requestFlag, result);
		}

		private void handleLabelResponse(int requestFlag, String result) {
			try {
				CommonReceiveDTO common = null;
				common = JSON.parseObject(result, CommonReceiveDTO.class);
				if (common != null && common.getMC() == 1000) {
					if (common.getContent().length() > 0) {
						// 使用DES进行解密处理
						String bt = DesCipher.desDecrypt(common.getContent());
						CommonReceiver receiverModel = JSON.parseObject(
								bt, CommonReceiver.class);
						// The parsed labels go to messageHandler as code 1; an empty list adds
						// nothing to the header.
						if (receiverModel.getErrorCode() == 200) {
							// 请求返回成功
							List<FindHomeReceive> obtain = JSON
									.parseArray(receiverModel.getJsonResult(),
											FindHomeReceive.class);
							// 将数据传给messageHandler进行界面显示
							Message msg = new Message();
							msg.what = 1;
							msg.obj = obtain;
							messageHandler.sendMessage(msg);
						}
					}
				}

			} catch (Exception e) {
				LogUtil.e(TAG, e.toString());
			}
		}

	};

	/**
	 * Created without a Looper argument, so messages run on the thread that built the fragment,
	 * where the view work below takes place.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Returns early when the fragment is detached, since inflating and resources need the
			// activity.
			case 1:
				if (getActivity() == null) {
					break;
				}
				final List<FindHomeReceive> list = (List<FindHomeReceive>) msg.obj;
				if (list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						LayoutInflater inflater = LayoutInflater
								.from(getActivity());
						View view = inflater.inflate(
								R.layout.fragment_find_header_scoll_image,
								null);
						LinearLayout layout = (LinearLayout) view
								.findViewById(R.id.ll_finds);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params.weight = LinearLayout.LayoutParams.WRAP_CONTENT;
						// With density 2.0, dpToPx(75) is (int)(150.5) = 150 and the row height is
						// 150 * 110 / 100 = 165 px.
						params.height = (int) (dpToPx(getActivity(), 75f) * 110f / 100f);
						params.gravity = Gravity.CENTER;
						layout.setLayoutParams(params);
						// The index doubles as the view id; clicks compare it with selectedItemId
						// and use it to find the previously highlighted view.
						view.setId(i);
						final ImageView imageView = (ImageView) view
								.findViewById(R.id.iv_find_scoll_img);
						// The tag holds the label id that message 3 sends on click.
						imageView.setTag(list.get(i).getId());
						imageLoader.loadUrlWithPlaceholder(imageView, list.get(i)
										.getPictureUrl(),
								R.drawable.default_loading_image2);
						imageView.setPadding(18, 20, 16, 20);
						// Every image is dimmed with a grey MULTIPLY filter; only the selected one
						// has the filter removed.
						imageView.setColorFilter(
								getResources().getColor(R.color.grey_text),
								PorterDuff.Mode.MULTIPLY);
						headerLayout.addView(view);
						// Item 0 starts selected: undimmed and sized to 110 percent, 165 by 242 px
						// at density 2.0.
						if (i == 0) {
							imageView.clearColorFilter();
							LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
									imageView.getLayoutParams());
							params1.height = (int) (dpToPx(getActivity(),
									75f) * 110f / 100f);
							params1.width = (int) (dpToPx(getActivity(),
									110f) * 110f / 100f);
							LogUtil.d(TAG, "layout height0: "
									+ imageView.getMeasuredHeight());
							LogUtil.d(TAG, "layout width0: "
									+ imageView.getMeasuredWidth());
							imageView.setLayoutParams(params1);
						}
						view.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Tapping a new label checks the radio of the current tab, undims
								// and enlarges the tapped image, and dims and shrinks the old one;
								// tapping the selected label skips this but still sends message 3.
								if (v.getId() != selectedItemId) {
									if (currentTab == 1) {
										tabRadioGroup.check(R.id.radio0);
										hotIcon.setImageResource(R.color.find_text_change);
										latestIcon.setImageResource(R.color.white);
										hasMoreData = true;
										loadingDialog = ToastUtil
												.showLoadingDialog(getActivity(),
														"#00FFFFFF");
										ImageView img = (ImageView) v
												.findViewById(R.id.iv_find_scoll_img);
										img.clearColorFilter();
										ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
												ViewGroup.LayoutParams.WRAP_CONTENT,
												ViewGroup.LayoutParams.WRAP_CONTENT);
										// Grows the tapped image to 110 percent of its current
										// size, for example 200 px wide becomes 220.
										params.height = (int) (img.getHeight() * 110f / 100f);
										params.width = (int) (img.getWidth() * 110f / 100f);
										img.setLayoutParams(params);
										// Found by its index id, selectedItemId, within
										// headerLayout.
										img = (ImageView) headerLayout
												.findViewById(selectedItemId)
												.findViewById(
														R.id.iv_find_scoll_img);
										img.setColorFilter(
												getResources().getColor(
														R.color.grey_text),
												PorterDuff.Mode.MULTIPLY);
										params = new LinearLayout.LayoutParams(
												img.getLayoutParams());
										// The inverse scale undoes the enlargement: 220 * 100 /
										// 110 gives back 200.
										params.height = (int) (img.getHeight() * 100f / 110f);
										params.width = (int) (img.getWidth() * 100f / 110f);
										img.setLayoutParams(params);
										// Updated only after both images are restyled, because the
										// lookup above needs the old id.
										selectedItemId = v.getId();
									} else {
										tabRadioGroup.check(R.id.radio1);
										latestIcon.setImageResource(R.color.find_text_change);
										hotIcon.setImageResource(R.color.white);
										hasMoreData = true;
										loadingDialog = ToastUtil
												.showLoadingDialog(getActivity(),
														"#00FFFFFF");
										ImageView img = (ImageView) v
												.findViewById(R.id.iv_find_scoll_img);
										img.clearColorFilter();
										ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
												ViewGroup.LayoutParams.WRAP_CONTENT,
												ViewGroup.LayoutParams.WRAP_CONTENT);
										params.height = (int) (img.getHeight() * 110f / 100f);
										params.width = (int) (img.getWidth() * 110f / 100f);
										img.setLayoutParams(params);
										img = (ImageView) headerLayout
												.findViewById(selectedItemId)
												.findViewById(
														R.id.iv_find_scoll_img);
										img.setColorFilter(
												getResources().getColor(
														R.color.grey_text),
												PorterDuff.Mode.MULTIPLY);
										params = new LinearLayout.LayoutParams(
												img.getLayoutParams());
										params.height = (int) (img.getHeight() * 100f / 110f);
										params.width = (int) (img.getWidth() * 100f / 110f);
										img.setLayoutParams(params);
										selectedItemId = v.getId();
									}
								}
								// Sends the label id from the tag; case 3 reloads the list for
								// that label.
								Message msg = new Message();
								msg.what = 3;
								msg.obj = imageView.getTag();
								messageHandler.sendMessage(msg);
							}
						});
					}
				}
				break;
			// Merges a subject page; both tabs follow the same steps with their own page counter.
			case 2:
				if (currentTab == 1) {
                    /*特色频道*/
					firstTabSubjects = (List<DiscoverySubject>) msg.obj;
					// Load-more appends and advances the page counter; otherwise the page is page
					// 1, which replaces the list and scrolls to the top.
					if (loadingMore) {
						loadingMore = false;
						LogUtil.i("load", loadingMore + "");
						// Advanced only on success, so a failed load-more asks for the same page
						// next time.
						firstPageIndex++;
						subjectList.addAll(firstTabSubjects);
						if (subjectAdapter == null) {
							subjectAdapter = new DiscoverySubjectAdapter(
									subjectList, getActivity(), listView);
							listView.setAdapter(subjectAdapter);
						} else {
							subjectAdapter.notifyDataSetChanged();
						}
						listView.stopLoadMore();
					} else {
						// Refresh and label switches restart paging at page 1.
						firstPageIndex = 1;
						subjectList.clear();
						subjectList.addAll(firstTabSubjects);
						if (subjectAdapter != null) {
							subjectAdapter.notifyDataSetChanged();
							listView.scrollToTop();
						} else {
							subjectAdapter = new DiscoverySubjectAdapter(
									subjectList, getActivity(), listView);
							listView.setAdapter(subjectAdapter);
						}
						listView.stopRefresh();
						listView.stopLoadMore();
					}

				} else {
                    /*最新频道*/
					secondTabSubjects = (List<DiscoverySubject>) msg.obj;

					// The flag is reset after the append here but before it in the tab 1 branch.
					if (loadingMore) {
						secondPageIndex++;
						subjectList.addAll(secondTabSubjects);
						if (subjectAdapter == null) {
							subjectAdapter = new DiscoverySubjectAdapter(
									subjectList, getActivity(), listView);
							listView.setAdapter(subjectAdapter);
						} else {
							subjectAdapter.notifyDataSetChanged();
						}
						loadingMore = false;
						listView.stopLoadMore();
					} else {
						secondPageIndex = 1;
						subjectList.clear();
						subjectList.addAll(secondTabSubjects);
						if (subjectAdapter != null) {
							subjectAdapter.notifyDataSetChanged();
							listView.scrollToTop();
						} else {
							subjectAdapter = new DiscoverySubjectAdapter(
									subjectList, getActivity(), listView);
							listView.setAdapter(subjectAdapter);
						}
						listView.stopRefresh();
						listView.stopLoadMore();
					}

				}
				break;

			// Switches to the tapped label: shows the filter bar unless it is label 0, then serves
			// the cached first page or requests it.
			case 3:
				int id1=(Integer)msg.obj;
				// obj is the Integer tag set when the row was built, stored as a string for
				// requests and cache keys.
				labelId=id1+"";
				if(labelId.equals("0")){
					showHideLayout.setVisibility(View.GONE);
				}else{
					showHideLayout.setVisibility(View.VISIBLE);
				}
				// Cleared before either path, so the cached or fetched page replaces the old
				// label's items.
				subjectList.clear();
				SharedPreferencesUtils sp = new SharedPreferencesUtils(appContext, "FindCityRecommon");
				String str = sp.getString("name"+labelId+currentTab, "");
				SharedPreferencesUtils extend = new SharedPreferencesUtils(appContext, "FindCityRecommon");
				boolean isloadfinish= extend.getBoolean("isloadfinish"+labelId+currentTab, false);
				// The cache is used only when the flag for this label and tab is true, which the
				// subject reply sets and hide or stop clears.
				if (!isloadfinish) {
					requestSubjects(""+currentTab, ""+id1, 1);
					Log.e("tttt>che", 0+"");
				} else {
					// No request is sent on this path, so the dialog opened by the click is closed
					// here.
					dismissLoading();
					List<DiscoverySubject> obtain= JSON
							.parseArray(str, DiscoverySubject.class);
					Log.e("tttt>che", obtain.size()+"");
					subjectList.addAll(obtain);
					if (subjectAdapter == null) {
						subjectAdapter = new DiscoverySubjectAdapter(subjectList,
								getActivity(), listView);
						listView.setAdapter(subjectAdapter);
					} else {
						subjectAdapter.notifyDataSetChanged();
						listView.scrollToTop();
					}
				}
			
				// Reset for both tabs because the label changed, even when the page came from
				// cache.
				firstPageIndex=1;
				secondPageIndex=1;
				break;
			default:
				break;
			}

		};
	};

	/**
	 * 关闭加载数据框。
	 */
	private void dismissLoading() {
		// 关闭加载数据框
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// Checking isShowing lets this run on every reply, including when no dialog was
			// opened.
			loadingDialog.dismiss();
		}
	}

	/**
	 * 绑定listvie与上边的切换按钮栏
	 */
	private void bindScrollListeners() {
		/* 绑定listview的滑动事件 */
		listView.setOnScrollListener(new OnScrollListener() {

			// On idle, a direction different from the last animated one moves the content up or
			// down; a tap animation starts only when none is running.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_FLING:
					isScrolling = false;
					break;
				case OnScrollListener.SCROLL_STATE_IDLE:
					isScrolling = false;
					// For example, dragging toward later items sets scrolledDown to true; when the
					// list settles and lastScrolledDown is false, the header slides up once and
					// lastScrolledDown becomes true.
					if (lastScrolledDown != scrolledDown) {// 滑动方向发生改变
						if (scrolledDown) {// 手指向上滑动

							if (!isAnimating) {
								animateHeaderUp();
							}
						} else {
							if (!isAnimating) {
								animateHeaderDown();
							}
						}
						lastScrolledDown = scrolledDown;
					}
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					isScrolling = true;
					break;
				}
			}

			// Finds the direction by comparing the first visible index with its last value, only
			// during a drag.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (isScrolling) {// 正在滑动
					if (firstVisibleItem > lastFirstVisibleItem) {
						if (!isAnimating) {
							scrolledDown = true;
						}
					} else if (firstVisibleItem < lastFirstVisibleItem) {
						if (!isAnimating) {
							scrolledDown = false;
						}
					} else {
						// An unchanged index leaves the direction and lastFirstVisibleItem as they
						// are.
						return;
					}
					lastFirstVisibleItem = firstVisibleItem;
				}
			}

		});

		// Also sets the direction from raw finger movement, so it reacts before the first visible
		// item changes.
		listView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_MOVE:
					float curY = motionEvent.getY();
					// A larger Y means the finger moved down the screen, which pulls the list
					// toward earlier items.
					if (curY > lastTouchY) {// 手指向下移动
						if (!isAnimating) {
							scrolledDown = false;
						}
					} else {
						if (!isAnimating) {
							scrolledDown = true;
						}
					}
					lastTouchY = curY;
					break;
				}
				// Returning false leaves the event to the list so scrolling still works.
				return false;// 确保用户的滑动
			}
		});
	}

	/**
	 * Y of the last ACTION_MOVE, compared with the next move to get the direction.
	 */
	private float lastTouchY = 0;

	/**
	 * 上报专题的访问次数。
	 * 
	 */
	private void reportVisit(int type) {
		// Posts UpdateVisitsNum with the subject id as LabelId; no callback is passed, so the
		// reply is not handled here.
		JSONObject jsonObjectPost = new JSONObject();
		// 获取公共参数
		CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(getActivity());
		try {
			jsonObjectPost.put("LabelId", type);

			JSONObject jsonObjectGet = new JSONObject();
			jsonObjectGet.put("clientSource", crf.getClientSource());
			jsonObjectGet.put("phoneID", crf.getPhoneID());
			jsonObjectGet.put("phoneType", crf.getPhoneType());
			jsonObjectGet.put("phoneVersion", crf.getPhoneVersion());
			jsonObjectGet.put("startCity", crf.getStartCity());
			jsonObjectGet.put("Path", "http://service.example/api/");
			jsonObjectGet.put("ControllerName", "UzaiDiscovery");
			jsonObjectGet.put("ActionName", "UpdateVisitsNum");
			jsonObjectGet.put("PostData", jsonObjectPost);
			if (NetworkUtil.isNetworkAvailable(getActivity())
					|| NetworkUtil.isWifiConnected(getActivity())) {
				// Sent before the detail screen opens; when offline only a toast is shown.
				ApiClient
						.getInstance(this.getActivity())
						.post(null,
								DesCipher
										.desEncrypt(jsonObjectGet.toString()
												.getBytes("UTF-8"),
												"<DES_KEY>"));
			} else {
				ToastUtil.showToast(getActivity(), getResources().getString(
						R.string.network_exception));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		/** 进入详情 */
		listView.setOnItemClickListener(new OnItemClickListener() {
			// Subtracts 2 from the row position to map list rows to subjectList indexes.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The guard and ClickDelayThread allow one detail launch per two seconds.
				if (clickEnabled) {
					disableClicks();
					reportVisit(subjectList.get(position - 2).getId());
					Intent intent = new Intent(getActivity(),
							IndexWebActivityNew.class);
					if (!TextUtils.isEmpty(subjectList.get(position - 2)
							.getDetailUrl())) {
						String subjectTyp = subjectList.get(position - 2)
								.getSubjectType();
						try {
							// Re-read each time so the URL uses the current start city.
							encodedStartCity = URLEncoder
									.encode(new SharedPreferencesUtils(getActivity(),
											"StartCity").getString("name", "北京"),
											"utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// Subject type 1 gets startcity and disu, type 2 gets only disu, and any
						// other type opens the URL unchanged.
						if (subjectTyp.equals("1")) {
							intent.putExtra(
									"url",
									subjectList.get(position - 2)
											.getDetailUrl()
											+ "&startcity="
											+ encodedStartCity
											+ "&disu=" + uzaiId);
						} else if (subjectTyp.equals("2")) {
							intent.putExtra(
									"url",
									subjectList.get(position - 2)
											.getDetailUrl()
											+ "&disu=" + uzaiId);

						} else {
							/* 保留 */
							intent.putExtra("url", subjectList
									.get(position - 2).getDetailUrl());
						}

						intent.putExtra("subjectName", subjectList
								.get(position - 2).getSubjectName());
						intent.putExtra("topicId", subjectList
								.get(position - 2).getId());
						intent.putExtra("subjectType",
								subjectList.get(position - 2).getSubjectType());
                        // Extends the tracking path, for example "path->detail label", for the
                        // next screen.
                        intent.putExtra("from",fromPageName + "->" + getResources().getString(R.string.ga_find_detail));
						startActivity(intent);
					} else {
						ToastUtil.showToast(getActivity(), "网页url为空");
					}
					// Started on both paths, so clicks are re-enabled even when the URL was empty.
					new ClickDelayThread().start();
				}

			}
		});

		// 请求失败，再次加载
		loadFailLayout.setOnClickListener(new OnClickListener() {
			// Reloads the label row and page 1 of order "1" for the current label when a
			// connection exists.
			@Override
			public void onClick(View view) {
				if (!NetworkUtil.isNetworkAvailable(getActivity())
						&& !NetworkUtil.isWifiConnected(getActivity())) {
					ToastUtil.showToast(getActivity(), getResources().getString(
							R.string.network_exception));
				} else {
					requestLabels();
					requestSubjects("1", labelId, 1);
					loadFailLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Each tab button clears the list, scrolls it to the top, requests the tab's first page, and
	 * colors its indicator.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.radio0:
			loadingDialog = ToastUtil.showLoadingDialog(getActivity(), "#00FFFFFF");
			hotIcon.setImageResource(R.color.find_text_change);
			latestIcon.setImageResource(R.color.white);
			subjectList.clear();

			if (subjectAdapter != null) {
				subjectAdapter.notifyDataSetChanged();
				listView.scrollToTop();
			}
			// currentTab is assigned after the request is issued.
			requestSubjects("1", labelId, 0);
			currentTab = 1;
			break;
		case R.id.radio1:
			loadingDialog = ToastUtil.showLoadingDialog(getActivity(), "#00FFFFFF");
			hotIcon.setImageResource(R.color.white);
			latestIcon.setImageResource(R.color.find_text_change);
			subjectList.clear();
			if (subjectAdapter != null) {
				subjectAdapter.notifyDataSetChanged();
				listView.scrollToTop();
			}
			requestSubjects("2", labelId, 0);
			currentTab = 2;
			break;
		}

	}

	/**
	 * Plays the up translation, then replaces it with a real negative top margin so the content
	 * stays in its moved position after clearAnimation.
	 */
	private void animateHeaderUp() {
		Animation translateUpAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.find_translate_up);
		contentLayout.startAnimation(translateUpAnimation);
		translateUpAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimating = false;
				if (pendingRefresh) {
				}

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				// Same height as a label row, 165 px at density 2.0, so the row is scrolled out of
				// view.
				int n = (int) (dpToPx(getActivity(), 75f) * 110f / 100f);
				params.setMargins(0, -n, 0, 0);
				contentLayout.clearAnimation();
				contentLayout.setLayoutParams(params);
			}
		});
	}

	/**
	 * Plays the down translation, then restores a zero top margin so the label row shows again.
	 */
	private void animateHeaderDown() {
		Animation translateUpAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.find_translate_down);
		contentLayout.startAnimation(translateUpAnimation);
		translateUpAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isAnimating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimating = false;
				if (pendingRefresh) {
				}

				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				// Zero margin undoes the offset set by animateHeaderUp.
				params1.setMargins(0, 0, 0, 0);
				contentLayout.clearAnimation();
				contentLayout.setLayoutParams(params1);
			}
		});
	}

	/**
	 * Pull-to-refresh clears loadingMore so the reply replaces the list, and reloads page 1 of the
	 * current tab and label.
	 */
	@Override
	public void onRefresh() {
		if (clickEnabled) {
			disableClicks();
			loadingMore = false;
			if (currentTab == 1) {
				requestSubjects("1", labelId, 1);
			} else {
				requestSubjects("2", labelId, 1);
			}
			// Re-enables refresh and clicks after two seconds.
			new ClickDelayThread().start();
		}
	}

	/**
	 * Shows a dialog when online, then requests the page after the current tab's counter when more
	 * data may exist.
	 */
	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(getActivity()) || NetworkUtil
						.isWifiConnected(getActivity())) {
			loadingDialog = ToastUtil.showLoadingDialog(getActivity(), "#00FFFFFF");
		}
		// With hasMoreData false no request is sent and the dialog opened above is closed at once.
		if (hasMoreData) {
			loadingMore = true;
			if (currentTab == 1) {
				LogUtil.i("index_1", firstPageIndex + "");
				// If firstPageIndex is 3, this asks for page 4; case 2 then sets the counter to 4.
				requestSubjects("1", labelId, firstPageIndex + 1);
			} else {
				LogUtil.i("index_2", secondPageIndex + "");
				requestSubjects("2", labelId, secondPageIndex + 1);
			}
		} else {
			dismissLoading();
		}
		// Runs in every case so the footer leaves its loading state.
		listView.resetFooter();
	}

	/**
	 * Synchronized on the fragment, while ClickDelayThread sets the flag back to true from its own
	 * thread without a lock.
	 */
	private synchronized void disableClicks() {
		clickEnabled = false;
	}

	/**
	 * 两秒后重新允许点击。
	 */
	private class ClickDelayThread extends Thread {
		/**
		 * Sleeps 2000 ms on this background thread, then sets clickEnabled back to true; an
		 * interruption skips the reset.
		 */
		@Override
		public void run() {
			try {
				sleep(2000);
				clickEnabled = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Converts dp to pixels and rounds to nearest: 75 dp at density 1.5 gives (int)(113.0) = 113.
	 */
	public static int dpToPx(Context context, float dps) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dps * density + 0.5f);
	};
}
