/*
 * Lets ButterKnife bind a MyCollectionsProductFragment. bind casts the generic target and hands it
 * to createUnbinder, which builds a MyCollectionsProductFragmentBinder from the target, finder and
 * source and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionsProductFragment_ViewBinder implements ViewBinder {
	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return createUnbinder(finder, (MyCollectionsProductFragment)target, source);
	}

	public Unbinder createUnbinder(Finder finder, MyCollectionsProductFragment target, Object source) {
		return new MyCollectionsProductFragmentBinder<>(target, finder, source);
	}
}
