package com.fennemex.app.mvp.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.RepProductCalendarListDTO;

/**
 * 纵向滚动的多月日历
 */
public class DayPickerView extends RecyclerView {

    /** 接收用户点中的日期 */
    public interface Controller {
        void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);
    }

    private final TypedArray typedArray;
    private SimpleMonthAdapter adapter;

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * @param firstMonth 第一个月，从0开始
     */
    public void setController(Controller controller, int firstYear, int firstMonth, int monthCount) {
        adapter = new SimpleMonthAdapter(getContext(), typedArray, controller, firstYear, firstMonth, monthCount);
        setAdapter(adapter);
    }

    public void setCalendarItems(SparseArray<SparseArray<SparseArray<RepProductCalendarListDTO>>> calendarItems) {
        adapter.setCalendarItems(calendarItems);
    }

    public void setSelectedDays(SimpleMonthAdapter.CalendarDay first, SimpleMonthAdapter.CalendarDay last) {
        adapter.setSelectedDays(first, last);
    }

    public RepProductCalendarListDTO getDayInfo(SimpleMonthAdapter.CalendarDay day) {
        return adapter.getDayInfo(day);
    }
}
