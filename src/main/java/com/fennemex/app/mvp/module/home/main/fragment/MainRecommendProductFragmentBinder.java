/*
 * Binds the seven views of the recommended-product fragment into its fields and clears them again,
 * using the same required-lookup and single-use unbind pattern as the home fragment binder.
 */
package com.fennemex.app.mvp.module.home.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class MainRecommendProductFragmentBinder<T extends MainRecommendProductFragment> implements Unbinder {
  protected T target;

  /**
   * A missing or wrongly typed view stops binding with an exception that names the quoted field.
   */
  public MainRecommendProductFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_product_image = finder.findRequiredViewAsType(source, R.id.layout_product_image, "field 'layout_product_image'", RelativeLayout.class);
    // headerImageView is looked up under iv_recommend_img, not under an id matching its own name.
    target.headerImageView = finder.findRequiredViewAsType(source, R.id.iv_recommend_img, "field 'headerImageView'", ImageView.class);
    target.tv_recommend_leave_from = finder.findRequiredViewAsType(source, R.id.tv_recommend_leave_from, "field 'tv_recommend_leave_from'", TextView.class);
    target.tv_recommend_title = finder.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.tv_recommend_price = finder.findRequiredViewAsType(source, R.id.tv_recommend_price, "field 'tv_recommend_price'", TextView.class);
    target.rv_recommmend_product = finder.findRequiredViewAsType(source, R.id.rv_recommmend_product, "field 'rv_recommmend_product'", RecyclerView.class);
    target.layout_price = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target becomes null only at the end of a completed
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_product_image = null;
    target.headerImageView = null;
    target.tv_recommend_leave_from = null;
    target.tv_recommend_title = null;
    target.tv_recommend_price = null;
    target.rv_recommmend_product = null;
    target.layout_price = null;

    // Dropping the reference releases the fragment from this binder and arms the already-cleared
    // check.
    this.target = null;
  }
}
