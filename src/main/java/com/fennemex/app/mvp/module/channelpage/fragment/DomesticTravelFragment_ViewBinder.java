/*
 * Binds DomesticTravelFragment's views: bind delegates to bindFragment, which returns a
 * DomesticTravelUnbinder built over the target, finder and source.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DomesticTravelFragment_ViewBinder implements ViewBinder<DomesticTravelFragment> {
  @Override
  public Unbinder bind(Finder finder, DomesticTravelFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, DomesticTravelFragment target, Object source) {
    return new DomesticTravelUnbinder<>(target, finder, source);
  }
}
