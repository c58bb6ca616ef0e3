/*
 * bind, the ViewBinder entry point for GroupTourFragment, forwards to bindGroupTour, which returns
 * a new GroupTourUnbinder. Its constructor performs every view lookup immediately, so the caller
 * receives an already-bound Unbinder.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupTourFragment_ViewBinder implements ViewBinder<GroupTourFragment> {
  @Override
  public Unbinder bind(final Finder finder, final GroupTourFragment target, Object source) {
    return bindGroupTour(finder, target, source);
  }

  public Unbinder bindGroupTour(final Finder finder, final GroupTourFragment target, Object source) {
	  
    return new GroupTourUnbinder<>(target, finder, source);
  }
}
