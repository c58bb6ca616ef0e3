package com.fennemex.app.mvp.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.fennemex.app.mvp.model.bean.RepProductCalendarListDTO;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 日历列表的适配器：每个月一个 MonthView，点中的日期交给 {@link DayPickerView.Controller} 处理
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> implements MonthView.OnDayClickListener {
    private final Context context;
    private final TypedArray typedArray;
    private final DayPickerView.Controller controller;
    private final int firstYear;
    private final int firstMonth;
    private final int monthCount;
    private SparseArray<SparseArray<SparseArray<RepProductCalendarListDTO>>> calendarItems;
    private CalendarDay selectedFirst;
    private CalendarDay selectedLast;

    /**
     * @param firstMonth 第一个月，从0开始
     */
    public SimpleMonthAdapter(Context context, TypedArray typedArray, DayPickerView.Controller controller,
                              int firstYear, int firstMonth, int monthCount) {
        this.context = context;
        this.typedArray = typedArray;
        this.controller = controller;
        this.firstYear = firstYear;
        this.firstMonth = firstMonth;
        this.monthCount = monthCount;
    }

    public void setCalendarItems(SparseArray<SparseArray<SparseArray<RepProductCalendarListDTO>>> calendarItems) {
        this.calendarItems = calendarItems;
        notifyDataSetChanged();
    }

    public void setSelectedDays(CalendarDay first, CalendarDay last) {
        selectedFirst = first;
        selectedLast = last;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthView monthView = new MonthView(context, typedArray);
        monthView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        monthView.setOnDayClickListener(this);
        return new ViewHolder(monthView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int month = (firstMonth + position) % 12;
        int year = firstYear + (firstMonth + position) / 12;
        HashMap<String, Integer> params = new HashMap<>();
        params.put("month", month);
        params.put("year", year);
        params.put("week_start", Calendar.SUNDAY);
        putDay(params, "begin", selectedFirst);
        putDay(params, "last", selectedLast);
        MonthView monthView = holder.monthView;
        monthView.reset();
        monthView.setMonthParams(params);
        SparseArray<SparseArray<RepProductCalendarListDTO>> yearItem = calendarItems == null ? null : calendarItems.get(year);
        monthView.setProductCalendar(yearItem == null ? null : yearItem.get(month + 1));
        monthView.invalidate();
    }

    private void putDay(HashMap<String, Integer> params, String which, CalendarDay day) {
        params.put("selected_" + which + "_day", day == null ? -1 : day.day);
        params.put("selected_" + which + "_month", day == null ? -1 : day.month);
        params.put("selected_" + which + "_year", day == null ? -1 : day.year);
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @Override
    public void onDayClick(MonthView view, CalendarDay day) {
        if (day != null) {
            controller.onDayOfMonthSelected(day);
        }
    }

    /** 某一天的价格信息，没有时为null */
    public RepProductCalendarListDTO getDayInfo(CalendarDay day) {
        if (calendarItems == null || calendarItems.get(day.year) == null
                || calendarItems.get(day.year).get(day.month + 1) == null) {
            return null;
        }
        return calendarItems.get(day.year).get(day.month + 1).get(day.day);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MonthView monthView;

        ViewHolder(MonthView monthView) {
            super(monthView);
            this.monthView = monthView;
        }
    }

    /** 日历上的一天，month 从0开始 */
    public static class CalendarDay {
        public final int year;
        public final int month;
        public final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Calendar toCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        public int compareTo(CalendarDay other) {
            return toCalendar().compareTo(other.toCalendar());
        }
    }
}
