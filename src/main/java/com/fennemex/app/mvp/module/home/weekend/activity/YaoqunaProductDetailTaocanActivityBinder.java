/*
 * Binds the six views of the product package-detail screen into its activity and releases them in
 * unbind. Each id is required and type-checked in source, in order, and unbind nulls those fields
 * and then the target, after which a second call throws.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class YaoqunaProductDetailTaocanActivityBinder<T extends YaoqunaProductDetailTaocanActivity> implements Unbinder {
  protected T target;

  public YaoqunaProductDetailTaocanActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.productPrice = finder.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productYudingBtn = finder.findRequiredViewAsType(source, R.id.product_yuding_btn, "field 'productYudingBtn'", Button.class);
    target.productName = finder.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    // productInfo must be a WebView or a subclass; a missing id or another class makes the
    // constructor throw here.
    target.productInfo = finder.findRequiredViewAsType(source, R.id.productInfo, "field 'productInfo'", WebView.class);
    target.allLayout = finder.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
    target.closeBtn = finder.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productPrice = null;
    target.productYudingBtn = null;
    target.productName = null;
    target.productInfo = null;
    target.allLayout = null;
    target.closeBtn = null;

    // With the target cleared, the null check at the top of unbind makes any repeated call throw
    // IllegalStateException.
    this.target = null;
  }
}
