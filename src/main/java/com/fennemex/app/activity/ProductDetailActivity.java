/*
 * Shows one travel product's detail screen and lets the user share it, follow it, call, and open
 * its sub-screens. onCreate reads the product id and travel class from the launching Intent,
 * builds the views and requests the details. The reply reaches event, which posts it to
 * dataHandler with what 20; the handler converts it to a ProductDetailInfo, and displayRecommds
 * fills in prices, tags, the comment preview, itinerary pages and explanation rows. For the
 * self-help class with a positive cheap price, a second request loads hotels, and
 * displayHotelRecommds parses that reply by hand. The go date in banqi is shared state: it is set
 * from the detail reply, replaced when a REQUEST_CODE_BANQI result comes back, and forwarded to
 * the hotel, transport and hotel-detail screens.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.GoodReputationImagesAdapter;
import com.fennemex.app.adapter.ProductDetailHotelAdapter;
import com.fennemex.app.adapter.ProductDetailRouteAdapter;
import com.fennemex.app.adapter.ProductDetailTopImgAdapter;
import com.fennemex.app.data.load.AddCallRecordLoader;
import com.fennemex.app.domain.CommentImagesInfo;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.HotelsInfo;
import com.fennemex.app.domain.LstTravelJourneryBasicInfo;
import com.fennemex.app.domain.ProductDetailInfo;
import com.fennemex.app.domain.SatisfactionDetailInfo;
import com.fennemex.app.domain.TalkBacksInfo;
import com.fennemex.app.domain.TuiJianReasonDescInfo;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HomePageGallery;
import com.fennemex.app.view.NoScrollGridView;
import com.fennemex.app.view.ProductGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品详情页面
 */
public class ProductDetailActivity extends BaseForGAActivity implements
		View.OnClickListener {

	/**
	 * Gallery of itinerary pages built from cankaoxingcheng, where each page holds up to three
	 * days; xingcheng_dian is the dot indicator that follows its selection.
	 */
	private ProductGallery book_list;
	private FlowIndicator xingcheng_dian;

	private Context context = this;
	private Long productID; // 产品ID
	private String uzaiTravelClass; // 自助游 or 跟团游
	/**
	 * Set only by displayHotelRecommds and null until a hotel reply is parsed; the hotel gallery's
	 * selection listener reads its size to wrap positions onto dots.
	 */
	List<HotelsInfo> hotels;

	private Dialog dialog;
	private Button attentionBtn; // 关注按钮
	private Button attentionPressedBtn; // 取消关注按钮
	private Button unfoldBtn; // 展开全部
	private HomePageGallery topImgGallery;
	private FlowIndicator topImgGalleryDot; // 顶部图片的dot
	private LinearLayout hotelLayout;
	private HomePageGallery hotelGallery; // 酒店入住/目的地
	private LinearLayout hotelDotLy;
	private LinearLayout detail_item_3;
	private LinearLayout detail_item_4;// 往返交通控件
	private FlowIndicator hotelGalleryDot; // 酒店入住/目的地的dot
	private TextView tuijianMessage; // 推荐理由
	private LinearLayout unfoldLayout;
	/**
	 * Holds the fold state of the recommendation text: 8 means folded and 100 means unfolded, and
	 * the unfoldBtn branch of onClick switches between the two values.
	 */
	private int textMaxLine = 8; // 推荐理由默认展示的行数
	/**
	 * Itinerary days grouped into pages of three by displayRecommds; the number of pages is the
	 * dot count for book_list.
	 */
	private List<List<LstTravelJourneryBasicInfo>> cankaoxingcheng = new ArrayList<List<LstTravelJourneryBasicInfo>>();
	/**
	 * Each of these three keys is assigned only when the reply's DicTipsDesc list has an entry
	 * whose value equals the matching string resource. While a key stays -1, the matching click
	 * branch in onClick does nothing.
	 */
	private int feiyongID = -1; // 费用说明的key,无:-1
	private int qianzhengID = -1; // 签证说明的key,无:-1
	private int yudingID = -1; // 预定说明的key,无:-1
	private AddCallRecordData addCallRecordData; // 添加打电话记录的AsyncTask
	private ProductDetailInfo productDetailInfo;
	private AlertDialog builder;
	/**
	 * Set from the reply's go date in displayRecommds and replaced by a date returned from the
	 * calendar or transport screen; it is compared with the off-shelf marker before booking.
	 */
	String banqi; // 当前班期
	/**
	 * These four stay zero until a REQUEST_CODE_BANQI result supplies them, and they are forwarded
	 * unchanged to the transport screen.
	 */
	private int adultCount; // 成人数(产品预定联系方式用)
	private int kidCount; // 儿童数(产品预定联系方式用)
	private long adultPrice; // 成人价(产品预定联系方式用)
	private long kidPrice; // 儿童价(产品预定联系方式用)
	TextView banqiTv;

	/** GA统计标记 **/

	String comeFrom;
	/**
	 * Copied from the base class's gaPtahString after super.onCreate, and passed as the "from"
	 * extra when the calendar screen opens.
	 */
	private String currentGAPath;

	/**
	 * The calendar screen and the transport screen both start with this code, so onActivityResult
	 * handles their results the same way.
	 */
	private final static int REQUEST_CODE_BANQI = 3; // 选择班期返回

	/**
	 * Opens the hotel detail screen with the product id, the current go date and the clicked
	 * gallery position as it is reported. The dot listener wraps positions by the hotel count, but
	 * this listener passes the raw value.
	 */
	AdapterView.OnItemClickListener hotelItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(ProductDetailActivity.this,
					ProductDetailHotelActivity.class);
			intent.putExtra("ProductID", productID);
			intent.putExtra("godate", banqi);
			intent.putExtra("position", position);
			startActivity(intent);
		}

	};
	Button rightBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),
				null);
		this.setContentView(R.layout.product_detail);

		currentGAPath = gaPtahString; // 统计代码

		// getExtras() must not be null here, and getLong gives 0 when "ProductID" is absent.
		productID = getIntent().getExtras().getLong("ProductID");
		uzaiTravelClass = getIntent().getExtras().getString("UzaiTravelClass"); // 自助游
																				// or
																				// 跟团游
		// 统计分析
		comeFrom = getIntent().getStringExtra("ComeFrom");
		// A missing or empty ComeFrom extra falls back to "normal".
		if (TextUtils.isEmpty(comeFrom)) {
			comeFrom = "normal";
		}

		// initView must run before dataLoad, because the reply path ends in displayRecommds, which
		// writes into the views that initView looks up and stores in fields.
		initView();
		dataLoad();
	}

	private void initView() {

		TextView topTitle = (TextView) findViewById(R.id.middleTitle);
		topTitle.setText(getResources().getString(R.string.product_detail_title));

		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		rightBtn = (Button) findViewById(R.id.right_btn);
		// Kept hidden until displayRecommds succeeds and makes it visible. Until then
		// productDetailInfo is null and the click would only toast.
		rightBtn.setVisibility(View.GONE);
		rightBtn.setText(getResources().getString(R.string.detail_right_btn)); // 分享
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (productDetailInfo != null) {

					try {
						// 自助游与跟团游使用不同的分享链接
						String shareUrl;
						// The share link depends on whether the travel class from the Intent
						// equals the self-help text, and the product id is appended in both forms.
						if (getResources()
								.getString(R.string.radio_self_help_text)
								.equals(uzaiTravelClass)) {
							shareUrl = "http://www.travel-site.example/trip/wap/"
									+ String.valueOf(productID) + ".html";
						} else {
							shareUrl = "http://sh.travel-site.example/waptour-"
									+ String.valueOf(productID) + ".html";
						}
						String imgUrl = "http://r01.travel-cdn.example/1/images/link_images/IMG_0016.jpg";
						// The fixed default image is used unless the product has at least one
						// image; otherwise the first image is used.
						if (productDetailInfo.getLstProductImg() != null
								&& productDetailInfo.getLstProductImg().length > 0) {
							imgUrl = productDetailInfo.getLstProductImg()[0];
						}
						// Stores the share payload with type 3, the link, the image, the product
						// name, the link again, and text made of the name, the link and a prompt.
						// This happens before ShareChannelActivity is started.
						CookieUtil.setShareData(ProductDetailActivity.this, 3,
								shareUrl, imgUrl,
								productDetailInfo.getProductName(), shareUrl,
								productDetailInfo.getProductName() + " "
										+ shareUrl + " 快来看看");
						Intent intent = new Intent();
						intent.setClass(ProductDetailActivity.this,
								ShareChannelActivity.class);
						intent.putExtra("from", "分享界面");
						startActivity(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					DialogUtil
							.toastForShort(
									context,
									getResources().getString(
											R.string.product_share_invalied));
				}

			}
		});

		findViewById(R.id.detail_item_0);
		findViewById(R.id.detail_item_1);
		hotelLayout = (LinearLayout) findViewById(R.id.detail_item_2);
		findViewById(R.id.bottom_btns);

		RelativeLayout yudingBtn = (RelativeLayout) findViewById(R.id.product_yuding); // 预订按钮
		RelativeLayout ziyunBtn = (RelativeLayout) findViewById(R.id.phone_consult); // 在线咨询
		yudingBtn.setOnClickListener(this);
		ziyunBtn.setOnClickListener(this);

		topImgGallery = (HomePageGallery) findViewById(R.id.product_details_0_gallery);
		topImgGalleryDot = (FlowIndicator) findViewById(R.id.product_details_0_myView);
		topImgGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View view,
							int position, long arg3) {
						if (productDetailInfo != null
								&& productDetailInfo.getLstProductImg() != null
								&& productDetailInfo.getLstProductImg().length > 0) {
							// Wraps the gallery position onto the image count. For example, with 3
							// images position 7 gives 7 % 3 = 1, so the second dot lights up.
							int i = position
									% productDetailInfo.getLstProductImg().length;
							topImgGalleryDot.setSeletion(i);
						} else if (topImgGalleryDot != null) {
							topImgGalleryDot.setSeletion(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		attentionBtn = (Button) findViewById(R.id.product_details_1_attention); // 关注按钮
		attentionBtn.setOnClickListener(this);
		attentionPressedBtn = (Button) findViewById(R.id.product_details_1_attention_pressed); // 取消关注按钮
		attentionPressedBtn.setOnClickListener(this);

		RelativeLayout youhuiLayout = (RelativeLayout) findViewById(R.id.product_details_1_youhui); // 优惠说明
		youhuiLayout.setOnClickListener(this); // 优惠说明
		RelativeLayout banqiLayout = (RelativeLayout) findViewById(R.id.product_details_1_banqi); // 班期
		banqiLayout.setOnClickListener(this);

		hotelGallery = (HomePageGallery) findViewById(R.id.product_details_2_gallery); // 酒店/目的地
		hotelGallery.setOnItemClickListener(hotelItemClickListener);
		hotelDotLy = (LinearLayout) findViewById(R.id.hotel_dot_layout);
		hotelGalleryDot = (FlowIndicator) findViewById(R.id.product_details_2_myView);
		detail_item_3 = (LinearLayout) findViewById(R.id.detail_item_3);
		tuijianMessage = (TextView) findViewById(R.id.tuijianMessage);
		unfoldLayout = (LinearLayout) findViewById(R.id.unfoldLayout);
		unfoldBtn = (Button) findViewById(R.id.unfoldBtn);
		unfoldBtn.setOnClickListener(this);

		hotelGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View view,
							int position, long arg3) {
						if (hotels != null && hotels.size() > 0) {
							// Same wrapping as the top gallery, using the hotel count: with 4
							// hotels, position 9 selects dot 1.
							int i = position % hotels.size();
							hotelGalleryDot.setSeletion(i);
						} else if (hotelGalleryDot != null) {
							hotelGalleryDot.setSeletion(position);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		book_list = (ProductGallery) findViewById(R.id.book_list);
		xingcheng_dian = (FlowIndicator) findViewById(R.id.xingcheng_dian);
		book_list
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int position, long arg3) {

						if (cankaoxingcheng != null
								&& cankaoxingcheng.size() > 0) {
							// Wraps by the page count. With 7 days there are 3 pages, so position
							// 5 selects dot 2.
							int i = position % cankaoxingcheng.size();
							xingcheng_dian.setSeletion(i);
						} else if (xingcheng_dian != null) {
							xingcheng_dian.setSeletion(position);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		RelativeLayout hangbanLayout = (RelativeLayout) findViewById(R.id.hangbanLayout); // 往返飞机
		hangbanLayout.setOnClickListener(this);
		detail_item_4 = (LinearLayout) findViewById(R.id.detail_item_4);
		// These are the starting visibilities. detail_item_4 is shown again in displayRecommds
		// when the product is not the group class.
		detail_item_4.setVisibility(View.GONE);
		RelativeLayout btns = (RelativeLayout) findViewById(R.id.btns);
		btns.setVisibility(View.GONE);
		RelativeLayout destination = (RelativeLayout) findViewById(R.id.destination);
		destination.setVisibility(View.GONE);
		RelativeLayout detailsLayout = (RelativeLayout) findViewById(R.id.detailsLayout);
		detailsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 取消并关闭加载弹层
	 */
	private void cancelDialog() {
		// Does nothing when no dialog was built or it is already hidden, so every failure path can
		// call it.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void dataLoad() {
		try {
			// The loading dialog covers the request. dataHandler dismisses it at the start of
			// every message, and the failure paths dismiss it through cancelDialog.
			dialog = DialogUtil.buildDialogRecover(this);
			SharedPreferences settings = getSharedPreferences("LoginStatus",
					Activity.MODE_PRIVATE);
			// The user id is read from the LoginStatus preferences, and a missing entry gives "0".
			// A non-numeric value makes parseLong throw, which lands in the catch below and closes
			// the screen.
			long userId = Long.parseLong(settings.getString("uzaiId", "0"));

			int width = PhoneInfoUtil.getInstance().getDisplayWidth(this); // 屏幕宽度

			/** 通用请求字段的封装 **/
			CommonRequestField commonRequestField = CommReqFieldValuePackag
					.getCommReqField(this);

			// The request is only sent when a connection is reported. Otherwise the loading dialog
			// built above is dismissed.
			if (NetworkManageUtil.isWiFiActive(this)
					|| NetworkManageUtil.isNetworkAvailable(this)) {
				// The two image sizes come from the screen width. For example, 720 px gives
				// (int)(720 * 0.8) = 576 and 720 / 4 = 180.
				Plugin.getHttp(this).getProductDetailByID(event, userId,
						uzaiTravelClass, productID, (int) (width * 0.8),
						width / 4, commonRequestField.getPhoneType(),
						commonRequestField.getPhoneID(),
						commonRequestField.getClientSource(),
						commonRequestField.getPhoneVersion(),
						commonRequestField.getStartCity());
			} else {
				cancelDialog();
				DialogUtil.toastForShort(this, "no network is avaliable...");
			}
		} catch (Exception e) {
			// Any exception while preparing the request shows a toast and finishes the activity,
			// so the screen never stays open without data.
			if (context != null) {
				DialogUtil.toastForShort(context, "数据获取异常,请稍后再试！");
				finish();
			}
		}
	}

	/**
	 * Handles the detail reply. A non-empty result is not parsed here; it is posted as message 20
	 * to dataHandler, which was created with the activity on the main thread and does all view
	 * work there.
	 */
	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String result) {

			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			Message msg = new Message();
			if (!TextUtils.isEmpty(result)) {
				msg.obj = result;
				msg.what = 20;
				dataHandler.sendMessage(msg);
			} else {
				// An empty reply skips the handler, so the loading dialog must be dismissed here
				// before the network error toast.
				cancelDialog();
				DialogUtil.toastForShort(ProductDetailActivity.this,
						getResources().getString(R.string.network_exception));
			}
		}
	};

	/**
	 * 更新UI需要的handler
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every message first dismisses the loading dialog, whichever case follows.
			cancelDialog();
			switch (msg.what) {
			// Cases 1 and 2 give the exception to CatchExceptionUtils and keep the AlertDialog it
			// returns in builder. Case 2 is what the parse catch below sends.
			case 1: // 数据格式转换过程中有异常
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				break;
			case 2: // 无法获取到数据
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions(
							(Exception) msg.obj, context, dialog);
				}
				break;

			case 3: // 显示等待框
				dialog = DialogUtil.buildDialogRecover(ProductDetailActivity.this);
				break;
			case 20: // 分析处理数据
				String result = (String) msg.obj;
				try {

					// 设置每个JSON数据模型的类型
					Map<String, Class> map = new HashMap<String, Class>();
					map.put("Hotels", HotelsInfo.class);
					map.put("TuiJianReasonDesc", TuiJianReasonDescInfo.class);
					map.put("DicTipsDesc", TuiJianReasonDescInfo.class);
					map.put("LstTravelJourneryBasic",
							LstTravelJourneryBasicInfo.class);
					map.put("TalkBacks", TalkBacksInfo.class);
					map.put("CommentImages", CommentImagesInfo.class);
					map.put("SatisfactionDetail", SatisfactionDetailInfo.class);
					productDetailInfo = (ProductDetailInfo) JSONConversionUtil
							.json2Bean(new JSONObj(result),
									ProductDetailInfo.class, map);

					// A reply that did not convert, or that has no ErrorMessage, is treated as a
					// load failure and nothing is displayed.
					if (productDetailInfo == null
							|| productDetailInfo.getErrorMessage() == null) {

						// 信息无法转成对象,出现异常！
						DialogUtil
								.toastForShort(
										context,
										getResources().getString(
												R.string.loadDataFail));

					} else {
						// 数据加载成功
						if (productDetailInfo.getErrorMessage().getID() == 0) {// 获取产品详情成功
							displayRecommds();
						} else {
							// 服务端返回错误信息
							DialogUtil.toastForShort(context,
									productDetailInfo.getErrorMessage()
											.getMessage());

						}

					}
				} catch (Exception e) {
					// A parse or display exception is sent back to this same handler as what 2,
					// which then shows the error dialog built by CatchExceptionUtils.
					Message message = new Message();
					message.obj = e;
					message.what = 2;
					dataHandler.sendMessage(message);
				}
				break;
			}
		}
	};

	/**
	 * 显示产品详情
	 */
	private void displayRecommds() {
		TextView productCode = (TextView) findViewById(R.id.product_details_1_code); // 产品编号
		TextView productTitle = (TextView) findViewById(R.id.product_details_1_title); // 标题
		TextView productPrice = (TextView) findViewById(R.id.product_details_1_price); // 价格
		TextView productOldPrice = (TextView) findViewById(R.id.product_details_1_deleprice); // 原价
		TextView productType = (TextView) findViewById(R.id.product_details_1_type); // 自助游
																						// or
																						// 跟团游
		TextView productStartCity = (TextView) findViewById(R.id.product_details_1_startcity); // 出发城市
		TextView productStartCount = (TextView) findViewById(R.id.product_details_1_startcount); // 成团出行人数
		TextView youhuiOne = (TextView) findViewById(R.id.product_details_1_youhui_1); // 优惠说明中的优惠标签
		TextView youhuiTwo = (TextView) findViewById(R.id.product_details_1_youhui_2); // 优惠说明中的优惠标签
		TextView youhuiThree = (TextView) findViewById(R.id.product_details_1_youhui_3); // 优惠说明中的优惠标签
		TextView youhuiFour = (TextView) findViewById(R.id.product_details_1_youhui_4); // 优惠说明中的优惠标签
		TextView youhuiFive = (TextView) findViewById(R.id.product_details_1_youhui_5); // 优惠说明中的优惠标签
		TextView youhuiSix = (TextView) findViewById(R.id.product_details_1_youhui_6); // 优惠说明中的优惠标签
		banqiTv = (TextView) findViewById(R.id.product_details_1_banqi_tv); // 距离班期

		TextView[] youhuiArr = { youhuiOne, youhuiTwo, youhuiThree, youhuiFour,
				youhuiFive, youhuiSix };

		// 主题推荐
		if (productDetailInfo.getTuiJianReasonDesc().isEmpty()
				|| productDetailInfo.getTuiJianReasonDesc().get(0).getValue().length() == 0) {// 为零就是没有值
			// The recommendation section is hidden when the list is empty or its first value is an
			// empty string. Otherwise only the first entry's text is shown.
			detail_item_3.setVisibility(View.GONE);
		} else {
			tuijianMessage.setText(productDetailInfo.getTuiJianReasonDesc()
					.get(0).getValue());
			tuijianMessage.setMaxLines(8);
			// The fold row stays visible only when the text reaches 8 lines; shorter text needs no
			// unfold button.
			if (tuijianMessage.getLineCount() < 8) {
				unfoldLayout.setVisibility(View.GONE);
			}
		}

		// mobilePrice大于0时在优惠标签最前面加上手机特惠
		if (productDetailInfo.getMobilePrice() > 0) {
			// When there is a mobile price, the mobile-offer tag is put first and the server tags
			// shift up by one. For example, 2 tags become 3. A missing tag array counts as no
			// tags.
			int lengths = productDetailInfo.getCheapTips() == null ? 0
					: productDetailInfo.getCheapTips().length;
			String[] cheapTips = new String[lengths + 1];
			cheapTips[0] = getResources().getString(R.string.ga_shouji_teihui);
			for (int i = 1; i < lengths + 1; i++) {
				cheapTips[i] = productDetailInfo.getCheapTips()[i - 1];
			}
			// The prefixed array is written back into productDetailInfo, so the tag loop below
			// also shows the mobile-offer tag.
			productDetailInfo.setCheapTips(cheapTips);
		}
		productTitle.setText(productDetailInfo.getProductName());
		productCode
				.setText(getResources().getString(R.string.detail_product_code)
						+ productDetailInfo.getProductCode());

		// A positive cheap price is shown with the money tag. Zero or a negative value shows the
		// call-for-price text instead.
		if (productDetailInfo.getCheapPrice() > 0) {
			productPrice.setText(getResources().getString(
					R.string.detail_money_tag)
					+ productDetailInfo.getCheapPrice());
		} else {
			productPrice.setText(getResources().getString(
					R.string.detail_tel_for_price));
		}

		banqi = productDetailInfo.getGoDate();

		// The original price is struck through only when it differs from the cheap price. For
		// example, cheap 2999 and minimum 3599 show 3599 crossed out.
		if (productDetailInfo.getCheapPrice() != productDetailInfo
				.getMinPrice()) {
			productOldPrice.setText(getResources().getString(
					R.string.detail_money_tag)
					+ productDetailInfo.getMinPrice());
			productOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

		}

		productType.setText(productDetailInfo.getUzaiTravelClass());

		productStartCity.setText(productDetailInfo.getStartCity()
				+ getResources().getString(R.string.leave_flag));
		// The traveller-count line is hidden when the value is empty, the literal "null", or the
		// zero-people text.
		if (!TextUtils.isEmpty(productDetailInfo.getGoTravelNum())
				&& !productDetailInfo.getGoTravelNum().equalsIgnoreCase("null")
				&& !productDetailInfo.getGoTravelNum().equalsIgnoreCase("0人出行")) {
			productStartCount.setText(productDetailInfo.getGoTravelNum());
			productStartCount.setVisibility(View.VISIBLE);
		} else {
			productStartCount.setVisibility(View.GONE);
		}

		// The label shows the date in B/C form through replaceDateSeparator, for example "A-B-C"
		// becomes "B/C".
		banqiTv.setText(getResources().getString(R.string.detail_latest_banqi)
				+ replaceDateSeparator(productDetailInfo.getGoDate()));

		// A value of 1 shows the cancel button. setAttention later reads which button is shown to
		// choose between adding and deleting.
		if (productDetailInfo.getIsFavoriteProduct() == 1) {
			attentionBtn.setVisibility(View.GONE);
			attentionPressedBtn.setVisibility(View.VISIBLE);
		} else {
			attentionPressedBtn.setVisibility(View.GONE);
			attentionBtn.setVisibility(View.VISIBLE);
		}
		rightBtn.setVisibility(View.VISIBLE);

		// 优惠标签显示
		if (productDetailInfo.getCheapTips() != null
				&& productDetailInfo.getCheapTips().length > 0) {
			for (int i = 0; i < productDetailInfo.getCheapTips().length; i++) {
				// 标签控件共6个，标签数达到6个及以上时不显示内容
				if (productDetailInfo.getCheapTips().length < 6) {
					// Here i is below the tag count, and the count is below six, so the index
					// always fits youhuiArr. Tag views with no tag keep the visibility set in the
					// layout.
					youhuiArr[i].setVisibility(View.VISIBLE);
					if (getResources().getString(R.string.main_page_head_item_text_3).equals(productDetailInfo.getCheapTips()[i])) {
						youhuiArr[i].setBackgroundResource(R.drawable.preference_bg);
					}
					
					// 手机特惠标签使用单独的背景和字体颜色
					if(productDetailInfo.getCheapTips()[i].contains("手机特惠")) {
						youhuiArr[i].setBackgroundResource(R.drawable.preference_bg);
						youhuiArr[i].setTextColor(getResources().getColor(R.color.phone_preference));
					}
					
					else {
						youhuiArr[i]
								.setBackgroundResource(R.drawable.product_save_money_bg);
						youhuiArr[i]
								.setTextColor(getResources().getColor(R.color.comment_state_color_1));
					}
					youhuiArr[i].setText(productDetailInfo.getCheapTips()[i]);
				}
			}
		}

		if (productDetailInfo.getLstProductImg() != null
				&& productDetailInfo.getLstProductImg().length > 0) {
			// Images are shown only when the array has entries; otherwise the gallery and its dots
			// are hidden.
			ProductDetailTopImgAdapter adapter = new ProductDetailTopImgAdapter(
					mthis, productDetailInfo.getLstProductImg());
			topImgGallery.setAdapter(adapter);
			topImgGalleryDot.setCount(productDetailInfo.getLstProductImg().length);
		} else {
			topImgGallery.setVisibility(View.GONE);
			topImgGalleryDot.setVisibility(View.GONE);
		}

		// *********用户评论（包括满意度和评论数量）
		LinearLayout detail_item_7  = (LinearLayout) findViewById(R.id.detail_item_7);
		RelativeLayout productItem = (RelativeLayout) findViewById(R.id.productItem);

		// The comment row is clickable even when the section below ends up hidden.
		productItem.setOnClickListener(this);
		// Comments are shown only when the count is at least one and at least one item came back. The
		// first item supplies every field below.
		if (!(productDetailInfo.getTalkBackCount() < 1)
				&& productDetailInfo.getTalkBacks().size() > 0) {

			detail_item_7.setVisibility(View.VISIBLE);

			// 显示评论总数
			TextView commentNum = (TextView) findViewById(R.id.commentNum);
			commentNum.setText("用户点评（" + productDetailInfo.getTalkBackCount()
					+ "条)");
			// 显示评论人
			TextView detailsUserName = (TextView) findViewById(R.id.detailsUserName);
			detailsUserName.setText(productDetailInfo.getTalkBacks().get(0)
					.getUserName());
			// 显示满意度
			TextView satisfaction = (TextView) findViewById(R.id.satisfaction);
			satisfaction.setText("满意度："
					+ productDetailInfo.getTalkBacks().get(0).getSatisfaction()
					+ getResources().getString(R.string.percentage)); // %

			// 显示天数
			TextView days = (TextView) findViewById(R.id.days);
			days.setText(productDetailInfo.getTalkBacks().get(0)
					.getTalkBackTime());

			// 评论内容
			TextView reputationMessage = (TextView) findViewById(R.id.reputationMessage);

			reputationMessage.setVisibility(View.GONE);
			TextView reputationMessage1 = (TextView) findViewById(R.id.reputationMessage1);
			reputationMessage1.setVisibility(View.VISIBLE);
			reputationMessage1.setText(productDetailInfo.getTalkBacks().get(0)
					.getTalkBackContent());

			// 图片
			int imgSize = productDetailInfo.getTalkBacks().get(0)
					.getCommentImages().size();
			if (imgSize > 0) {
				String[] imgs = new String[imgSize];
				for (int i = 0; i < imgSize; i++) {
					imgs[i] = productDetailInfo.getTalkBacks().get(0)
							.getCommentImages().get(i).getUrl();
				}

				NoScrollGridView reputationImgGridView = (NoScrollGridView) findViewById(R.id.reputationImgGridView);
				GoodReputationImagesAdapter goodReputationImagesAdapter = new GoodReputationImagesAdapter(
						context, imgs, reputationImgGridView);
				reputationImgGridView.setAdapter(goodReputationImagesAdapter);
			}

		} else {
			detail_item_7.setVisibility(View.GONE);
		}
		// **************************************************************
		// 预定说明
		List<TuiJianReasonDescInfo> dicTipsList = productDetailInfo
				.getDicTipsDesc();
		if (dicTipsList != null && dicTipsList.size() > 0) {
			for (TuiJianReasonDescInfo tuiJianReasonDescInfo : dicTipsList) {
				String name = tuiJianReasonDescInfo.getValue();
				if (getResources().getString(R.string.feiyongMessage).equals(
						name)) { // 费用说明
					feiyongID = tuiJianReasonDescInfo.getKey();
				} else if (getResources().getString(R.string.qianzhengMessage)
						.equals(name)) { // 签证说明
					qianzhengID = tuiJianReasonDescInfo.getKey();
				} else if (getResources().getString(R.string.yudingMessage)
						.equals(name)) { // 预定说明
					yudingID = tuiJianReasonDescInfo.getKey();
				}
			}
		}

		RelativeLayout feiyongLayout = (RelativeLayout) findViewById(R.id.feiyongLayout);
		// The fee and booking rows always get the listener; whether a click does anything depends
		// on the keys found above.
		feiyongLayout.setOnClickListener(this);
		RelativeLayout qianzhengLayout = (RelativeLayout) findViewById(R.id.qianzhengLayout);
		qianzhengLayout.setOnClickListener(this);
		RelativeLayout yudingLayout = (RelativeLayout) findViewById(R.id.yudingLayout);
		yudingLayout.setOnClickListener(this);

		// 有签证说明时显示
		if (qianzhengID != -1) { // 签证说明
			qianzhengLayout.setVisibility(View.VISIBLE);
		}

		// 如果不是跟团游显示往返飞机布局
		if (!getResources().getString(R.string.radio_with_group_text).equals(
				productDetailInfo.getUzaiTravelClass())) {
			detail_item_4.setVisibility(View.VISIBLE);
		}

		LinearLayout detail_item_5 = (LinearLayout) findViewById(R.id.detail_item_5); // 参考行程

		if (productDetailInfo.getLstTravelJourneryBasic() != null
				&& productDetailInfo.getLstTravelJourneryBasic().size() > 0) { // 参考行程

			TextView routeTitle = (TextView) findViewById(R.id.routeTitle);
			routeTitle.setText("参考行程（"
					+ productDetailInfo.getLstTravelJourneryBasic().size()
					+ "天）");
			detail_item_5.setVisibility(View.VISIBLE);
			List<LstTravelJourneryBasicInfo> lstTravelJournery = productDetailInfo
					.getLstTravelJourneryBasic();
			List<LstTravelJourneryBasicInfo> item = new ArrayList<LstTravelJourneryBasicInfo>();

			// 每3天分为一页
			for (int i = 0; i < lstTravelJournery.size(); i++) {

				item.add(lstTravelJournery.get(i));
				if (item.size() == 3) {
					this.cankaoxingcheng.add(item);
					item = new ArrayList<LstTravelJourneryBasicInfo>();
				} else if (!(item.size() == 3)
						&& i == lstTravelJournery.size() - 1) {
					this.cankaoxingcheng.add(item);
				}
			}

			ProductDetailRouteAdapter adapter = new ProductDetailRouteAdapter(
					context, cankaoxingcheng);

			book_list.setAdapter(adapter);
			xingcheng_dian.setCount(this.cankaoxingcheng.size());
			book_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {

							// Both the page click and the layout click open the journey web page,
							// and only when a journey URL is present.
							if (!TextUtils.isEmpty(productDetailInfo.getJouneryURL())) {// 有url
								Intent intent = new Intent(context,
										ProductInfoWebActivity.class); // 挂载webview界面
								intent.putExtra("ProductID", productID);
								intent.putExtra("ActivityUrl",
										productDetailInfo.getJouneryURL());
								intent.putExtra("TopicsName", "参考行程");
								startActivity(intent);
							}

						}
					});
			LinearLayout book_list_layout = (LinearLayout) findViewById(R.id.book_list_layout);
			book_list_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(productDetailInfo.getJouneryURL())) {// 有url
						Intent intent = new Intent(context,
								ProductInfoWebActivity.class); // 挂载webview界面
						intent.putExtra("ProductID", productID);
						intent.putExtra("ActivityUrl",
								productDetailInfo.getJouneryURL());
						intent.putExtra("TopicsName", "参考行程");
						startActivity(intent);
					}

				}
			});

		} else {
			detail_item_5.setVisibility(View.GONE);
		}

		// The hotel request depends on the travel class from the Intent, not from the reply, and
		// also needs a positive cheap price. In every other case the hotel section is hidden.
		if (getResources().getString(R.string.radio_self_help_text).equals(
				uzaiTravelClass)
				&& productDetailInfo.getCheapPrice() > 0) {// 自助游
			hotelDataLoad(productDetailInfo.getGoDate());
		} else {
			hotelLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 加载酒店入住接口
	 */
	private void hotelDataLoad(String goDate) {

		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(this);

		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			Plugin.getHttp(this).getProductHotelByPID(hotelEvent, productID,
					goDate, 180, 1, commonRequestField.getPhoneType(),
					commonRequestField.getPhoneID(),
					commonRequestField.getClientSource(),
					commonRequestField.getPhoneVersion(),
					commonRequestField.getStartCity());
		} else {
			// No loading dialog is built for the hotel request, so this branch only shows a toast.
			DialogUtil.toastForShort(this, "no network is avaliable...");
		}
	}

	/**
	 * Unlike event, this callback parses and updates views directly and does not go through
	 * dataHandler.
	 */
	IDataEvent<String> hotelEvent = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String result) {

			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
			if (result != null && result.length() > 0) {
				displayHotelRecommds(result);
			} else {
				DialogUtil.toastForShort(context,
						getResources().getString(R.string.network_exception));
			}
		}
	};

	private void displayHotelRecommds(String result) {
		try {
			// The reply must contain an ErrorMessage object with ID and a Hotels array. A missing
			// key throws JSONException, which is printed and leaves the hotel section unchanged.
			JSONObject jsonObject = new JSONObject(result);
			JSONObject message = jsonObject.getJSONObject("ErrorMessage");
			if (message.getLong("ID") == 0) {
				JSONArray hotelArray = jsonObject.getJSONArray("Hotels");
				// The list is rebuilt on every successful reply, so the dot count and the click
				// positions follow the latest go date.
				hotels = new ArrayList<HotelsInfo>();
				for (int i = 0; i < hotelArray.length(); i++) {
					HotelsInfo hotel = new HotelsInfo();
					JSONObject hotelObj = hotelArray.getJSONObject(i);
					hotel.setHotelID(hotelObj.getInt("HotelID"));
					hotel.setHotelName(hotelObj.getString("HotelName"));
					hotel.setStar(hotelObj.getInt("Star"));
					hotel.setRoomStyle(hotelObj.getString("RoomStyle"));
					hotel.setBedStyle(hotelObj.getString("BedStyle"));
					hotel.setHotelImg(hotelObj.getString("HotelImg"));
					hotels.add(hotel);
				}

				if (hotels != null && hotels.size() > 0) {
					hotelLayout.setVisibility(View.VISIBLE);
					ProductDetailHotelAdapter adapter = new ProductDetailHotelAdapter(
							this, hotels);

					hotelGallery.setAdapter(adapter);
					hotelGalleryDot.setCount(hotels.size());
					// With a single hotel, the gallery's timer is cancelled and the dot row is
					// hidden.
					if (hotels.size() == 1) {
						hotelGallery.timer.cancel();// 关闭动画转换
						hotelDotLy.setVisibility(View.GONE);
					}
				} else {
					hotelLayout.setVisibility(View.GONE);
				}

			} else {
				DialogUtil.toastForShort(this, message.getString("Message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.unfoldBtn: // 产品推荐展开/关闭
			// Switches between 8 and 100 lines and swaps the button text to match, so a second tap
			// restores the folded view.
			if (textMaxLine == 8) {
				textMaxLine = 100;
				tuijianMessage.setMaxLines(textMaxLine);
				unfoldBtn.setText(getResources().getText(R.string.closeMore));
			} else {
				textMaxLine = 8;
				tuijianMessage.setMaxLines(textMaxLine);
				unfoldBtn.setText(getResources().getText(R.string.unfoldMore));
			}
			break;
		case R.id.phone_consult: // 在线咨询
			DialogUtil.showBuilders(null, context,
					getString(R.string.prompt),
					getString(R.string.call_text_tip),
					getString(R.string.call), getString(R.string.cancel),
					callOnClickListener);
			break;
		case R.id.product_yuding: // 立即预订
			// 如果这个线路已下架,请用户电话咨询
			if ("1990-01-01".equals(banqi)) {
				DialogUtil.toastForShort(context, "此线路已下架，请电话咨询！");
				break;
			}

			toCalendarActivity();

			break;
		case R.id.product_details_1_attention: // 关注
			// Both follow buttons run the same path. setAttention decides between add and delete
			// from which button is currently shown.
			mBaseApplicate.ifRutrnMyUzaiPage = false;
			if (UserInfoCheckUtil.checkLogin(this, null, 0, null,
					"ProductDetailActivity")) {
				setAttention();
			}
			break;
		case R.id.product_details_1_attention_pressed: // 取消关注
			mBaseApplicate.ifRutrnMyUzaiPage = false;
			if (UserInfoCheckUtil.checkLogin(this, null, 0, null,
					"ProductDetailActivity")) {
				setAttention();
			}
			break;
		case R.id.product_details_1_youhui: // 优惠
			intent.setClass(this, ProductDetailYouhuiActivity.class);
			intent.putExtra("ProductID", productID);
			// Tclassid is 0 for the self-help class and 1 for every other class. The
			// booking-explanation branch below uses the same rule.
			if (getResources().getString(R.string.radio_self_help_text).equals(
					uzaiTravelClass)) {
				intent.putExtra("Tclassid", 0);
			} else {
				intent.putExtra("Tclassid", 1);
			}
			startActivity(intent);
			break;
		case R.id.product_details_1_banqi:// 班期详情
			// 如果这个线路已下架,请用户电话咨询
			if ("1990-01-01".equals(banqi)) {
				DialogUtil.toastForShort(context, "此线路已下架，请电话咨询！");
				break;
			}

			toCalendarActivity();

			break;
		case R.id.feiyongLayout:// 费用说明
			if (feiyongID != -1) {
				intent.setClass(this, ProductDetailsExplainListActivity.class);
				intent.putExtra("productID", productID);
				intent.putExtra("flag", 1);
				startActivity(intent);
			}
			break;
		case R.id.qianzhengLayout:// 签证说明
			if (qianzhengID != -1) {
				// A non-empty visa URL opens the web page. Otherwise the native visa screen opens
				// with the product id.
				if (productDetailInfo.getVisaUrl().length() > 0) {
					// 挂载webview界面
					intent = new Intent(context, ProductInfoWebActivity.class);
					intent.putExtra("ProductID", productID);
					intent.putExtra("ActivityUrl",
							productDetailInfo.getVisaUrl());
					intent.putExtra("TopicsName",
							getResources().getString(R.string.qianzhengMessage));
					startActivity(intent);
				} else {
					intent.setClass(this, ProductDetailsVisaActivity.class);
					intent.putExtra("productID", productID);
					startActivity(intent);
				}
			}
			break;
		case R.id.yudingLayout:// 预订说明
			if (yudingID != -1) {
				intent.setClass(this, ProductDetailsExplainListActivity.class);
				intent.putExtra("productID", productID);
				if (getResources().getString(R.string.radio_self_help_text)
						.equals(uzaiTravelClass)) {
					intent.putExtra("Tclassid", 0);
				} else {
					intent.putExtra("Tclassid", 1);
				}
				intent.putExtra("flag", 2);
				startActivity(intent);
			}
			break;
		case R.id.productItem: // 用户点评
			intent.setClass(this,
					GoodReputationProductDetailsListActivity.class);
			intent.putExtra("productID", productID);
			startActivity(intent);
			break;
		// The current date is sent as both "godate" and "banqi", along with the stored prices and
		// counts. Because the result comes back under REQUEST_CODE_BANQI, it can update the date
		// and counts here.
		case R.id.hangbanLayout: // 往返飞机
			intent.setClass(this, ProductDetailsJiaotongListActivity.class);
			intent.putExtra("productID", productID);
			intent.putExtra("godate", this.banqi);
			intent.putExtra("banqi", this.banqi);
			intent.putExtra("adultPrice", adultPrice);
			intent.putExtra("kidPrice", kidPrice);
			intent.putExtra("adultCount", adultCount);
			intent.putExtra("kidCount", kidCount);
			intent.putExtra("UzaiTravelClass", uzaiTravelClass);
			startActivityForResult(intent, REQUEST_CODE_BANQI);
			break;
		}
	}

	/** 跳转到班期页面 */
	private void toCalendarActivity() {
		Intent intent = new Intent();
		intent.setClass(this, CalendarShowActivity.class);
		intent.putExtra("ProductID", productID);
		intent.putExtra("UzaiTravelClass", uzaiTravelClass);
		intent.putExtra("from", currentGAPath);
		// Started for a result so that the chosen date and counts come back through
		// onActivityResult.
		startActivityForResult(intent, REQUEST_CODE_BANQI);
	}

	/**
	 * 电话咨询弹层按钮的响应方法 DialogInterface.OnClickListener callOnClickListener
	 */
	DialogInterface.OnClickListener callOnClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			// ACTION_CALL dials without a confirmation step. The call record is then added by an
			// AsyncTask, so the network work stays off the main thread.
			startActivity(new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:4001234567")));

			addCallRecordData = new AddCallRecordData();
			addCallRecordData.execute();

		}
	};

	/**
	 * 后台添加拨打电话记录
	 */
	private class AddCallRecordData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {

			// Runs on the AsyncTask worker thread. Failures are only printed, and the returned
			// null is not used.
			AddCallRecordLoader addCallRecordLoader = new AddCallRecordLoader();
			try {
				addCallRecordLoader.addCallRecord(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.e(context, "requestCode:" + requestCode + "   resultCode:"
				+ resultCode);
		// Only a RESULT_OK reply for REQUEST_CODE_BANQI is handled, and data is expected to carry
		// extras.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CODE_BANQI) {
			Bundle bundle = data.getExtras();
			// The date changes only when the "banqi" extra is present. The prices and counts are
			// read either way, and a missing key gives 0.
			if (bundle.getString("banqi") != null)
				try {
					this.banqi = bundle.getString("banqi");
					if (this.banqi != null && this.banqi.length() > 0) {
						banqiTv.setText(getResources().getString(
								R.string.detail_latest_banqi)
								+ replaceDateSeparator(this.banqi));
					}

				} catch (Exception e) {
					LogUtil.e(context, e.toString());
				}

			adultPrice = bundle.getLong("adultPrice");
			kidPrice = bundle.getLong("kidPrice");
			adultCount = bundle.getInt("adultCount");
			kidCount = bundle.getInt("kidCount");

			// For the self-help class, the hotels are loaded again for the new date. Unlike
			// displayRecommds, this path does not check the cheap price.
			if (getResources().getString(R.string.radio_self_help_text)
					.equals(uzaiTravelClass)) {
				hotelDataLoad(banqi);
			}

		}

	}

	/**
	 * 取消关注与添加关注请求处理
	 */
	private void setAttention() {

		// The loading dialog built here is dismissed by attentionEvent when the reply arrives.
		dialog = DialogUtil.buildDialogRecover(this);
		SharedPreferences settings = getSharedPreferences("LoginStatus",
				Activity.MODE_PRIVATE);
		long userId = Long.parseLong(settings.getString("uzaiId", "0"));
		// The token is null when the LoginStatus preferences have none stored.
		String token = settings.getString("token", null);

		/** 通用请求字段的封装 **/
		CommonRequestField commonRequestField = CommReqFieldValuePackag
				.getCommReqField(this);

		if (NetworkManageUtil.isWiFiActive(this)
				|| NetworkManageUtil.isNetworkAvailable(this)) {
			// isShown is true only when the follow button and all its ancestors are visible. In
			// that case the product is added to favourites; otherwise it is removed.
			if (attentionBtn.isShown()) {
				Plugin.getHttp(this).addFavoriteProduct(attentionEvent, userId,
						token, productID, commonRequestField.getPhoneType(),
						commonRequestField.getPhoneID(),
						commonRequestField.getClientSource(),
						commonRequestField.getPhoneVersion(),
						commonRequestField.getStartCity());
			} else {
				Plugin.getHttp(this).deleteFavoriteProduct(attentionEvent,
						userId, token, productID,
						commonRequestField.getPhoneType(),
						commonRequestField.getPhoneID(),
						commonRequestField.getClientSource(),
						commonRequestField.getPhoneVersion(),
						commonRequestField.getStartCity());
			}
		} else {
			DialogUtil.toastForShort(this, "no network is avaliable...");
		}
	}

	IDataEvent<String> attentionEvent = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String result) {

			LogUtil.i(this, "RECEIVE JSONSting =>>" + result);

			// The dialog is dismissed before the result is checked, so it closes even when the
			// reply is empty.
			if (dialog != null) {
				dialog.dismiss();
			}

			if (result != null && result.length() > 0) {
				toastAttentionResult(result);
			} else {
				DialogUtil.toastForShort(context,
						getResources().getString(R.string.network_exception));
			}
		}
	};

	/**
	 * 切换关注按钮状态,失败时提示错误
	 * 
	 * @param result
	 */
	private void toastAttentionResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject message = jsonObject.getJSONObject("ErrorMessage");
			if (message.getLong("ID") == 0) {
				// On success, the same isShown test picks the swap, so the visible button flips to
				// match the request that setAttention sent.
				if (attentionBtn.isShown()) {
					attentionBtn.setVisibility(View.GONE);
					attentionPressedBtn.setVisibility(View.VISIBLE);
				} else {
					attentionPressedBtn.setVisibility(View.GONE);
					attentionBtn.setVisibility(View.VISIBLE);
				}
			} else {
				DialogUtil.toastForShort(this, message.getString("Message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 将班期里的-改成/展示
	 * 
	 * @param date
	 * @return
	 */
	private String replaceDateSeparator(String date) {
		// Splits on "-". Exactly three parts "A-B-C" become "B/C"; any other number of parts
		// returns the input unchanged, for example "A-B" stays "A-B".
		String[] dateArr = date.split("-");
		LogUtil.e(context, "dateArr.length:" + dateArr.length);

		if (dateArr.length == 3) {
			return dateArr[1] + "/" + dateArr[2];
		} else {
			return date;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly and returns true so the event is consumed; all
		// other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
