/*
 * Binds five views of a MyContactFapiaoFragment into its fields by resource id: an add label, a
 * swipe-menu list, a reload image and two RelativeLayout placeholders. The constructor assigns all
 * five in order. unbind nulls the same five and then drops the target, so any later call fails.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;

public class MyContactFapiaoFragmentBinder<T extends MyContactFapiaoFragment> implements Unbinder {

  protected T target;

  public MyContactFapiaoFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.add_fapiao_name_tv = finder.findRequiredViewAsType(source, R.id.add_fapiao_name_tv, "field 'add_fapiao_name_tv'", TextView.class);
    // The field name fapiaoList differs from its id, fapiao_name_list; the quoted text follows the
    // field, not the id.
    target.fapiaoList = finder.findRequiredViewAsType(source, R.id.fapiao_name_list, "field 'fapiaoList'", SwipeMenuListView.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only reached on a repeated unbind, since the final step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor must also be nulled here, or the fragment keeps a view
    // reference after unbinding.
    target.add_fapiao_name_tv = null;
    target.fapiaoList = null;
    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;

    this.target = null;
  }
}
