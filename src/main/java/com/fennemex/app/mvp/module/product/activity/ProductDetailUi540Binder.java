/*
 * Connects a ProductDetailUi540 screen to the views in its inflated layout, and later disconnects
 * it. The constructor looks up each view by its resource ID through the supplied Finder, casts it
 * to the requested type and writes it straight into a field on the target. unbind sets those same
 * fields back to null and then forgets the target. The two calls must come in that order, and
 * unbind works only once per binder. A new view field has to be added in both places, or it will
 * never be bound or never be cleared.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CountdownView;
import com.fennemex.app.view.NoScollListView;
import com.fennemex.app.view.NoScrollGridView;
import com.fennemex.app.view.ProDetailXScrollView;

/**
 * The type parameter lets this binder fill in a ProductDetailUi540 or any subclass of it. The
 * fields are assigned directly, so they must be visible from this package rather than private.
 */
public class ProductDetailUi540Binder<T extends ProductDetailUi540> implements Unbinder {
  /**
   * The screen being bound. It is set in the constructor and cleared at the end of unbind, so null
   * here means the bindings are gone.
   */
  protected T target;

  /**
   * Call this only after the target's layout is in place in source, because every lookup here is
   * required. A missing ID, or a view whose class does not match the requested type, makes the
   * Finder throw an IllegalStateException that names the quoted field. Lookups run top to bottom,
   * so if the countdown view is absent, the fields above it are already set and the ones after it
   * stay untouched.
   */
  public ProductDetailUi540Binder(T target, Finder finder, Object source) {
    // Stored before any lookup so that unbind can read it back later. If a lookup throws, no
    // binder is returned at all.
    this.target = target;

    // Each call searches source for the ID, checks that the result is an ImageView or a subclass
    // of it, and returns it already cast. The quoted string only feeds the error message.
    target.ivHomeProduct = finder.findRequiredViewAsType(source, R.id.home_img, "field 'ivHomeProduct'", ImageView.class);
    target.tvStartCity = finder.findRequiredViewAsType(source, R.id.product_detail_start_city_tv, "field 'tvStartCity'", TextView.class);
    target.tvTourType = finder.findRequiredViewAsType(source, R.id.sale_detail_tour_type, "field 'tvTourType'", TextView.class);
    target.tvProductCode = finder.findRequiredViewAsType(source, R.id.product_detail_code_tv, "field 'tvProductCode'", TextView.class);
    target.tvProIntroduce = finder.findRequiredViewAsType(source, R.id.sale_detail_0_title, "field 'tvProIntroduce'", TextView.class);
    target.tvNowPrice = finder.findRequiredViewAsType(source, R.id.product_now_price_tv, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = finder.findRequiredViewAsType(source, R.id.product_old_price_tv, "field 'tvOldPrice'", TextView.class);
    target.kaiDing = finder.findRequiredViewAsType(source, R.id.kaiDing, "field 'kaiDing'", TextView.class);
    // This asks for the app's own CountdownView, so the layout element with this ID must be that
    // class or one of its subclasses. A plain TextView here would fail the cast at bind time.
    target.daojishi = finder.findRequiredViewAsType(source, R.id.daojishi, "field 'daojishi'", CountdownView.class);
    // The three offer lines are each bound as a pair: a main text view and an _end text view. All
    // six IDs must be present in the layout.
    target.tvYouhuiInfoOne = finder.findRequiredViewAsType(source, R.id.product_youhui_info_tv_one, "field 'tvYouhuiInfoOne'", TextView.class);
    target.tvYouhuiInfoOneEnd = finder.findRequiredViewAsType(source, R.id.product_youhui_info_tv_one_end, "field 'tvYouhuiInfoOneEnd'", TextView.class);
    target.tvYouhuiInfoTwo = finder.findRequiredViewAsType(source, R.id.product_youhui_info_tv_two, "field 'tvYouhuiInfoTwo'", TextView.class);
    target.tvYouhuiInfoTwoEnd = finder.findRequiredViewAsType(source, R.id.product_youhui_info_tv_two_end, "field 'tvYouhuiInfoTwoEnd'", TextView.class);
    target.tvYouhuiInfoThree = finder.findRequiredViewAsType(source, R.id.product_youhui_info_tv_three, "field 'tvYouhuiInfoThree'", TextView.class);
    target.tvYouhuiInfoThreeEnd = finder.findRequiredViewAsType(source, R.id.product_youhui_info_tv_three_end, "field 'tvYouhuiInfoThreeEnd'", TextView.class);
    target.ivYouhuiArrow = finder.findRequiredViewAsType(source, R.id.produce_price_arrow, "field 'ivYouhuiArrow'", ImageView.class);
    target.youHuiRl = finder.findRequiredViewAsType(source, R.id.product_youhui_layout, "field 'youHuiRl'", RelativeLayout.class);
    // The price area has separate has-data and no-data containers here, and a loading container
    // further down. All of them are looked up at bind time, whichever one is showing.
    target.layout_price_has_data = finder.findRequiredViewAsType(source, R.id.product_price_hasdata_layout, "field 'layout_price_has_data'", LinearLayout.class);
    target.ivBacdround = finder.findRequiredViewAsType(source, R.id.loading_bac_img, "field 'ivBacdround'", ImageView.class);
    target.ivLoading = finder.findRequiredViewAsType(source, R.id.loadImagerCenter, "field 'ivLoading'", ImageView.class);
    target.img_price_reload_data = finder.findRequiredViewAsType(source, R.id.product_price_img_reload_data, "field 'img_price_reload_data'", ImageView.class);
    target.layout_price_no_data = finder.findRequiredViewAsType(source, R.id.product_price_nodata_layout, "field 'layout_price_no_data'", RelativeLayout.class);
    target.tvBanqi = finder.findRequiredViewAsType(source, R.id.product_banqi_tv, "field 'tvBanqi'", TextView.class);
    target.rlBanqi = finder.findRequiredViewAsType(source, R.id.product_banqi_layout, "field 'rlBanqi'", RelativeLayout.class);
    target.llBanqi = finder.findRequiredViewAsType(source, R.id.recent_banqi_ll, "field 'llBanqi'", LinearLayout.class);
    target.ivTuijianArrow = finder.findRequiredViewAsType(source, R.id.product_detail_tuijian_arrow, "field 'ivTuijianArrow'", ImageView.class);
    target.moreContentLayout = finder.findRequiredViewAsType(source, R.id.introduce_layout, "field 'moreContentLayout'", RelativeLayout.class);
    target.autherTuiJianTv = finder.findRequiredViewAsType(source, R.id.product_introduce_tjly_tv, "field 'autherTuiJianTv'", TextView.class);
    target.introduceRl = finder.findRequiredViewAsType(source, R.id.introduceAuther, "field 'introduceRl'", LinearLayout.class);
    target.menuLinerLayout = finder.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'menuLinerLayout'", LinearLayout.class);
    target.fitDate = finder.findRequiredViewAsType(source, R.id.fitDate, "field 'fitDate'", TextView.class);
    // findRequiredView is used without a class, so the view comes back as a plain View and any
    // widget type is accepted for this ID. The same holds for title_bottom_line and top_bar below.
    target.expalinLine = finder.findRequiredView(source, R.id.product_xingcheng_expalin_line, "field 'expalinLine'");
    target.xingChengbuts = finder.findRequiredViewAsType(source, R.id.xingChengbuts, "field 'xingChengbuts'", LinearLayout.class);
    target.xingchenggailanTextView = finder.findRequiredViewAsType(source, R.id.xingchenggailanTextView, "field 'xingchenggailanTextView'", TextView.class);
    target.rlFindDetailXingcheng = finder.findRequiredViewAsType(source, R.id.product_xingchenggailan_layout, "field 'rlFindDetailXingcheng'", RelativeLayout.class);
    // Lists and grids in this block use the app's NoScollListView and NoScrollGridView classes, so
    // the layout must declare those exact types (or subclasses) for these IDs.
    target.xingchenggailanList = finder.findRequiredViewAsType(source, R.id.product_detail_xingchenggailan_list, "field 'xingchenggailanList'", NoScollListView.class);
    target.llGentuan = finder.findRequiredViewAsType(source, R.id.gentuan_ll, "field 'llGentuan'", LinearLayout.class);
    target.tvMoreTransport = finder.findRequiredViewAsType(source, R.id.more_transport_methods, "field 'tvMoreTransport'", TextView.class);
    target.moreTransport = finder.findRequiredViewAsType(source, R.id.product_traffic_info_layout, "field 'moreTransport'", RelativeLayout.class);
    target.transportLv = finder.findRequiredViewAsType(source, R.id.transport_info_listview, "field 'transportLv'", NoScollListView.class);
    target.transportLl = finder.findRequiredViewAsType(source, R.id.transport_info_ll, "field 'transportLl'", LinearLayout.class);
    target.hotelLv = finder.findRequiredViewAsType(source, R.id.hotel_info_listview, "field 'hotelLv'", NoScollListView.class);
    target.hotelInfoLl = finder.findRequiredViewAsType(source, R.id.hotel_info_ll, "field 'hotelInfoLl'", LinearLayout.class);
    target.llFreeTour = finder.findRequiredViewAsType(source, R.id.free_tour_ll, "field 'llFreeTour'", LinearLayout.class);
    target.dingshi_layout = finder.findRequiredViewAsType(source, R.id.dingshi_layout, "field 'dingshi_layout'", LinearLayout.class);
    target.tvDarenNum = finder.findRequiredViewAsType(source, R.id.product_daren_num_tv, "field 'tvDarenNum'", TextView.class);
    target.ivDarenArrow = finder.findRequiredViewAsType(source, R.id.product_daren_jiantou, "field 'ivDarenArrow'", ImageView.class);
    target.dianpingRl = finder.findRequiredViewAsType(source, R.id.product_detail_dianping_rl, "field 'dianpingRl'", RelativeLayout.class);
    target.ivDarenHead = finder.findRequiredViewAsType(source, R.id.product_daren_auther_img, "field 'ivDarenHead'", ImageView.class);
    target.dianpingHeadRl = finder.findRequiredViewAsType(source, R.id.product_userInfoLayout, "field 'dianpingHeadRl'", RelativeLayout.class);
    target.tvDay = finder.findRequiredViewAsType(source, R.id.days, "field 'tvDay'", TextView.class);
    target.tvDarenName = finder.findRequiredViewAsType(source, R.id.detailsUserName, "field 'tvDarenName'", TextView.class);
    target.tvreputationMessage = finder.findRequiredViewAsType(source, R.id.reputationMessage1, "field 'tvreputationMessage'", TextView.class);
    target.reputationImgGridView = finder.findRequiredViewAsType(source, R.id.reputationImgGridView, "field 'reputationImgGridView'", NoScrollGridView.class);
    target.darenUserInfoLl = finder.findRequiredViewAsType(source, R.id.productAreaItem, "field 'darenUserInfoLl'", LinearLayout.class);
    target.visaRl = finder.findRequiredViewAsType(source, R.id.product_visia_layout, "field 'visaRl'", RelativeLayout.class);
    target.linTeseRl = finder.findRequiredViewAsType(source, R.id.product_feature_layout, "field 'linTeseRl'", RelativeLayout.class);
    target.rlXngchengExplain = finder.findRequiredViewAsType(source, R.id.product_xingchengshouming_rl, "field 'rlXngchengExplain'", RelativeLayout.class);
    target.productDetailContent = finder.findRequiredViewAsType(source, R.id.productDetailContent, "field 'productDetailContent'", LinearLayout.class);
    // The scroll container is requested as ProDetailXScrollView, so a layout that uses a stock
    // ScrollView for this ID would fail the cast.
    target.detailXScrollView = finder.findRequiredViewAsType(source, R.id.prodetail_scrollview, "field 'detailXScrollView'", ProDetailXScrollView.class);
    // The Xingcheng and Youhui binders in this package bind the same three IDs: img_reload_data,
    // layout_no_data and layout_null_data. Every one of those layouts must contain views with
    // these IDs and types.
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
    // The collect image and the cancel image are two separate views with their own IDs. Both are
    // bound regardless of which one is visible.
    target.ivAttation = finder.findRequiredViewAsType(source, R.id.sale_detail_collect, "field 'ivAttation'", ImageView.class);
    target.ivAttationCancle = finder.findRequiredViewAsType(source, R.id.sale_detail_collect_cancel, "field 'ivAttationCancle'", ImageView.class);
    target.tvCollect = finder.findRequiredViewAsType(source, R.id.collect_tv, "field 'tvCollect'", TextView.class);
    target.llCollect = finder.findRequiredViewAsType(source, R.id.collect_ll, "field 'llCollect'", LinearLayout.class);
    target.ziyunBtn = finder.findRequiredViewAsType(source, R.id.phone_consult, "field 'ziyunBtn'", LinearLayout.class);
    target.product_yuding_text = finder.findRequiredViewAsType(source, R.id.product_yuding_text, "field 'product_yuding_text'", TextView.class);
    target.yudingBtn = finder.findRequiredViewAsType(source, R.id.product_yuding, "field 'yudingBtn'", RelativeLayout.class);
    // yudingBtn above is bound as a RelativeLayout, but this one must be an actual Button in the
    // layout.
    target.product_no_yuding = finder.findRequiredViewAsType(source, R.id.product_no_yuding, "field 'product_no_yuding'", Button.class);
    target.ivBackBac = finder.findRequiredViewAsType(source, R.id.product_detail_back_bac, "field 'ivBackBac'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.product_detail_top_back, "field 'ivBack'", ImageView.class);
    target.ivSharebac = finder.findRequiredViewAsType(source, R.id.product_detail_share_bac, "field 'ivSharebac'", ImageView.class);
    target.ivshare = finder.findRequiredViewAsType(source, R.id.product_detail_top_share, "field 'ivshare'", ImageView.class);
    // These _top text views have different IDs from the start-city and code views bound near the
    // start, so they are two separate views, each with its own field.
    target.product_detail_start_city_tv_top = finder.findRequiredViewAsType(source, R.id.product_detail_start_city_tv_top, "field 'product_detail_start_city_tv_top'", TextView.class);
    target.product_detail_code_tv_top = finder.findRequiredViewAsType(source, R.id.product_detail_code_tv_top, "field 'product_detail_code_tv_top'", TextView.class);
    target.title_bottom_line = finder.findRequiredView(source, R.id.pro_detail_title_bottom_line, "field 'title_bottom_line'");
    target.yaoshi = finder.findRequiredViewAsType(source, R.id.yaoshi, "field 'yaoshi'", ImageView.class);
    target.product_price_loading = finder.findRequiredViewAsType(source, R.id.product_price_loading, "field 'product_price_loading'", RelativeLayout.class);
    target.top_bar = finder.findRequiredView(source, R.id.pro_detail_top, "field 'top_bar'");
    target.online_consult = finder.findRequiredViewAsType(source, R.id.online_consult, "field 'online_consult'", LinearLayout.class);
  }

  /**
   * Releases the target's view references so that its fields no longer hold the views after
   * teardown. It can succeed at most once per binder.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the check and all the clearing below work on one reference.
    T target = this.target;
    // A second call, or any call after the target has been cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, in the same order. A field added
    // there needs a matching line here, or it keeps its view after unbind.
    target.ivHomeProduct = null;
    target.tvStartCity = null;
    target.tvTourType = null;
    target.tvProductCode = null;
    target.tvProIntroduce = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.kaiDing = null;
    target.daojishi = null;
    target.tvYouhuiInfoOne = null;
    target.tvYouhuiInfoOneEnd = null;
    target.tvYouhuiInfoTwo = null;
    target.tvYouhuiInfoTwoEnd = null;
    target.tvYouhuiInfoThree = null;
    target.tvYouhuiInfoThreeEnd = null;
    target.ivYouhuiArrow = null;
    target.youHuiRl = null;
    target.layout_price_has_data = null;
    target.ivBacdround = null;
    target.ivLoading = null;
    target.img_price_reload_data = null;
    target.layout_price_no_data = null;
    target.tvBanqi = null;
    target.rlBanqi = null;
    target.llBanqi = null;
    target.ivTuijianArrow = null;
    target.moreContentLayout = null;
    target.autherTuiJianTv = null;
    target.introduceRl = null;
    target.menuLinerLayout = null;
    target.fitDate = null;
    target.expalinLine = null;
    target.xingChengbuts = null;
    target.xingchenggailanTextView = null;
    target.rlFindDetailXingcheng = null;
    target.xingchenggailanList = null;
    target.llGentuan = null;
    target.tvMoreTransport = null;
    target.moreTransport = null;
    target.transportLv = null;
    target.transportLl = null;
    target.hotelLv = null;
    target.hotelInfoLl = null;
    target.llFreeTour = null;
    target.dingshi_layout = null;
    target.tvDarenNum = null;
    target.ivDarenArrow = null;
    target.dianpingRl = null;
    target.ivDarenHead = null;
    target.dianpingHeadRl = null;
    target.tvDay = null;
    target.tvDarenName = null;
    target.tvreputationMessage = null;
    target.reputationImgGridView = null;
    target.darenUserInfoLl = null;
    target.visaRl = null;
    target.linTeseRl = null;
    target.rlXngchengExplain = null;
    target.productDetailContent = null;
    target.detailXScrollView = null;
    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;
    target.ivAttation = null;
    target.ivAttationCancle = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.ziyunBtn = null;
    target.product_yuding_text = null;
    target.yudingBtn = null;
    target.product_no_yuding = null;
    target.ivBackBac = null;
    target.ivBack = null;
    target.ivSharebac = null;
    target.ivshare = null;
    target.product_detail_start_city_tv_top = null;
    target.product_detail_code_tv_top = null;
    target.title_bottom_line = null;
    target.yaoshi = null;
    target.product_price_loading = null;
    target.top_bar = null;
    target.online_consult = null;

    // Cleared last, once all fields are null. This is what makes a later unbind call hit the guard
    // above.
    this.target = null;
  }
}
