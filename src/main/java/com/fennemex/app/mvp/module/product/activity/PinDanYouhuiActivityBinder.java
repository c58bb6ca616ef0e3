/*
 * Binds PinDanYouhuiActivity's delete ImageView, its ListView, the reload image and two
 * RelativeLayouts, then nulls these five fields in unbind() before dropping target, so each binder
 * unbinds once.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class PinDanYouhuiActivityBinder<T extends PinDanYouhuiActivity> implements Unbinder {
  protected T target;

  public PinDanYouhuiActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The delete image comes from product_detail_youhui_delete_iv, a different id from the delete
    // image in the manager binder, so each layout supplies its own.
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.product_detail_youhui_delete_iv, "field 'ivDelete'", ImageView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.youhui_listview, "field 'listView'", ListView.class);

    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second call because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.listView = null;

    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;

    this.target = null;
  }
}
