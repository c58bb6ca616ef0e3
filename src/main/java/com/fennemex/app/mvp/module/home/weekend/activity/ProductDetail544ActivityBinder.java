/*
 * Fills the product-detail activity's view fields from its layout and clears them again. The
 * constructor resolves twenty-two ids from source, each checked against an expected class, and
 * assigns them to target. unbind nulls those same fields and the stored target, after which
 * another unbind call throws.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CustomListView;
import com.fennemex.app.view.HomePageGallery;
import com.fennemex.app.view.StayTopScrollView;

/**
 * T must extend ProductDetail544Activity so that the binder can write that activity's fields
 * directly.
 */
public class ProductDetail544ActivityBinder<T extends ProductDetail544Activity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes the finder throw. The
   * quoted field name goes into the error, and any fields assigned before that point keep their
   * values.
   */
  public ProductDetail544ActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The shared id left_btn is stored here in backBtn, and it must resolve to a Button or a
    // subclass.
    target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
    // The gallery, the list view and the scroll view are checked against project view classes, so
    // the layout must use those classes or their subclasses at these ids, not stock widgets.
    target.scrollimgGallery = finder.findRequiredViewAsType(source, R.id.scrollimg_gallery, "field 'scrollimgGallery'", HomePageGallery.class);
    target.itemScrollimgPagerNum = finder.findRequiredViewAsType(source, R.id.item_scrollimg_pagerNum, "field 'itemScrollimgPagerNum'", TextView.class);
    target.productName = finder.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productInfoMessage = finder.findRequiredViewAsType(source, R.id.productInfoMessage, "field 'productInfoMessage'", TextView.class);
    target.productAddress = finder.findRequiredViewAsType(source, R.id.productAddress, "field 'productAddress'", TextView.class);
    target.productListview = finder.findRequiredViewAsType(source, R.id.product_listview, "field 'productListview'", CustomListView.class);
    target.mainTop = finder.findRequiredViewAsType(source, R.id.main_top, "field 'mainTop'", LinearLayout.class);
    target.gouMaiXuZhi = finder.findRequiredViewAsType(source, R.id.gou_mai_xu_zhi, "field 'gouMaiXuZhi'", TextView.class);
    target.xiangQingJieShao = finder.findRequiredViewAsType(source, R.id.xiang_qing_jie_shao, "field 'xiangQingJieShao'", TextView.class);
    target.jiaoTongZhiNan = finder.findRequiredViewAsType(source, R.id.jiao_tong_zhi_nan, "field 'jiaoTongZhiNan'", TextView.class);
    target.tabSelectRl = finder.findRequiredViewAsType(source, R.id.tab_select_rl, "field 'tabSelectRl'", RelativeLayout.class);
    target.tabSelectLl1 = finder.findRequiredViewAsType(source, R.id.tab_select_ll1, "field 'tabSelectLl1'", LinearLayout.class);
    target.tabSelectLl2 = finder.findRequiredViewAsType(source, R.id.tab_select_ll2, "field 'tabSelectLl2'", LinearLayout.class);
    target.rementiojianLl = finder.findRequiredViewAsType(source, R.id.rementiojian_ll, "field 'rementiojianLl'", LinearLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", StayTopScrollView.class);
    target.productListLayout = finder.findRequiredViewAsType(source, R.id.product_list_layout, "field 'productListLayout'", LinearLayout.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // layout_null_data and layout_no_data are separate ids, and both must be present as
    // RelativeLayout or a subclass.
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
  }

  /**
   * Nulls the twenty-two fields set by the constructor, then the target. The reference read into
   * the local is the one checked and cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.middleTitle = null;
    target.scrollimgGallery = null;
    target.itemScrollimgPagerNum = null;
    target.productName = null;
    target.productInfoMessage = null;
    target.productAddress = null;
    target.productListview = null;
    target.mainTop = null;
    target.gouMaiXuZhi = null;
    target.xiangQingJieShao = null;
    target.jiaoTongZhiNan = null;
    target.tabSelectRl = null;
    target.tabSelectLl1 = null;
    target.tabSelectLl2 = null;
    target.rementiojianLl = null;
    target.scrollview = null;
    target.productListLayout = null;
    target.contentLayout = null;
    target.layout_null_data = null;
    target.layout_no_data = null;
    target.img_reload_data = null;

    // Clearing the target last makes a second unbind find null and throw IllegalStateException.
    this.target = null;
  }
}
