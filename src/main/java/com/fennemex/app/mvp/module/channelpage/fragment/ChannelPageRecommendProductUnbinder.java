/*
 * Assigns the RecyclerView with ID rv_recommmend_product to a ChannelPageRecommendProductFragment
 * at construction and clears it in unbind, the same pattern as the load-more variant.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class ChannelPageRecommendProductUnbinder<T extends ChannelPageRecommendProductFragment> implements Unbinder {
  protected T target;
  
  public ChannelPageRecommendProductUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.rv_recommmend_product = finder.findRequiredViewAsType(source, R.id.rv_recommmend_product, "field 'rv_recommmend_product'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rv_recommmend_product = null;

    this.target = null;
  }
}
