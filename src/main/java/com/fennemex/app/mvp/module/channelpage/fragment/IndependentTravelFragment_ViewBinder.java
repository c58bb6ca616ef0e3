/*
 * bind, the ViewBinder entry point for IndependentTravelFragment, delegates to
 * bindIndependentTravel, which constructs an IndependentTravelFragmentBinder from the same target,
 * finder and source and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndependentTravelFragment_ViewBinder implements ViewBinder<IndependentTravelFragment> {
  @Override
  public Unbinder bind(final Finder finder, final IndependentTravelFragment target, Object source) {
    return bindIndependentTravel(finder, target, source);
  }

  public Unbinder bindIndependentTravel(final Finder finder, final IndependentTravelFragment target, Object source) {
	  
    return new IndependentTravelFragmentBinder<>(target, finder, source);
  }
}
