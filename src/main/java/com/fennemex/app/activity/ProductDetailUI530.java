/*
 * Shows one travel product's detail screen with five content tabs, of which four are reachable at
 * a time. It also offers sharing, following, phone consultation and booking through a calendar
 * screen. initView finds the views and wires the clicks, then dataLoad requests the product
 * details. Each request is built from the common client fields, serialized to JSON, usually
 * encoded with DESUtil.des3EncodeCBC, and sent through Plugin with an IDataEvent callback. On
 * message code 1000 a callback decodes the content, parses a receive object, builds a tab view and
 * puts it into frame_layout. The fields nowMenuPos, the cached receive objects, the cached views,
 * the shared dialog and toNext tie clicks, callbacks and the lifecycle methods together.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.GooReputationProductDetailsListDemand;
import com.fennemex.app.domain.demand.ProductDetailJieshaoRequest;
import com.fennemex.app.domain.demand.ProductDetailRequest;
import com.fennemex.app.domain.demand.ProductDetailXingchengRequest;
import com.fennemex.app.domain.demand.ProductDetailXuZhiRequest;
import com.fennemex.app.domain.receive.ProductDetailJieshaoReceive;
import com.fennemex.app.domain.receive.ProductDetailPicListReceive;
import com.fennemex.app.domain.receive.ProductDetailReceive;
import com.fennemex.app.domain.receive.ProductDetailXingChengReceive;
import com.fennemex.app.domain.receive.ProductDetailXuZhiReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.ProductDetailDianpingView;
import com.fennemex.app.view.ProductDetailJieshaoView;
import com.fennemex.app.view.ProductDetailTeseView;
import com.fennemex.app.view.ProductDetailXingchengView;
import com.fennemex.app.view.ProductDetailXuzhiView;

import org.json.JSONObject;

/**
 * 产品详情页面
 * 
 */
public class ProductDetailUI530 extends BaseForGAActivity implements View.OnClickListener {
	/**
	 * The activity itself, used as the Context for views, toasts, loaders and screen queries
	 * throughout.
	 */
	private Context context = ProductDetailUI530.this;
	// 菜单按钮
	private LinearLayout teseBtn;
	private LinearLayout xinchenBtn;
	private LinearLayout jieshaoBtn;
	private LinearLayout xuzhiBtn;
	private LinearLayout dianpingBtn;
	// 菜单图标
	private ImageView teseImg;
	private ImageView xinchenImg;
	private ImageView jieshaoImg;
	private ImageView xuzhiImg;
	private ImageView dianpingImg;
	// 菜单标题
	private TextView teseTv;
	private TextView xinchenTv;
	private TextView jieshaoTv;
	private TextView xuzhiTv;
	private TextView dianpingTv;

	// 选中菜单位置，1产品特色，2行程，3须知，4点评，5介绍
	private int nowMenuPos = 1;

	// 产品id
	private Long productID;
	// 产品特色内容布局
	private LinearLayout productDetailContent;
	/**
	 * Page index sent with the review list request in dianpingDataLoad, followed there by the
	 * literal 10.
	 */
	private int startIndex = 1;

	// 关注按钮
	private ImageView attentionBtn;
	/**
	 * Shown instead of attentionBtn when the product is followed. setAttention reads which of the
	 * two is visible to decide between adding and deleting the favorite.
	 */
	private ImageView attentionPressedBtn;

	/**
	 * Holds the latest loading dialog. Each loader overwrites it, so cancelDialog and the
	 * callbacks dismiss only the most recently built one.
	 */
	private Dialog dialog;

	/**
	 * Holds the last call-record task started from the call dialog. It is cleared in onDestroy.
	 */
	private AddCallRecordData addCallRecordData;
	// 线路类型
	private String uzaiTravelClass;
	/**
	 * Compared with a fixed date string before booking or opening the schedule. A match shows an
	 * off-sale toast instead of opening the calendar.
	 */
	private String banqi;
	/**
	 * Copied from the inherited gaPtahString in onCreate. It is handed to the feature tab view and
	 * forwarded as the "from" extra when the calendar opens.
	 */
	private String currentGAPath;

	// 产品信息
	private ProductDetailReceive productDetailInfo;
	/**
	 * Feature tab view. The detail callback rebuilds it, and it is reused on later feature tab
	 * clicks while it is non-null.
	 */
	private ProductDetailTeseView teseView;

	// 屏幕信息
	private int width, height;
	/**
	 * Screen width, height and density from initView. The detail callback derives the cover image
	 * size from them.
	 */
	private float density;
	/**
	 * Container for the visible tab view. Every place that fills it first removes all children, so
	 * it holds at most one tab view.
	 */
	private FrameLayout frame_layout;

	// 须知
	private ProductDetailXuZhiReceive xuZhiObj;
	// 点评
	private GooReputationProductDetailsListDemand productDianpingListlDemand;
	/**
	 * Cached review tab view. onStop nulls it when leaving for the calendar, so onResume rebuilds
	 * it from productDianpingListlDemand.
	 */
	private ProductDetailDianpingView dianpingView;
	// 行程
	private ProductDetailXingchengView xingchengView;
	// 须知
	private ProductDetailXuzhiView xuzhiView;
	// 介绍
	private ProductDetailJieshaoView jieshaoView;

	// 介绍
	private ProductDetailJieshaoReceive productJieshaoData;
	// 行程
	private ProductDetailXingChengReceive productXingchengData;

	/**
	 * Set by toCalendarActivity. While true, onStop drops the cached tab views, and onResume
	 * rebuilds the current tab and clears the flag.
	 */
	private boolean toNext = false;
	/**
	 * Request code for the calendar screen. onActivityResult only logs the code it gets back.
	 */
	private static final int REQUEST_CODE_BANQI = 3;
	
    /**
     * Hands the caller's "from" extra to the base onCreate, then reads the product id and line
     * type from the extras. getLong yields 0 when the id extra is absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState,getIntent()
                .getStringExtra("from"), null);
        // The layout must be set before initView looks up views. initView runs before dataLoad
        // because the detail callback uses the views and screen sizes it stores.
        setContentView(R.layout.product_detail_ui530);
        // gaPtahString is inherited and is read only after the base onCreate has received the
        // "from" extra.
        currentGAPath = gaPtahString;
        
        // 获取上一页面传递过来的产品id
        productID = getIntent().getExtras().getLong("ProductID");
        // 获取上一页面传递过来的线路类型
        uzaiTravelClass = getIntent().getExtras().getString("UzaiTravelClass");
        // 初始化顶部标题
        initView();
        // 加载数据
        dataLoad();
    }

	/**
	 * 初始化按钮显示
	 */
	private void initView() {
		// 获取屏幕sise
		width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
		// Stored in the height field. With density it sets the cover image height in the detail
		// callback.
		height = PhoneInfoUtil.getInstance().getDisplayHeight(context);
		density = PhoneInfoUtil.getInstance().getDisplayDensity(context);
		// 初始化加载内容
		productDetailContent = (LinearLayout) findViewById(R.id.productDetailContent);

		// Title bar text comes from a string resource. The same header layout also supplies the
		// back and share buttons.
		TextView topTitle = (TextView) findViewById(R.id.middleTitle);
		topTitle.setText(getResources().getString(R.string.product_detail_title));

		/******* 左返回按钮 *********/
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		// The back button only finishes the activity. Cleanup happens in onDestroy.
		leftBotton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 在线预订按钮
		RelativeLayout yudingBtn = (RelativeLayout) findViewById(R.id.product_yuding);
		// Booking and phone buttons go to this activity's onClick, which switches on the view id.
		yudingBtn.setOnClickListener(this);
		// 电话咨询按钮
		RelativeLayout ziyunBtn = (RelativeLayout) findViewById(R.id.phone_consult);
		ziyunBtn.setOnClickListener(this);

		// The five tab buttons also use onClick. Their ids select which tab's data is shown or
		// loaded.
		teseBtn = (LinearLayout) findViewById(R.id.product_menu_tese);
		teseBtn.setOnClickListener(this);
		xinchenBtn = (LinearLayout) findViewById(R.id.product_menu_xinchen);
		xinchenBtn.setOnClickListener(this);
		jieshaoBtn = (LinearLayout) findViewById(R.id.product_menu_jieshao);
		jieshaoBtn.setOnClickListener(this);
		xuzhiBtn = (LinearLayout) findViewById(R.id.product_menu_xuzhi);
		xuzhiBtn.setOnClickListener(this);
		dianpingBtn = (LinearLayout) findViewById(R.id.product_menu_dianping);
		dianpingBtn.setOnClickListener(this);

		teseImg = (ImageView) findViewById(R.id.product_menu_tese_img);
		xinchenImg = (ImageView) findViewById(R.id.product_menu_xinchen_img);
		jieshaoImg = (ImageView) findViewById(R.id.product_menu_jieshao_img);
		xuzhiImg = (ImageView) findViewById(R.id.product_menu_xuzhi_img);
		dianpingImg = (ImageView) findViewById(R.id.product_menu_dianping_img);

		teseTv = (TextView) findViewById(R.id.product_menu_tese_title);
		xinchenTv = (TextView) findViewById(R.id.product_menu_xinchen_title);
		jieshaoTv = (TextView) findViewById(R.id.product_menu_jieshao_title);
		xuzhiTv = (TextView) findViewById(R.id.product_menu_xuzhi_title);
		dianpingTv = (TextView) findViewById(R.id.product_menu_dianping_title);
		// The feature tab starts highlighted, matching the initial nowMenuPos of 1. The other
		// titles keep their layout colors until setClickedMenu resets all five.
		teseTv.setTextColor(Color.rgb(33, 174, 89));

		// Self-service lines are matched by comparing uzaiTravelClass with a string resource. They
		// show the introduction tab and hide the itinerary tab, and every other line does the
		// reverse, so exactly one of the two is visible.
		if (getResources().getString(R.string.radio_self_help_text).equals(uzaiTravelClass)) {
			jieshaoBtn.setVisibility(View.VISIBLE);
			xinchenBtn.setVisibility(View.GONE);
		} else {
			jieshaoBtn.setVisibility(View.GONE);
			xinchenBtn.setVisibility(View.VISIBLE);
		}

		// 关注按钮
		attentionBtn = (ImageView) findViewById(R.id.sale_detail_collect);
		// Both follow buttons run the same click case. setAttention decides between adding and
		// deleting by which button is visible.
		attentionBtn.setOnClickListener(this);
		attentionPressedBtn = (ImageView) findViewById(R.id.sale_detail_collect_cancel);
		attentionPressedBtn.setOnClickListener(this);

		Button homeRightBtn = (Button) findViewById(R.id.right_btn);
		// The right_btn slot is hidden, and the share action uses right_home_btn with a share
		// background instead.
		homeRightBtn.setVisibility(View.GONE);

		// 分享按钮
		Button rightBtn = (Button) findViewById(R.id.right_home_btn);
		rightBtn.setBackgroundResource(R.drawable.share_btn_selector);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);

		// Every tab view is swapped in here. It stays empty until a load callback or a cached view
		// fills it.
		frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
	}

	@Override
	public void onClick(View v) {
		// The base class also implements click handling, so its onClick runs before the id switch
		// below.
		super.onClick(v);
		// One Intent is created for every click, but only the branches that start an activity fill
		// and use it.
		Intent intent = new Intent();
		switch (v.getId()) {

		// 右分享
		case R.id.right_home_btn:
			// ClickUtil.isFastClick drops rapid repeated taps. The tab and phone cases do not use
			// this guard.
			if (!ClickUtil.isFastClick()) {
				try {
					String url = "";
					// The shared page link depends on the line type. Self-service lines and other
					// lines use different page paths, each ending in the product id.
					if (getResources().getString(R.string.radio_self_help_text).equals(uzaiTravelClass)) {
						url = "http://www.tour-shop.example/trip/wap/" + productID + ".html";
					} else {
						url = "http://city.tour-shop.example/waptour-" + productID + ".html";
					}
					// Default share image. It is replaced by the first product picture when the
					// picture list is non-null and non-empty.
					String imgUrl = "http://cdn.tour-shop.example/1/images/link_images/IMG_0016.jpg";
					if (productDetailInfo.getPicList() != null && productDetailInfo.getPicList().size() > 0) {
						imgUrl = productDetailInfo.getPicList().get(0).getImgUrl();
					}
					// Passes share type 3, the link, image, product name and a text made of name,
					// link and a prompt. ShareChannelActivity then opens with a "from" extra.
					CookieUtil.setShareData(this, 3, url, imgUrl, productDetailInfo.getProductName(), url, productDetailInfo.getProductName() + " " + url
							+ " 快来看看");
					intent.setClass(this, ShareChannelActivity.class);

					intent.putExtra("from", "分享界面");
					startActivity(intent);

				} catch (Exception e) {
					// Any exception while building the share data is printed, and no share screen
					// is opened.
					e.printStackTrace();
				}
			}
			break;
		// 关注产品
		case R.id.sale_detail_collect:
			if (!ClickUtil.isFastClick()) {
				// Clears this flag on the base application before the login check.
				mBaseApplicate.ifRutrnMyUzaiPage = false;
				// setAttention is called only when checkLogin returns true.
				if (UserInfoCheckUtil.checkLogin(this, null, 0, null, "ProductDetailActivity")) {
					setAttention();
				}
			}
			break;
		// 取消关注产品
		case R.id.sale_detail_collect_cancel:
			// Identical to the follow case. The visible button, not the clicked id, decides
			// whether the favorite is added or removed.
			if (!ClickUtil.isFastClick()) {
				mBaseApplicate.ifRutrnMyUzaiPage = false;
				if (UserInfoCheckUtil.checkLogin(this, null, 0, null, "ProductDetailActivity")) {
					setAttention();
				}
			}
			break;

		// 产品特色
		case R.id.product_menu_tese:

			// Re-tapping the active tab does nothing. nowMenuPos is set before setClickedMenu
			// because the icon and title highlight follow nowMenuPos.
			if (nowMenuPos != 1) {
				nowMenuPos = 1;
				setClickedMenu(teseBtn); // 设置被点击的菜单样式

				// With details loaded, the cached or lazily built feature view is shown. Without
				// them the whole detail request runs again, and its callback shows a new feature
				// view.
				if (productDetailInfo != null) {
					if (teseView == null) {
						teseView = new ProductDetailTeseView(context, productDetailInfo, productID, uzaiTravelClass, currentGAPath);
					}
					frame_layout.removeAllViews();
					frame_layout.addView(teseView);
				} else {
					dataLoad();
				}
			}
			break;
		// 行程
		case R.id.product_menu_xinchen:

			if (nowMenuPos != 2) {
				nowMenuPos = 2;
				setClickedMenu(xinchenBtn); // 设置被点击的菜单样式
				// Itinerary data is fetched once. Later visits reuse the cached data and build the
				// view only if onStop dropped it or it was never built.
				if (productXingchengData != null) {
					if (xingchengView == null) {
						xingchengView = new ProductDetailXingchengView(context, productXingchengData);
					}
					if (frame_layout != null) {
						frame_layout.removeAllViews();
						frame_layout.addView(xingchengView);
					}
				} else {
					// The itinerary callback attaches its view only if nowMenuPos is still 2 when
					// the reply arrives.
					xingchengDataLoad();
				}
			}
			break;

		// 介绍
		case R.id.product_menu_jieshao:

			// The introduction tab uses position 5 and follows the same cache-or-load pattern as
			// the itinerary tab.
			if (nowMenuPos != 5) {
				nowMenuPos = 5;
				setClickedMenu(jieshaoBtn); // 设置被点击的菜单样式
				if (productJieshaoData != null) {
					if (jieshaoView == null) {
						jieshaoView = new ProductDetailJieshaoView(context, productJieshaoData);
					}
					if (frame_layout != null) {
						frame_layout.removeAllViews();
						frame_layout.addView(jieshaoView);
					}
				} else {
					jieshaoDataLoad();
				}
			}
			break;

		// 预定须知
		case R.id.product_menu_xuzhi:
			if (nowMenuPos != 3) {
				nowMenuPos = 3;
				setClickedMenu(xuzhiBtn); // 设置被点击的菜单样式

				// Notes are cached in xuZhiObj after the first successful load. The view is
				// rebuilt only when it is null.
				if (xuZhiObj != null) {
					if (xuzhiView == null) {
						xuzhiView = new ProductDetailXuzhiView(context, xuZhiObj);
					}
					frame_layout.removeAllViews();
					frame_layout.addView(xuzhiView);
				} else {
					loadXuZhiData();
				}
			}
			break;

		// 达人点评
		case R.id.product_menu_dianping:

			// The review tab uses position 4 and tests the cached list object
			// productDianpingListlDemand rather than the view.
			if (nowMenuPos != 4) {
				nowMenuPos = 4;
				setClickedMenu(dianpingBtn); // 设置被点击的菜单样式
				if (productDianpingListlDemand != null) {
					if (dianpingView == null) {
						dianpingView = new ProductDetailDianpingView(context, productDianpingListlDemand, productID);
					}
					if (frame_layout != null) {
						frame_layout.removeAllViews();
						frame_layout.addView(dianpingView);
					}
				} else {
					dianpingDataLoad();
				}
			}
			break;
		/*************************** 产品特色Begin *******************************/
		// 优惠活动
		case R.id.menu_tese_yhhd_layout:

			// Opens the discount screen with the product id and a Tclassid of 0 for self-service
			// lines or 1 for any other line.
			if (!ClickUtil.isFastClick()) {
				intent.setClass(this, ProductDetailYouhuiActivity.class);
				intent.putExtra("ProductID", productID);

				if (getResources().getString(R.string.radio_self_help_text).equals(uzaiTravelClass)) {
					intent.putExtra("Tclassid", 0);
				} else {
					intent.putExtra("Tclassid", 1);
				}

				startActivity(intent);
			}
			break;

		// 班期
		case R.id.menu_tese_banqi_layout:

			// The schedule row and the booking button share this rule. The stored date sentinel
			// blocks the calendar and shows an off-sale toast.
			if (!ClickUtil.isFastClick()) {
				if ("1990-01-01".equals(banqi)) {
					DialogUtil.toastForShort(context, "此线路已下架，请电话咨询！");
				} else {
					toCalendarActivity();
				}
			}
			break;

		/*************************** 产品特色End *******************************/

		// 电话咨询
		case R.id.phone_consult:
			// Shows a confirm dialog with call and cancel labels. callOnClickListener is the
			// listener handed to it.
			DialogUtil.showBuilders(null, ProductDetailUI530.this, getString(R.string.prompt), getString(R.string.call_text_tip),
					getString(R.string.call), getString(R.string.cancel), callOnClickListener);
			break;

		// 在线预定
		case R.id.product_yuding:
			// Booking opens the same calendar as the schedule row, through toCalendarActivity,
			// which also sets toNext.
			if (!ClickUtil.isFastClick()) {
				if ("1990-01-01".equals(banqi)) {
					DialogUtil.toastForShort(context, "此线路已下架，请电话咨询！");
				} else {
					toCalendarActivity();

				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 设置被选中的菜单样式
	 * 
	 * @param clickedLy
	 *            被选中的LinearLayout
	 */
	private void setClickedMenu(LinearLayout clickedLy) {
		// Any exception here is printed, and styling stops at the step that failed.
		try {
			// A null argument picks the button from nowMenuPos: 1 feature, 2 itinerary, 3 notes, 4
			// reviews, 5 introduction. The callers shown pass a button.
			if (clickedLy == null) {
				switch (nowMenuPos) {
				case 1:
					clickedLy = teseBtn;
					break;
				case 2:
					clickedLy = xinchenBtn;
					break;
				case 3:
					clickedLy = xuzhiBtn;
					break;
				case 4:
					clickedLy = dianpingBtn;
					break;
				case 5:
					clickedLy = jieshaoBtn;
					break;
				}
			}

			// First every tab gets the normal background, icon and black title, so the single
			// highlight applied below replaces whatever was selected before.
			teseBtn.setBackgroundResource(R.drawable.whitebg);
			xinchenBtn.setBackgroundResource(R.drawable.whitebg);
			jieshaoBtn.setBackgroundResource(R.drawable.whitebg);
			xuzhiBtn.setBackgroundResource(R.drawable.whitebg);
			dianpingBtn.setBackgroundResource(R.drawable.whitebg);

			teseImg.setBackgroundResource(R.drawable.product_detail_menu_tese_normal);
			xinchenImg.setBackgroundResource(R.drawable.product_detail_menu_xinchen_normal);
			jieshaoImg.setBackgroundResource(R.drawable.product_detail_menu_jieshao_normal);
			xuzhiImg.setBackgroundResource(R.drawable.product_detail_menu_xuzhi_normal);
			dianpingImg.setBackgroundResource(R.drawable.product_detail_menu_dianping_normal);
			teseTv.setTextColor(Color.rgb(0, 0, 0));
			xinchenTv.setTextColor(Color.rgb(0, 0, 0));
			jieshaoTv.setTextColor(Color.rgb(0, 0, 0));
			xuzhiTv.setTextColor(Color.rgb(0, 0, 0));
			dianpingTv.setTextColor(Color.rgb(0, 0, 0));

			// The icon and title highlight follow nowMenuPos, while the background follows
			// clickedLy. Callers keep the two in step by setting nowMenuPos first.
			switch (nowMenuPos) {
			case 1:
				teseImg.setBackgroundResource(R.drawable.product_detail_menu_tese_pressed);
				teseTv.setTextColor(Color.rgb(33, 174, 89));
				break;
			case 2:
				xinchenImg.setBackgroundResource(R.drawable.product_detail_menu_xinchen_pressed);
				xinchenTv.setTextColor(Color.rgb(33, 174, 89));
				break;
			case 3:
				xuzhiImg.setBackgroundResource(R.drawable.product_detail_menu_xuzhi_pressed);
				xuzhiTv.setTextColor(Color.rgb(33, 174, 89));
				break;
			case 4:
				dianpingImg.setBackgroundResource(R.drawable.product_detail_menu_dianping_pressed);
				dianpingTv.setTextColor(Color.rgb(33, 174, 89));
				break;
			case 5:
				jieshaoImg.setBackgroundResource(R.drawable.product_detail_menu_jieshao_pressed);
				jieshaoTv.setTextColor(Color.rgb(33, 174, 89));
				break;

			}

			clickedLy.setBackgroundResource(R.drawable.contact_tab_bg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 拨打电话点击事件
	 */
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {
		// Runs from the consult dialog. It starts the call, then records it on the server in the
		// background.
		public void onClick(DialogInterface dialog, int which) {
			// ACTION_CALL dials the fixed number directly rather than opening the dialer, and it
			// needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			startActivity(intent);
			// A new task is created on every call because an AsyncTask instance can execute only
			// once.
			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();

		}
	};

	/**
	 * 开启线程来发送拨打电话记录到服务器
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the UI thread. Any failure is printed, and with no onPostExecute nothing is
			// reported to the screen.
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Requests the product details. It proceeds when either Wi-Fi is active or some network is
	 * available, and otherwise only shows a toast without building a dialog.
	 */
	private void dataLoad() {
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		} else {
			try {
				dialog = DialogUtil.buildDialogRecover(this);
				SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
				// User id from the LoginStatus preferences, with 0 when none is stored. A
				// non-numeric stored value throws and reaches the outer catch below, which toasts
				// and finishes the activity.
				long userId = Long.parseLong(settings.getString("uzaiId", "0"));
				// Picture width sent to the server: 60% of the screen above 800 px, 90% otherwise.
				// For example, 1080 gives 648 and 720 gives 648. This local width hides the field
				// of the same name.
				int width = PhoneInfoUtil.getInstance().getDisplayWidth(this);
				if (width > 800) {
					width = (int) (width * 0.6);
				} else {
					width = (int) (width * 0.9);
				}

				ProductDetailRequest request = new ProductDetailRequest();
				CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);

				request.setClientSource(commonRequestField.getClientSource());
				request.setPhoneID(commonRequestField.getPhoneID());
				request.setPhoneType(commonRequestField.getPhoneType());
				request.setPhoneVersion(commonRequestField.getPhoneVersion());
				request.setStartCity(commonRequestField.getStartCity());
				request.setOtherPicWidth(width);
				request.setProductPicWidth(width);
				request.setProductID(productID);
				request.setUzaiTravelClass(uzaiTravelClass);
				request.setUserID(userId);

				// The request is serialized here. All fields must be set before this line, because
				// later setter calls would not reach the JSON string.
				String jsonStr = JSONHelper.toJSON(request);

				try {
					// The JSON is encoded to UTF-8 bytes, passed through des3EncodeCBC and sent.
					// The reply arrives in event. A send failure is printed and only the dialog is
					// dismissed.
					Plugin.getHttp(mthis).getProductDetailById(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
				} catch (Exception ex) {
					ex.printStackTrace();
					cancelDialog();
				}
			} catch (Exception e) {
				// Any other failure while building the request shows a toast and finishes the
				// screen, then the dialog is dismissed.
				if (context != null) {
					DialogUtil.toastForShort(context, "数据获取异常,请稍后再试！");
					finish();
				}
				cancelDialog();
			}
		}
	}
	/**
	 * Handles the detail reply: it fills the header fields, the follow state and the cover image,
	 * and shows the feature tab.
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mark, String result) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			// The dialog is dismissed before parsing, so it closes even when parsing fails.
			cancelDialog();

			if (!TextUtils.isEmpty(result)) {
				try {
					CommonReceiveDTO startCityEncrypt = JSON.parseObject(result, CommonReceiveDTO.class);
					// Success requires message code 1000 and non-empty content. The content is
					// decoded with des3DecodeCBC and parsed into ProductDetailReceive. Any other
					// code shows the server message from getMS.
					if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {
						String data = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
						productDetailInfo = JSON.parseObject(data, ProductDetailReceive.class);

						/**
						 * UI设置
						 */
						if (productDetailInfo != null) {

							// The detail block is shown only once a parsed object exists and is
							// hidden again below when parsing yields null.
							productDetailContent.setVisibility(View.VISIBLE);
							/*************** 产品名称Begin *****************/
							TextView nameTv = (TextView) findViewById(R.id.sale_detail_0_title);
							/*************** 产品名称end *****************/

							/*************** 价格Begin *****************/
							TextView priceTv = (TextView) findViewById(R.id.sale_detail_0_price);
							/*************** 价格end *****************/

							/*************** 原价Begin *****************/
							TextView oldPriceTv = (TextView) findViewById(R.id.sale_detail_0_old_price);
							/*************** 原价end *****************/

							/*************** 旅游类型Begin *****************/
							TextView travelTypeTv = (TextView) findViewById(R.id.sale_detail_type);
							/*************** 旅游类型end *****************/

							/*************** 出发城市Begin *****************/
							TextView startCityTv = (TextView) findViewById(R.id.sale_detail_start_city);
							/*************** 出发城市end *****************/

							/*************** 产品图片Begin *****************/
							ImageView home_img = (ImageView) findViewById(R.id.home_img);
							final ProgressBar loading = (ProgressBar) findViewById(R.id.imgLoading);
							/*************** 产品图片end *****************/

							ImageView zhongxinFlag = (ImageView) findViewById(R.id.zhongxinFlag);

							/**
							 * 好评标记
							 */
							if (productDetailInfo.getIsPraise() == 1) {
								// An IsPraise value of 1 shows the flag image, and any other value
								// hides it.
								zhongxinFlag.setVisibility(View.VISIBLE);
							} else {
								zhongxinFlag.setVisibility(View.GONE);
							}

							/**
							 * 产品名称
							 */
							nameTv.setText(productDetailInfo.getProductName());

							/**
							 * 产品价格
							 */
							if (productDetailInfo.getCheapPrice() == 0) {
								// A cheap price of 0 shows a "please call" text. The span over
								// index 0 to 1 sizes only the leading currency sign to 14 dip.
								SpannableString spanText = new SpannableString("￥请电询");
								spanText.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
								priceTv.setText(spanText);
							} else {
								// For example, a cheap price of 2999 displays the currency sign
								// followed by 2999, with only the sign at 14 dip.
								SpannableString spanText = new SpannableString("￥" + productDetailInfo.getCheapPrice());
								spanText.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
								priceTv.setText(spanText);
							}

							/**
							 * 产品原价
							 */
							if (productDetailInfo.getMinPrice() == 0 || productDetailInfo.getCheapPrice() == productDetailInfo.getMinPrice()) {
								// The old price is hidden when the minimum price is 0 or equals
								// the cheap price. For example, cheap 2999 with minimum 3299 shows
								// 3299 struck through after a prefix resource.
								oldPriceTv.setVisibility(View.GONE);
							} else {
								oldPriceTv.setVisibility(View.VISIBLE);
								oldPriceTv.setText(getResources().getString(R.string.detail_money_tag) + productDetailInfo.getMinPrice());
								oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							}

							/**
							 * 旅游类型
							 */
							travelTypeTv.setText(productDetailInfo.getProductType());

							/**
							 * 出发城市
							 */
							startCityTv.setText(productDetailInfo.getGoCity() + "出发");

							/**
							 * 关注产品标志
							 */
							if (productDetailInfo.getFavoriteProduct() == 1) {
								// A FavoriteProduct value of 1 shows the cancel button, which
								// setAttention later reads as the followed state.
								attentionBtn.setVisibility(View.GONE);
								attentionPressedBtn.setVisibility(View.VISIBLE);
							} else {
								attentionPressedBtn.setVisibility(View.GONE);
								attentionBtn.setVisibility(View.VISIBLE);
							}

							/**
							 * 产品第一张图片
							 */
							if (productDetailInfo.getPicList() != null && productDetailInfo.getPicList().size() > 0) {
								ViewGroup.LayoutParams paras = home_img.getLayoutParams();
								// Cover height is height / 2.5 minus 40 × density. For example,
								// 1920 px at density 3 gives 768 − 120 = 648. The width is the
								// full screen width field, not the reduced request width.
								paras.height = (int) ((float) height / 2.5 - density * 40);
								paras.width = width;
								home_img.setLayoutParams(paras);
								home_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
								String img_url = productDetailInfo.getPicList().get(0).getImgUrl();
								// The loader receives the progress bar along with the image.
								// Loader exceptions are only logged.
								if (img_url != null) {
									try {
										xUtilsImageLoader imageLoader = new xUtilsImageLoader(context);
										imageLoader.display(home_img, img_url, loading);

									} catch (Exception e) {
										LogUtil.e(context, e.toString());
									}
								}
							} else {
								// With no pictures the spinner is hidden and the image keeps its
								// layout size.
								loading.setVisibility(View.GONE);
							}

							// A new feature view is always built and replaces whatever tab view is
							// present, without changing nowMenuPos or the tab highlight.
							teseView = new ProductDetailTeseView(context, productDetailInfo, productID, uzaiTravelClass, currentGAPath);
							if (frame_layout != null) {
								frame_layout.removeAllViews();
								frame_layout.addView(teseView);
							}
						} else {

							/**
							 * 数据不存在
							 */
							productDetailContent.setVisibility(View.GONE);
						}
					} else {
						// Non-success replies show the server message and leave the previous
						// content in place.
						DialogUtil.toastForShort(context, startCityEncrypt.getMS());
					}
				} catch (Exception ex) {
					// Parse and decode errors are printed and logged, and no toast is shown.
					ex.printStackTrace();
					LogUtil.i(context, ex.toString());
				}
			} else {
				// An empty reply shows the network error toast. The repeated dismiss has no
				// further effect.
				cancelDialog();
				DialogUtil.toastForShort(ProductDetailUI530.this, getResources().getString(R.string.network_exception));
			}

		}
	};

	/**
	 * 预定须知数据加载
	 */
	private void loadXuZhiData() {
		// Same network rule as dataLoad. When no network is found, no dialog is built.
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(context, "请检查网络是否开启...");
		} else {
			dialog = DialogUtil.buildDialogRecover(this);
			ProductDetailXuZhiRequest request = new ProductDetailXuZhiRequest();

			// mthis is inherited and is used here as the context for the common request fields.
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());
			request.setProductId(productID);
			// Notes are requested by product id with uzaiTravelClass sent as the product type.
			request.setProductType(uzaiTravelClass);

			String jsonStr = JSONHelper.toJSON(request);

			try {
				// The reply goes to xuzhiEvent. A send failure is only printed.
				Plugin.getHttp(mthis).getNotice(xuzhiEvent, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Handles the notes reply. It caches xuZhiObj and shows a new notes view.
	 */
	IDataEvent<String> xuzhiEvent = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mark, String result) {
			try {
				// The dialog is dismissed without checking isShowing, unlike cancelDialog.
				if (dialog != null) {
					dialog.dismiss();
				}

				// There is no empty check. Any exception while parsing, decoding or building the
				// view reaches the catch, which shows the network error toast.
				CommonReceiveDTO startCityEncrypt = JSON.parseObject(result, CommonReceiveDTO.class);
				if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {
					String data = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
					LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
					xuZhiObj = JSON.parseObject(data, ProductDetailXuZhiReceive.class);

					if (xuZhiObj != null) {
						// The notes view is rebuilt and added whichever tab is currently selected.
						xuzhiView = new ProductDetailXuzhiView(context, xuZhiObj);
						frame_layout.removeAllViews();
						frame_layout.addView(xuzhiView);
					}
				} else {
					DialogUtil.toastForShort(context, startCityEncrypt.getMS());
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				LogUtil.i(context, ex.toString());
				DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
			}
		}
	};

	/**
	 * 达人点评数据加载
	 */
	private void dianpingDataLoad() {
		// The common fields are read before the network check and passed below as separate
		// arguments, not as an encoded JSON body.
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
		} else {
			dialog = DialogUtil.buildDialogRecover(this);
			// The last two call arguments are 75% of a third of the screen width and the third
			// itself. For example, 1080 px gives 270 and 360.
			int width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
			width = width / 3;
			try {
				// The reply goes to eventDianpingData. A send failure only dismisses the dialog.
				Plugin.getHttp(this).getTalkBackList(eventDianpingData, commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(),
						commonRequestField.getPhoneType(), commonRequestField.getStartCity(), commonRequestField.getPhoneID(), productID, startIndex, 10,
						(int) (width * 0.75), width);
			} catch (Exception e) {
				cancelDialog();
			}
		}
	}
	
	/**
	 * Handles the review list reply, which is parsed as plain JSON with no decoding step.
	 */
	IDataEvent<String> eventDianpingData = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mark, String result) {
			cancelDialog();
			if (!TextUtils.isEmpty(result)) {
				// The list is reset before parsing, so a failed parse leaves it null and the next
				// visit to the review tab loads again.
				productDianpingListlDemand = null;
				try {
					productDianpingListlDemand = JSON.parseObject(result, GooReputationProductDetailsListDemand.class);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// An ErrorMessage ID of 0 means success and shows a new review view. A non-zero ID
				// toasts its message. A missing ErrorMessage or a failed parse shows nothing.
				if (productDianpingListlDemand != null && productDianpingListlDemand.getErrorMessage() != null
						&& productDianpingListlDemand.getErrorMessage().getID() == 0) {

					dianpingView = new ProductDetailDianpingView(context, productDianpingListlDemand, productID);
					if (frame_layout != null) {
						frame_layout.removeAllViews();
						frame_layout.addView(dianpingView);
					}
				} else if (productDianpingListlDemand != null && productDianpingListlDemand.getErrorMessage() != null) {
					// 数据获取异常
					DialogUtil.toastForShort(context, productDianpingListlDemand.getErrorMessage().getMessage());
				}
			} else {
				// An empty reply only dismisses the dialog again, with no toast.
				cancelDialog();
			}
		}

	};

	/**
	 * 介绍数据加载
	 */
	private void jieshaoDataLoad() {
		// Introduction image width is half the screen above 800 px and 90% otherwise. For example,
		// 1080 gives 540 and 720 gives 648. It is sent as a string.
		int width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
		if (width > 800) {
			width = (int) (width * 0.5);

		} else {
			width = (int) (width * 0.9);
		}

		ProductDetailJieshaoRequest request = new ProductDetailJieshaoRequest();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		request.setClientSource(commonRequestField.getClientSource());
		request.setPhoneID(commonRequestField.getPhoneID());
		request.setPhoneType(commonRequestField.getPhoneType());
		request.setPhoneVersion(commonRequestField.getPhoneVersion());
		request.setStartCity(commonRequestField.getStartCity());
		request.setProductID(productID);
		request.setWidth("" + width);
		// The go date is sent empty.
		request.setGoDate("");

		String jsonStr = JSONHelper.toJSON(request);

		// The request is built before the network check, so when no network is found it is
		// discarded after the toast.
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
		} else {
			dialog = DialogUtil.buildDialogRecover(this);
			try {
				// The JSON string is replaced by its encoded form before sending. The reply
				// arrives in eventJieshaoData.
				jsonStr = DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
				Plugin.getHttp(mthis).getGetFreeTrafficAndHotle(eventJieshaoData, jsonStr);
			} catch (Exception e) {
				cancelDialog();
			}
		}

	}
	
	/**
	 * Handles the introduction reply, with the same code 1000 and decode rule as the detail reply.
	 */
	IDataEvent<String> eventJieshaoData = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mark, String result) {
			cancelDialog();
			if (!TextUtils.isEmpty(result)) {
				try {
					CommonReceiveDTO startCityEncrypt = JSON.parseObject(result, CommonReceiveDTO.class);
					if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {
						/**
						 * 解密
						 */
						String data = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
						LogUtil.i(context, "RECEIVE JSONSting =>>" + data);
						// The cached data is cleared before parsing, so a null parse result leaves
						// nothing cached and the next tab visit loads again.
						productJieshaoData = null;
						productJieshaoData = JSON.parseObject(data, ProductDetailJieshaoReceive.class);

						// The introduction view is rebuilt and added whichever tab is currently
						// selected.
						if (productJieshaoData != null) {
							jieshaoView = new ProductDetailJieshaoView(context, productJieshaoData);
							frame_layout.removeAllViews();
							frame_layout.addView(jieshaoView);
						}
					} else {
						DialogUtil.toastForShort(context, startCityEncrypt.getMS());
					}

				} catch (Exception e) {
					cancelDialog();
					// Any exception shows the network error toast.
					DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
				}
			} else {
				cancelDialog();
			}
		}
	};

	/**
	 * 行程数据加载
	 */
	private void xingchengDataLoad() {
		// Same width rule as jieshaoDataLoad: half the screen above 800 px, 90% otherwise.
		int width = PhoneInfoUtil.getInstance().getDisplayWidth(context);
		if (width > 800) {
			width = (int) (width * 0.5);

		} else {
			width = (int) (width * 0.9);
		}

		ProductDetailXingchengRequest request = new ProductDetailXingchengRequest();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);

		request.setClientSource(commonRequestField.getClientSource());
		request.setPhoneID(commonRequestField.getPhoneID());
		request.setPhoneType(commonRequestField.getPhoneType());
		request.setPhoneVersion(commonRequestField.getPhoneVersion());
		request.setStartCity(commonRequestField.getStartCity());
		request.setProductID(productID);

		// 图片宽高，高为宽的0.5625倍
		request.setImageWH(width + "*" + (int) (width * 0.5625));
		// The image size was set above as "W*H". For example, width 540 gives "540*303", because
		// 540 × 0.5625 = 303.75 is truncated.
		String jsonStr = JSONHelper.toJSON(request);

		// When no network is found, the built request is dropped after the toast and no dialog
		// appears.
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
		} else {
			dialog = DialogUtil.buildDialogRecover(this);
			try {
				jsonStr = DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER");
				Plugin.getHttp(mthis).getGenTuanTrip(eventXingchengData, jsonStr);
			} catch (Exception e) {
				cancelDialog();
			}
		}
	}
	
	/**
	 * Handles the itinerary reply. It caches the data and builds the view even when another tab is
	 * active.
	 */
	IDataEvent<String> eventXingchengData = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mark, String result) {
			cancelDialog();
			if (!TextUtils.isEmpty(result)) {
				try {
					CommonReceiveDTO startCityEncrypt = JSON.parseObject(result, CommonReceiveDTO.class);
					if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {
						/**
						 * 解密
						 */
						String data = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
						LogUtil.i(context, "RECEIVE JSONSting =>>" + data);
						// The cache is cleared before parsing, so a null result triggers a fresh
						// load on the next visit.
						productXingchengData = null;
						productXingchengData = JSON.parseObject(data, ProductDetailXingChengReceive.class);

						if (productXingchengData != null) {
							xingchengView = new ProductDetailXingchengView(context, productXingchengData);
							// The view is attached only while tab 2 is selected. Otherwise it
							// waits in xingchengView for the next visit to that tab.
							if (nowMenuPos == 2) {
								frame_layout.removeAllViews();
								frame_layout.addView(xingchengView);
							}
						}
					} else {
						DialogUtil.toastForShort(context, startCityEncrypt.getMS());
					}

				} catch (Exception e) {
					// Exceptions only dismiss the dialog, with no toast or log.
					cancelDialog();
				}
			} else {
				cancelDialog();
			}
		}
	};

	/**
	 * Dismisses only a dialog that is still showing, so repeated calls from a callback have no
	 * further effect.
	 */
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** 关注产品 */
	private void setAttention() {
		// The dialog is built before the network check and cancelled there when no network is
		// found.
		dialog = DialogUtil.buildDialogRecover(this);
		SharedPreferences settings = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
		// User id and token come from the LoginStatus preferences. The id defaults to 0 and the
		// token to null.
		long userId = Long.parseLong(settings.getString("uzaiId", "0"));
		String token = settings.getString("token", null);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);
		if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
			cancelDialog();
			DialogUtil.toastForShort(this, "no network is avaliable...");
		} else {
			// A visible plain follow button means not yet followed, so the favorite is added;
			// otherwise it is deleted. isShown also needs every ancestor to be visible.
			if (attentionBtn.isShown()) {
				Plugin.getHttp(this).addFavoriteProduct(attentionEvent, userId, token, productID, commonRequestField.getPhoneType(),
						commonRequestField.getPhoneID(), commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(),
						commonRequestField.getStartCity());
			} else {
				Plugin.getHttp(this).deleteFavoriteProduct(attentionEvent, userId, token, productID, commonRequestField.getPhoneType(),
						commonRequestField.getPhoneID(), commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(),
						commonRequestField.getStartCity());
			}
		}
	}

	/**
	 * Handles both the add and the delete reply. A non-empty result is handed to
	 * toastAttentionResult.
	 */
	IDataEvent<String> attentionEvent = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int mark, String result) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			if (dialog != null) {
				dialog.dismiss();
			}
			if (result != null && result.length() > 0) {
				toastAttentionResult(result);
			} else {
				DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
			}
		}
	};

	/**
	 * Reads ErrorMessage.ID from the raw reply without decoding. On 0 it swaps the two buttons,
	 * mirroring the request setAttention sent. Otherwise it toasts Message. JSON errors are only
	 * printed.
	 */
	private void toastAttentionResult(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			JSONObject msObj = jsonObj.getJSONObject("ErrorMessage");
			long errorCode = msObj.getLong("ID");
			if (errorCode == 0) {
				if (attentionBtn.isShown()) {
					attentionBtn.setVisibility(View.GONE);
					attentionPressedBtn.setVisibility(View.VISIBLE);
				} else {
					attentionPressedBtn.setVisibility(View.GONE);
					attentionBtn.setVisibility(View.VISIBLE);
				}
			} else {
				DialogUtil.toastForShort(this, msObj.getString("Message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * After the base teardown it releases the views, data and cached tab views. It dismisses the
	 * loading dialog so it does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		teseBtn = null;
		teseImg = null;
		teseTv = null;

		xinchenBtn = null;
		xinchenImg = null;
		xinchenTv = null;
		xuzhiBtn = null;

		xuzhiImg = null;
		xuzhiTv = null;
		dianpingBtn = null;

		dianpingImg = null;

		dianpingTv = null;
		jieshaoBtn = null;
		jieshaoImg = null;

		jieshaoTv = null;

		addCallRecordData = null;
		uzaiTravelClass = null;
		banqi = null;
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
		currentGAPath = null;

		attentionBtn = null;
		attentionPressedBtn = null;
		productDetailInfo = null;

		xuZhiObj = null;
		productDianpingListlDemand = null;
		productJieshaoData = null;
		productXingchengData = null;
		// The container's children are removed before the field is nulled.
		frame_layout.removeAllViews();
		frame_layout = null;
		teseView = null;
		xuzhiView = null;
		dianpingView = null;
		xingchengView = null;
		dianpingView = null;

	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This runs only when leaving for the calendar. It empties the container and drops the
		// cached views but keeps the cached data, which onResume uses to rebuild.
		if (toNext) {
			frame_layout.removeAllViews();

			teseView = null;
			xuzhiView = null;
			dianpingView = null;
			xingchengView = null;
			dianpingView = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// toNext is cleared first, so the restore runs once per calendar trip.
		if (toNext) {
			toNext = false;
			// The view for nowMenuPos is rebuilt from the cached data when that data exists.
			// Otherwise the container stays empty.
			switch (nowMenuPos) {
			case 1:
				// 产品特色
				if (productDetailInfo != null) {
					if (teseView == null) {
						teseView = new ProductDetailTeseView(context, productDetailInfo, productID, uzaiTravelClass, currentGAPath);
					}
					frame_layout.removeAllViews();
					frame_layout.addView(teseView);
				}
				break;
			case 2:
				// 行程

				if (productXingchengData != null) {
					if (xingchengView == null) {
						xingchengView = new ProductDetailXingchengView(context, productXingchengData);
					}
					if (frame_layout != null) {
						frame_layout.removeAllViews();
						frame_layout.addView(xingchengView);
					}
				}
				break;
			case 3:
				// 预定须知
				if (xuZhiObj != null) {
					if (xuzhiView == null) {
						xuzhiView = new ProductDetailXuzhiView(context, xuZhiObj);
					}
					frame_layout.removeAllViews();
					frame_layout.addView(xuzhiView);
				}
				break;
			case 4:
				// 达人点评
				if (productDianpingListlDemand != null) {
					if (dianpingView == null) {
						dianpingView = new ProductDetailDianpingView(context, productDianpingListlDemand, productID);
					}
					if (frame_layout != null) {
						frame_layout.removeAllViews();
						frame_layout.addView(dianpingView);
					}
				}
				break;
			case 5:
				// 介绍
				if (productJieshaoData != null) {
					if (jieshaoView == null) {
						jieshaoView = new ProductDetailJieshaoView(context, productJieshaoData);
					}
					if (frame_layout != null) {
						frame_layout.removeAllViews();
						frame_layout.addView(jieshaoView);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * 跳转到日历选择界面
	 */
	private void toCalendarActivity() {
		// toNext must be set before starting, so that this activity's onStop sees it and drops the
		// tab views.
		toNext = true;
		Intent inten = new Intent();
		inten.setClass(this, CalendarShowActivity.class);
		inten.putExtra("ProductID", productID);
		inten.putExtra("UzaiTravelClass", uzaiTravelClass);
		// 添加本页的GA统计路径，传递下去
		inten.putExtra("from", currentGAPath);
		// Started for a result with REQUEST_CODE_BANQI, and the current analytics path is
		// forwarded in the "from" extra.
		startActivityForResult(inten, REQUEST_CODE_BANQI);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only logs the request and result codes. No returned data is used.
		LogUtil.e(context, "requestCode:" + requestCode + "   resultCode:" + resultCode);
	}

	/**
	 * 判断退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The back key finishes the activity directly and consumes the event. Every other key goes
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
