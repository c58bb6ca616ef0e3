/*
 * Binds five views of a MyContactReceiveAddressFragment into its fields: an add label, a
 * swipe-menu list, a reload ImageView and two RelativeLayout placeholders. The reload and
 * placeholder ids match those used by the fapiao binder. The constructor assigns them in order.
 * unbind nulls every one and then releases the target, which makes it single-use.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;

public class MyContactReceiveAddressFragmentBinder<T extends MyContactReceiveAddressFragment> implements Unbinder {

  protected T target;

  public MyContactReceiveAddressFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.add_receive_address_tv = finder.findRequiredViewAsType(source, R.id.add_receive_address_tv, "field 'add_receive_address_tv'", TextView.class);
    // The field keeps the spelling receiveAddrseeListView while its id is receive_address_list;
    // the unbind line must use the same spelling.
    target.receiveAddrseeListView = finder.findRequiredViewAsType(source, R.id.receive_address_list, "field 'receiveAddrseeListView'", SwipeMenuListView.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.add_receive_address_tv = null;
    target.receiveAddrseeListView = null;
    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;

    this.target = null;
  }
}
