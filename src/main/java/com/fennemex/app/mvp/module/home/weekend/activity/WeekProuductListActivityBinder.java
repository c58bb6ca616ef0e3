/*
 * Binds eight views of the weekend product-list screen into its activity and releases them in
 * unbind. The constructor resolves each id in source, checks its class and assigns it. unbind
 * nulls the same fields and the target, so calling it twice throws.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WeekProuductListActivityBinder<T extends WeekProuductListActivity> implements Unbinder {
  protected T target;

  public WeekProuductListActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", Button.class);
    target.price_desc_or_asc = finder.findRequiredViewAsType(source, R.id.price_desc_or_asc, "field 'price_desc_or_asc'", ImageView.class);
    target.price_sort_click = finder.findRequiredViewAsType(source, R.id.price_sort_click, "field 'price_sort_click'", LinearLayout.class);
    target.spendweek_cityname = finder.findRequiredViewAsType(source, R.id.spendweek_cityname, "field 'spendweek_cityname'", TextView.class);
    // The list must be the project's LoadMoreListView or a subclass, and the frame at
    // store_house_ptr_frame must be the pull-to-refresh library's PtrFrameLayout or a subclass.
    target.product_list_zs = finder.findRequiredViewAsType(source, R.id.product_list_zs, "field 'product_list_zs'", LoadMoreListView.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    // Here layout_null_data is checked as a TextView, so this screen's layout must place a
    // TextView, or a subclass of it, at that id.
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", TextView.class);
    target.store_house_ptr_frame = finder.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read once, so the check and the eight clears use the same reference. After the
    // first call it is null and the next call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left_btn = null;
    target.price_desc_or_asc = null;
    target.price_sort_click = null;
    target.spendweek_cityname = null;
    target.product_list_zs = null;
    target.img_reload_data = null;
    target.layout_null_data = null;
    target.store_house_ptr_frame = null;

    this.target = null;
  }
}
