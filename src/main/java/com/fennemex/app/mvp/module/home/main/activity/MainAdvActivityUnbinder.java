/*
 * Binds the close, image and open views of a MainAdvActivity in the constructor through the Butter
 * Knife Finder, and nulls them in unbind. unbind also nulls the held target, so a second call
 * throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.home.main.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class MainAdvActivityUnbinder<T extends MainAdvActivity> implements Unbinder {
	protected T target;

	public MainAdvActivityUnbinder(T target, Finder finder, Object source) {
		this.target = target;

		target.close = finder.findRequiredViewAsType(source, R.id.mains_adv_close, "field 'close'", ImageView.class);
		target.img = finder.findRequiredViewAsType(source, R.id.mains_adv_img, "field 'img'", ImageView.class);
		target.open = finder.findRequiredViewAsType(source, R.id.mains_adv_open, "field 'open'", ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The guard relies on the target being set to null at the end of the first unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.close = null;
		target.img = null;
		target.open = null;

		this.target = null;
	}
}
