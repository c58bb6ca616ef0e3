/*
 * Shows a paged list of travel products and lets the user narrow it by start city, destination,
 * extended filters and sort order. findView reads the intent extras and builds the views,
 * addPopupWindowView builds the popup menus, and dataLoad sends an encrypted search request. The
 * reply comes back to event0Data, event1Data or event2Data, is decrypted, and is posted as a
 * what=20 message to dataHandler, which appends the page to that tab's list. The shared field
 * queryType decides which tab a request uses, which start index it sends and which callback
 * receives it. initDataView must run before a new query so that the paging counters, totals and
 * lists start from zero. Destination menu data is read from the local database first and then
 * refreshed from the server, which is sent the cached last-edit time.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.ProductList520Adapter;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ExtendSearchRequest;
import com.fennemex.app.domain.NewProductListDTO;
import com.fennemex.app.domain.ProductDestinationListDao;
import com.fennemex.app.domain.SearchProductRequest;
import com.fennemex.app.domain.demand.DestinationRequest;
import com.fennemex.app.domain.demand.SearchProductListReceiveDemand;
import com.fennemex.app.domain.receive.DestinationReceive;
import com.fennemex.app.domain.receive.DestinationReceiveDTO;
import com.fennemex.app.domain.receive.DestinationSubDTO;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.view.AllDestinationListview;
import com.fennemex.app.view.ExtendSearchListview;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.ProductSortListview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Acts as the click listener for the three bottom-bar entries and as the dismiss listener for the
 * filter popup that those entries open.
 */
public class ProductShowList520Activity extends BaseForGAActivity implements View.OnClickListener,
		PopupWindow.OnDismissListener {
	// 请求数据加密密钥
	private static final String ENCRYPT_KEY = "DES_KEY_PLACEHOLDER";

	/**
	 * Alias of the activity so the anonymous listeners and callbacks can pass it as a Context
	 * without qualifying this.
	 */
	private Context context = this;

	private PopupWindow popupWindow;
	private RelativeLayout layerMask;
	/**
	 * Set to false in findView when travelClassID is 0. The destination popup page is then never
	 * built, so mViewArray holds only the filter and sort pages and their indexes shift down by
	 * one.
	 */
	private boolean isShowOne = true;// 是否显示目的地筛选
	/**
	 * Popup pages in build order: destination (only when isShowOne), extended filter, sort.
	 * startAnimation shows the entry at selectPosition and hides the rest.
	 */
	private ArrayList<RelativeLayout> mViewArray = new ArrayList<RelativeLayout>();
	private Dialog dialog;
	private ViewPager mTabPager;// 页卡内容
	private ImageView mTabImg;// 动画图片
	private RelativeLayout main_top;
	private PagerAdapter mTabPagerAdapter;// 填充器
	private ArrayList<View> mTabPagerViews;// Tab页面列表
	/**
	 * True from the moment a destination request is sent until allDestinationEvent runs, so a
	 * destination tap does not start a second request while one is pending.
	 */
	private boolean cityRequestDataFalg = false;
	private String startCityAddress = "";
	private LinearLayout bottomLayout;
	private RelativeLayout one_layout;
	private RelativeLayout two_layout;
	private RelativeLayout three_layout;
	private TextView title;
	private TextView all_product_tab;
	private TextView gentuan_product_tab;
	private TextView ziyou_product_tab;
	private ImageView rightBtn;
	ImageView city_down_arrows; // 引导箭头
	/**
	 * Width of the tab indicator and of each tab slot, one third of the screen; for example, 1080
	 * px gives 360.
	 */
	private int stickWidth = 0;
	private int displayWidth = 0, displayHeight = 0;

	private TextView one_text;
	private TextView two_text;
	private TextView three_text;
	private ImageView one_image;
	private ImageView two_image;
	private ImageView three_image;
	/**
	 * Index into mViewArray of the popup page last opened, not the id of the bottom-bar button;
	 * onClick converts between the two.
	 */
	private int selectPosition;

	private AllDestinationListview cityMenu;
	private ExtendSearchListview extendSearchMenu; // 高级筛选
	private ProductSortListview sortMenu; // 产品排序
	private RelativeLayout bottomHome;
	private View line;
	/**
	 * Measured height of the bottom bar; the popup and its container are sized displayHeight minus
	 * this value so they stop above the bar.
	 */
	private int viewHeight;

	// ===============产品列表变量============
	private LoadMoreListView all_product_list; // 全部产品列表
	private LoadMoreListView gentuan_product_list; // 跟团游产品列表
	private LoadMoreListView ziyou_product_list; // 自由行产品列表
	private RelativeLayout all_layout_get_data_fail; // 全部获取数据失败布局
	private RelativeLayout all_layout_null_data; // 全部空数据布局
	private ImageView all_img_reload_data; // 全部加载图片

	private RelativeLayout gentuan_layout_get_data_fail; // 跟团游获取数据失败布局
	private RelativeLayout gentuan_layout_null_data; // 跟团游空数据布局
	private ImageView gentuan_img_reload_data; // 跟团游加载图片

	private RelativeLayout ziyou_layout_get_data_fail; // 自由行获取数据失败布局
	private RelativeLayout ziyou_layout_null_data; // 自由行空数据布局
	private ImageView ziyou_img_reload_data; // 自由行加载图片

	private ProductList520Adapter allListAdapter;
	private ProductList520Adapter gentuanListAdapter;
	private ProductList520Adapter ziyouListAdapter;
	private String currentGAPath; // 当前GA统计路径

	private List<DestinationReceive> allDestinationData = new ArrayList<DestinationReceive>();
	private List<DestinationReceive> extendData = new ArrayList<DestinationReceive>();

	private View view1, view2, view3;

	private AlertDialog builder;
	private SearchProductListReceiveDemand productData;

	/**
	 * The three flags mean "this tab has already been requested for the current query";
	 * onPageSelected loads a tab only while its flag is false and sets it first.
	 */
	private boolean isFirstIntoAll = true;// 列表标识
	private boolean isFirstIntoGentuan = false;// 列表标识
	private boolean isFirstIntoZiyou = false;// 列表标识
	/**
	 * Page numbers sent as startIndex; they start at 1 and are incremented in dataHandler only
	 * after a page arrives and more items remain.
	 */
	private int oneStartIndex = 1;// 全部列表起始索引
	private int twoStartIndex = 1; // 跟团游列表起始索引
	private int threeStartIndex = 1; // 自由行列表起始索引

	private List<NewProductListDTO> allListData = new ArrayList<NewProductListDTO>();
	private List<NewProductListDTO> gentuanListData = new ArrayList<NewProductListDTO>();
	private List<NewProductListDTO> ziyouListData = new ArrayList<NewProductListDTO>();
	/**
	 * Totals reported by the server for each tab; load-more compares them with the list sizes to
	 * decide whether another page exists.
	 */
	private int allProductTotal = 0;
	private int gentuanProductTotal = 0;
	private int ziyouProductTotal = 0;

	/**
	 * Two-level selection in the destination menu (group, then sub-item). The saved names let the
	 * cache and reply handlers find the same entries again when the indexes no longer match.
	 */
	private int leftPosition;
	private int rightPosition;
	private String leftPositionName;
	private String rightPositionName;
	/**
	 * Sent as savDate in the destination request; it stays at this old default when nothing is
	 * cached, otherwise it is replaced by the first cached sub-item's last-edit time.
	 */
	private String spanTime = "1900-01-01 00:00:00";
	/**
	 * Kept as "2" when the start city is "上海"; any other city is looked up through CityDataDeal,
	 * and the nationwide button sets it to "0".
	 */
	private String startCityID = "2";

	/**
	 * Selects the tab (0, 1 or 2) for the next request, its start index and reply callback, and is
	 * also sent to the server as the query type.
	 */
	private int queryType = 0;

	private int dayRangeID = 0;
	private int priceRangeID = 0;
	/**
	 * The filter strings default to a single space rather than empty; code elsewhere treats a
	 * value whose trim() is empty as "no condition".
	 */
	private String subjectCondition = " ";
	private String goDateCondition = " ";
	private int orderBy = 0;
	private String searchContent = " ";
	private int days = 0;
	private int travelClassID = 1;
	/**
	 * When this is not blank, dataLoad sends travel class 29 instead of the page's own class.
	 */
	private String keyWork = " "; // 关键词
	private String productTypeCondition = " "; // 产品类型
	/**
	 * Intent flag; when true, neither destination loader tries to restore leftPosition and
	 * rightPosition by name.
	 */
	private boolean noSelect = false;
	/**
	 * Becomes false when no sub-item of the chosen group matches rightPositionName, and is passed
	 * to cityMenu.refreshMainList; a user pick sets it back to true.
	 */
	private boolean rightNoSelect = true;

	/**
	 * 加载更多
	 */
	LoadMoreListView.OnLoadMoreListener onAllLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			queryType = 0;
			if (allListData.size() < allProductTotal) {
				dataLoad(false);
			} else {
				all_product_list.onLoadMoreComplete();
			}
		}
	};

	/**
	 * Same as the first tab's listener but for tab 1, using twoStartIndex and event1Data.
	 */
	LoadMoreListView.OnLoadMoreListener onGentuanLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			queryType = 1;
			if (gentuanListData.size() < gentuanProductTotal) {
				dataLoad(false);
			} else {
				gentuan_product_list.onLoadMoreComplete();
			}
		}
	};

	/**
	 * Same as the first tab's listener but for tab 2, using threeStartIndex and event2Data.
	 */
	LoadMoreListView.OnLoadMoreListener onZiyouLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			queryType = 2;
			if (ziyouListData.size() < ziyouProductTotal) {
				dataLoad(false);
			} else {
				ziyou_product_list.onLoadMoreComplete();
			}
		}
	};

	/**
	 * 获取目的地数据
	 */
	IDataEvent<String> allDestinationEvent = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int requestCode, String tradeData) {
			cityRequestDataFalg = false;
			boolean empty = TextUtils.isEmpty(tradeData);
			try {
				if (!empty) {
					// The reply is a wrapper whose MC code decides success; only an MC of 1000
					// with non-empty content goes on to be decrypted and parsed.
					CommonReceiveDTO startCityEncrypt = JSON.parseObject(tradeData, CommonReceiveDTO.class);
					if (startCityEncrypt.getMC() == 1000) {
						if (startCityEncrypt.getContent().length() > 0) {
							String JSONSting = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
							LogUtil.i(context, "RECEIVE JSONSting =>>" + JSONSting);
							DestinationReceiveDTO obj = JSON.parseObject(JSONSting, DestinationReceiveDTO.class);
							// Only a reply marked isNeedUpdate replaces the menu data; otherwise
							// the cached list shown by loadAllDestinationData stays in place.
							if (obj.isNeedUpdate()) {
								List<DestinationReceive> lists = obj.getDestinationClass();

								allDestinationData.clear();
								allDestinationData = lists;
								// Restores the saved selection by name against the new data. This
								// needs a non-empty list, noSelect false and a non-empty
								// leftPositionName.
								if (null != allDestinationData && allDestinationData.size() > 0&&!noSelect&&leftPositionName.length()>0) {
									// A saved group index past the end falls back to 0; for
									// example, 5 groups and leftPosition 7 gives 0 before the name
									// check.
									if (allDestinationData.size() <= leftPosition) {
										leftPosition = 0;
									}
									// If the group at leftPosition no longer has the saved name,
									// the loop takes the first group whose name contains it and
									// then re-checks the sub-item inside that group. If no group
									// matches, both indexes stay as they were.
									if (!allDestinationData.get(leftPosition).getNavLinkName().contains(leftPositionName)) {
										
										for (int i = 0; i < allDestinationData.size(); i++) {
											if (allDestinationData.get(i).getNavLinkName().contains(leftPositionName)) {
												leftPosition = i;

												// The sub-item is searched again when rightPosition
												// is out of range or names a different item. For
												// example, with 3 sub-items and rightPosition 4, the
												// loop looks for the first name containing
												// rightPositionName; if none matches, rightNoSelect
												// becomes false.
												if (allDestinationData.get(i).getDestinationDTO().size() - 1 < rightPosition
														|| !allDestinationData.get(i).getDestinationDTO().get(rightPosition)
														.getNavLinkName().contains(rightPositionName)) {
													boolean flag = false;
													for (int j = 0; j < allDestinationData.get(i)
															.getDestinationDTO().size(); j++) {
														if (allDestinationData.get(i).getDestinationDTO().get(j).getNavLinkName()
																.contains(rightPositionName)) {
															rightPosition = j;
															//如果有，设置成有匹配子导航
															flag=true;
															break;
														}
													}
													if (!flag) {
														rightNoSelect = false;
													}
												}
												break;
											}
										}
										
									}else {
										if (allDestinationData.get(leftPosition).getDestinationDTO().size() - 1 < rightPosition
												|| !allDestinationData.get(leftPosition).getDestinationDTO().get(rightPosition)
												.getNavLinkName().contains(rightPositionName)) {
											boolean flag = false;
											for (int j = 0; j < allDestinationData.get(leftPosition).getDestinationDTO().size(); j++) {
												if (allDestinationData.get(leftPosition).getDestinationDTO().get(j).getNavLinkName()
														.contains(rightPositionName)) {
													rightPosition = j;
													//如果有，设置成有匹配子导航
													flag=true;
													break;
												}
											}
											if (!flag) {
												rightNoSelect = false;
											}
										}
									}
								}
								// Refreshes the menu, then replaces the cached rows for this start
								// city and travel class with the new list and stores the server's
								// time span for the next request.
								cityMenu.refreshMainList(allDestinationData, leftPosition, rightPosition,rightNoSelect);
								ProductDestinationListDao destDao = new ProductDestinationListDao(context);
								// 清除原有数据
								destDao.deleteRecords(context, startCityID, travelClassID);
								// 保存新数据
								destDao.saveRecords(context, lists, startCityID, travelClassID, obj.getTimeSpan());
								// 关闭数据库
								destDao.close();
							}
						}
					}
				}
			} catch (Exception e) {
				// Any parse, decrypt or database exception is only printed, so the menu keeps
				// whatever it showed before.
				e.printStackTrace();
			}

		}
	};

	/**
	 * 延伸搜索
	 */
	IDataEvent<String> extendSearchEvent = new IDataEvent<String>() {
		// Replaces extendData with the reply's destination classes and refreshes the
		// extended-filter menu; a failed or non-1000 reply changes nothing.
		@Override
		public void onProcessFinish(int requestCode, String tradeData) {
			if (!TextUtils.isEmpty(tradeData)) {
				try {
					CommonReceiveDTO receive = JSON.parseObject(tradeData, CommonReceiveDTO.class);
					if (receive.getMC() == 1000) {
						if (receive.getContent().length() > 0) {
							String JSONSting = DESUtil.des3DecodeCBC(receive.getContent());
							LogUtil.i(context, "RECEIVE JSONSting =>>" + JSONSting);
							DestinationReceiveDTO obj = JSON.parseObject(JSONSting, DestinationReceiveDTO.class);
							if (obj != null) {
								extendData = obj.getDestinationClass();
							}
							extendSearchMenu.refreshMainList(extendData);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 获取全部列表数据
	 */
	IDataEvent<String> event0Data = new IDataEvent<String>() {
		// Reply handler for tab 0. On success the parsed page is posted as what=20 with arg1=0, so
		// dataHandler applies it. A non-1000 code or empty content shows the server message MS and
		// the tab's failure view.
		@Override
		public void onProcessFinish(int requestCode, String tradeData) {
			Message msg = new Message();

			if (!TextUtils.isEmpty(tradeData)) {
				try {
					CommonReceiveDTO receive = JSON.parseObject(tradeData, CommonReceiveDTO.class);
					if (receive.getMC() == 1000) {
						if (receive.getContent().length() > 0) {
							String JSONSting = DESUtil.des3DecodeCBC(receive.getContent());
							LogUtil.i(context, "RECEIVE JSONSting =>>" + JSONSting);
							msg.obj = JSON.parseObject(JSONSting, SearchProductListReceiveDemand.class);
							msg.arg1 = 0;
							msg.what = 20;
							dataHandler.sendMessage(msg);
						} else {
							DialogUtil.toastForShort(context, receive.getMS());
							loadingProductListFail(0);
						}
					} else {
						DialogUtil.toastForShort(context, receive.getMS());
						loadingProductListFail(0);
					}
				} catch (Exception e) {
					// An exception is posted as what=1 so dataHandler shows the error dialog from
					// CatchExceptionUtils, and the tab's failure view is shown as well.
					cancelDialog();
					msg.obj = e;
					msg.what = 1;
					dataHandler.sendMessage(msg);
					loadingProductListFail(0);
				}
			} else {
				// An empty reply skips the handler, so the loading dialog is closed here directly.
				cancelDialog();
				loadingProductListFail(0);
			}
		}
	};

	IDataEvent<String> event1Data = new IDataEvent<String>() {
		// Same as event0Data but for tab 1: success is posted with arg1=1 and failures go to
		// loadingProductListFail(1).
		@Override
		public void onProcessFinish(int requestCode, String tradeData) {
			Message msg = new Message();

			if (!TextUtils.isEmpty(tradeData)) {
				try {
					CommonReceiveDTO receive = JSON.parseObject(tradeData, CommonReceiveDTO.class);
					if (receive.getMC() == 1000) {
						if (receive.getContent().length() > 0) {
							String JSONSting = DESUtil.des3DecodeCBC(receive.getContent());
							LogUtil.i(context, "RECEIVE JSONSting =>>" + JSONSting);
							msg.obj = JSON.parseObject(JSONSting, SearchProductListReceiveDemand.class);
							msg.arg1 = 1;
							msg.what = 20;
							dataHandler.sendMessage(msg);
						} else {
							DialogUtil.toastForShort(context, receive.getMS());
							loadingProductListFail(1);
						}
					} else {
						DialogUtil.toastForShort(context, receive.getMS());
						loadingProductListFail(1);
					}
				} catch (Exception e) {
					cancelDialog();
					msg.obj = e;
					msg.what = 1;
					dataHandler.sendMessage(msg);
					loadingProductListFail(1);
				}
			} else {
				cancelDialog();
				loadingProductListFail(1);
			}
		}
	};

	IDataEvent<String> event2Data = new IDataEvent<String>() {
		// Same as event0Data but for tab 2: success is posted with arg1=2 and failures go to
		// loadingProductListFail(2).
		@Override
		public void onProcessFinish(int requestCode, String tradeData) {
			Message msg = new Message();

			if (!TextUtils.isEmpty(tradeData)) {
				try {
					CommonReceiveDTO receive = JSON.parseObject(tradeData, CommonReceiveDTO.class);
					if (receive.getMC() == 1000) {
						if (receive.getContent().length() > 0) {
							String JSONSting = DESUtil.des3DecodeCBC(receive.getContent());
							LogUtil.i(context, "RECEIVE JSONSting =>>" + JSONSting);
							msg.obj = JSON.parseObject(JSONSting, SearchProductListReceiveDemand.class);
							msg.arg1 = 2;
							msg.what = 20;
							dataHandler.sendMessage(msg);
						} else {
							DialogUtil.toastForShort(context, receive.getMS());
							loadingProductListFail(2);
						}
					} else {
						DialogUtil.toastForShort(context, receive.getMS());
						loadingProductListFail(2);
					}
				} catch (Exception e) {
					cancelDialog();
					msg.obj = e;
					msg.what = 1;
					dataHandler.sendMessage(msg);
					loadingProductListFail(2);
				}
			} else {
				cancelDialog();
				loadingProductListFail(2);
			}
		}
	};

	/**
	 * Central message handler: what 1 and 2 show an exception dialog, 3 shows the loading dialog,
	 * 10 records search history, and 20 applies a product page. Every message first closes any
	 * loading dialog, so what=3 replaces an old dialog with a new one.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			cancelDialog();
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
				}
				break;
			case 2:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
				}
				break;
			case 3:
				// Sent by dataLoad before a request; the dialog is kept in a field so
				// cancelDialog, onPause and onDestroy can close it.
				dialog = DialogUtil.buildDialogRecover(ProductShowList520Activity.this);
				break;
			// Posted from case 20 only when travelClassID is 0, with the product total as obj. It
			// records the search term and count under the next record_ key.
			case 10:
				if (msg.obj != null) {
					int count = (Integer) msg.obj;
					// Counts the existing keys containing "record_" and writes the next one. For
					// example, with record_0 and record_1 present, searching "海岛" with 35 results
					// stores record_2 = "海岛;35".
					if (searchContent.trim().length() > 0) {
						// 获取SharedPreferences对象
						Map<String, String> listAll = (Map<String, String>) new SharedPreferencesUtils(context,
								"search_histroy").getAll();

						Map<String, String> list = new HashMap<String, String>();

						Set<String> key = listAll.keySet();
						for (Iterator<String> it = key.iterator(); it.hasNext();) {
							String s = (String) it.next();
							if (s.contains("record_")) {
								list.put(s, listAll.get(s));
							}
						}
						int size = list.size();
						listAll.clear();
						list.clear();
						new SharedPreferencesUtils(context, "search_histroy")
								.putString("record_" + size, searchContent + ";" + count);
					}

				}

				break;
			// arg1 carries the tab the reply was requested for. A travelWay of 0 shows all three
			// tabs; any other value collapses the pager to tab 0, resets the flags and forces
			// dataType to 0, so for example a tab-1 reply with travelWay 1 is appended to
			// allListData.
			case 20:
				int dataType = msg.arg1;
				productData = (SearchProductListReceiveDemand) msg.obj;
				if (productData != null) {
					if (productData.getProductList() != null && productData.getProductList().size() > 0) {
						if (productData.getTravelWay() == 0) {
							setViewPageItem(true);
						} else {
							setStickAnimation(queryType, 0);
							setTabBg(0);
							setViewPageItem(false);
							dataType = 0;
							queryType = 0;
							mTabPager.setCurrentItem(0);
							isFirstIntoAll = true;
							isFirstIntoGentuan = false;
							isFirstIntoZiyou = false;
						}
						switch (dataType) {
						case 0:
							allProductTotal = productData.getTotal();
							allListData.addAll(productData.getProductList());

							// The adapter is created on the first page and bound to the tab's
							// list; later pages only update the start city and notify the adapter.
							if (allListAdapter == null) {
								allListAdapter = new ProductList520Adapter(context, allListData, all_product_list,
										startCityAddress, travelClassID);
								all_product_list.setAdapter(allListAdapter);
							} else {
								allListAdapter.setStartCity(startCityAddress);
								allListAdapter.notifyDataSetChanged();
							}
							// Example with total 40 and 15 per page: after page 1 the size is 15 <
							// 40, so the index becomes 2; after page 3 the size is 40, so
							// load-more is marked complete. onLoadMoreEnd then clears the loading
							// state in both cases.
							if (allListData.size() < allProductTotal) {
								oneStartIndex++;
							} else {
								all_product_list.onLoadMoreComplete();
							}
							all_product_list.onLoadMoreEnd();
							break;
						case 1:
							gentuanProductTotal = productData.getTotal();
							gentuanListData.addAll(productData.getProductList());
							if (gentuanListAdapter == null) {
								gentuanListAdapter = new ProductList520Adapter(context, gentuanListData,
										gentuan_product_list, startCityAddress, travelClassID);
								gentuan_product_list.setAdapter(gentuanListAdapter);
							} else {
								gentuanListAdapter.setStartCity(startCityAddress);
								gentuanListAdapter.notifyDataSetChanged();
							}
							if (gentuanListData.size() < gentuanProductTotal) {
								twoStartIndex++;
							} else {
								gentuan_product_list.onLoadMoreComplete();
							}
							gentuan_product_list.onLoadMoreEnd();

							break;
						case 2:
							ziyouProductTotal = productData.getTotal();
							ziyouListData.addAll(productData.getProductList());
							if (ziyouListAdapter == null) {
								ziyouListAdapter = new ProductList520Adapter(context, ziyouListData, ziyou_product_list,
										startCityAddress, travelClassID);
								ziyou_product_list.setAdapter(ziyouListAdapter);
							} else {
								ziyouListAdapter.setStartCity(startCityAddress);
								ziyouListAdapter.notifyDataSetChanged();
							}
							if (ziyouListData.size() < ziyouProductTotal) {
								threeStartIndex++;
							} else {
								ziyou_product_list.onLoadMoreComplete();
							}
							ziyou_product_list.onLoadMoreEnd();
							break;
						default:
							break;
						}
						// Travel class 0 is the search case, so the total is passed on as what=10
						// to record search history.
						if (travelClassID==0) {
							Message messageQ = new Message();
							messageQ.obj = productData.getTotal();
							messageQ.what = 10;
							dataHandler.sendMessage(messageQ);
						}
					} else {
						// An empty page still applies the travelWay rule for showing or hiding
						// tabs, then shows the empty view for the chosen tab.
						if (productData != null) {
							if (productData.getTravelWay() == 0) {
								setViewPageItem(true);
							} else {
								setStickAnimation(queryType, 0);
								setTabBg(0);
								setViewPageItem(false);
								dataType = 0;
								queryType = 0;
								mTabPager.setCurrentItem(0);
								isFirstIntoAll = true;
								isFirstIntoGentuan = false;
								isFirstIntoZiyou = false;
							}
						} else {
							setStickAnimation(queryType, 0);
							setTabBg(0);
							setViewPageItem(false);
							dataType = 0;
							queryType = 0;
							mTabPager.setCurrentItem(0);
							isFirstIntoAll = true;
							isFirstIntoGentuan = false;
							isFirstIntoZiyou = false;
						}
						loadingProductListNull(dataType);
					}
				} else {
					// No parsed data at all: collapse to tab 0 and show its empty view.
					setStickAnimation(queryType, 0);
					setTabBg(0);
					setViewPageItem(false);
					dataType = 0;
					queryType = 0;
					mTabPager.setCurrentItem(0);
					isFirstIntoAll = true;
					isFirstIntoGentuan = false;
					isFirstIntoZiyou = false;
					loadingProductListNull(dataType);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
		setContentView(R.layout.cell_product_show_alllist);
		// Starts from the base class's tracking path; a destination pick replaces it so later
		// detail screens carry the new path.
		currentGAPath = gaPtahString;
		findView();
		getWidthAndHeight(bottomLayout);
		// add listview item
		addPopupWindowView();
		// databind
		dataLoad(true);
		loadAllDestinationData();
		loadExtendSearchData();
	}

	/**
	 * 查找控件
	 */
	private void findView() {
		// Reads the intent extras and builds the title, tabs, the three list pages and all
		// listeners; the fields set here are read by every later method.
		Intent intent = getIntent();
		travelClassID = intent.getIntExtra("travelClassID", 0);
		searchContent = intent.getStringExtra("searchContent");
		leftPosition = intent.getIntExtra("leftPosition", 0);
		rightPosition = intent.getIntExtra("rightPosition", 0);
		leftPositionName = intent.getStringExtra("leftPositionName");
		rightPositionName = intent.getStringExtra("rightPositionName");
		startCityAddress = intent.getStringExtra("startCityAddress");
		noSelect = intent.getBooleanExtra("noSelect", false);
		// A null or empty search term becomes " ", so the later trim() checks need no null test.
		if (null == searchContent || searchContent.length() == 0) {
			searchContent = " ";
		}
		if (travelClassID == 0) {
			isShowOne = false;
		}
		displayWidth = PhoneInfoUtil.getInstance().getDisplayWidth(context);// 获取屏幕宽度
		displayHeight = PhoneInfoUtil.getInstance().getDisplayHeight(context);// 获取屏幕高度
		// Indicator slot width; for example, a 720 px screen gives 240.
		stickWidth = displayWidth / 3;
		// Without a start city in the intent, the name comes from the "StartCity" preferences
		// (default "上海") and is passed through convertStrForUTF8.
		if (null == startCityAddress || startCityAddress.length() == 0) {
			startCityAddress = context.getSharedPreferences("StartCity", 0).getString("name", "上海");
			startCityAddress = StringDealUtil.convertStrForUTF8(startCityAddress);
		}
		// Only cities other than "上海" are looked up, which leaves startCityID at its default "2"
		// for that city.
		if (!"上海".equals(startCityAddress)) {
			// conversation city to city code
			CityDataDeal cityDataDeal = new CityDataDeal(context);
			startCityID = cityDataDeal.getCityID(startCityAddress);
			cityDataDeal.close();
		}

		mTabPager = (ViewPager) findViewById(R.id.product_viewpage);
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
		title = (TextView) findViewById(R.id.middleTitle);
		city_down_arrows = (ImageView) findViewById(R.id.city_down_arrows);
		// With a search term, the title is "city - term". The term "海岛" gets a fixed suffix, and a
		// term containing "$" shows leftPositionName instead. The down arrow is hidden in all
		// three cases.
		if (searchContent.trim().length() > 0) {
			if (searchContent.equals("海岛")) {
				title.setText(startCityAddress + " - 魅力海岛");
			} else {
				if (searchContent.contains("$")) {
					title.setText(startCityAddress + " - " + leftPositionName);
				} else {
					title.setText(startCityAddress + " - " + searchContent);
				}
			}
			city_down_arrows.setVisibility(View.GONE);

		} else {
			// Travel class 4 gets a fixed title with no arrow; the middle-title click handler also
			// ignores class 4.
			if (travelClassID == 4) {
				title.setText("当地出发");
				city_down_arrows.setVisibility(View.GONE);
			} else {
				// Appends "出发" unless the name already contains it; for example, "北京" becomes
				// "北京出发".
				if (!startCityAddress.contains("出发")) {
					title.setText(startCityAddress + "出发");
				} else {
					title.setText(startCityAddress);
				}
				city_down_arrows.setVisibility(View.VISIBLE);
			}
		}
		mTabImg = (ImageView) findViewById(R.id.img_tab_now);
		RelativeLayout.LayoutParams mTabImgLayout = (android.widget.RelativeLayout.LayoutParams) mTabImg.getLayoutParams();

		// The indicator image takes one tab slot so that setStickAnimation's multiples of
		// stickWidth line up with the tabs.
		mTabImgLayout.width = stickWidth;
		main_top = (RelativeLayout) findViewById(R.id.main_top);
		// The tab row stays hidden until a reply with travelWay 0 calls setViewPageItem(true).
		main_top.setVisibility(View.GONE);
		all_product_tab = (TextView) findViewById(R.id.all_product_tab);
		all_product_tab.setOnClickListener(new MyOnClickListener(0));
		gentuan_product_tab = (TextView) findViewById(R.id.gentuan_product_tab);
		gentuan_product_tab.setOnClickListener(new MyOnClickListener(1));
		ziyou_product_tab = (TextView) findViewById(R.id.ziyou_product_tab);
		ziyou_product_tab.setOnClickListener(new MyOnClickListener(2));
		setTabBg(0);

		layerMask = (RelativeLayout) findViewById(R.id.layerMask);
		layerMask.setVisibility(View.GONE);
		// The mask is a one-time overlay; any tap on it hides it.
		layerMask.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layerMask.setVisibility(View.GONE);
			}
		});
		// Each of the three pages inflates the same layout, holding a load-more list plus a
		// failure view and an empty view.
		view1 = LayoutInflater.from(this).inflate(R.layout.cell_product_show_viewpage_item, null);// 引入页卡内容布局
		all_product_list = (LoadMoreListView) view1.findViewById(R.id.product_list);
		all_product_list.setOnLoadMoreListener(onAllLoadMoreListener);
		all_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// Positions at or past the data size are ignored, so no detail screen is opened
				// for them.
				if (allListData.size() - 1 >= position) {
					// Items whose class text contains "自助游" open the detail screen with that class
					// and no ProductCode; all others open as "跟团游" with ProductCode. The tracking
					// path gets the matching suffix.
					if (!allListData.get(position).getUzaiTravelClassID().contains("自助游")) {
						Intent intent = new Intent(context, ProductDetailUI530.class);
						intent.putExtra("UzaiTravelClass", "跟团游");
						intent.putExtra("ProductID", allListData.get(position).getID());
						intent.putExtra("ProductCode", allListData.get(position).getProductCode());
						intent.putExtra("from", currentGAPath + "->跟团游_产品页");
						mthis.startActivity(intent);
						ApplicationValue.getInstance().invokeGc();
					} else {
						Intent intentWeb = new Intent(ProductShowList520Activity.this, ProductDetailUI530.class);
						intentWeb.putExtra("UzaiTravelClass", "自助游");
						intentWeb.putExtra("ProductID", allListData.get(position).getID());
						intentWeb.putExtra("from", currentGAPath + "->自助游_产品页");
						mthis.startActivity(intentWeb);
						ApplicationValue.getInstance().invokeGc();
					}
				}
			}
		});

		all_layout_get_data_fail = (RelativeLayout) view1.findViewById(R.id.layout_get_data_fail);
		all_layout_null_data = (RelativeLayout) view1.findViewById(R.id.layout_null_data);
		all_img_reload_data = (ImageView) view1.findViewById(R.id.img_reload_data);
		// Retry hides both placeholders and reloads with the current queryType, which
		// onPageSelected keeps equal to the visible tab; the start index is unchanged, so the same
		// page is asked for again.
		all_img_reload_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				all_layout_get_data_fail.setVisibility(View.GONE);
				all_layout_null_data.setVisibility(View.GONE);
				all_product_list.setVisibility(View.VISIBLE);
				dataLoad(true);
			}
		});

		view2 = LayoutInflater.from(this).inflate(R.layout.cell_product_show_viewpage_item, null);// 引入页卡内容布局
		gentuan_product_list = (LoadMoreListView) view2.findViewById(R.id.product_list);
		gentuan_product_list.setOnLoadMoreListener(onGentuanLoadMoreListener);
		gentuan_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				if (gentuanListData.size() - 1 >= position) {
					if (!gentuanListData.get(position).getUzaiTravelClassID().contains("自助游")) {
						Intent intent = new Intent(context, ProductDetailUI530.class);
						intent.putExtra("UzaiTravelClass", "跟团游");
						intent.putExtra("ProductID", gentuanListData.get(position).getID());
						intent.putExtra("ProductCode", gentuanListData.get(position).getProductCode());
						intent.putExtra("from", currentGAPath + "->跟团游_产品页");
						mthis.startActivity(intent);
						ApplicationValue.getInstance().invokeGc();
					} else {
						Intent intentWeb = new Intent(ProductShowList520Activity.this, ProductDetailUI530.class);
						intentWeb.putExtra("UzaiTravelClass", "自助游");
						intentWeb.putExtra("ProductID", gentuanListData.get(position).getID());
						intentWeb.putExtra("from", currentGAPath + "->自助游_产品页");
						mthis.startActivity(intentWeb);
						ApplicationValue.getInstance().invokeGc();
					}

				}
			}
		});

		gentuan_layout_get_data_fail = (RelativeLayout) view2.findViewById(R.id.layout_get_data_fail);
		gentuan_layout_null_data = (RelativeLayout) view2.findViewById(R.id.layout_null_data);
		gentuan_img_reload_data = (ImageView) view2.findViewById(R.id.img_reload_data);
		gentuan_img_reload_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				gentuan_layout_get_data_fail.setVisibility(View.GONE);
				gentuan_layout_null_data.setVisibility(View.GONE);
				gentuan_product_list.setVisibility(View.VISIBLE);
				dataLoad(true);
			}
		});

		view3 = LayoutInflater.from(this).inflate(R.layout.cell_product_show_viewpage_item, null);// 引入页卡内容布局
		ziyou_product_list = (LoadMoreListView) view3.findViewById(R.id.product_list);
		ziyou_product_list.setOnLoadMoreListener(onZiyouLoadMoreListener);
		ziyou_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				if (ziyouListData.size() - 1 >= position) {
					if (!ziyouListData.get(position).getUzaiTravelClassID().contains("自助游")) {
						Intent intent = new Intent(context, ProductDetailUI530.class);
						intent.putExtra("UzaiTravelClass", "跟团游");
						intent.putExtra("ProductID", ziyouListData.get(position).getID());
						intent.putExtra("ProductCode", ziyouListData.get(position).getProductCode());
						intent.putExtra("from", currentGAPath + "->跟团游_产品页");
						mthis.startActivity(intent);
						ApplicationValue.getInstance().invokeGc();
					} else {
						Intent intentWeb = new Intent(ProductShowList520Activity.this, ProductDetailUI530.class);
						intentWeb.putExtra("UzaiTravelClass", "自助游");
						intentWeb.putExtra("ProductID", ziyouListData.get(position).getID());
						intentWeb.putExtra("from", currentGAPath + "->自助游_产品页");
						mthis.startActivity(intentWeb);
						ApplicationValue.getInstance().invokeGc();
					}
				}
			}
		});

		ziyou_layout_get_data_fail = (RelativeLayout) view3.findViewById(R.id.layout_get_data_fail);
		ziyou_layout_null_data = (RelativeLayout) view3.findViewById(R.id.layout_null_data);
		ziyou_img_reload_data = (ImageView) view3.findViewById(R.id.img_reload_data);
		ziyou_img_reload_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ziyou_layout_get_data_fail.setVisibility(View.GONE);
				ziyou_layout_null_data.setVisibility(View.GONE);
				ziyou_product_list.setVisibility(View.VISIBLE);
				dataLoad(true);
			}
		});

		mTabPagerViews = new ArrayList<View>();
		// Pages come straight from mTabPagerViews, so setViewPageItem and initDataView change the
		// page count by editing that list and calling notifyDataSetChanged.
		mTabPagerAdapter = new PagerAdapter() {

			// 获取当前工具数
			@Override
			public int getCount() {
				return mTabPagerViews.size();
			}

			// 判断是否由对象生成界面
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			// 使从ViewGroup中移出当前View
			@Override
			public void destroyItem(View arg0, int arg1, Object arg2) {
				((ViewPager) arg0).removeView(mTabPagerViews.get(arg1));
			}

			// 返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中
			@Override
			public Object instantiateItem(View arg0, int arg1) {
				((ViewPager) arg0).addView(mTabPagerViews.get(arg1));
				// The page view itself is the key object, which is why isViewFromObject compares
				// by identity.
				return mTabPagerViews.get(arg1);
			}
		};

		mTabPager.setAdapter(mTabPagerAdapter);
		// Starts with only the first page; the other two appear once a reply reports travelWay 0.
		setViewPageItem(false);
		Button leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mthis.finish();
			}
		});
		rightBtn = (ImageView) findViewById(R.id.quanguo_btn);
		rightBtn.setVisibility(View.GONE);
		// The nationwide button sets start city ID "0". initDataView(1) clears the filters and,
		// because the ID is "0", sets orderBy to 2 before the reload.
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				title.setText("全国出发");
				PhoneInfoUtil.getInstance().trackEventForGA("线路列表页_比价");
				startCityAddress = "全国出发";
				startCityID = "0";
				rightBtn.setVisibility(View.GONE);
				initDataView(1);
				dataLoad(true);
			}
		});

		LinearLayout middleLayout = (LinearLayout) findViewById(R.id.middleLayout);
		middleLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 200 is handled in onActivityResult, which applies the chosen start
				// city.
				if (travelClassID != 4) {
					Intent intent = new Intent(ProductShowList520Activity.this, StartCitySelectActivity.class);
					startActivityForResult(intent, 200); 
					ApplicationValue.getInstance().invokeGc();
				}
			}
		});
		line = findViewById(R.id.line);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		one_layout = (RelativeLayout) findViewById(R.id.one_layout);
		// The destination entry is hidden for travel class 0, matching the popup pages that
		// addPopupWindowView builds.
		if (isShowOne) {
			one_layout.setVisibility(View.VISIBLE);
		} else {
			one_layout.setVisibility(View.GONE);
		}
		two_layout = (RelativeLayout) findViewById(R.id.two_layout);
		three_layout = (RelativeLayout) findViewById(R.id.three_layout);
		one_layout.setOnClickListener(this);
		two_layout.setOnClickListener(this);
		three_layout.setOnClickListener(this);
		one_text = (TextView) findViewById(R.id.one_text);

		// Picks the first bottom-bar label by travel class; other values keep the label from the
		// layout.
		if (travelClassID != 0) {
			switch (travelClassID) {
			case 1:
				one_text.setText(getResources().getString(R.string.pro_list_outer_des));
				break;
			case 2:
				one_text.setText(getResources().getString(R.string.pro_list_inner_des));
				break;
			case 3:
				one_text.setText(getResources().getString(R.string.pro_list_arround_des));
				break;
			case 4:
				one_text.setText(getResources().getString(R.string.pro_list_local_des));
				break;
			case 5:
				one_text.setText(getResources().getString(R.string.pro_list_no_visa));
				break;
			case 238:
				one_text.setText(getResources().getString(R.string.pro_list_boat_des));
				break;
			case 9896:
				one_text.setText(getResources().getString(R.string.pro_list_haidao_des));
				break;
			default:
				break;
			}
		}
		// The nationwide button is shown only for class 1 with a search term. The first time, the
		// overlay is shown and "firstBijia" is set to 1 in "update_show", so later visits skip it.
		if (travelClassID != 0) {
			if (!TextUtils.isEmpty(searchContent.trim())) {
				if (travelClassID == 1 || travelClassID == 2) {
					if (travelClassID == 1) {
							rightBtn.setVisibility(View.VISIBLE);
							int share = new SharedPreferencesUtils(this, "update_show").getInt("firstBijia", 0);
							if (share == 0) {
								new SharedPreferencesUtils(this, "update_show").putInt("firstBijia", 1);
								layerMask.setVisibility(View.VISIBLE);
							}
					}
				}
			}
		}
		two_text = (TextView) findViewById(R.id.two_text);
		three_text = (TextView) findViewById(R.id.three_text);
		one_image = (ImageView) findViewById(R.id.one_image);
		two_image = (ImageView) findViewById(R.id.two_image);
		three_image = (ImageView) findViewById(R.id.three_image);
		// Container for all popup pages; it is filled by addPopupWindowView and becomes the
		// PopupWindow's content in startAnimation.
		bottomHome = new RelativeLayout(context);
	}

	/**
	 * 添加下拉视图
	 */
	private void addPopupWindowView() {

		// Sized to match the popup window: full width and the screen height minus the bottom bar.
		RelativeLayout.LayoutParams rb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				displayHeight - viewHeight);
		bottomHome.setLayoutParams(rb);
		if (isShowOne) {
			// ==============旅游目的地===================================
			cityMenu = new AllDestinationListview(mthis, null, 0, 0,noSelect);
			// A destination pick stores the positions, resets rightNoSelect and sets searchContent
			// to the sub-item's search keyword. initDataView(2) then clears the filters and
			// extended data, and the product list and extended filters are reloaded before the
			// popup closes.
			cityMenu.setOnSelectListener(new AllDestinationListview.OnSelectListener() {
				@Override
				public void getValue(String showText, DestinationSubDTO obj, String fatherName, int left, int right) {
					rightNoSelect=true;
					leftPosition = left;
					rightPosition = right;
					// The nationwide button reappears only for class 1 when the start city is not
					// already nationwide, with the same one-time overlay rule as in findView.
					if (startCityAddress.equals("全国出发")) {
						rightBtn.setVisibility(View.GONE);
					} else {
						if (!startCityAddress.equals("全国出发") && travelClassID == 1) {
							rightBtn.setVisibility(View.VISIBLE);
							int share = new SharedPreferencesUtils(ProductShowList520Activity.this, "update_show")
									.getInt("firstBijia", 0);
							if (share == 0) {
								new SharedPreferencesUtils(ProductShowList520Activity.this, "update_show")
										.putInt("firstBijia", 1);
								layerMask.setVisibility(View.VISIBLE);
							}
						}
					}
					title.setText(startCityAddress + " - " + showText);
					city_down_arrows.setVisibility(View.GONE);
					searchContent = obj.getMobileSearchKeyWord();
					initDataView(2);
					dataLoad(true);
					loadExtendSearchData();
					onPressBack();
					// The tracking page name is built from a class prefix, the parent name and the
					// sub-item name; classes 1 and 2 check "from" and class 3 checks "ga_to_flag"
					// to choose the prefix. currentGAPath is refreshed so detail screens opened
					// later carry it.
					switch (travelClassID) {
					case 1:
						if (getIntent().getStringExtra("from").contains("目的地")) {
							gaForProject(getIntent().getStringExtra("from"), fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						} else {
							gaForProject(getIntent().getStringExtra("from"),
									"出境游_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						}
						currentGAPath = gaPtahString;
						break;
					case 2:
						if (getIntent().getStringExtra("from").contains("目的地")) {
							gaForProject(getIntent().getStringExtra("from"), "目的地_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						} else {
							gaForProject(getIntent().getStringExtra("from"), "国内游_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						}
						currentGAPath = gaPtahString;
						break;
					case 3:
						if (getIntent().getStringExtra("ga_to_flag").contains("周末游")) {
							gaForProject(getIntent().getStringExtra("from"), "周末游_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						} else {
							gaForProject(getIntent().getStringExtra("from"), "周边游_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						}
						currentGAPath = gaPtahString;
						break;
					case 4:
						gaForProject(getIntent().getStringExtra("from"), "当地游_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						currentGAPath = gaPtahString;
						break;
					case 238:
						gaForProject(getIntent().getStringExtra("from"), "邮轮游_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						currentGAPath = gaPtahString;
						break;
					case 9896:
						gaForProject(getIntent().getStringExtra("from"), "海岛游_" + fatherName + "_" + obj.getNavLinkName() + "线路列表页");
						currentGAPath = gaPtahString;
						break;
					default:
						break;
					}

				}
			});
			RelativeLayout r1 = new RelativeLayout(context);
			RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			r1.setLayoutParams(rll);
			// The menu covers the bottom 70% of the screen; for example, 1920 px gives 1344. The
			// rest shows the dimmed background.
			int maxHeight = (int) (displayHeight * 0.70);
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					maxHeight);
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rl.leftMargin = 0;
			rl.rightMargin = 0;
			r1.addView(cityMenu, rl);
			// Tapping the dimmed area outside the menu closes the popup.
			r1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onPressBack();
				}
			});
			r1.setBackgroundColor(context.getResources().getColor(R.color.result_view));
			bottomHome.addView(r1);
			// Added first, so the destination page is index 0 whenever it exists.
			mViewArray.add(r1);

		}

		// ==============高级筛选===================================
		extendSearchMenu = new ExtendSearchListview(mthis, null, 0, 0);
		// Stores the chosen ranges and conditions. searchText replaces searchContent only when not
		// blank, while keyWordText always replaces keyWork. initDataView(3) keeps the current tabs
		// and reloads only the current one.
		extendSearchMenu.setOnSelectListener(new ExtendSearchListview.OnSelectListener() {
			@Override
			public void getValue(int dayRange, int priceRange, String subjectFilter, String goDateFilter,
					String searchText, String keyWordText) {

				dayRangeID = dayRange;
				priceRangeID = priceRange;
				subjectCondition = subjectFilter;
				goDateCondition = goDateFilter;
				if (!TextUtils.isEmpty(searchText.trim())) {
					searchContent = searchText;
				}
				keyWork = keyWordText;
				initDataView(3);
				dataLoad(true);
				onPressBack();
			}
		});
		RelativeLayout r2 = new RelativeLayout(context);
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		r2.setLayoutParams(rll);
		int maxHeight = (int) (displayHeight * 0.70);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				maxHeight);
		rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.leftMargin = 0;
		rl.rightMargin = 0;
		r2.addView(extendSearchMenu, rl);
		r2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPressBack();
			}
		});
		r2.setBackgroundColor(context.getResources().getColor(R.color.result_view));
		bottomHome.addView(r2);
		mViewArray.add(r2);

		// ==============排序===================================
		sortMenu = new ProductSortListview(mthis);
		// The sort choice's keyword is read as the numeric orderBy; initDataView(4) keeps the tabs
		// and reloads the current one.
		sortMenu.setOnSelectListener(new ProductSortListview.OnSelectListener() {
			@Override
			public void getValue(String showText, DestinationSubDTO obj) {
				orderBy = Integer.valueOf(obj.getMobileSearchKeyWord());
				initDataView(4);
				dataLoad(true);
				onPressBack();
			}
		});
		RelativeLayout r3 = new RelativeLayout(context);
		RelativeLayout.LayoutParams rllSort = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rllSort.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		r3.setLayoutParams(rllSort);
		int sortMaxHeight = (int) (displayHeight * 0.70);
		// Unlike the other menus, the sort menu wraps its content instead of taking the fixed 70%
		// height.
		RelativeLayout.LayoutParams rlSort = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlSort.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlSort.leftMargin = 0;
		rlSort.rightMargin = 0;
		r3.addView(sortMenu, rlSort);
		r3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPressBack();
			}
		});
		r3.setBackgroundColor(context.getResources().getColor(R.color.result_view));
		bottomHome.addView(r3);
		mViewArray.add(r3);

	}

	// item的宽高
	public void getWidthAndHeight(View view) {
		// Measuring with UNSPECIFIED gives the bar's natural height before layout, when getHeight
		// would still return 0 in onCreate.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		view.measure(w, h);

		viewHeight = view.getMeasuredHeight();

	}

	private void setViewPageItem(boolean p) {
		// The first page is always present; true adds the other two pages and shows the tab row.
		mTabPagerViews.clear();
		mTabPagerViews.add(view1);
		if (p) {
			main_top.setVisibility(View.VISIBLE);
			mTabPagerViews.add(view2);
			mTabPagerViews.add(view3);// 添加页卡视图
		} else {
			main_top.setVisibility(View.GONE);
		}

		mTabPagerAdapter.notifyDataSetChanged();
	}

	private void setTabBg(int index) {
		// All tabs are greyed first; an index outside 0 to 2 leaves them all grey.
		all_product_tab.setTextColor(getResources().getColor(R.color.classify_gray));
		gentuan_product_tab.setTextColor(getResources().getColor(R.color.classify_gray));
		ziyou_product_tab.setTextColor(getResources().getColor(R.color.classify_gray));
		switch (index) {
		case 0:
			all_product_tab.setTextColor(getResources().getColor(R.color.def_green));
			break;
		case 1:
			gentuan_product_tab.setTextColor(getResources().getColor(R.color.def_green));
			break;
		case 2:
			ziyou_product_tab.setTextColor(getResources().getColor(R.color.def_green));
			break;
		default:
			break;
		}
	}

	/**
	 * 设置动画
	 * 
	 * @param nowSite
	 * @param newSite
	 */
	private void setStickAnimation(int nowSite, int newSite) {
		// Slides the indicator from slot nowSite to slot newSite at x = slot × stickWidth; for
		// example, 0 to 2 with stickWidth 360 moves from 0 to 720. Callers pass queryType as
		// nowSite, and fillAfter keeps the indicator where it stops.
		Animation animation = null;
		if (nowSite != newSite) { // 切换选中项
			if (nowSite == 0 && newSite == 1) {
				animation = new TranslateAnimation(0, stickWidth, 0, 0);
			} else if (nowSite == 0 && newSite == 2) {
				animation = new TranslateAnimation(0, stickWidth * 2, 0, 0);
			} else if (nowSite == 1 && newSite == 0) {
				animation = new TranslateAnimation(stickWidth, 0, 0, 0);
			} else if (nowSite == 1 && newSite == 2) {
				animation = new TranslateAnimation(stickWidth, stickWidth * 2, 0, 0);
			} else if (nowSite == 2 && newSite == 0) {
				animation = new TranslateAnimation(stickWidth * 2, 0, 0, 0);
			} else if (nowSite == 2 && newSite == 1) {
				animation = new TranslateAnimation(stickWidth * 2, stickWidth, 0, 0);
			}
			animation.setFillAfter(true);
			animation.setDuration(150);
			mTabImg.startAnimation(animation);
		}
	}

	/**
	 * 底栏入口点击
	 */
	@Override
	public void onClick(View v) {
		// The old index is kept so startAnimation can tell a second tap on the same entry (close
		// the popup) from a switch to another page.
		int oldPostion = selectPosition;
		switch (v.getId()) {
		case R.id.one_layout:
			PhoneInfoUtil.getInstance().trackEventForGA("线路列表页_目的地切换");
			setBottomBg(0);
			selectPosition = 0;
			startAnimation(oldPostion, selectPosition);
			// Reloads destinations only when no request is pending and the list is null or empty.
			if (!cityRequestDataFalg) {
				if(allDestinationData==null||allDestinationData.size()==0){
					loadAllDestinationData();
				}
			}
			break;
		case R.id.two_layout:
			PhoneInfoUtil.getInstance().trackEventForGA("线路列表页_高级筛选");
			setBottomBg(1);
			// Maps the button to its mViewArray index; without the destination page, filter is 0
			// and sort is 1.
			if (isShowOne) {
				selectPosition = 1;
			} else {
				selectPosition = 0;
			}
			startAnimation(oldPostion, selectPosition);
			break;
		case R.id.three_layout:
			PhoneInfoUtil.getInstance().trackEventForGA("线路列表页_排序");
			setBottomBg(2);
			if (isShowOne) {
				selectPosition = 2;
			} else {
				selectPosition = 1;
			}
			startAnimation(oldPostion, selectPosition);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置底栏背景
	 * 
	 * @param index
	 */
	private void setBottomBg(int index) {
		// Resets all three entries to unchecked; index 3, used when the popup closes, leaves them
		// all unchecked.
		one_text.setTextColor(getResources().getColor(R.color.classify_gray));
		two_text.setTextColor(getResources().getColor(R.color.classify_gray));
		three_text.setTextColor(getResources().getColor(R.color.classify_gray));
		one_image.setBackgroundResource(R.drawable.pro_list_destination_unchecked);
		two_image.setBackgroundResource(R.drawable.pro_list_search_unchecked);
		three_image.setBackgroundResource(R.drawable.pro_list_sort_unchecked);
		switch (index) {
		case 0:
			one_text.setTextColor(getResources().getColor(R.color.def_green));
			one_image.setBackgroundResource(R.drawable.pro_list_destination_checked);
			break;
		case 1:
			two_text.setTextColor(getResources().getColor(R.color.def_green));
			two_image.setBackgroundResource(R.drawable.pro_list_search_checked);
			break;
		case 2:
			three_text.setTextColor(getResources().getColor(R.color.def_green));
			three_image.setBackgroundResource(R.drawable.pro_list_sort_checked);
			break;
		default:
			break;
		}
	}

	/**
	 * 滑动动画
	 * 
	 * @param oldPostionCross: 原项
	 * @param selectPosition:  新项
	 */
	private void startAnimation(int oldPostionCross, int selectPosition) {
		// The popup is created on first use and again after onPause or onDestroy set it to null.
		// It takes no focus, so outside taps dismiss it through onDismiss.
		if (null == popupWindow) {
			popupWindow = new PopupWindow(bottomHome, displayWidth, displayHeight - viewHeight);
			// 设置动画效果
			popupWindow.setAnimationStyle(R.style.PopupWindowShowAnimation);
			// 不获取焦点
			popupWindow.setFocusable(false);
			// 设置可触摸弹出菜单
			popupWindow.setOutsideTouchable(true);
			// 监听
			popupWindow.setOnDismissListener(this);
		}
		// Shows only the selected page; the destination menu is refreshed with the current
		// positions each time it is opened.
		for (int i = 0; i < mViewArray.size(); i++) {
			if (i == selectPosition) {
				if (isShowOne && i == 0&&allDestinationData!=null&&allDestinationData.size()>0) {
					cityMenu.refreshMainList(allDestinationData, leftPosition, rightPosition,rightNoSelect);
				}
				mViewArray.get(i).setVisibility(View.VISIBLE);
			} else {
				mViewArray.get(i).setVisibility(View.GONE);
			}
		}
		// A second tap on the same entry closes the popup. A tap on another entry while it is open
		// just swaps the visible page, and a closed popup is opened.
		if (popupWindow.isShowing()) {
			if (oldPostionCross == selectPosition) {
				popupWindow.dismiss();
				setBottomBg(3);
			}
		} else {
			showPopup();
		}
	}

	/**
	 * Returns true only when it actually closed an open popup.
	 */
	public boolean onPressBack() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Anchored below the line view so the popup drops down beneath it.
	 */
	private void showPopup() {
		// 需要指定Anchor的View
		popupWindow.showAsDropDown(line, 0, 0);
	}

	@Override
	public void onDismiss() {
		// Runs for every dismissal, including outside taps, so the bottom bar highlight always
		// clears.
		setBottomBg(3);
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes dialogs and the popup so none outlive the activity.
		super.onDestroy();
		if (null != dialog) {
			dialog.dismiss();
		}
		if (null != builder) {
			builder.dismiss();
		}
		if (null != popupWindow) {
			popupWindow.dismiss();
			popupWindow = null;

		}
		ApplicationValue.getInstance().invokeGc();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		// The popup is also discarded on pause, so startAnimation builds a fresh one on the next
		// tap.
		super.onPause();
		if (null != dialog) {
			dialog.dismiss();
		}
		if (null != builder) {
			builder.dismiss();
		}
		if (null != popupWindow) {
			popupWindow.dismiss();
			popupWindow = null;

		}
	}

	/**
	 * 获取目的地数据
	 */
	private void loadAllDestinationData() {
		// Travel class 0 has no destination menu, so nothing is loaded. Otherwise the cached list
		// for this start city and class is shown with the saved selection restored, then the
		// server is asked for changes since spanTime.
		if (travelClassID != 0) {
			ProductDestinationListDao destDao = new ProductDestinationListDao(context);
			if (allDestinationData != null) {
				allDestinationData.clear();
			}
			allDestinationData = destDao.getDataRecords(context, startCityID, travelClassID);
			// 关闭数据库
			destDao.close();
			if (allDestinationData != null && allDestinationData.size() > 0) {
				// Same name-based restore as in allDestinationEvent, applied to the cached list.
				if (!noSelect&&leftPositionName.length()>0) {
					if (allDestinationData.size() <= leftPosition) {
						leftPosition = 0;
					}
					if (!allDestinationData.get(leftPosition).getNavLinkName().contains(leftPositionName)) {
						for (int i = 0; i < allDestinationData.size(); i++) {
							if (allDestinationData.get(i).getNavLinkName().contains(leftPositionName)) {
								leftPosition = i;

								if (allDestinationData.get(i).getDestinationDTO().size()-1<rightPosition||!allDestinationData.get(i).getDestinationDTO().get(rightPosition).getNavLinkName()
										.contains(rightPositionName)) {
									boolean flag = false;
									for (int j = 0; j < allDestinationData.get(i).getDestinationDTO().size(); j++) {
										if (allDestinationData.get(i).getDestinationDTO().get(j).getNavLinkName()
												.contains(rightPositionName)) {
											rightPosition = j;
											//如果有，设置成有匹配子导航
											flag=true;
											break;
										}
									}
									if (!flag) {
										
										rightNoSelect =false;
									}
								}
								break;
							}
						}
					} else {
						if (allDestinationData.get(leftPosition).getDestinationDTO().size()-1<rightPosition||!allDestinationData.get(leftPosition).getDestinationDTO().get(rightPosition)
								.getNavLinkName().contains(rightPositionName)){
							boolean flag = false;
							for (int j = 0; j < allDestinationData.get(leftPosition).getDestinationDTO().size(); j++) {
								if (allDestinationData.get(leftPosition).getDestinationDTO().get(j).getNavLinkName()
										.contains(rightPositionName)) {
									rightPosition = j;
									//如果有，设置成有匹配子导航
									flag=true;
									break;
								}
							}
							if (!flag) {
								
								rightNoSelect =false;
							}
						}
					}
				}
				
				cityMenu.refreshMainList(allDestinationData, leftPosition, rightPosition,rightNoSelect);

				// The first group's first sub-item supplies the last-edit time sent as savDate.
				if (allDestinationData.get(0).getDestinationDTO() != null
						&& allDestinationData.get(0).getDestinationDTO().size() > 0) {
					spanTime = allDestinationData.get(0).getDestinationDTO().get(0).getLastEditTime();
				}
			} else {
				spanTime = "1900-01-01 00:00:00";
			}
			if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
				DestinationRequest request = new DestinationRequest();
				CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
				request.setClientSource(commonRequestField.getClientSource());
				request.setPhoneID(commonRequestField.getPhoneID());
				request.setPhoneType(commonRequestField.getPhoneType());
				request.setPhoneVersion(commonRequestField.getPhoneVersion());
				request.setStartCity(commonRequestField.getStartCity());
				request.setWidth(displayWidth);
				request.setNavLinkID(0);
				int id = travelClassID;
				// Travel class 3 is sent as 6 in this request; all other classes are sent as they
				// are.
				if (travelClassID == 3) {
					id = 6;
				}
				request.setUzaiTravelClassID(id);
				request.setSavDate(spanTime);
				String jsonStr = JSONHelper.toJSON(request);
				try {
					Plugin.getHttp(mthis).getDestinationClass(allDestinationEvent,
							DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), ENCRYPT_KEY));
					// Marked pending only after the request call returns without an exception.
					cityRequestDataFalg = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 获取高级筛选数据
	 */
	private void loadExtendSearchData() {
		// Extended-filter data is requested only when there is a search term and a network; the
		// reply is handled by extendSearchEvent.
		if (!TextUtils.isEmpty(searchContent.trim())) {
			if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
				ExtendSearchRequest request = new ExtendSearchRequest();
				CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
				request.setClientSource(commonRequestField.getClientSource());
				request.setPhoneID(commonRequestField.getPhoneID());
				request.setPhoneType(commonRequestField.getPhoneType());
				request.setPhoneVersion(commonRequestField.getPhoneVersion());
				request.setStartCity(commonRequestField.getStartCity());
				request.setTravelClassType(travelClassID);
				request.setSearchContent(searchContent);
				String jsonStr = JSONHelper.toJSON(request);
				try {
					Plugin.getHttp(mthis).getExtendSearchList(extendSearchEvent,
							DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), ENCRYPT_KEY));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 列表数据加载
	 *
	 * @param dialogFlag
	 *            是否显示加载对话框
	 */
	private void dataLoad(boolean dialogFlag) {
		// 根据当前屏幕分辨率设置
		int width = PhoneInfoUtil.getInstance().getDisplayWidth(context) / 4;

		// Builds the search from the current filter fields, 15 items per page, with image width
		// set to a quarter of the screen.
		SearchProductRequest request = new SearchProductRequest();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		request.setClientSource(commonRequestField.getClientSource());
		request.setPhoneID(commonRequestField.getPhoneID());
		request.setPhoneType(commonRequestField.getPhoneType());
		request.setPhoneVersion(commonRequestField.getPhoneVersion());
		request.setStartCity(startCityID);
		request.setSubjectCondition(subjectCondition);
		request.setCount(15);
		request.setKeyword(keyWork);
		request.setProductTypeCondition(productTypeCondition);
		request.setSearchContent(searchContent);
		request.setOrderBy(orderBy);
		request.setPriceRangeID(priceRangeID);
		request.setGoDateCondition(goDateCondition);
		request.setQueryType(queryType);
		// Travel class sent: 29 when a keyword is set; 2 for class 3 when the start city is not
		// one of the five listed; otherwise the page's own class.
		if (TextUtils.isEmpty(keyWork.trim())) {
			if ((travelClassID == 3) && (!(startCityAddress.equals("北京") || startCityAddress.equals("上海")
					|| startCityAddress.equals("南京") || startCityAddress.equals("杭州") || startCityAddress.equals("重庆")))) {
				request.setTravelClassID(2);
			} else {
				request.setTravelClassID(travelClassID);
			}
		} else {
			request.setTravelClassID(29); // 关键词搜索传29
		}
		request.setDays(days);
		request.setDayRangeID(dayRangeID);

		// Each tab sends its own page counter, so paging on one tab does not move the others.
		switch (queryType) {
		case 0:
			request.setStartIndex(oneStartIndex);
			break;
		case 1:
			request.setStartIndex(twoStartIndex);
			break;
		case 2:
			request.setStartIndex(threeStartIndex);

			break;
		default:
			break;
		}
		request.setReqImageSize(arrayToJarr(new String[] { width + "*0" }));
		String jsonStr = JSONHelper.toJSON(request);
		String resultJson = jsonStr.toString();
		// If the JSON writer emitted the size array as a quoted, escaped string, the replace turns
		// it back into a raw array. For example, with width 270, "[\"270*0\"]" becomes ["270*0"];
		// otherwise the text is unchanged.
		String imageSizeJson = arrayToJarr(new String[] { width + "*0" }).toString();
		resultJson = resultJson.replace("\"" + imageSizeJson.replace("\"", "\\\"") + "\"", imageSizeJson);

		jsonStr = resultJson;

		Message msg = new Message();
		// The loading dialog is posted as what=3 only when asked for. The request then goes to the
		// callback for the current queryType, so its reply fills the right tab.
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
			if (dialogFlag) {
				dataHandler.sendEmptyMessage(3);
			}
			try {
				switch (queryType) {
				case 0:
					Plugin.getHttp(mthis).getSearchProductByCondition(event0Data,
							DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), ENCRYPT_KEY));
					break;
				case 1:
					Plugin.getHttp(mthis).getSearchProductByCondition(event1Data,
							DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), ENCRYPT_KEY));
					break;
				case 2:
					Plugin.getHttp(mthis).getSearchProductByCondition(event2Data,
							DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), ENCRYPT_KEY));
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// An exception while encoding or sending goes through the same error dialog and
				// failure view as a failed reply.
				cancelDialog();
				msg.obj = e;
				msg.what = 1;
				dataHandler.sendMessage(msg);
				loadingProductListFail(queryType);
			}
		} else {
			// Offline: a toast and the current tab's failure view, with no request sent.
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
			loadingProductListFail(queryType);
		}

	}

	public static JSONArray arrayToJarr(Object value) {
		// The argument must be an object array; each element is copied in order into a new
		// JSONArray.
		Object[] arr = (Object[]) value;
		Collection<Object> c = new ArrayList<Object>();
		for (Object o : arr) {
			c.add(o);
		}
		JSONArray jarr = new JSONArray();
		for (Object o : c)
			jarr.put(o);
		return jarr;
	}

	private void cancelDialog() {
		// Only a dialog that is showing is dismissed.
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取商品列表失败
	 */
	private void loadingProductListFail(int queryType) {
		// The failure view replaces the list only when the tab has no items; otherwise the loaded
		// items stay and only the load-more state is ended.
		switch (queryType) {
		case 0:
			if (allListData.size() == 0) {
				all_product_list.setVisibility(View.GONE);
				all_layout_get_data_fail.setVisibility(View.VISIBLE);
				all_layout_null_data.setVisibility(View.GONE);
			}
			all_product_list.onLoadMoreEnd();
			break;
		case 1:
			if (gentuanListData.size() == 0) {
				gentuan_product_list.setVisibility(View.GONE);
				gentuan_layout_get_data_fail.setVisibility(View.VISIBLE);
				gentuan_layout_null_data.setVisibility(View.GONE);
			}
			gentuan_product_list.onLoadMoreEnd();
			break;
		case 2:
			if (ziyouListData.size() == 0) {
				ziyou_product_list.setVisibility(View.GONE);
				ziyou_layout_get_data_fail.setVisibility(View.VISIBLE);
				ziyou_layout_null_data.setVisibility(View.GONE);
			}
			ziyou_product_list.onLoadMoreEnd();
		default:
			break;
		}

	}

	/**
	 * 列表空数据
	 * 
	 * @param queryType
	 */
	private void loadingProductListNull(int queryType) {
		// Like loadingProductListFail, but it shows the empty view, and only when the tab has no
		// items.
		switch (queryType) {
		case 0:// 全部
			if (allListData.size() == 0) {
				all_product_list.setVisibility(View.GONE);
				all_layout_get_data_fail.setVisibility(View.GONE);
				all_layout_null_data.setVisibility(View.VISIBLE);
			}
			all_product_list.onLoadMoreEnd();
			break;
		case 1:
			if (gentuanListData.size() == 0) {
				gentuan_product_list.setVisibility(View.GONE);
				gentuan_layout_get_data_fail.setVisibility(View.GONE);
				gentuan_layout_null_data.setVisibility(View.VISIBLE);
			}
			gentuan_product_list.onLoadMoreEnd();
			break;
		case 2:
			if (ziyouListData.size() == 0) {
				ziyou_product_list.setVisibility(View.GONE);
				ziyou_layout_get_data_fail.setVisibility(View.GONE);
				ziyou_layout_null_data.setVisibility(View.VISIBLE);
			}
			ziyou_product_list.onLoadMoreEnd();
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化页面
	 */
	private void initDataView(int type) {

		// Callers pass 1 for a start-city change, 2 for a destination pick, 3 for extended filters
		// and 4 for sort. Types 1 and 2 jump to tab 0 and mark only it loaded; 3 and 4 mark only
		// the current tab, so other tabs reload under the new filter when visited.
		if (type == 1 || type == 2) {
			mTabPager.setCurrentItem(0);
			isFirstIntoAll = true;
			isFirstIntoGentuan = false;
			isFirstIntoZiyou = false;
		} else {
			isFirstIntoAll = false;
			isFirstIntoGentuan = false;
			isFirstIntoZiyou = false;
			switch (queryType) {
			case 0:
				isFirstIntoAll = true;
				break;
			case 1:
				isFirstIntoGentuan = true;
				break;
			case 2:
				isFirstIntoZiyou = true;
				break;
			default:
				break;
			}
		}
		// Types 1 and 2 also drop tabs 1 and 2 until a reply with travelWay 0 shows them again.
		if (type != 4 && type != 3) {
			main_top.setVisibility(View.GONE);
		}

		if (type != 4 && type != 3) {
			mTabPagerViews.remove(view2);
			mTabPagerViews.remove(view3);
			mTabPagerAdapter.notifyDataSetChanged();
		}

		// Types 1 and 2 reset every filter; type 2 also clears the extended data. With start city
		// ID "0", sort defaults to orderBy 2 and sort sub-list 1.
		switch (type) {
		case 1: // 切换出发城市
			queryType = 0;
			dayRangeID = 0;
			priceRangeID = 0;
			subjectCondition = " ";
			goDateCondition = " ";
			orderBy = 0;
			keyWork = " ";
			extendSearchMenu.refreshMainList(extendData);
			if (startCityID.equals("0")) {
				orderBy = 2;
				sortMenu.refreshSubList(1);
			} else {
				sortMenu.refreshSubList(0);
			}
			break;
		case 2: // 刷新延伸搜索
			queryType = 0;
			dayRangeID = 0;
			priceRangeID = 0;
			subjectCondition = " ";
			goDateCondition = " ";
			orderBy = 0;
			keyWork = " ";
			extendData = null;
			extendSearchMenu.refreshMainList(extendData);

			if (startCityID.equals("0")) {
				orderBy = 2;
				sortMenu.refreshSubList(1);
			} else {
				sortMenu.refreshSubList(0);
			}
			break;
		default:
			break;
		}

		// Every tab restarts at page 1 with empty data and placeholders hidden, so the following
		// dataLoad fills the list from scratch.
		oneStartIndex = 1;
		twoStartIndex = 1;
		threeStartIndex = 1;
		allProductTotal = 0;
		gentuanProductTotal = 0;
		ziyouProductTotal = 0;
		allListData.clear();
		gentuanListData.clear();
		ziyouListData.clear();
		if (allListAdapter != null) {
			allListAdapter.notifyDataSetChanged();
		}
		if (gentuanListAdapter != null) {
			gentuanListAdapter.notifyDataSetChanged();
		}
		if (ziyouListAdapter != null) {
			ziyouListAdapter.notifyDataSetChanged();
		}
		all_product_list.setVisibility(View.VISIBLE);
		all_layout_get_data_fail.setVisibility(View.GONE);
		all_layout_null_data.setVisibility(View.GONE);

		gentuan_product_list.setVisibility(View.VISIBLE);
		gentuan_layout_get_data_fail.setVisibility(View.GONE);
		gentuan_layout_null_data.setVisibility(View.GONE);

		ziyou_product_list.setVisibility(View.VISIBLE);
		ziyou_layout_get_data_fail.setVisibility(View.GONE);
		ziyou_layout_null_data.setVisibility(View.GONE);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 200 returns the chosen city name, which is converted to an ID for the next
		// search.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 200:
			if (resultCode == RESULT_OK) {
				startCityAddress = data.getExtras().getString("cityName");
				// conversation city to city code
				CityDataDeal cityDataDeal = new CityDataDeal(context);
				startCityID = cityDataDeal.getCityID(startCityAddress);
				cityDataDeal.close();
				if (!TextUtils.isEmpty(startCityAddress)) {
					// A title without "出发" keeps the part after " - "; for example, "北京 - 三亚" with
					// 上海 picked becomes "上海 - 三亚". Otherwise the title becomes the city followed
					// by "出发".
					if (!title.getText().toString().contains("出发")) {
						String[] str = title.getText().toString().split(" - ");
						if (str.length >= 2) {
							title.setText(startCityAddress + " - " + str[1]);
						}
						city_down_arrows.setVisibility(View.GONE);
					} else {
						title.setText(startCityAddress + "出发");
						city_down_arrows.setVisibility(View.VISIBLE);
					}
					PhoneInfoUtil.getInstance().trackEventForGA("线路列表_出发城市切换");
				}
				if (startCityAddress.equals("全国出发")) {
					rightBtn.setVisibility(View.GONE);
				} else {
					// Unlike the destination pick, here the nationwide button also requires that
					// the first label is not "全部目的地".
					if (!startCityAddress.equals("全国出发")
							&& !one_text.getText().toString().equals("全部目的地")
							&& travelClassID == 1) {
						rightBtn.setVisibility(View.VISIBLE);
						int share = new SharedPreferencesUtils(this, "update_show").getInt("firstBijia", 0);
						if (share == 0) {
							new SharedPreferencesUtils(this, "update_show").putInt("firstBijia", 1);
							layerMask.setVisibility(View.VISIBLE);
						}
					}
				}
				// Clears all filters and paging for the new city, then reloads from page 1.
				initDataView(1);
				dataLoad(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tab header click listener bound to one pager index; it only moves the pager, and
	 * onPageSelected does the loading.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int site = 0;

		public MyOnClickListener(int i) {
			site = i;
		}

		@Override
		public void onClick(View v) {
			// Skipped when already on that tab, since onPageSelected would not fire.
			if (queryType != site) {
				mTabPager.setCurrentItem(site);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				setBottomBg(3);
			} else {
				finish();
			}
			return true;
		}

		else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * Keeps queryType, the indicator and the tab colours in step with the visible page.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				// Animates from the previous queryType before updating it, so the indicator starts
				// from the slot it rests on.
				setStickAnimation(queryType, 0);
				queryType = 0;
				setTabBg(0);
				// The flag is set before loading so repeated selections do not send a second
				// request for the same query.
				if (!isFirstIntoAll) {
					isFirstIntoAll = true;
					dataLoad(true);
				}
				break;
			case 1:
				setStickAnimation(queryType, 1);
				queryType = 1;
				setTabBg(1);
				if (!isFirstIntoGentuan) {
					isFirstIntoGentuan = true;
					dataLoad(true);
				}
				break;
			case 2:
				setStickAnimation(queryType, 2);
				queryType = 2;
				setTabBg(2);
				if (!isFirstIntoZiyou) {
					isFirstIntoZiyou = true;
					dataLoad(true);
				}
				break;
			default:
				break;
			}
		}
	}
}
