package com.fennemex.app.mvp.module.channelpage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelPageHomeActivity_ViewBinder implements ViewBinder<ChannelPageHomeActivity> {
    @Override
    public Unbinder bind(Finder finder, ChannelPageHomeActivity target, Object source) {
        return new ChannelPageHomeActivityUnbinder<>(target, finder, source);
    }
}
