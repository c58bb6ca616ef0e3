/*
 * Binds the views of a MyJiFenInfoUi screen to its fields and later releases them. The constructor
 * looks up each view by resource ID in the given source through the Finder and assigns it to the
 * matching target field. unbind() sets those same ten fields to null and then drops its own target
 * reference, so it works once per instance.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.PinnedSectionListView;

public class JiFenInfoUiViewBinderImpl<T extends MyJiFenInfoUi> implements Unbinder {
	protected T target;
	/**
	 * Each lookup is required, so a missing ID or a view of another class makes the Finder throw,
	 * and the quoted field text names the field in that error. The target is stored before the
	 * lookups so unbind() can reach it later.
	 */
	public JiFenInfoUiViewBinderImpl(T target, Finder finder, Object source) {
		this.target = target;
		target.timeSelectLayout = finder.findRequiredViewAsType(source, R.id.timeSelectLayout, "field 'timeSelectLayout'", RelativeLayout.class);
		target.time_text = finder.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
		target.jifen_text = finder.findRequiredViewAsType(source, R.id.jifen_text, "field 'jifen_text'", TextView.class);
		target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
		target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
		target.pinnedSectionList = finder.findRequiredViewAsType(source, R.id.pinnedSectionList, "field 'pinnedSectionList'", PinnedSectionListView.class);
		target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
		target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
		target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
		target.btn_guang_guang = finder.findRequiredViewAsType(source, R.id.btn_guang_guang, "field 'btn_guang_guang'", Button.class);
	}

	/**
	 * Clears exactly the ten fields set in the constructor. A field added there needs a matching
	 * line here, or the target keeps holding that view after unbind().
	 */
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.timeSelectLayout = null;
		target.time_text = null;
		target.jifen_text = null;
		target.layout_no_data = null;
		target.layout_null_data = null;
		target.pinnedSectionList = null;
		target.titleTv = null;
		target.backBtn = null;
		target.img_reload_data = null;
		target.btn_guang_guang = null;

		this.target = null;
	}
}
