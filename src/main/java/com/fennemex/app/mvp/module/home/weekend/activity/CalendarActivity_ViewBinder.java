package com.fennemex.app.mvp.module.home.weekend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarActivity_ViewBinder implements ViewBinder<CalendarActivity> {
    @Override
    public Unbinder bind(Finder finder, CalendarActivity target, Object source) {
        return new CalendarActivityUnbinder<>(target, finder, source);
    }
}
