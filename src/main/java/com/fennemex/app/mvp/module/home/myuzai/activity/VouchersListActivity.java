package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.domain.VoucherInfoDTO;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.presenter.VoucherListPresenter;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen with three voucher tabs (unused, used, expired). Each tab is a pre-inflated page with its
 * own list, total, next page number and "more" button. Page index 0/1/2 matches type 1/2/3 and
 * showEmptyState(1/2/3).
 */
@NBSInstrumented
@com.jude.beam.bijection.RequiresPresenter(VoucherListPresenter.class)
public class VouchersListActivity extends MvpBaseActivity<VoucherListPresenter> implements OnClickListener {

	@BindView(R.id.img_tab_now)
	ImageView mTabImg;
	@BindView(R.id.book_list)
	ViewPager mTabPager;
	@BindView(R.id.unused_tab)
	TextView unused_tab;
	@BindView(R.id.used_tab)
	TextView used_tab;
	@BindView(R.id.outmoded_tab)
	TextView outmoded_tab;
	private LinearLayout unusedContainer;// 未使用代金券数据
	private LinearLayout usedContainer;// 已使用代金券数据
	private LinearLayout outmodedContainer;//已过期代金券数据
	private ScrollView unusedScroll;
	private ScrollView usedScroll;
	private ScrollView outmodedScroll;
	private RelativeLayout unusedNoData;
	private RelativeLayout usedNoData;
	private RelativeLayout outmodedNoData;
	private Context context = this;
	private Button unusedMoreButton;
	private Button usedMoreButton;
	private View unusedMoreView;
	private View usedMoreView;
	private View outmodedMoreView;
	private int tabWidth = 0;
	private ImageView unusedTipImage;
	private ImageView usedTipImage;
	private ImageView outmodedTipImage;
	/**
	 * 代金券集合
	 **/
	private List<VoucherInfoDTO> unusedList = new ArrayList<>();
	private List<VoucherInfoDTO> usedList = new ArrayList<>();
	private List<VoucherInfoDTO> outmodedList = new ArrayList<>();
	/**
	 * One-based: 1 = unused, 2 = used, 3 = expired. Subtract 1 to get the pager index passed to
	 * animateTabIndicator.
	 */
	public int currentTab = 1;//当前页
	/**
	 * Totals are read from "Total" only when a response has at least one item. They stay 0 until
	 * then, which also keeps the "more" button hidden.
	 */
	private int unusedTotal = 0;
	private int usedTotal = 0;
	private int outmodedTotal=0;
	/**
	 * Next page to request for each tab. renderVouchers increments it only while loaded items are
	 * fewer than the total.
	 */
	private int unusedPage = 1;
	private int usedPage = 1;
	private int outmodedPage=1;
	/**
	 * Lazy-load flags. The used and expired tabs fetch their first page only the first time they
	 * are selected. The unused tab loads in onCreate.
	 */
	private boolean usedLoaded=false;
	private boolean outmodedLoaded=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		setContentView(R.layout.vouchers_list);
		setupViews();
		// The unused tab is selected at start (currentTab = 1), so its first page is requested
		// right away.
		getPresenter().loadVouchers(1);
	}


	/**
	 * UI
	 */
	private void setupViews() {

		TitleBarHelper.initTitle(VouchersListActivity.this, getString(R.string.voucher),"我的抵券页面");
		// Each tab takes a third of the screen width. For example, 1080 px gives 360 px per tab,
		// and the indicator slides in steps of 360.
		int tabLineLength = ScreenUtil.getInstance().getScreenWidth(context) / 3;
		tabWidth = tabLineLength;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabImg.getLayoutParams();
		int tempCursorWidth = tabLineLength;
		params.width = tempCursorWidth;
		// Cursor width equals the tab width, so this margin is always 0. Widening or narrowing the
		// cursor would centre it under the tab.
		params.leftMargin = (tabLineLength - tempCursorWidth) / 2;
		unused_tab.setOnClickListener(new TabClickListener(0));
		used_tab.setOnClickListener(new TabClickListener(1));
		outmoded_tab.setOnClickListener(new TabClickListener(2));
		updateTabColors(0);
		mTabPager.setOnPageChangeListener(new PageChangeListener());
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View unusedVouchersView = layoutInflater.inflate(R.layout.voucher_product_view_layout_1, null);
		unusedTipImage = (ImageView) unusedVouchersView.findViewById(R.id.tv_tip_text);
		unusedContainer = (LinearLayout) unusedVouchersView.findViewById(R.id.vouchersData);
		unusedScroll = (ScrollView) unusedVouchersView.findViewById(R.id.vouchersScroollView);
		unusedScroll.setVisibility(View.VISIBLE);
		unusedNoData = (RelativeLayout) unusedVouchersView.findViewById(R.id.layout_no_data);
		ImageView unusedLoadData=(ImageView)unusedVouchersView.findViewById(R.id.img_reload_data);
		// Retry from the error view: hide the error and tip images, show the list again, and
		// request page 1.
		unusedLoadData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				unusedNoData.setVisibility(View.GONE);
				unusedTipImage.setVisibility(View.GONE);
				unusedScroll.setVisibility(View.VISIBLE);
				getPresenter().loadVouchers(1);
			}
		});
		View usedVouchersView = layoutInflater.inflate(R.layout.voucher_product_view_layout_2, null);
		usedTipImage = (ImageView) usedVouchersView.findViewById(R.id.tv_tip_text);
		usedContainer = (LinearLayout) usedVouchersView.findViewById(R.id.vouchersData);
		usedScroll = (ScrollView) usedVouchersView.findViewById(R.id.vouchersScroollView);
		usedScroll.setVisibility(View.VISIBLE);
		usedNoData = (RelativeLayout) usedVouchersView.findViewById(R.id.layout_no_data);
		ImageView usedLoadData=(ImageView)usedVouchersView.findViewById(R.id.img_reload_data);
		usedLoadData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				usedNoData.setVisibility(View.GONE);
				usedTipImage.setVisibility(View.GONE);
				usedScroll.setVisibility(View.VISIBLE);
				getPresenter().loadVouchers(1);
			}
		});

		View outmodedVouchersView=layoutInflater.inflate(R.layout.voucher_product_view_layout_3,null);
		outmodedTipImage=(ImageView)outmodedVouchersView.findViewById(R.id.tv_tip_text);
		outmodedContainer=(LinearLayout)outmodedVouchersView.findViewById(R.id.vouchersData);
		outmodedScroll=(ScrollView)outmodedVouchersView.findViewById(R.id.vouchersScroollView);
		outmodedScroll.setVisibility(View.VISIBLE);
		outmodedNoData=(RelativeLayout) outmodedVouchersView.findViewById(R.id.layout_no_data);
		ImageView outmodedLoadData=(ImageView) outmodedVouchersView.findViewById(R.id.img_reload_data);
		outmodedLoadData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				outmodedNoData.setVisibility(View.GONE);
				outmodedTipImage.setVisibility(View.GONE);
				outmodedScroll.setVisibility(View.VISIBLE);
				getPresenter().loadVouchers(1);
			}
		});

		//未使用更多按钮
		unusedMoreView = getLayoutInflater().inflate(R.layout.more_button, null);
		unusedMoreButton = (Button) unusedMoreView.findViewById(R.id.more_button);
		unusedMoreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().onLoadMoreClick();
				unusedContainer.removeViewInLayout(unusedMoreView);
				if (unusedList.size() < unusedTotal) {
					getPresenter().loadVouchers(unusedPage);
				} else {
					unusedContainer.removeViewInLayout(unusedMoreView);
				}

			}
		});

		//已使用更多按钮
		usedMoreView = getLayoutInflater().inflate(R.layout.more_button, null);
		usedMoreButton = (Button) usedMoreView.findViewById(R.id.more_button);
		usedMoreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().onLoadMoreClick();
				usedContainer.removeViewInLayout(usedMoreView);
				if (usedList.size() < usedTotal) {
					getPresenter().loadVouchers(usedPage);
				} else {
					usedContainer.removeViewInLayout(usedMoreView);
				}
			}
		});

		outmodedMoreView=getLayoutInflater().inflate(R.layout.more_button,null);
		Button outmodedMoreButton=(Button)outmodedMoreView.findViewById(R.id.more_button);
		outmodedMoreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().onLoadMoreClick();
				outmodedContainer.removeViewInLayout(outmodedMoreView);
				if(outmodedList.size()<outmodedTotal){
					getPresenter().loadVouchers(outmodedPage);
				}else{
					outmodedContainer.removeViewInLayout(outmodedMoreView);
				}
			}
		});

		// Order matters: pager position 0/1/2 must match tab indices 0/1/2 and the switch in
		// PageChangeListener.
		final List<View> pages = new ArrayList<>();
		pages.add(unusedVouchersView);
		pages.add(usedVouchersView);
		pages.add(outmodedVouchersView);
		// 代金券页卡adapter
		PagerAdapter default_view_pager_adapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// instantiateItem returns the page view itself, so identity comparison is enough
				// here.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(pages.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pages.get(position));
				return pages.get(position);
			}

		};
		// 设置adapter
		mTabPager.setAdapter(default_view_pager_adapter);
	}

	/**
	 * 刷新颜色
	 *
	 * @param index
	 */
	private void updateTabColors(int index) {
		unused_tab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
		used_tab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
		outmoded_tab.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
		switch (index) {
			case 0:
				unused_tab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
				break;
			case 1:
				used_tab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
				break;
			case 2:
				outmoded_tab.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
				break;
		}

	}

	/**
	 * 切换按钮监听
	 */
	@NBSInstrumented
	public class TabClickListener implements OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int i) {
			tabIndex = i;
		}

		@Override
		public void onClick(View v) {
			switch (tabIndex) {
				case 0:
					ScreenUtil.getInstance().trackEvent("mc-Vouchers", "cutoverWYY", "未使用");
					com.ptmind.sdk.PtAgent.trackEvent(context, "我的优惠券页/未使用标签", null);
					break;
				case 1:
					ScreenUtil.getInstance().trackEvent("mc-Vouchers", "cutoverWYY", "已使用");
					com.ptmind.sdk.PtAgent.trackEvent(context, "我的优惠券页/已使用标签", null);
					break;
				case 2:
					ScreenUtil.getInstance().trackEvent("mc-Vouchers", "cutoverWYY", "已过期");
					com.ptmind.sdk.PtAgent.trackEvent(context, "我的优惠券页/已过期标签", null);
					break;
				default:
					break;
			}
			mTabPager.setCurrentItem(tabIndex);
		}
	}

	/**
	 * 页卡切换监听器
	 */
	@NBSInstrumented
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// The indicator animates from the previous tab (currentTab - 1) before currentTab is
			// overwritten. Changing this order would make every animation start from the new tab.
			switch (position) {
				case 0://未使用切换标签
					animateTabIndicator(currentTab - 1, 0);
					currentTab = 1;
					updateTabColors(0);
					break;
				case 1://已使用切换标签
					animateTabIndicator(currentTab - 1, 1);
					currentTab = 2;
					updateTabColors(1);
					// The flag is set before the request, so reselecting the tab while the first
					// load is pending does not fire a second page-1 request.
					if(!usedLoaded) {
						usedLoaded=true;
						usedTipImage.setVisibility(View.GONE);
						getPresenter().loadVouchers(1);
					}
					break;
				case 2://已过期切换标签
					animateTabIndicator(currentTab - 1, 2);
					currentTab = 3;
					updateTabColors(2);
					if(!outmodedLoaded){
						outmodedLoaded=true;
						outmodedTipImage.setVisibility(View.GONE);
						getPresenter().loadVouchers(1);
					}
					break;
			}
		}

	}

	/**
	 * 解析未使用代金券返回的参数
	 */
	public void parseUnusedResponse(String response) {
		try {
			JSONObject messageObj = new JSONObject(response);
			JSONObject data = messageObj.getJSONObject("ErrorMessage");
			if (data
					!= null) {
				long vouchersCheckResult = data.getLong("ID");
				if(vouchersCheckResult!=0){
					ToastUtil.showToast(context, data.getString("Message"));
					showEmptyState(1);
					return;
				}
				JSONArray vouchersArray = messageObj.getJSONArray("DiYongQuan");// 数组对象
				List<VoucherInfoDTO> vouchersList = new ArrayList<VoucherInfoDTO>();
				vouchersList.clear();
				// Comma-separated IDs of items with IsRead == 0, sent in one markVouchersRead
				// call. A comma is added unless the item is the last in the array. For example,
				// IDs 5 and 9 unread out of three items give "5,9," and all three give "5,7,9".
				String nonReadIds = "";
				for (int i = 0; i < vouchersArray.length(); i++) {
					JSONObject vouchersObj = vouchersArray.getJSONObject(i); // 遍历 jsonarray
					VoucherInfoDTO vouchersBean = new VoucherInfoDTO();
					vouchersBean.setID(vouchersObj.getInt("ID"));
					vouchersBean.setQuanCode(vouchersObj.getString("QuanCode"));
					vouchersBean.setPrice(vouchersObj.getString("Price"));
					vouchersBean.setUseArea(vouchersObj.getString("UseArea"));
					vouchersBean.setDesc(vouchersObj.getString("Desc"));
					vouchersBean.setEnableDate(vouchersObj.getString("EnableDate"));
					vouchersBean.setQuanRecode(vouchersObj.getString("QuanRecode"));
					vouchersBean.setType(vouchersObj.getInt("Type"));
					vouchersBean.setIsRead(vouchersObj.getInt("IsRead"));
					vouchersBean.setTicketType(vouchersObj.getInt("TicketType"));
					if (vouchersObj.getInt("IsRead") == 0) {
						nonReadIds += vouchersObj.getInt("ID");
						if (i < vouchersArray.length() - 1) {
							nonReadIds += ",";
						}
					}
					vouchersList.add(vouchersBean);
				}
				// An empty page keeps whatever is already on screen. The "no vouchers" tip appears
				// only when this tab has never loaded an item.
				if (vouchersList.size() > 0) {
					unusedTotal = messageObj.getInt("Total");
					renderVouchers(vouchersList, unusedList, unusedScroll, unusedTipImage, unusedPage, unusedContainer, 1);
				} else if (vouchersList.size() == 0 && unusedList.size() == 0) {
					unusedScroll.setVisibility(View.GONE);
					unusedTipImage.setVisibility(View.VISIBLE);
					unusedNoData.setVisibility(View.GONE);
				}
				// Marking read happens after rendering, so the items just drawn still show the
				// unread (expanded) state from this response.
				if (nonReadIds.length() > 0) {
					getPresenter().markVouchersRead(nonReadIds);
				}
			} else {
				ToastUtil.showToast(context, getResources().getString(R.string.loadDataFail));
				showEmptyState(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showEmptyState(1);
		}
	}

	/**
	 * 解析已使用代金券返回的参数
	 *
	 * @param response
	 */
	public void parseUsedResponse(String response) {
		try {
			JSONObject messageObj = new JSONObject(response);
			JSONObject data = messageObj.getJSONObject("ErrorMessage");
			if (data
					!= null) {
				long vouchersCheckResult = data.getLong("ID");
				if(vouchersCheckResult!=0){
					ToastUtil.showToast(context, data.getString("Message"));
					showEmptyState(2);
					return;
				}
				JSONArray vouchersArray = messageObj.getJSONArray("DiYongQuan");// 数组对象
				List<VoucherInfoDTO> vouchersList = new ArrayList<VoucherInfoDTO>();
				vouchersList.clear();
				String nonReadIds = "";
				for (int i = 0; i < vouchersArray.length(); i++) {
					JSONObject vouchersObj = vouchersArray.getJSONObject(i); // 遍历 jsonarray
					VoucherInfoDTO vouchersBean = new VoucherInfoDTO();
					vouchersBean.setID(vouchersObj.getInt("ID"));
					vouchersBean.setQuanCode(vouchersObj.getString("QuanCode"));
					vouchersBean.setPrice(vouchersObj.getString("Price"));
					vouchersBean.setUseArea(vouchersObj.getString("UseArea"));
					vouchersBean.setDesc(vouchersObj.getString("Desc"));
					vouchersBean.setEnableDate(vouchersObj.getString("EnableDate"));
					vouchersBean.setQuanRecode(vouchersObj.getString("QuanRecode"));
					vouchersBean.setType(vouchersObj.getInt("Type"));
					vouchersBean.setIsRead(vouchersObj.getInt("IsRead"));
					vouchersBean.setTicketType(vouchersObj.getInt("TicketType"));
					if (vouchersObj.getInt("IsRead") == 0) {
						nonReadIds += vouchersObj.getInt("ID");
						if (i < vouchersArray.length() - 1) {
							nonReadIds += ",";
						}
					}
					vouchersList.add(vouchersBean);
				}
				if (vouchersList.size() > 0) {
					usedTotal = messageObj.getInt("Total");
					renderVouchers(vouchersList, usedList, usedScroll, usedTipImage, usedPage, usedContainer, 2);
				} else if (vouchersList.size() == 0 && usedList.size() == 0) {
					usedScroll.setVisibility(View.GONE);
					usedTipImage.setVisibility(View.VISIBLE);
					usedNoData.setVisibility(View.GONE);
				}
				if (nonReadIds.length() > 0) {
					getPresenter().markVouchersRead(nonReadIds);
				}
			} else {
				ToastUtil.showToast(context, getResources().getString(R.string.loadDataFail));
				showEmptyState(2);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			showEmptyState(2);
		}
	}


	/**
	 * 解析已过期代金券返回的参数
	 *
	 * @param response
	 */
	public void parseOutmodedResponse(String response) {
		try {
			JSONObject messageObj = new JSONObject(response);
			JSONObject data = messageObj.getJSONObject("ErrorMessage");
			if (data != null) {
				long vouchersCheckResult = data.getLong("ID");
				if(vouchersCheckResult!=0){
					ToastUtil.showToast(context, data.getString("Message"));
					showEmptyState(3);
					return;
				}
				JSONArray vouchersArray = messageObj.getJSONArray("DiYongQuan");// 数组对象
				List<VoucherInfoDTO> vouchersList = new ArrayList<VoucherInfoDTO>();
				vouchersList.clear();
				String nonReadIds = "";
				for (int i = 0; i < vouchersArray.length(); i++) {
					JSONObject vouchersObj = vouchersArray.getJSONObject(i); // 遍历 jsonarray
					VoucherInfoDTO vouchersBean = new VoucherInfoDTO();
					vouchersBean.setID(vouchersObj.getInt("ID"));
					vouchersBean.setQuanCode(vouchersObj.getString("QuanCode"));
					vouchersBean.setPrice(vouchersObj.getString("Price"));
					vouchersBean.setUseArea(vouchersObj.getString("UseArea"));
					vouchersBean.setDesc(vouchersObj.getString("Desc"));
					vouchersBean.setEnableDate(vouchersObj.getString("EnableDate"));
					vouchersBean.setQuanRecode(vouchersObj.getString("QuanRecode"));
					vouchersBean.setType(vouchersObj.getInt("Type"));
					vouchersBean.setIsRead(vouchersObj.getInt("IsRead"));
					vouchersBean.setTicketType(vouchersObj.getInt("TicketType"));
					if (vouchersObj.getInt("IsRead") == 0) {
						nonReadIds += vouchersObj.getInt("ID");
						if (i < vouchersArray.length() - 1) {
							nonReadIds += ",";
						}
					}
					vouchersList.add(vouchersBean);
				}
				if (vouchersList.size() > 0) {
					outmodedTotal = messageObj.getInt("Total");
					renderVouchers(vouchersList, outmodedList, outmodedScroll, outmodedTipImage, outmodedPage, outmodedContainer, 3);
				} else if (vouchersList.size() == 0 && outmodedList.size() == 0) {
					outmodedScroll.setVisibility(View.GONE);
					outmodedTipImage.setVisibility(View.VISIBLE);
					outmodedNoData.setVisibility(View.GONE);
				}
				if (nonReadIds.length() > 0) {
					getPresenter().markVouchersRead(nonReadIds);
				}
			} else {
				ToastUtil.showToast(context, getResources().getString(R.string.loadDataFail));
				showEmptyState(3);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			showEmptyState(3);
		}
	}


	/**
	 * 渲染视图
	 */
	private void renderVouchers(final List<VoucherInfoDTO> vouchers, final List<VoucherInfoDTO> currentList, ScrollView scrollView, ImageView tipImg, int pageNo, final LinearLayout container, int type) {
		if (vouchers.size() > 0) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < vouchers.size(); i++) {
				LinearLayout vouchersView = (LinearLayout) inflater.inflate(R.layout.vouchers_list_item542, null);
				TextView tvDiKouType = (TextView) vouchersView.findViewById(R.id.dikouquan);
				final int ticketType = vouchers.get(i).getTicketType();
				// Only TicketType 1 and 2 have a label. Any other type keeps the layout's text.
				switch (ticketType) {
					case 1:
						tvDiKouType.setText("抵用券");
						break;
					case 2:
						tvDiKouType.setText("折扣券");
						break;
				}
				applyTextColor(tvDiKouType, R.color.classify_gray, type);
				TextView favorableNumber = (TextView) vouchersView.findViewById(R.id.favorableNum);
				favorableNumber.setText("优惠码：" + vouchers.get(i).getQuanCode());
				applyTextColor(favorableNumber, R.color.classify_gray, type);
				TextView favorablePrice = (TextView) vouchersView.findViewById(R.id.favorablePrice);
				String price = "";
				switch (ticketType) {
					case 1:
						price = vouchers.get(i).getPrice() + "元";
						break;
					case 2:
						if (!TextUtils.isEmpty(vouchers.get(i).getPrice())) {
							// The server sends a discount in tenths. For example, "85" × 0.1 =
							// 8.5, shown as "8.5折". An empty price shows no text.
							double newPrice = Double.parseDouble(vouchers.get(i).getPrice()) * 0.1;
							DecimalFormat df = new DecimalFormat("0.0");
							price = df.format(newPrice) + "折";
						} else {
							price = "";
						}
						break;
				}
				SpannableString ss = new SpannableString(price);
				// 最后一个字（单位）使用较小字号
				if (price.length() > 0) {
					// Shrinks only the last character, the unit "元" or "折", to 14 dp. A price of
					// length 0 gets no span.
					ss.setSpan(new AbsoluteSizeSpan(14, true), price.length() - 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				favorablePrice.setText(ss);
				applyTextColor(favorablePrice, R.color.all_pink, type);
				TextView usedRange = (TextView) vouchersView.findViewById(R.id.usedRange);
				usedRange.setText("使用范围：" + vouchers.get(i).getUseArea());
				applyTextColor(usedRange, R.color.classify_gray, type);
				TextView usedCondition = (TextView) vouchersView.findViewById(R.id.usedCondition);
				applyTextColor(usedCondition, R.color.classify_gray, type);
				// The literal text "null" from the server is treated like an empty description.
				if (TextUtils.isEmpty(vouchers.get(i).getDesc()) || vouchers.get(i).getDesc().equalsIgnoreCase("null"))
					usedCondition.setText("");
				else
					usedCondition.setText("（" + vouchers.get(i).getDesc() + "）");

				final TextView describeMessage = (TextView) vouchersView.findViewById(R.id.describeMessage);
				describeMessage.setText(vouchers.get(i).getQuanRecode());
				TextView validTime = (TextView) vouchersView.findViewById(R.id.validTime);
				applyTextColor(validTime, R.color.classify_gray, type);
				// Keeps only the part before the first space, the date without a time, of
				// EnableDate.
				validTime.setText("有效期至：" + vouchers.get(i).getEnableDate().split(" ")[0]);
				ImageView vouchersArrow = (ImageView) vouchersView.findViewById(R.id.unfoldBtn);
				vouchersArrow.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(vouchers.get(i).getQuanRecode())) {
					describeMessage.setVisibility(View.VISIBLE);
					vouchersArrow.setVisibility(View.VISIBLE);
				} else {
					describeMessage.setVisibility(View.GONE);
					vouchersArrow.setVisibility(View.GONE);
				}
				// IsRead also drives the expand state. Unread rows start expanded with an up
				// arrow, and read rows start collapsed. Tapping flips the flag on the batch item
				// in memory only.
				if (vouchers.get(i).getIsRead() == 0) {
					vouchersArrow.setImageResource(R.drawable.vouchers_up_arrow);
					describeMessage.setVisibility(View.VISIBLE);
				} else {
					vouchersArrow.setImageResource(R.drawable.vouchers_down_arrow);
					describeMessage.setVisibility(View.GONE);
				}
				// The tag is the index within this batch (vouchers), not within the tab's whole
				// list. The click handler looks it up in the same batch.
				vouchersArrow.setTag(i);
				vouchersArrow.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ImageView im = (ImageView) v;
						int tag = (int) im.getTag();

						if (vouchers.get(tag).getIsRead() == 0) {
							vouchers.get(tag).setIsRead(1);
							im.setImageResource(R.drawable.vouchers_down_arrow);
							describeMessage.setVisibility(View.GONE);
						} else {
							vouchers.get(tag).setIsRead(0);
							im.setImageResource(R.drawable.vouchers_up_arrow);
							describeMessage.setVisibility(View.VISIBLE);
						}
					}
				});
				container.addView(vouchersView);
			}
			tipImg.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			// The batch joins the tab list here, after the rows are added. For example, 10 loaded
			// with a total of 25 moves the page to 2 and appends the "more" button at the end of
			// the rows.
			if (type == 1) {
				unusedList.addAll(vouchers);
				if (unusedList.size() < unusedTotal) {
					unusedPage++;
					container.addView(unusedMoreView);
				} else {
					container.removeViewInLayout(unusedMoreView);
				}
			} else if (type == 2) {
				usedList.addAll(vouchers);
				if (usedList.size() < usedTotal) {
					usedPage++;
					container.addView(usedMoreView);
				} else {
					container.removeViewInLayout(usedMoreView);
				}
			}else if(type==3){
				outmodedList.addAll(vouchers);
				if(outmodedList.size()<outmodedTotal){
					outmodedPage++;
					container.addView(outmodedMoreView);
				}else{
					container.removeViewInLayout(outmodedMoreView);
				}
			}
		} else {
			tipImg.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
		}
	}

	/**
	 * Non-unused tabs (type 2 and 3) ignore colorId and always use grey text.
	 */
	private void applyTextColor(TextView view, int colorId, int type) {
		if (type != 1) {
			view.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
		} else {
			view.setTextColor(ContextCompat.getColor(context, colorId));
		}
	}

	/**
	 * 移动效果
	 * @param fromIndex
	 * @param toIndex
     */
	private void animateTabIndicator(int fromIndex, int toIndex) {
		// Reselecting the current tab, or any pair outside 0..2, leaves the cursor where it is.
		if (fromIndex == toIndex) return;
		Animation An = null;
		if (fromIndex == 0 && toIndex == 1) {
			//长度 + 间距 往右边移动
			An = new TranslateAnimation(0, tabWidth, 0, 0);
		} else if (fromIndex == 0 && toIndex == 2) {
			An = new TranslateAnimation(0, tabWidth * 2, 0, 0);
		} else if (fromIndex == 1 && toIndex == 0) {
			//往左边移动
			An = new TranslateAnimation(tabWidth, 0, 0, 0);
		} else if (fromIndex == 1 && toIndex == 2) {
			//往右边移动
			An = new TranslateAnimation(tabWidth, tabWidth * 2, 0, 0);
		} else if (fromIndex == 2 && toIndex == 0) {
			An = new TranslateAnimation(tabWidth * 2, 0, 0, 0);
		} else if (fromIndex == 2 && toIndex == 1) {
			//往左边移动
			An = new TranslateAnimation(tabWidth * 2, tabWidth, 0, 0);
		}
		if (An != null) {
			An.setFillAfter(true);//True:图片停在动画结束位置
			An.setDuration(150);
			mTabImg.startAnimation(An);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		context = null;
		unusedMoreButton = null;
		unusedMoreView = null;
		usedMoreButton = null;
		usedMoreView = null;
	}

	/**
	 * which is 1/2/3 for unused/used/expired. The error view replaces the list only when that tab
	 * has no items yet, so a failed later page keeps what was already loaded.
	 */
	public void showEmptyState(int which){
		if(which==1){
			if(unusedList.size()==0){
				unusedScroll.setVisibility(View.GONE);
				unusedTipImage.setVisibility(View.GONE);
				unusedNoData.setVisibility(View.VISIBLE);
			}
		}else if(which==2){
			if(usedList.size()==0){
				usedScroll.setVisibility(View.GONE);
				usedTipImage.setVisibility(View.GONE);
				usedNoData.setVisibility(View.VISIBLE);
			}
		}else if(which==3){
			if(outmodedList.size()==0){
				outmodedScroll.setVisibility(View.GONE);
				outmodedTipImage.setVisibility(View.GONE);
				outmodedNoData.setVisibility(View.VISIBLE);
			}
		}
	}
}
