/*
 * Binds the twelve view fields of a calendar screen activity and clears them again later. The
 * constructor looks up each view by resource id through a Butter Knife Finder and stores it on the
 * target. unbind sets every one of those fields back to null and then drops its own reference, so
 * it can run only once. The constructor must run before unbind.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.mvp.widget.calendar.DayPickerView;

/**
 * 日历页面的视图绑定
 */

public class CalendarActivityUnbinder<T extends CalendarActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are set. It becomes null after unbind, which marks the
     * binding as cleared.
     */
    protected T target;

    /**
     * Every lookup uses findRequiredViewAsType. Binding fails with an exception if an id is
     * missing from source or names a view of another type. The quoted text names the field in that
     * error message.
     */
    public CalendarActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", Button.class);
        target.calendar_ok = finder.findRequiredViewAsType(source, R.id.calendar_ok, "field 'calendar_ok'", TextView.class);
        target.left_calendar_time = finder.findRequiredViewAsType(source, R.id.left_calendar_time, "field 'left_calendar_time'", TextView.class);
        target.calendar_day_hline = finder.findRequiredViewAsType(source, R.id.calendar_day_hline, "field 'calendar_day_hline'", TextView.class);
        target.right_calendar_time = finder.findRequiredViewAsType(source, R.id.right_calendar_time, "field 'right_calendar_time'", TextView.class);
        target.left_calendar_time_day = finder.findRequiredViewAsType(source, R.id.left_calendar_time_day, "field 'left_calendar_time_day'", TextView.class);
        target.right_calendar_time_day = finder.findRequiredViewAsType(source, R.id.right_calendar_time_day, "field 'right_calendar_time_day'", TextView.class);
        target.calendar_daynight = finder.findRequiredViewAsType(source, R.id.calendar_daynight, "field 'calendar_daynight'", TextView.class);
        target.calendar_whyday = finder.findRequiredViewAsType(source, R.id.calendar_whyday, "field 'calendar_whyday'", TextView.class);
        target.bottom_calendar = finder.findRequiredViewAsType(source, R.id.bottom_calendar, "field 'bottom_calendar'", RelativeLayout.class);
        target.calendar_pickerView = finder.findRequiredViewAsType(source, R.id.calendar_pickerView, "field 'calendar_pickerView'", DayPickerView.class);
        target.calendar_img_reload_data = finder.findRequiredViewAsType(source, R.id.calendar_img_reload_data, "field 'calendar_img_reload_data'", ImageView.class);
    }

    /**
     * Clears the fields in the same set the constructor filled, so the activity no longer holds
     * the views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.left_btn = null;
        target.calendar_ok = null;
        target.left_calendar_time = null;
        target.calendar_day_hline = null;
        target.right_calendar_time = null;
        target.left_calendar_time_day = null;
        target.right_calendar_time_day = null;
        target.calendar_daynight = null;
        target.calendar_whyday = null;
        target.bottom_calendar = null;
        target.calendar_pickerView = null;
        target.calendar_img_reload_data = null;

        // Clearing the reference last is what arms the guard above for any repeat call.
        this.target = null;
    }
}
