/*
 * Binds a FreeTourTransportDetailActivity's transport ListView, title TextView and left Button by
 * view id, and clears the three fields on unbind(), which may be called only once per binder.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class FreeTourTransportDetailActivityBinder<T extends FreeTourTransportDetailActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of another class makes findRequiredViewAsType throw, naming the field
   * from the quoted description.
   */
  public FreeTourTransportDetailActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.transportLv = finder.findRequiredViewAsType(source, R.id.transport_detail_info_lv, "field 'transportLv'", ListView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTextView'", TextView.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.transportLv = null;
    target.titleTextView = null;
    target.leftButton = null;

    this.target = null;
  }
}
