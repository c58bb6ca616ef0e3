/*
 * Binds the eight views a ProductHistoryShowList553Activity uses and clears them again on unbind.
 * The constructor does required lookups in order and throws on the first view that is absent or of
 * the wrong type. unbind nulls each field and then the target, so a second unbind throws. Unlike
 * the other binders in this package, it binds none of the img_reload_data, layout_no_data or
 * layout_null_data IDs.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ScrollView553;

public class ProductHistoryShowList553Binder<T extends ProductHistoryShowList553Activity> implements Unbinder {
  protected T target;

  public ProductHistoryShowList553Binder(T target, Finder finder, Object source) {
    this.target = target;

    // title_tianchong is fetched as a plain View, so any widget type works for this ID.
    target.title_tianchong = finder.findRequiredView(source, R.id.title_tianchong, "field 'title_tianchong'");
    target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", Button.class);
    target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // history_scrollview must be the app's ScrollView553, and history_553_recyclerview must be the
    // support-library RecyclerView. Any other class fails the cast.
    target.history_scrollview = finder.findRequiredViewAsType(source, R.id.history_scrollview, "field 'history_scrollview'", ScrollView553.class);
    target.history_553_empty = finder.findRequiredViewAsType(source, R.id.history_553_empty, "field 'history_553_empty'", TextView.class);
    target.history_553_nodata = finder.findRequiredViewAsType(source, R.id.history_553_nodata, "field 'history_553_nodata'", LinearLayout.class);
    target.history_553_recyclerview = finder.findRequiredViewAsType(source, R.id.history_553_recyclerview, "field 'history_553_recyclerview'", RecyclerView.class);
    target.history_goto_top = finder.findRequiredViewAsType(source, R.id.history_goto_top, "field 'history_goto_top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_tianchong = null;
    target.left_btn = null;
    target.title_text = null;
    target.history_scrollview = null;
    target.history_553_empty = null;
    target.history_553_nodata = null;
    target.history_553_recyclerview = null;
    target.history_goto_top = null;

    this.target = null;
  }
}
