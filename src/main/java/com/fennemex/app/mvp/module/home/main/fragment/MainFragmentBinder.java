/*
 * Binds the home fragment's views to its fields and later releases them. The constructor looks up
 * each view by resource id inside the given source and writes it straight into a field of the
 * target fragment. unbind clears every one of those fields and then the binder's own reference.
 * The calls must come in that order, and unbind can succeed only once, because the target
 * reference it checks is the one the constructor set and unbind erases.
 */
package com.fennemex.app.mvp.module.home.main.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fennemex.app.R;
import com.fennemex.app.view.AutoGallery;
import com.fennemex.app.view.CustomViewPager;
import com.fennemex.app.view.StickyHeadScrollView;
import com.fennemex.app.view.coolrefreshview.CoolRefreshView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over the fragment type, so a subclass of MainFragment can reuse the same assignments.
 * The fragment fields are written directly rather than through setters, so they must be accessible
 * from this package.
 */
public class MainFragmentBinder<T extends MainFragment> implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup is a required one. Butterknife's Finder raises an exception naming the quoted
   * field if the id is missing from the source or the view is not of the requested class. A layout
   * change that drops or retypes one of these views therefore fails here at bind time, not later
   * as a null or a bad cast.
   */
  public MainFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_root = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    target.tv_header_location = finder.findRequiredViewAsType(source, R.id.tv_header_location, "field 'tv_header_location'", TextView.class);
    target.img_header_location = finder.findRequiredViewAsType(source, R.id.img_header_location, "field 'img_header_location'", ImageView.class);
    target.iv_header_phone = finder.findRequiredViewAsType(source, R.id.iv_header_phone, "field 'iv_header_phone'", ImageView.class);
    target.tv_message_number = finder.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tv_message_number'", TextView.class);
    target.layout_header_message = finder.findRequiredViewAsType(source, R.id.layout_header_message, "field 'layout_header_message'", RelativeLayout.class);
    target.home_search_text = finder.findRequiredViewAsType(source, R.id.home_search_text, "field 'home_search_text'", TextView.class);
    target.img_home_search_saoma = finder.findRequiredViewAsType(source, R.id.img_home_search_saoma, "field 'img_home_search_saoma'", ImageView.class);
    // The field name differs from the id: viewPagerNavigator is bound from vp_grid_navigator, so a
    // search by either name alone finds only one side of the link.
    target.viewPagerNavigator = finder.findRequiredViewAsType(source, R.id.vp_grid_navigator, "field 'viewPagerNavigator'", ViewPager.class);
    target.layout_indicator = finder.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layout_indicator'", LinearLayout.class);
    target.gallery = finder.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", AutoGallery.class);
    target.layout_gallery = finder.findRequiredViewAsType(source, R.id.layout_gallery, "field 'layout_gallery'", RelativeLayout.class);
    target.tv_banner_index = finder.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tv_banner_index'", TextView.class);
    target.rv_activity = finder.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    target.rv_limited_buy = finder.findRequiredViewAsType(source, R.id.rv_limited_buy, "field 'rv_limited_buy'", RecyclerView.class);
    target.layout_recommend_title = finder.findRequiredViewAsType(source, R.id.layout_recommend_title, "field 'layout_recommend_title'", LinearLayout.class);
    target.tv_recommend_title = finder.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.tv_recommend_subtitle = finder.findRequiredViewAsType(source, R.id.tv_recommend_subtitle, "field 'tv_recommend_subtitle'", TextView.class);
    target.recommend_indicator_title = finder.findRequiredViewAsType(source, R.id.recommend_indicator_title, "field 'recommend_indicator_title'", MagicIndicator.class);
    target.vp_recommend_product = finder.findRequiredViewAsType(source, R.id.vp_recommend_product, "field 'vp_recommend_product'", CustomViewPager.class);
    target.layout_scrollview = finder.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layout_scrollview'", StickyHeadScrollView.class);
    target.layout_refreshview = finder.findRequiredViewAsType(source, R.id.layout_refreshview, "field 'layout_refreshview'", CoolRefreshView.class);
    // iv_theme_style1 is requested as a plain ImageView, while styles 2 through 9 are requested as
    // RoundedImageView. Making any of those a plain image in the layout breaks the type check. The
    // lookups are independent, so the non-numeric order has no effect.
    target.iv_theme_style1 = finder.findRequiredViewAsType(source, R.id.iv_theme_style1, "field 'iv_theme_style1'", ImageView.class);
    target.iv_theme_style4 = finder.findRequiredViewAsType(source, R.id.iv_theme_style4, "field 'iv_theme_style4'", RoundedImageView.class);
    target.iv_theme_style2 = finder.findRequiredViewAsType(source, R.id.iv_theme_style2, "field 'iv_theme_style2'", RoundedImageView.class);
    target.iv_theme_style3 = finder.findRequiredViewAsType(source, R.id.iv_theme_style3, "field 'iv_theme_style3'", RoundedImageView.class);
    target.iv_theme_style5 = finder.findRequiredViewAsType(source, R.id.iv_theme_style5, "field 'iv_theme_style5'", RoundedImageView.class);
    target.iv_theme_style6 = finder.findRequiredViewAsType(source, R.id.iv_theme_style6, "field 'iv_theme_style6'", RoundedImageView.class);
    target.iv_theme_style7 = finder.findRequiredViewAsType(source, R.id.iv_theme_style7, "field 'iv_theme_style7'", RoundedImageView.class);
    target.iv_theme_style8 = finder.findRequiredViewAsType(source, R.id.iv_theme_style8, "field 'iv_theme_style8'", RoundedImageView.class);
    target.iv_theme_style9 = finder.findRequiredViewAsType(source, R.id.iv_theme_style9, "field 'iv_theme_style9'", RoundedImageView.class);
    target.layout_theme_style1 = finder.findRequiredViewAsType(source, R.id.layout_theme_style1, "field 'layout_theme_style1'", LinearLayout.class);
    target.layout_theme_style2 = finder.findRequiredViewAsType(source, R.id.layout_theme_style2, "field 'layout_theme_style2'", LinearLayout.class);
    target.layout_theme_style3 = finder.findRequiredViewAsType(source, R.id.layout_theme_style3, "field 'layout_theme_style3'", LinearLayout.class);
    target.layout_reload_data = finder.findRequiredViewAsType(source, R.id.layout_reload_data, "field 'layout_reload_data'", RelativeLayout.class);
    // Only this lookup has no type argument, so any view class satisfies it and the field receives
    // a plain View.
    target.layout_view_height = finder.findRequiredView(source, R.id.layout_view_height, "field 'layout_view_height'");
  }

  /**
   * Clears every field the constructor set, so the fragment stops holding these views. A second
   * call finds target null and throws IllegalStateException rather than doing nothing.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_root = null;
    target.tv_header_location = null;
    target.img_header_location = null;
    target.iv_header_phone = null;
    target.tv_message_number = null;
    target.layout_header_message = null;
    target.home_search_text = null;
    target.img_home_search_saoma = null;
    target.viewPagerNavigator = null;
    target.layout_indicator = null;
    target.gallery = null;
    target.layout_gallery = null;
    target.tv_banner_index = null;
    target.rv_activity = null;
    target.rv_limited_buy = null;
    target.layout_recommend_title = null;
    target.tv_recommend_title = null;
    target.tv_recommend_subtitle = null;
    target.recommend_indicator_title = null;
    target.vp_recommend_product = null;
    target.layout_scrollview = null;
    target.layout_refreshview = null;
    target.iv_theme_style1 = null;
    target.iv_theme_style4 = null;
    target.iv_theme_style2 = null;
    target.iv_theme_style3 = null;
    target.iv_theme_style5 = null;
    target.iv_theme_style6 = null;
    target.iv_theme_style7 = null;
    target.iv_theme_style8 = null;
    target.iv_theme_style9 = null;
    target.layout_theme_style1 = null;
    target.layout_theme_style2 = null;
    target.layout_theme_style3 = null;
    target.layout_reload_data = null;
    target.layout_view_height = null;

    // Cleared last, after the fields, so that it doubles as the already-unbound marker checked at
    // the start.
    this.target = null;
  }
}
