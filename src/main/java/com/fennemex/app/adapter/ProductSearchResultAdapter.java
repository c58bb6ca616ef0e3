/*
 * Adapts a list of Product objects into list rows, where each row holds a ViewPager with two
 * pages. Page 0 is product_search_result_item_3, with the extension title, coin amounts, saving
 * text and pick icon. Page 1 is cell_product_complex, with the title, picture, satisfaction,
 * comment count, price and ID. Only the ViewPager is reused through the ViewHolder in the row tag.
 * Both page views, their lookups, a new MyPagerAdapter and the listeners are rebuilt on every
 * getView call, and page 1 is shown first. Horizontal paging tells the enclosing list not to
 * intercept touches. Tapping either page opens ProductDetailWebActivity, or BaseWebViewActivity
 * with the product URL when the type description equals one particular label.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.activity.BaseWebViewActivity;
import com.fennemex.app.activity.ProductDetailWebActivity;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.view.PullToRefreshListView_Both;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchResultAdapter extends ArrayAdapter<Product> {

	private List<Product> parentData;
	private LayoutInflater mInflater;
	/**
	 * Set from the BaseActivity given to the constructor, it is used for string lookups and for
	 * starting activities.
	 */
	Context mthis;
	private ArrayList<View> mPageViews;
	private ListView list;
	ImageFetcher imgFetcher;

	/**
	 * This holder is shared by all getView calls and replaced on each one, so code that runs later
	 * must capture its own copy, as the click listeners below do.
	 */
	ViewHolder holder = null;

	public ProductSearchResultAdapter(BaseActivity mthis, List<Product> productList, PullToRefreshListView_Both listview) {
		super(mthis, 0, productList);
		this.parentData = productList;
		this.mInflater = LayoutInflater.from(mthis);
		this.mthis = mthis;
		this.list = listview;

		imgFetcher = ImageGet.getImageFetcher(mthis);
		// For image fade-in effect
		imgFetcher.setImageFadeIn(true);
		// Placeholder shown while the image loads
		imgFetcher.setLoadingImage(R.drawable.icon_product_list_img);
	}

	public class ViewHolder {
		ViewPager mViewPager;

		View view1, view2;

		ImageView imgIcon, img_select_best;

		// view1 中的视图
		TextView tvTitle, tvSatisfaction, tvCommentCount, productPriceByClassTextView, productIDTextView;

		// view2 中的视图
		TextView tvViceTitle, tv_deal_u_coins, tv_present_u_coins, tv_savetypedesc;

		LinearLayout deal_layout, present_layout, savetypedesc_layout;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_listitem_viewpager, null);
			holder = new ViewHolder();
			holder.mViewPager = (ViewPager) convertView.findViewById(R.id.myviewpager);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new page list is built on every call. The field only ever holds the page list of the
		// most recently bound row, and each pager gets its own list through MyPagerAdapter.
		mPageViews = new ArrayList<View>();
		holder.view1 = mInflater.inflate(R.layout.cell_product_complex, null);
		holder.view2 = mInflater.inflate(R.layout.product_search_result_item_3, null);
		// The insertion order fixes the page index: view2 becomes page 0 and view1 becomes page 1,
		// which setCurrentItem(1) below opens first.
		mPageViews.add(holder.view2);
		mPageViews.add(holder.view1);

		holder.tvTitle = (TextView) holder.view1.findViewById(R.id.cell_product_complex_name);
		holder.imgIcon = (ImageView) holder.view1.findViewById(R.id.cell_product_complex_pic);
		holder.tvSatisfaction = (TextView) holder.view1.findViewById(R.id.tv_satisfaction);
		holder.tvCommentCount = (TextView) holder.view1.findViewById(R.id.tv_comment_count);
		holder.productPriceByClassTextView = (TextView) holder.view1.findViewById(R.id.cell_product_complex_money);
		holder.productIDTextView = (TextView) holder.view1.findViewById(R.id.tv_product_id);

		holder.tvViceTitle = (TextView) holder.view2.findViewById(R.id.cell_product_complex_detail);

		// 悠币数
		holder.tv_deal_u_coins = (TextView) holder.view2.findViewById(R.id.tv_deal_u_coins);
		holder.tv_present_u_coins = (TextView) holder.view2.findViewById(R.id.tv_present_u_coins);

		holder.deal_layout = (LinearLayout) holder.view2.findViewById(R.id.equals_ucoins_layout);
		holder.present_layout = (LinearLayout) holder.view2.findViewById(R.id.present_ucoins_layout);

		// 优惠金额
		holder.savetypedesc_layout = (LinearLayout) holder.view2.findViewById(R.id.savetypedesc_layout);
		holder.tv_savetypedesc = (TextView) holder.view2.findViewById(R.id.tv_savetypedesc);

		// 精选图标
		holder.img_select_best = (ImageView) holder.view2.findViewById(R.id.img_select_best);

		// Page1标题
		String tvTitleString = "<font color=\"#ff0000\";font-weight:normal;font-size:14px;>" + parentData.get(position).getProductTypeDesc() + "</font> "
				+ parentData.get(position).getProductName();
		holder.tvTitle.setText(Html.fromHtml(tvTitleString));
		holder.tvSatisfaction.setText(parentData.get(position).getSatisfaction() + mthis.getString(R.string.percentage));// 满意度
		holder.tvCommentCount.setText(String.valueOf(parentData.get(position).getCommentCount()));
		// Everything from the last point on is cut without rounding, so "2599.0" shows as "2599".
		String price = parentData.get(position).getProductPrice() + "";

		if (price.indexOf(".") != -1) {

			price = price.substring(0, price.lastIndexOf("."));
		}
		holder.productPriceByClassTextView.setText(price);
		holder.productIDTextView.setText("" + parentData.get(position).getProductID());

		holder.tvViceTitle.setText(parentData.get(position).getProductNameExtension());

		// No branch ever hides these layouts. Because view2 is inflated fresh on every call, no
		// visibility set for an earlier product carries over.
		if (parentData.get(position).getDealUCoins() > 0) {
			holder.deal_layout.setVisibility(View.VISIBLE);
			holder.tv_deal_u_coins.setText(parentData.get(position).getDealUCoins() + "悠币");
		}

		if (parentData.get(position).getPresentUCoins() > 0) {
			holder.present_layout.setVisibility(View.VISIBLE);
			holder.tv_present_u_coins.setText(parentData.get(position).getPresentUCoins() + "悠币");
		}

		// getSaveTypeDesc must not be null. Text of three or more characters is shown; empty or
		// one- or two-character text leaves the layout as inflated.
		if (parentData.get(position).getSaveTypeDesc().length() > 2) {
			holder.savetypedesc_layout.setVisibility(View.VISIBLE);
			holder.tv_savetypedesc.setText(parentData.get(position).getSaveTypeDesc());
		}

		if (parentData.get(position).getIsYouZhongXuanYou() > 0) {
			holder.img_select_best.setVisibility(View.VISIBLE);
		}

		// An empty image list gives no ImageDTO, like a null first entry.
		ImageDTO imageDTO = parentData.get(position).getImageUrls().isEmpty() ? null : parentData.get(position).getImageUrls().get(0);
		// Products with no image entry, or no URL in it, get no load call, and the freshly
		// inflated ImageView keeps whatever the layout gives it.
		if (imageDTO != null) {
			String[] smallImageUrls = imageDTO.getImageUrl();
			// 加载小图片
			if (smallImageUrls != null && smallImageUrls.length > 0) {

				imgFetcher.loadImage(smallImageUrls[0], holder.imgIcon);
			}
		}

		// Class IDs 1, 2 and 3 map to the three labels and any other ID gives an empty string. The
		// tag is read later by the click handlers to build the "from" extra.
		int uzaiTravelClassID = parentData.get(position).getUzaiTravelClassID();
		String travelType = "";
		if (uzaiTravelClassID == 1) {
			travelType = "出境游";
		} else if (uzaiTravelClassID == 2) {
			travelType = "国内游";
		} else if (uzaiTravelClassID == 3) {
			travelType = "周边游";
		}
		holder.productIDTextView.setTag(travelType);

		// A new adapter and current item are set on every bind. The pager therefore always opens
		// on page 1, even when the row was recycled while showing page 0.
		holder.mViewPager.setAdapter(new MyPagerAdapter(mPageViews));
		holder.mViewPager.setCurrentItem(1);

		holder.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int page) {

			}

			public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
				// 横向滑动时阻止列表拦截触摸事件
				if (positionOffset > 0.01 && positionOffset < 0.99) {
					// The list is blocked only while the offset lies strictly between 0.01 and
					// 0.99, so a page at rest, or nearly at rest, does not hold the touch.
					list.requestDisallowInterceptTouchEvent(true);
				}

			}

			public void onPageScrollStateChanged(int state) {
				// State 1 is ViewPager.SCROLL_STATE_DRAGGING. At the start of each drag the list
				// may intercept again, until onPageScrolled reports real horizontal movement.
				if (state == 1) {
					list.requestDisallowInterceptTouchEvent(false);
				}
			}
		});

		// 点击时使用本行的视图,而非共享的 holder 字段
		final ViewHolder rowHolder = holder;

		holder.view1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// getProductTypeDesc must not be null, because equals is called on it. Any
				// description other than the compared label opens the native detail screen.
				if (!parentData.get(position).getProductTypeDesc().equals("自助游")) {
					Intent intent = new Intent(mthis, ProductDetailWebActivity.class);
					intent.putExtra("ProductID", parentData.get(position).getProductID());
					intent.putExtra("ProductCode", parentData.get(position).getProductCode());
					// The "from" extra is built from the label stored in the tag above, so an
					// unmapped class ID gives the label-free text.
					intent.putExtra("from", "搜索结果页_" + rowHolder.productIDTextView.getTag().toString() + "产品页");
					mthis.startActivity(intent);
				} else {

					Intent intentWeb = new Intent(mthis, BaseWebViewActivity.class);
					intentWeb.putExtra("title", "线路详情");
					intentWeb.putExtra("url", parentData.get(position).getProductURL());

					mthis.startActivity(intentWeb);
				}

			}
		});

		// The second page gets the same navigation as the first, so a tap on either page of the
		// row behaves the same way.
		holder.view2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (!parentData.get(position).getProductTypeDesc().equals("自助游")) {
					Intent intent = new Intent(mthis, ProductDetailWebActivity.class);
					intent.putExtra("ProductID", parentData.get(position).getProductID());
					intent.putExtra("ProductCode", parentData.get(position).getProductCode());
					intent.putExtra("from", "搜索结果页_" + rowHolder.productIDTextView.getTag().toString() + "产品页");
					mthis.startActivity(intent);
				} else {

					Intent intentWeb = new Intent(mthis, BaseWebViewActivity.class);
					intentWeb.putExtra("title", "线路详情");
					intentWeb.putExtra("url", parentData.get(position).getProductURL());

					mthis.startActivity(intentWeb);
				}

			}
		});

		return convertView;
	}

}
