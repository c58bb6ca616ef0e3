/*
 * Binds the swipe-menu list, the no-data LinearLayout and the load-failure RelativeLayout of a
 * MyCollectionsTopicFragment's layout into its fields. It uses the same three ids as the product
 * binder. The constructor assigns them, and unbind clears them once.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;

public class MyCollectionsTopicFragmentBinder<T extends MyCollectionsTopicFragment> implements Unbinder {

  protected T target;

  public MyCollectionsTopicFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, so the layout must contain all
    // three ids.
    target.xListView = finder.findRequiredViewAsType(source, R.id.xlist, "field 'xListView'", SwipeMenuListView.class);
    target.no_data_layout = finder.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.load_data_fail = finder.findRequiredViewAsType(source, R.id.load_data_fail, "field 'load_data_fail'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is nulled as the last step, calling unbind again always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xListView = null;
    target.no_data_layout = null;
    target.load_data_fail = null;

    this.target = null;
  }
}
