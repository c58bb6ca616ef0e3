/*
 * Looks up the one RecyclerView of a ChannelPageRecommendProductLoadMoreFragment through a Butter
 * Knife Finder when constructed, and clears that field again in unbind.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class ChannelPageRecommendProductLoadMoreUnbinder<T extends ChannelPageRecommendProductLoadMoreFragment> implements Unbinder {
  protected T target;
  
  public ChannelPageRecommendProductLoadMoreUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.rv_recommmend_product = finder.findRequiredViewAsType(source, R.id.rv_recommmend_product, "field 'rv_recommmend_product'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rv_recommmend_product = null;

    this.target = null;
  }
}
