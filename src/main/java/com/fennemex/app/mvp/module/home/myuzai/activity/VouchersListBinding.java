/*
 * Binds a VouchersListActivity's tab indicator image, three tab labels and a support-library
 * ViewPager to its fields. unbind() clears them again and throws if it is called a second time.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class VouchersListBinding<T extends VouchersListActivity> implements Unbinder {
	protected T target;
	public VouchersListBinding(T target, Finder finder, Object source) {
		this.target = target;
		target.mTabImg = finder.findRequiredViewAsType(source, R.id.img_tab_now, "field 'mTabImg'", ImageView.class);
		target.unused_tab = finder.findRequiredViewAsType(source, R.id.unused_tab, "field 'unused_tab'", TextView.class);
		target.used_tab = finder.findRequiredViewAsType(source, R.id.used_tab, "field 'used_tab'", TextView.class);
		target.outmoded_tab = finder.findRequiredViewAsType(source, R.id.outmoded_tab, "field 'outmoded_tab'", TextView.class);
		// The pager is found under R.id.book_list, not an ID named after mTabPager. The view there
		// must be an android.support.v4 ViewPager.
		target.mTabPager = finder.findRequiredViewAsType(source, R.id.book_list, "field 'mTabPager'", ViewPager.class);
	}

	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// These five lines mirror the constructor's five lookups and must stay in step with them.
		target.mTabImg = null;
		target.unused_tab = null;
		target.used_tab = null;
		target.outmoded_tab = null;
		target.mTabPager = null;

		this.target = null;
	}
}
