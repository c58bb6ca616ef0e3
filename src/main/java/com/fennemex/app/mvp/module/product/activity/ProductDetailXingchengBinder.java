/*
 * Binds the twelve views a ProductDetailXingchengActivity uses, from the title bar and list to the
 * floating header and the reload, no-data and null-data views, and releases them later. The
 * constructor fills each field by a required lookup, so the layout must already be in source.
 * unbind nulls the same fields and clears the target, and it works only once.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class ProductDetailXingchengBinder<T extends ProductDetailXingchengActivity> implements Unbinder {
  protected T target;

  /**
   * A missing ID or a wrong widget class throws an IllegalStateException naming the field. Fields
   * before the failing line are already set.
   */
  public ProductDetailXingchengBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.back = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'back'", Button.class);
    target.title = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'title'", TextView.class);
    target.top_bars = finder.findRequiredViewAsType(source, R.id.top_bars, "field 'top_bars'", LinearLayout.class);
    // orgin_listview must be a ListView or a subclass of it. The field name differs from the ID,
    // so search by the ID when tracing this view in the layout.
    target.xingcheng_listview = finder.findRequiredViewAsType(source, R.id.orgin_listview, "field 'xingcheng_listview'", ListView.class);
    target.float_header = finder.findRequiredViewAsType(source, R.id.header_day, "field 'float_header'", TextView.class);
    target.header_traffic = finder.findRequiredViewAsType(source, R.id.header_traffic, "field 'header_traffic'", TextView.class);
    target.header_layout = finder.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", LinearLayout.class);
    target.zhankaibtn = finder.findRequiredViewAsType(source, R.id.zhankaibtn, "field 'zhankaibtn'", ImageView.class);
    target.hasxingcheng = finder.findRequiredViewAsType(source, R.id.hasxingcheng, "field 'hasxingcheng'", RelativeLayout.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.top_bars = null;
    target.xingcheng_listview = null;
    target.float_header = null;
    target.header_traffic = null;
    target.header_layout = null;
    target.zhankaibtn = null;
    target.hasxingcheng = null;
    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;

    // Clearing the target last makes a repeated unbind fail at the guard above.
    this.target = null;
  }
}
