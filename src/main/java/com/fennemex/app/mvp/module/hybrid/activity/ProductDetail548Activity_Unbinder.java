/*
 * Looks up seven views of a ProductDetail548Activity layout through the Butter Knife Finder,
 * stores them in the activity's fields, and clears them again on unbind. The constructor does
 * every lookup at once, and each findRequired call throws if its id is absent, so the layout must
 * contain all the listed ids. unbind works once: it drops the target reference, so a second call
 * throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.hybrid.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.pulltowebview.PullToRefreshWebView;

public class ProductDetail548Activity_Unbinder<T extends ProductDetail548Activity> implements Unbinder {
  protected T target;

  public ProductDetail548Activity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mPullWebView = finder.findRequiredViewAsType(source, R.id.pull_webview, "field 'mPullWebView'", PullToRefreshWebView.class);
    // These two use findRequiredView without a class argument, so the fields receive plain View
    // references with no type check.
    target.topView = finder.findRequiredView(source, R.id.layout_emputy_view, "field 'topView'");
    target.hintView = finder.findRequiredView(source, R.id.hint, "field 'hintView'");
    target.top_bar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", LinearLayout.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullWebView = null;
    target.topView = null;
    target.hintView = null;
    target.top_bar = null;
    target.middleTitle = null;
    target.layout_no_data = null;
    target.left_btn = null;

    this.target = null;
  }
}
