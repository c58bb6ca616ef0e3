/*
 * Binds the views of a HotelDetailActivity: an image ViewPager with its page counter text and
 * loading ProgressBar, title and text fields, and container layouts. The constructor stores the
 * target and looks each view up in source by id, requiring both its presence and its declared
 * type. unbind() nulls the same ten fields and then the target, so it succeeds only once per
 * binder.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class HotelDetailActivityBinder<T extends HotelDetailActivity> implements Unbinder {
  protected T target;

  public HotelDetailActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // ViewPager here is the support v4 class; the view at hotelitem_viewpager must be an instance
    // of it for the type check to pass.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.hotelitem_viewpager, "field 'viewPager'", ViewPager.class);
    target.hotelitem_scrollimg_pagerNum = finder.findRequiredViewAsType(source, R.id.hotelitem_scrollimg_pagerNum, "field 'hotelitem_scrollimg_pagerNum'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.hotelitem_imgLoading, "field 'progressBar'", ProgressBar.class);
    target.image_layout = finder.findRequiredViewAsType(source, R.id.hotelitem_image_layout, "field 'image_layout'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.hotelitem_title, "field 'title'", TextView.class);
    target.infor = finder.findRequiredViewAsType(source, R.id.hotelitem_infor, "field 'infor'", TextView.class);
    target.instruct = finder.findRequiredViewAsType(source, R.id.hotelitem_instrcut, "field 'instruct'", TextView.class);
    target.has_data_ll = finder.findRequiredViewAsType(source, R.id.has_data_ll, "field 'has_data_ll'", LinearLayout.class);
    // The view at hotel_detail_close must be a LinearLayout, not a Button or ImageView, for the
    // type check to pass.
    target.hotel_detail_close = finder.findRequiredViewAsType(source, R.id.hotel_detail_close, "field 'hotel_detail_close'", LinearLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.hotelitem_scrollimg_pagerNum = null;
    target.progressBar = null;
    target.image_layout = null;
    target.title = null;
    target.infor = null;
    target.instruct = null;
    target.has_data_ll = null;
    target.hotel_detail_close = null;
    // Nulls the ten fields in the same order the constructor bound them.
    target.layout_null_data = null;

    this.target = null;
  }
}
