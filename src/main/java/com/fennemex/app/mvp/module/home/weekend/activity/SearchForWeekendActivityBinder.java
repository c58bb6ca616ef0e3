/*
 * Binds the six views of the weekend search screen into its activity and releases them in unbind.
 * Lookups are required and type-checked, so a missing id or a wrong class stops the constructor
 * with an exception. unbind nulls the same six fields, then the target, and a repeated call
 * throws.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class SearchForWeekendActivityBinder<T extends SearchForWeekendActivity> implements Unbinder {
  protected T target;

  public SearchForWeekendActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The id search_text must resolve to an EditText or a subclass; a plain TextView there would
    // fail the check.
    target.search_edtTxt = finder.findRequiredViewAsType(source, R.id.search_text, "field 'search_edtTxt'", EditText.class);
    target.cancle = finder.findRequiredViewAsType(source, R.id.search_cancel, "field 'cancle'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.search_duzhoumo_history_listview, "field 'listView'", ListView.class);
    target.remove_history = finder.findRequiredViewAsType(source, R.id.search_duzhoumo_remove_history, "field 'remove_history'", TextView.class);
    target.remove_history_ll = finder.findRequiredViewAsType(source, R.id.search_duzhoumo_remove_history_ll, "field 'remove_history_ll'", LinearLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read once, so the null check and the six clears act on one reference; after
    // the first unbind this is null and the next call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_edtTxt = null;
    target.cancle = null;
    target.listView = null;
    target.remove_history = null;
    target.remove_history_ll = null;
    target.layout_null_data = null;

    this.target = null;
  }
}
