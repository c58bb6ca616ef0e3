/*
 * Butter Knife binder for the member level screen: each bind call creates a
 * MemberLevelActivityBinder with the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberLevelActivity_ViewBinder implements ViewBinder<MemberLevelActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberLevelActivity target, Object source) {
    return new MemberLevelActivityBinder<>(target, finder, source);
  }
}
