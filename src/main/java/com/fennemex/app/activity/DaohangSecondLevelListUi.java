/*
 * Shows a navigation sub-page: it reads the parent nav link id and left position from the
 * launching intent, sends an encrypted JSON request, and fills a product gallery with a dot
 * indicator and a grid of nav links from the reply. The response callback decrypts and parses the
 * payload into the shared receive field, then posts message 20 so the handler builds both adapters
 * on the UI thread. Gallery taps open a web page or a product detail. Grid taps open a product
 * list screen and then call finishAll on AppManager. The handler also owns the loading dialog
 * (message 3) and the failure layout (message 2), whose reload image calls loadData again.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennemex.app.R;
import com.fennemex.app.adapter.DaohangSecondLevelAdapter;
import com.fennemex.app.adapter.DaohangSecondLevelGalleryAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.DaohangSecondLevelRequest;
import com.fennemex.app.domain.receive.DaohangSecondLevelItemDTO;
import com.fennemex.app.domain.receive.DaohangSecondLevelReceive;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HomePageGallery;

/**
 * 导航二级页面
 */
public class DaohangSecondLevelListUi extends BaseForGAActivity implements OnClickListener {
	/**
	 * Held as this so the anonymous listeners and the callback can pass it where a Context is
	 * needed.
	 */
	private final Context context = this;
	private RelativeLayout noDataLayout;
	private RelativeLayout nullDataLayout;
	private ImageView reloadImage;
	private RelativeLayout galleryLayout;
	private HomePageGallery productGallery;
	private FlowIndicator dotIndicator;
	private CustomGridView navGrid;

	private String fromPage;
	private Dialog loadingDialog;
	private AlertDialog errorDialog;

	/**
	 * Last parsed response, read by both item listeners and by handler message 20; it stays null
	 * until a parse succeeds and is cleared in onDestroy.
	 */
	private DaohangSecondLevelReceive receive;
	private int parentNavLinkId;
	/**
	 * Zero selects the first branch of the grid click handler; any other value is shifted down by
	 * one before being passed on.
	 */
	private int leftPosition;
	private String leftPositionName;
	private String rightPositionName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class receives the "from" and "ga_to_flag" extras, and its gaPtahString then
		// becomes fromPage, the prefix of every outgoing "from" extra.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent()
				.getStringExtra("ga_to_flag"));
		setContentView(R.layout.daohang_second_level_list);

		fromPage = this.gaPtahString;
		cacheManager = new SharedPreferencesUtils(DaohangSecondLevelListUi.this, "productdetail");
		// initViews must run before loadData, because the request sends parentNavLinkId read there
		// and the handler later touches the views found there.
		initViews();
		loadData();
	}

	private void initViews() {
		Intent it = getIntent();
		parentNavLinkId=it.getIntExtra("ParentNavLinkId", 0);
		leftPosition=it.getIntExtra("leftPosition",0);
		String title = it.getStringExtra("Title");
		((TextView) findViewById(R.id.middleTitle)).setText(title);
		galleryLayout = (RelativeLayout) findViewById(R.id.daohang_gallery_rl);
		productGallery = (HomePageGallery) findViewById(R.id.daohang_gallery);
		dotIndicator = (FlowIndicator) findViewById(R.id.daohang_dot);
		productGallery.setHorizontalFadingEdgeEnabled(false);
		productGallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
				if (receive != null && receive.getProductList() != null) {
					if (receive.getProductList().size() > 0) {
						// Gallery positions are reduced modulo the product count to pick a dot,
						// e.g. with 3 products position 7 selects dot 1.
						int position = arg2 % receive.getProductList().size();
						dotIndicator.setSeletion(position);
					} else {
						if (dotIndicator != null) {
							dotIndicator.setSeletion(arg2);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		productGallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View convertView, int position, long id) {
				// Returning on an empty list also keeps the modulo below from dividing by zero.
				if (receive == null || receive.getProductList() == null || receive.getProductList().size() == 0) {
					return;
				}
				DaohangSecondLevelGalleryAdapter adapter = (DaohangSecondLevelGalleryAdapter) arg0.getAdapter();
				DaohangSecondLevelItemDTO product = (DaohangSecondLevelItemDTO) adapter.getItem(position
						% receive.getProductList().size());
				if (product != null) {
					// A non-empty nav link URL opens the web page with its name; otherwise the
					// product detail opens by id and travel class.
					if (product.getNavLinkUrl() != null && product.getNavLinkUrl().length() > 0) {
						Intent intent = new Intent();
						intent.setClass(context, IndexWebActivityNew.class);
						intent.putExtra("ActivityUrl", product.getNavLinkUrl());
						intent.putExtra("TopicsName", product.getNavLinkName());
						intent.putExtra("from", fromPage + "->" + product.getNavLinkName());
						startActivity(intent);
					} else {
						productID = product.getId();
						detailTypeUtil.toProductDetail(productID,
								product.getUzaiTravelClassId(), 0, fromPage + "->跟团产品页");
					}
				}
			}
		});
		navGrid = (CustomGridView) findViewById(R.id.daohang_grid);
		navGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View convertView, int position, long id) {
				// Rapid repeat taps are ignored so the list screen is not started twice.
				if (!ClickUtil.isFastClick()) {
					int travelClassID;
					int leftC;
					int rightC;
					// With leftPosition 0, travel class 2 is used, the tapped index becomes the
					// left position and both names come from that tapped link. Otherwise travel
					// class 1 is used with left = leftPosition - 1 and right = position + 1, e.g.
					// leftPosition 3 and tap 0 give left 2 and right 1, and the left name is the
					// page title.
					if (DaohangSecondLevelListUi.this.leftPosition == 0) {
						travelClassID = 2;
						leftC = position;
						rightC = 0;
						leftPositionName = DaohangSecondLevelListUi.this.receive.getNavlinks().get(leftC).getNavLinkName();
						rightPositionName = "";
					} else {
						travelClassID = 1;
						leftC = DaohangSecondLevelListUi.this.leftPosition - 1;
						rightC = position + 1;
						leftPositionName=getIntent().getStringExtra("Title");
						rightPositionName = DaohangSecondLevelListUi.this.receive.getNavlinks().get(position).getNavLinkName();
					}
					Intent it = new Intent(DaohangSecondLevelListUi.this, ProductShowList520Activity.class);
					it.putExtra("travelClassID", travelClassID);
					// The search keyword always comes from the tapped link, whichever branch ran
					// above.
					it.putExtra("searchContent", DaohangSecondLevelListUi.this.receive.getNavlinks().get(position).getMobileSearchKeyWord());
					it.putExtra("leftPosition", leftC);
					it.putExtra("rightPosition", rightC);
					it.putExtra("leftPositionName", leftPositionName);
					it.putExtra("rightPositionName", rightPositionName);
					it.putExtra("from", fromPage);
					it.putExtra("ga_to_flag", receive.getNavlinks().get(position).getMobileSearchKeyWord() +"列表页");
					startActivity(it);
					// finishAll is called only after startActivity has been issued for the list
					// screen.
					AppManager.getInstance().finishAll();
				}
			}
		});
		((Button) findViewById(R.id.left_btn)).setOnClickListener(this);
		((ImageView) findViewById(R.id.iv_tel_btn)).setOnClickListener(this);
		noDataLayout = (RelativeLayout) findViewById(R.id.layout_no_data);
		nullDataLayout = (RelativeLayout) findViewById(R.id.layout_null_data);
		reloadImage = (ImageView) findViewById(R.id.img_reload_data);
		reloadImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both status layouts are hidden before retrying; a later failure shows the
				// no-data layout again.
				noDataLayout.setVisibility(View.GONE);
				nullDataLayout.setVisibility(View.GONE);
				loadData();
			}
		});
		new TitleBarHelper(this).init(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadData() {
		// With neither Wi-Fi nor mobile data, only a toast appears: no request is sent and no
		// loading dialog is shown.
		if (!NetworkUtil.isWifiConnected(this) && !NetworkUtil.isMobileConnected(this)) {
			DialogUtil.toastForShort(this, this.getResources().getString(R.string.check_net));
		} else {
			if (handler != null) {
				// Message 3 makes the handler build the loading dialog before the request starts.
				handler.sendEmptyMessage(3);
			}
			DaohangSecondLevelRequest request = new DaohangSecondLevelRequest();
			CommonRequestField rf = CommonRequestUtil.buildCommonRequestField(mContext);
			request.setClientSource(rf.getClientSource());
			request.setPhoneID(rf.getPhoneID());
			request.setPhoneType(rf.getPhoneType());
			request.setPhoneVersion(rf.getPhoneVersion());
			request.setStartCity(rf.getStartCity());
			request.setParentNavLinkId(parentNavLinkId);
			int screenWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
			// Wide screens report a reduced width, e.g. 1080 becomes 918 and 1440 becomes 1224.
			if (screenWidth >= 1080) {
				screenWidth = (int) (screenWidth * 0.85);
			}
			request.setWidth(screenWidth);
			Gson gson = new Gson();
			// The request is serialized to JSON, encoded as UTF-8 bytes and encrypted before
			// ApiClient sends it; the reply arrives in responseCallback.
			String resultStr = gson.toJson(request);
			try {
				ApiClient apiClient = ApiClient.getInstance(mContext);
				apiClient.getDaohangSecondLevel(responseCallback, CryptoUtil
						.encrypt(resultStr.getBytes("UTF-8"), "REPLACE_WITH_REQUEST_KEY"));
			} catch (Exception e) {
				e.printStackTrace();
				dismissLoading();
			}
		}
	}

	private com.mobile.core.http.event.IDataEvent<String> responseCallback = new com.mobile.core.http.event.IDataEvent<String>() {
		public void parseResponse(int statusCode, String result) {
			try {
				// The dialog is closed first so it goes away whichever way parsing ends.
				dismissLoading();
				CommonReceiveDTO common = com.alibaba.fastjson.JSON.parseObject(result,
						CommonReceiveDTO.class);
				// Only code 1000 with non-empty content counts as success. Any other reply shows
				// the server message as a toast and leaves the layouts unchanged.
				if (common.getMC() == 1000 && common.getContent().length() > 0) {
					result = CryptoUtil.decrypt(common.getContent());
					LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
					receive = com.alibaba.fastjson.JSON.parseObject(result, DaohangSecondLevelReceive.class);
					if (handler != null) {
						handler.sendEmptyMessage(20);
					}
				} else {
					DialogUtil.toastForShort(context, common.getMS());
				}
			} catch (Exception e) {
				dismissLoading();
				e.printStackTrace();
				LogUtil.i(context, e.toString());
				if (handler != null) {
					handler.sendEmptyMessage(2);
				}
			}
		}

		@Override
		public void onProcessFinish(int statusCode, String result) {
			parseResponse(statusCode, result);
		}
	};

	@Override   
	public void onClick(View v) { 
		// Only the back button id finishes the screen; other ids reaching this listener do
		// nothing.
		switch(v.getId())
		{   case R.id.left_btn:
			this.finish();
			break;
		}
	}
	/**
	 * Does nothing when no dialog was built or it is already hidden.
	 */
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message first closes any showing dialog, so message 3 replaces rather than
			// stacks loading dialogs.
			dismissLoading();
			switch (msg.what) {
			case 3:
				// The stored dialog is what dismissLoading, onPause and onDestroy close later.
				loadingDialog = DialogUtil.buildDialogRecover(DaohangSecondLevelListUi.this);
				break;
			case 1:
				// When an exception is attached, ExceptionUtil handles it and returns the error
				// dialog.
				if (msg.obj != null) {
					Exception exception = (Exception) msg.obj;
					errorDialog = ExceptionUtil.handleException(exception, context, loadingDialog);
				}
				break;
			case 2:
				if (msg.obj != null) {
					Exception exception = (Exception) msg.obj;
					errorDialog = ExceptionUtil.handleException(exception, context, loadingDialog);
				}
				// Message 2 also shows the no-data layout, whose reload image repeats loadData.
				noDataLayout.setVisibility(View.VISIBLE);
				nullDataLayout.setVisibility(View.GONE);
				break;
			case 20:
				// Guards against a parse that produced null.
				if (receive == null) {
					return;
				}
				// The gallery and dots are shown only when products exist, and the dot count
				// equals the product count that the listeners use for their modulo.
				if (receive.getProductList() != null && receive.getProductList().size() > 0) {
					galleryLayout.setVisibility(View.VISIBLE);
					dotIndicator.setVisibility(View.VISIBLE);
					DaohangSecondLevelGalleryAdapter adapter = new DaohangSecondLevelGalleryAdapter(context,
							receive.getProductList());
					productGallery.setAdapter(adapter);
					dotIndicator.setCount(receive.getProductList().size());
				} else {
					galleryLayout.setVisibility(View.GONE);
					dotIndicator.setVisibility(View.GONE);

				}
				// Without nav links the grid is hidden.
				if (receive.getNavlinks() != null && receive.getNavlinks().size() > 0) {
					DaohangSecondLevelAdapter adapter = new DaohangSecondLevelAdapter(DaohangSecondLevelListUi.this, receive.getNavlinks());
					navGrid.setAdapter(adapter);
				} else {
					navGrid.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Pending messages are removed and the handler is nulled, so a reply arriving after
		// destruction skips posting through the handler != null checks in the callback.
		handler.removeMessages(20);
		handler.removeMessages(3);
		handler.removeMessages(2);
		handler = null;
		noDataLayout = null;
		reloadImage = null;
		nullDataLayout = null;
		galleryLayout = null;
		// The gallery is told to destroy itself before its reference is dropped.
		productGallery.destroy();
		productGallery = null;
		dotIndicator = null;
		navGrid = null;
		fromPage = null;
		receive = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The loading dialog is closed when the screen pauses, but its reference is kept so
		// onDestroy can close it again.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
