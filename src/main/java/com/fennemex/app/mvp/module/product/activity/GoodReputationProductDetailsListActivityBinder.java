/*
 * Binds the LoadMoreListView for the good-reputation product list, plus a reload ImageView and two
 * RelativeLayouts, into a GoodReputationProductDetailsListActivity, then nulls all four fields in
 * unbind(). unbind() guards on target, so calling it twice throws.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.LoadMoreListView;

public class GoodReputationProductDetailsListActivityBinder<T extends GoodReputationProductDetailsListActivity> implements Unbinder {
  protected T target;

  public GoodReputationProductDetailsListActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view with id lv_product_panic_list must be a LoadMoreListView, the app's own list class,
    // or the type check in findRequiredViewAsType fails.
    target.goodReputationList = finder.findRequiredViewAsType(source, R.id.lv_product_panic_list, "field 'goodReputationList'", LoadMoreListView.class);

    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodReputationList = null;
    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;

    // Clearing target last makes the binder single-use; binding again needs a new binder.
    this.target = null;
  }
}
