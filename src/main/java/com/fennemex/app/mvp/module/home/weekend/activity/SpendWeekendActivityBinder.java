/*
 * Binds nine views of the spend-weekend screen into its activity and releases them in unbind. The
 * constructor resolves each id in source, in order, and stores the result in a target field.
 * unbind nulls those fields and then the target, so a second call throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.StickyHeadScrollView;

public class SpendWeekendActivityBinder<T extends SpendWeekendActivity> implements Unbinder {
  protected T target;

  public SpendWeekendActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_root = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    target.bg_serch_bg = finder.findRequiredViewAsType(source, R.id.bg_serch_bg, "field 'bg_serch_bg'", ImageView.class);
    // serch_bg is looked up without a type, so only its presence is checked and the field receives
    // a plain View of whatever class the layout uses.
    target.serch_bg = finder.findRequiredView(source, R.id.serch_bg, "field 'serch_bg'");
    target.spend_serch_serch = finder.findRequiredViewAsType(source, R.id.spend_serch_serch, "field 'spend_serch_serch'", LinearLayout.class);
    // The grid and the head scroll view are checked against project view classes, so the layout
    // must declare those classes or their subclasses at these ids.
    target.spend_serch_rm_grid = finder.findRequiredViewAsType(source, R.id.spend_serch_rm_grid, "field 'spend_serch_rm_grid'", CustomGridView.class);
    target.spend_serch_dq = finder.findRequiredViewAsType(source, R.id.spend_serch_dq, "field 'spend_serch_dq'", LinearLayout.class);
    target.spend_all = finder.findRequiredViewAsType(source, R.id.spend_all, "field 'spend_all'", RelativeLayout.class);
    target.headscrollview = finder.findRequiredViewAsType(source, R.id.headscrollview, "field 'headscrollview'", StickyHeadScrollView.class);
    target.spend_back = finder.findRequiredViewAsType(source, R.id.spend_back, "field 'spend_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The nine clears below mirror the constructor one for one. A field added to the constructor
    // without a matching line here keeps its view after unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_root = null;
    target.bg_serch_bg = null;
    target.serch_bg = null;
    target.spend_serch_serch = null;
    target.spend_serch_rm_grid = null;
    target.spend_serch_dq = null;
    target.spend_all = null;
    target.headscrollview = null;
    target.spend_back = null;

    this.target = null;
  }
}
