/*
 * Binds and later releases the six views of a ProductDetailYouhuiActivity: a delete image, a list,
 * the shared reload, no-data and null-data views, and a container. Every lookup is required, so
 * each ID must be in the layout before construction. unbind nulls the fields and works only once.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class ProductDetailYouhuiBinder<T extends ProductDetailYouhuiActivity> implements Unbinder {
  protected T target;

  public ProductDetailYouhuiBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivDelete = finder.findRequiredViewAsType(source, R.id.product_detail_youhui_delete_iv, "field 'ivDelete'", ImageView.class);
    // youhui_listview must be a ListView or a subclass of it, or the cast fails at bind time.
    target.listView = finder.findRequiredViewAsType(source, R.id.youhui_listview, "field 'listView'", ListView.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.youhui_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call the target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.listView = null;
    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;
    target.rl = null;

    this.target = null;
  }
}
