/*
 * bind, the ViewBinder entry point for OutboundTravelFragment, delegates to bindOutboundTravel,
 * which builds an OutboundTravelFragmentBinder from the same target, finder and source and returns
 * it as the Unbinder.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OutboundTravelFragment_ViewBinder implements ViewBinder<OutboundTravelFragment> {
  @Override
  public Unbinder bind(final Finder finder, final OutboundTravelFragment target, Object source) {
    return bindOutboundTravel(finder, target, source);
  }

  public Unbinder bindOutboundTravel(final Finder finder, final OutboundTravelFragment target, Object source) {
	  
    return new OutboundTravelFragmentBinder<>(target, finder, source);
  }
}
