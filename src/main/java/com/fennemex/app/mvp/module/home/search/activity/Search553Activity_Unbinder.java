/*
 * Fills every view field of a Search553Activity by looking up its ID in source with
 * Finder.findRequiredViewAsType, which fails with a message naming the field when the view is
 * absent and casts it to the field's type; unbind later sets those same fields to null. The
 * instance keeps target from construction until unbind, and a second unbind throws
 * IllegalStateException because the first call clears target at its end.
 */
package com.fennemex.app.mvp.module.home.search.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearableEditText;

/** Binding for {@code com.fennemex.app.mvp.module.home.search.activity.Search553Activity}. */
@SuppressWarnings("unchecked")
public class Search553Activity_Unbinder<T extends Search553Activity> implements Unbinder {
  /**
   * Set only in the constructor and cleared at the end of unbind; a null value marks the bindings
   * as already released.
   */
  protected T target;

  public Search553Activity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // All lookups happen in the constructor, so the activity's fields are usable as soon as this
    // object exists; the quoted text is the field description used in the failure message.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_search_key = finder.findRequiredViewAsType(source, R.id.et_search_key, "field 'et_search_key'", ClearableEditText.class);
    target.layout_before = finder.findRequiredViewAsType(source, R.id.layout_before, "field 'layout_before'", LinearLayout.class);
    target.layout_search_data = finder.findRequiredViewAsType(source, R.id.layout_search_data, "field 'layout_search_data'", LinearLayout.class);
    target.layout_no_result = finder.findRequiredViewAsType(source, R.id.layout_no_result, "field 'layout_no_result'", LinearLayout.class);
    target.tv_clear_history = finder.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tv_clear_history'", TextView.class);
    target.recycler_search_record = finder.findRequiredViewAsType(source, R.id.recycler_search_record, "field 'recycler_search_record'", RecyclerView.class);
    target.recycler_hot_desti = finder.findRequiredViewAsType(source, R.id.recycler_hot_desti, "field 'recycler_hot_desti'", RecyclerView.class);
    target.recycler_recommend = finder.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recycler_recommend'", RecyclerView.class);
    target.recycler_hot_play = finder.findRequiredViewAsType(source, R.id.recycler_hot_play, "field 'recycler_hot_play'", RecyclerView.class);
    target.tv_search_text = finder.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
    target.tv_title_key_recommend = finder.findRequiredViewAsType(source, R.id.tv_title_key_recommend, "field 'tv_title_key_recommend'", TextView.class);
    target.tv_title_hot_play = finder.findRequiredViewAsType(source, R.id.tv_title_hot_play, "field 'tv_title_hot_play'", TextView.class);
    target.layout_search_record = finder.findRequiredViewAsType(source, R.id.layout_search_record, "field 'layout_search_record'", RelativeLayout.class);
    target.layout_hot_desti = finder.findRequiredViewAsType(source, R.id.layout_hot_desti, "field 'layout_hot_desti'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against releasing twice: target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_search_key = null;
    target.layout_before = null;
    target.layout_search_data = null;
    target.layout_no_result = null;
    target.tv_clear_history = null;
    target.recycler_search_record = null;
    target.recycler_hot_desti = null;
    target.recycler_recommend = null;
    target.recycler_hot_play = null;
    target.tv_search_text = null;
    target.tv_title_key_recommend = null;
    target.tv_title_hot_play = null;
    target.layout_search_record = null;
    target.layout_hot_desti = null;

    // Dropping the reference lets the activity be collected and arms the guard above.
    this.target = null;
  }
}
