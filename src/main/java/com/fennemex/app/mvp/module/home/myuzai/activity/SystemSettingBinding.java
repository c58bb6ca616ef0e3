/*
 * Binds the four views of a SystemSettingActivity layout, including a custom SwitchView from
 * R.id.switchview, into the activity's fields, and unbind() later nulls them and the stored
 * target.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.SwitchView;

public class SystemSettingBinding<T extends SystemSettingActivity> implements Unbinder {
	protected T target;
	public SystemSettingBinding(T target, Finder finder, Object source) {
		this.target = target;
		target.pushOnOff = finder.findRequiredViewAsType(source, R.id.switchview, "field 'pushOnOff'", SwitchView.class);
		target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
		target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
		target.clearCacheRl = finder.findRequiredViewAsType(source, R.id.system_clear_cache, "field 'clearCacheRl'", RelativeLayout.class);
	}

	/**
	 * The guard makes unbind() one-shot: after the first call this.target is null, so a repeat
	 * throws IllegalStateException instead of doing nothing.
	 */
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.pushOnOff = null;
		target.titleTv = null;
		target.backBtn = null;
		target.clearCacheRl = null;

		this.target = null;
	}
}
