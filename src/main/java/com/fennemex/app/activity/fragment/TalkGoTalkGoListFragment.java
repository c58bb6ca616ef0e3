package com.fennemex.app.activity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.TalkGoNoVisaAdapter;
import com.fennemex.app.adapter.TalkGoLunboGalleryAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.TalkGoTalkGoRequest;
import com.fennemex.app.domain.receive.TalkGoLunboItemDTO;
import com.fennemex.app.domain.receive.TalkGoNoVisaItemDTO;
import com.fennemex.app.domain.receive.TalkGoTalkGoReceive;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.ProductGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public class TalkGoTalkGoListFragment extends BaseForGAFragment implements
		View.OnClickListener {
	private View rootView;

	private Context context;

	/** 加载提示框 */
	private Dialog loadingDialog;

	/** 错误提示框 */
	private AlertDialog alertDialog;

	/** 无数据显示布局 */
	private RelativeLayout noDataLayout;

	/** 重新加载按钮 */
	private ImageView reloadImage;

	/** 无数据显示布局 */
	private RelativeLayout nullDataLayout;

	private RelativeLayout galleryLayout;
	private LinearLayout indicatorLayout;

	/** 图片浏览切换器 */
	private ProductGallery gallery;

	private FlowIndicator indicator;
	private LoadMoreListView listView;
	private String fromTitle;

	/** 全局变量receive */
	private TalkGoTalkGoReceive receive;

	/** 页码数 */
	private int pageIndex = 1;

	/** 轮播图数据 */
	private List<TalkGoLunboItemDTO> productList = new ArrayList<TalkGoLunboItemDTO>();

	/** 目的地列表 */
	private List<TalkGoNoVisaItemDTO> noVisaList = new ArrayList<TalkGoNoVisaItemDTO>();
	private TalkGoNoVisaAdapter noVisaAdapter = null;

	private int maxPage;

	private String startCity;

	/**
	 * Decides whether onResume reloads; onCreateView sets it false so the onResume right after
	 * creation skips a second load, and onResume then sets it true for later resumes.
	 */
	private boolean skipResume = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		rootView = inflater.inflate(R.layout.talk_go_talk_go_layout, container, false);
		context = getActivity();

		cacheManager = new SharedPreferencesUtils(context, "productdetail");

		initViews();
		skipResume = false;
		loadData();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.initGaTracking(savedInstanceState, "启动页->首页", getString(R.string.talk_go_talk_go_title));
		fromTitle = gaPtahString;
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {

		CommonRequestField requestField = CommonRequestUtil
				.buildCommonRequestField(context);
		startCity = requestField.getStartCity();

		((TextView) rootView.findViewById(R.id.middleTitle))
				.setText(getString(R.string.talk_go_talk_go_title));
		// 底部view
		listView = (LoadMoreListView) rootView
				.findViewById(R.id.destination_listview);
		listView.setOnLoadMoreListener(loadMoreListener);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// 第0项是头部轮播图
				if ((position - 1) <= (noVisaList.size() - 1) && position != 0) {
					Intent intent = new Intent(context,
							ProductShowList553Activity.class);
					intent.putExtra("searchContent", noVisaList.get(
							position - 1).getSearchStr());
					intent.putExtra("from", fromTitle);
					intent.putExtra("ga_to_flag", noVisaList.get(position - 1).getSearchStr() + "列表页");
					context.startActivity(intent);
				}
			}
		});
		// 隐藏左上角返回按钮
		rootView.findViewById(R.id.left_btn).setVisibility(View.GONE);
		// 隐藏联系客服，搜索按钮
		rootView.findViewById(R.id.right_btn).setVisibility(View.INVISIBLE);

		// 无数据显示布局
		noDataLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_no_data);
		nullDataLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_null_data);
		// 点击刷新按钮
		reloadImage = (ImageView) rootView.findViewById(R.id.img_reload_data);
		reloadImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noDataLayout.setVisibility(View.GONE);
				nullDataLayout.setVisibility(View.GONE);
				pageIndex = 1;
				productList.clear();
				noVisaList.clear();
				loadData();
			}
		});

		View topView = View.inflate(context, R.layout.talk_go_top_layout, null);

		galleryLayout = (RelativeLayout) topView.findViewById(R.id.talk_go_gallery_rl);
		indicatorLayout = (LinearLayout) topView.findViewById(R.id.linearLayout1);

		gallery = (ProductGallery) topView.findViewById(R.id.talk_go_gallery);
		indicator = (FlowIndicator) topView.findViewById(R.id.talk_go_dot);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				if (productList == null) {
					return;
				}
				if (productList.size() > 0) {
					// The gallery may report positions beyond the item count, so the position is
					// wrapped with modulo to get the dot index; e.g. pos 7 with 3 items selects
					// dot 1.
					int tem = pos % productList.size();
					indicator.setSeletion(tem);
				} else if (indicator != null) {
					indicator.setSeletion(pos);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				if (productList == null || productList.size() == 0) {
					return;
				}
				TalkGoLunboGalleryAdapter adapter = (TalkGoLunboGalleryAdapter) adapterView
						.getAdapter();
				TalkGoLunboItemDTO item = (TalkGoLunboItemDTO) adapter.getItem(position
						% productList.size());
				if (item != null) {
					
					if (item.getHtmlURL() != null
							&& item.getHtmlURL().length() > 0) {
						Intent intent = new Intent();
						intent.setClass(context, IndexWebActivityNew.class);
						intent.putExtra("ActivityUrl", item.getHtmlURL());
						intent.putExtra("TopicsName", item.getProductName());
						intent.putExtra(
								"from",
								fromTitle + "->"
										+ item.getProductName());
						startActivity(intent);
					} else {
						productID = item.getProductID();
						
						detailTypeUtil.toProductDetail(productID, item.getUzaiTravelClassId(), 0, fromTitle 
								+ "->" + "跟团产品页");
					}
				}
			}
		});
		
		listView.addHeaderView(topView);

		
	}

	LoadMoreListView.OnLoadMoreListener loadMoreListener = new LoadMoreListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			// Stops paging at the last page the server reported; onLoadMoreComplete ends the
			// footer state without a request.
			if (pageIndex < maxPage) {
				pageIndex++;
				loadData();
			} else {
				listView.onLoadMoreComplete();
			}
		}
	};
	/**
	 * handler内部处理类
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			if (listView == null) return;
			switch (msg.what) {
			case 2:// 处理异常
				// Undoes the pageIndex++ made by load-more so that retrying requests the same
				// page; loadData clamps it back to 1 if it drops below.
				pageIndex--;

				if (msg.obj != null) {
					alertDialog = ExceptionUtil.handleException(
							(Exception) msg.obj, context, loadingDialog);

				}
				// The "no data" layout with the reload button is shown only when nothing is on
				// screen yet; if earlier pages exist they stay visible.
				if (productList.size() <= 0 && noVisaList .size() <= 0) {// 没有缓存
					noDataLayout.setVisibility(View.VISIBLE);
					nullDataLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
				break;
			case 3:
				loadingDialog = DialogUtil.buildDialogRecover(getActivity());
				break;
			case 20:
				if (receive != null) {
					// The carousel only comes with the first page; later pages only append list
					// items and leave the gallery unchanged.
					if (pageIndex == 1) {// 每个城市首次获取需要添加轮播图
						if (receive.getProductList() != null
								&& receive.getProductList().size() > 0) {
							productList.clear();
							productList.addAll(receive.getProductList());
							TalkGoLunboGalleryAdapter adapter = new TalkGoLunboGalleryAdapter(
									context, productList);
							gallery.setAdapter(adapter);
							indicator.setCount(productList.size());
							galleryLayout.setVisibility(View.VISIBLE);
							indicatorLayout.setVisibility(View.VISIBLE);
						}else{
							galleryLayout.setVisibility(View.GONE);
							indicatorLayout.setVisibility(View.GONE);
						}
					}

					if (receive.getListNoVisa() != null
							&& receive.getListNoVisa().size() > 0) {
						// Items are appended, not replaced, so callers that restart from page 1
						// must clear noVisaList first, as the reload button and onResume do.
						noVisaList.addAll(receive.getListNoVisa());
						// The adapter wraps noVisaList itself, so later pages only need
						// notifyDataSetChanged; setting a new adapter would reset the scroll
						// position.
						if (noVisaAdapter == null) {
							noVisaAdapter = new TalkGoNoVisaAdapter(getActivity(),
									noVisaList);
							listView.setAdapter(noVisaAdapter);
						} else {
							noVisaAdapter.notifyDataSetChanged();
						}
					}else {
						if (noVisaList.size() <= 0) {
							// Clears the list only when nothing has been loaded at all; an empty
							// later page leaves the earlier pages visible.
							listView.setAdapter(null);
							noVisaAdapter = null;
						}
					}
					
					// maxPage is only known after a response, so load-more compares against the
					// last value the server returned.
					maxPage = receive.getTotalPage();

					if ((productList != null && productList.size() > 0)
							|| (noVisaList != null && noVisaList.size() > 0)) {
						listView.setVisibility(View.VISIBLE);
						noDataLayout.setVisibility(View.GONE);
						nullDataLayout.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.GONE);
						nullDataLayout.setVisibility(View.VISIBLE);
					}
					
				} else {// 处理异常
					// A null parsed response counts as a failed page, so the page counter is
					// rolled back like in the error case.
					pageIndex--;
					dismissLoadingDialog();
					if (productList .size() <= 0 && noVisaList.size() <= 0) {// 没有缓存
						noDataLayout.setVisibility(View.GONE);
						nullDataLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
					
				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * 回调
	 */
	IDataEvent<String> requestCallback = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int taskId, String content) {
			if (listView == null) return;
			try {
				// Ends the load-more footer before parsing, so it is reset even if decryption or
				// parsing throws.
				listView.onLoadMoreEnd();
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CommonReceiveDTO receiveDTO = JSON
						.parseObject(content,  CommonReceiveDTO.class);
				if (receiveDTO != null) {
					// Only code 1000 with non-empty content is decrypted; any other code shows
					// the server message and is then handled as an error (message 2).
					if (receiveDTO.getMC() == 1000
							&& receiveDTO.getContent().length() > 0) {
						/**
						 * 解密
						 */
						String JsonString = CryptoUtil.decrypt(receiveDTO
								.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>" + JsonString);
						// 1.反序列化json
						receive = JSON.parseObject(
								JsonString, TalkGoTalkGoReceive.class);
						// 2.操作
						handler.sendEmptyMessage(20);

					} else {
						DialogUtil.toastForShort(context,
								receiveDTO.getMS());
						handler.sendEmptyMessage(2);
					}
				} else {
					Message msg = new Message();
					msg.obj = null;
					msg.what = 2;
					handler.sendMessage(msg);
				}

			} catch (Exception e) {
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				handler.sendMessage(msg);
				LogUtil.i(context, e.toString());
			}
		}

	};

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Only loads when a network or Wi-Fi connection is reported; otherwise a toast is shown
		// and a load-more increment of pageIndex is undone.
		if (!NetworkUtil.isNetworkAvailable(getActivity())
				&& !NetworkUtil.isWifiConnected(getActivity())) {
			DialogUtil.toastForShort(context,
					getResources().getString(R.string.check_net));
			if (pageIndex > 1) {
				--pageIndex;
				listView.onLoadMoreEnd();
			}
			return;
		}
		// The loading dialog is shown only for the first page; later pages use the list's
		// load-more footer.
		if (pageIndex == 1) {// 第一页默认加载，获得最大页
			handler.sendEmptyMessage(3);
		}

		TalkGoTalkGoRequest demand = new TalkGoTalkGoRequest();

		CommonRequestField requestField = CommonRequestUtil
				.buildCommonRequestField(context);
		demand.setClientSource(requestField.getClientSource());
		// 唯一串号
		demand.setPhoneID(requestField.getPhoneID());
		demand.setPhoneType(requestField.getPhoneType());
		demand.setPhoneVersion(requestField.getPhoneVersion());
		// 当前城市：上海，北京
		demand.setStartCity(requestField.getStartCity());

		// Guards against pageIndex falling below 1 after an error rollback on the first page.
		if (pageIndex < 1) {
			pageIndex = 1;
		}
		demand.setPageIndex(pageIndex);
		
		int widthResult ;
		// Image width asked from the server: 60% of screens wider than 800 px, else 90%; e.g. 1080
		// gives 648 and 720 gives 648.
		if(ScreenUtil.getInstance().getScreenWidth(context)>800){
			widthResult = (int) (ScreenUtil.getInstance().getScreenWidth(context)*0.6);
		}else {
			widthResult = (int)(ScreenUtil.getInstance().getScreenWidth(context)*0.9);
		}
		
		demand.setWidth(widthResult);
		// The request is serialized to JSON, encrypted as UTF-8 bytes and only then sent, matching
		// the decryption done in the callback.
		String json = new Gson().toJson(demand);
		Message msg = new Message();
		try {
			ApiClient.getInstance(context)
					.getTalkGoList(
							requestCallback,
							CryptoUtil.encrypt(json.getBytes("UTF-8"),
									"YOUR_ENCRYPTION_KEY"));

		} catch (Exception e) {
			dismissLoadingDialog();
			msg.obj = e;
			msg.what = 2;
			handler.sendMessage(msg);
		}

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:// 返回键
			this.getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 关闭进度条
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		noDataLayout = null;
		reloadImage = null;
		nullDataLayout = null;
		galleryLayout = null;
		gallery = null;
		indicator = null;
		listView = null;
		fromTitle = null;
		receive = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (skipResume) {
			if (!NetworkUtil.isNetworkAvailable(getActivity())
					&& !NetworkUtil.isWifiConnected(getActivity())) {
				DialogUtil.toastForShort(context,
						getResources().getString(R.string.check_net));
			}
			CommonRequestField requestField = CommonRequestUtil
					.buildCommonRequestField(context);
			String lastStartCity = requestField.getStartCity();
			LogUtil.d(context, "lastStartCity:" + lastStartCity
					+ "     startCity:" + startCity);
			// Reload from page 1 when the start city changed while the fragment was hidden, or
			// when no response has been parsed yet; otherwise keep the loaded pages.
			if (!startCity.equals(lastStartCity) || receive == null) {// 城市变了,或者当前没有取到数据
				startCity = lastStartCity;
				pageIndex = 1;
				productList.clear();
				noVisaList.clear();
				loadData();

			}
		} else {
			skipResume = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses the dialog without setting it to null, so dismissLoadingDialog may still see
		// it later.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

}
