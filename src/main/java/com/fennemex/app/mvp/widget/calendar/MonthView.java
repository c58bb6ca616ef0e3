/*
 * Draws one month of a date-range picker: a month title, a tinted weekday header row, and a grid
 * of day cells. Each day cell shows a price taken from a per-day product map, or a greyed day
 * number when there is none, plus shading for a selected span and corner marks on its begin and
 * end days. setMonthParams must run before measuring and drawing, because it fixes the month,
 * year, first weekday, days in the month, today's cell and the row count that onMeasure, onDraw
 * and getDayAt all read. onDraw draws the title, then the day names, then the days; drawDayNames
 * also sets columnWidth and weekHeaderBottom, which drawDays needs. A touch release is mapped back
 * to a day by getDayAt and handed to the registered listener.
 */
package com.fennemex.app.mvp.widget.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.RepProductCalendarListDTO;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Not public, so it is built and configured from inside this package; the DayPickerView attributes
 * it reads arrive as a TypedArray.
 */
class MonthView extends View {

    /**
     * Starting cell height; the constructor replaces it with a value derived from the calendar
     * height.
     */
    protected static int DEFAULT_HEIGHT = 32;
    /**
     * Row count used for measuring until setMonthParams computes the real count; reset restores
     * it.
     */
    private static final int DEFAULT_NUM_ROWS = 6;
    // 单格最小高度
    protected static int MIN_CELL_HEIGHT = 10;

    // 天的字体大小
    protected static int dayTextSize;
    // 月份的字体大小
    protected static int monthTextSize;
    // 星期的字体大小
    protected static int dayNameTextSize;
    // 头部的高度
    protected static int headerHeight;
    // 圆的半径
    protected static int selectedDayRadius;
    // 价格的字体大小
    protected static int priceTextSize;
    // 间隔
    protected static int PADDING_OFFSET = 1;

    // 颜色
    protected int backgroundColor;
    /**
     * Colour fields are filled once in the constructor and copied into the paints by initPaints,
     * so changing them later has no effect on drawing.
     */
    protected int monthTitleColor;
    protected int dayNameColor;
    protected int dayNumberColor;
    protected int disabledColor;
    // 今天日期的颜色
    protected int selectedColor;
    // 高亮颜色
    protected int highlightColor;
    // 标头文字的颜色
    protected int headerTextColor;
    // 线的颜色
    protected int lineColor;
    protected int secondaryColor;

    /**
     * When this or hideMarksOverride is true, the begin and end days get only the background
     * rectangle, with no corner triangle or label.
     */
    protected Boolean hideMarks;
    // 字体
    private String fontFamily;
    private String fontFamilyAlt;
    // 标头的字体画笔
    protected Paint headerPaint;
    // 月份标题的画笔
    protected Paint monthPaint;
    // 天画笔
    protected Paint dayPaint;
    // 选中后的日期背景画笔
    protected Paint selectedBgPaint;
    // 星期数画笔
    protected Paint dayNamePaint;
    // 线的画笔
    protected Paint linePaint;
    // 星期测默认背景画笔
    protected Paint headerBgPaint;
    /**
     * Fills the corner triangles on the begin and end days; markTextPaint draws the white label
     * inside them.
     */
    protected Paint markPaint;
    protected Paint markTextPaint;
    // 价格画笔
    protected Paint pricePaint;
    //判断价格信息
    private boolean hasPrice;
    /**
     * Written by loadDayInfo for the day being drawn and read only while hasPrice is true.
     */
    private double price;
    //单格日期控件高度
    protected int cellHeight = DEFAULT_HEIGHT;
    private int markTextSize;
    /**
     * One dp in pixels, subtracted from the measured height in onMeasure.
     */
    private int oneDp;
    /**
     * 左右两侧的内边距
     */
    protected int padding = 0;
    /**
     * 包含今天时间
     */
    protected boolean hasToday = false;
    /**
     * After setMonthParams this holds the isPastDay result for the month's last day, since the
     * loop overwrites it on every day.
     */
    protected boolean lastDayIsPast = false;
    /**
     * The six selection fields use -1 for "not set"; the begin date may fall before or after the
     * last date, and drawDays handles both orders.
     */
    protected int selectedBeginDay = -1;
    protected int selectedLastDay = -1;
    protected int selectedBeginMonth = -1;
    protected int selectedLastMonth = -1;
    protected int selectedBeginYear = -1;
    protected int selectedLastYear = -1;
    /**
     * 中间结果
     */
    private final StringBuilder stringBuilder;
    /**
     * 当前日历下的今天日期编号
     */
    protected int todayDay = -1;
    /**
     * 一周的第一天
     */
    protected int weekStart = 1;
    /**
     * 一周的总天数
     */
    protected int daysPerWeek = 7;
    /**
     * 月份总天数
     */
    protected int daysInMonth = daysPerWeek;
    /**
     * 月  份从0开始
     */
    protected int month;
    /**
     * 年
     */
    protected int year;
    /**
     * 当月第一天是星期几
     */
    private int monthStartDay = 0;
    /**
     * 控件宽度
     */
    protected int width;
    /**
     * 星期标题栏底部的纵坐标
     */
    private int weekHeaderBottom;
    /**
     * 行总数
     */
    private int rowCount = DEFAULT_NUM_ROWS;
    /**
     * 列数
     */
    private float columnCount = 7f;
    /**
     * weekCalendar is used only to turn a column's weekday number into a label index; calendar is
     * held at the first day of the shown month.
     */
    private final Calendar weekCalendar;
    private final Calendar calendar;

    /**
     * 今天
     */
    final Time today;
    /**
     * When false, past days of the current month are drawn in the line grey.
     */
    private final Boolean allowPast;
    // 单列宽度
    private float columnWidth;

    /**
     * Set from outside; hides the begin/end marks the same way hideMarks does.
     */
    private boolean hideMarksOverride;
    /**
     * 星期标识符号
     */
    private String[] weekLabels;
    /**
     * Drawn in place of the day number on today's cell.
     */
    private String todayLabel;
    /**
     * Keyed by day of month (1 to 31); loadDayInfo looks each drawn day up here.
     */
    private SparseArray<RepProductCalendarListDTO> productCalendar;
    // 回调函数
    private OnDayClickListener onDayClickListener;

    /**
     * Receives the tapped day from onTouchEvent, only for touches that land on a real day of this
     * month.
     */
    public interface OnDayClickListener {
        void onDayClick(MonthView view, SimpleMonthAdapter.CalendarDay day);
    }

    /**
     * Reads colours and sizes from the attribute array, falling back to resources. The size fields
     * are static, so each construction overwrites them for every instance. The cell height is the
     * calendar height minus the header, split over six rows; for example, a 300 px calendar with a
     * 60 px header gives (300 - 60) / 6 = 40 px.
     */
    public MonthView(Context context, TypedArray typedArray) {
        super(context);

        final Resources res = context.getResources();
        weekCalendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        fontFamily = res.getString(R.string.sans_serif);
        fontFamilyAlt = res.getString(R.string.sans_serif);
        backgroundColor = typedArray.getColor(R.styleable.DayPickerView_dpv00BackgroundColor, res.getColor(R.color.classify_gray));
        monthTitleColor = typedArray.getColor(R.styleable.DayPickerView_dpv08MonthTitleColor, res.getColor(R.color.all_text_color));
        dayNameColor = typedArray.getColor(R.styleable.DayPickerView_dpv09DayNameColor, res.getColor(R.color.classify_gray));
        dayNumberColor = typedArray.getColor(R.styleable.DayPickerView_dpv07DayNumberColor, res.getColor(R.color.classify_gray));
        disabledColor = typedArray.getColor(R.styleable.DayPickerView_dpv06DisabledColor, res.getColor(R.color.classify_gray));
        selectedColor = typedArray.getColor(R.styleable.DayPickerView_dpv01SelectedColor, res.getColor(R.color.app_blue));
        highlightColor = typedArray.getColor(R.styleable.DayPickerView_dpv01SelectedColor, res.getColor(R.color.classify_gray));
        headerTextColor = typedArray.getColor(R.styleable.DayPickerView_dpv03HeaderTextColor, res.getColor(R.color.classify_gray));
        lineColor = typedArray.getColor(R.styleable.DayPickerView_dpv04LineColor, res.getColor(R.color.line_gray));
        secondaryColor = typedArray.getColor(R.styleable.DayPickerView_dpv05SecondaryColor, res.getColor(R.color.classify_gray));
        hideMarks = typedArray.getBoolean(R.styleable.DayPickerView_dpv18HideMarks, false);

        stringBuilder = new StringBuilder(50);

        oneDp = res.getDimensionPixelSize(R.dimen.size_1dp);
        // 天数字体大小
        dayTextSize = typedArray.getDimensionPixelSize(R.styleable.DayPickerView_dpv10DayTextSize, res.getDimensionPixelSize(R.dimen.text_size_day));
        // 月份字体大小
        monthTextSize = typedArray.getDimensionPixelSize(R.styleable.DayPickerView_dpv11MonthTextSize, res.getDimensionPixelSize(R.dimen.text_size_month));
        // 星期字体大小
        dayNameTextSize = typedArray.getDimensionPixelSize(R.styleable.DayPickerView_dpv12DayNameTextSize, res.getDimensionPixelSize(R.dimen.text_size_day_name));
        headerHeight = typedArray.getDimensionPixelOffset(R.styleable.DayPickerView_dpv13HeaderMonthHeight, res.getDimensionPixelOffset(R.dimen.header_month_height));
        selectedDayRadius = typedArray.getDimensionPixelSize(R.styleable.DayPickerView_dpv14SelectedDayRadius, res.getDimensionPixelOffset(R.dimen.selected_day_radius));
        priceTextSize = typedArray.getDimensionPixelSize(R.styleable.DayPickerView_dpv02PriceTextSize, res.getDimensionPixelSize(R.dimen.text_size_price));
        markTextSize = res.getDimensionPixelSize(R.dimen.in_or_out);

        //计算一个格子的高度，即（日历高度-头部高度）除以最大行数
        cellHeight = (typedArray.getDimensionPixelSize(R.styleable.DayPickerView_dpv15CalendarHeight, res.getDimensionPixelOffset(R.dimen.calendar_height)) - headerHeight) / 6;
        allowPast = typedArray.getBoolean(R.styleable.DayPickerView_dpv16AllowPast, true);
        // Labels are indexed directly by Calendar.DAY_OF_WEEK values, from SUNDAY = 1 to SATURDAY
        // = 7, so this array needs at least eight entries.
        weekLabels = getResources().getStringArray(R.array.label_calender_week);
        todayLabel = getResources().getString(R.string.calendar_today);
        // Must follow the colour and size reads above, because the paints copy those values.
        initPaints();
    }

    public void setHideMarksOverride(boolean hideMarksOverride) {
        this.hideMarksOverride = hideMarksOverride;
    }

    /**
     * Stores the reference; loadDayInfo reads it on every draw.
     */
    public void setProductCalendar(SparseArray<RepProductCalendarListDTO> sparseArray) {
        productCalendar = sparseArray;
    }

    /**
     * 计算日历总行数
     */
    private int computeRowCount() {
        // Counts the blank leading cells plus the days, rounded up to whole weeks. For example, an
        // offset of 5 with 31 days gives 36 cells, so 36 / 7 = 5 with a remainder, which makes 6
        // rows.
        int weekOffset = getWeekOffset();
        return (weekOffset + daysInMonth) / daysPerWeek + (((weekOffset + daysInMonth) % daysPerWeek > 0) ? 1 : 0);
    }

    private void drawDayNames(Canvas canvas) {
        // Baseline of the weekday labels, half a label height above the bottom of the header.
        final int y = headerHeight - (dayNameTextSize / 2);
        /**
         * Set for day label text center
         */
        float dayWidthHalf = (width - padding * 2) / (columnCount * 2);
        // Uses the full width, while the label centres use the padded width; the two agree when
        // padding is 0. drawDays reuses this field, so this method must run before it.
        columnWidth = width / columnCount;
        // drawDays starts its vertical column lines from here.
        weekHeaderBottom = y + dayNameTextSize / 2;
        //设置分割线以上的灰色背景
        canvas.drawRect(0, y - dayNameTextSize - dayNameTextSize / 2, width, (cellHeight + dayTextSize) / 2 - PADDING_OFFSET + headerHeight
                - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius), headerBgPaint);
        // The grey band drawn above spans from one and a half label heights above the baseline
        // down to the top edge of the first row of day cells.
        for (int i = 0; i < daysPerWeek; i++) {
            // With weekStart 1, columns 0 to 5 get the values 1 to 6 and the last column gets 0.
            // The value is then read back from weekCalendar, so the label index is the calendar's
            // DAY_OF_WEEK field.
            int dayNumber = (weekStart + i) % daysPerWeek;
            float dayCenterHorizontal = (2 * i + 1) * dayWidthHalf + padding;
            weekCalendar.set(Calendar.DAY_OF_WEEK, dayNumber);
            // A column is treated as a weekend, and turned pink, when its label text equals the
            // Sunday or Saturday label; dayNamePaint keeps that colour until the next column
            // resets it.
            if (weekLabels[weekCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(Locale.getDefault()).equals(weekLabels[Calendar.SUNDAY]) || weekLabels[weekCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(Locale.getDefault()).equals(weekLabels[Calendar.SATURDAY])) {
                dayNamePaint.setColor(getResources().getColor(R.color.all_pink));
            } else {
                dayNamePaint.setColor(dayNameColor);
            }
            //设置周字的坐标
            canvas.drawText(weekLabels[weekCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(Locale.getDefault()),
                    dayCenterHorizontal, y, dayNamePaint);
            // Vertical separator at the left edge of each column, spanning the header band.
            canvas.drawLine(i * columnWidth, y - dayNameTextSize - dayNameTextSize / 2, i * columnWidth, weekHeaderBottom, linePaint);
        }
        // The same expression as the top edge of the first-row cells in drawDays, so this line
        // closes the header band right on the grid.
        canvas.drawLine(0, (cellHeight + dayTextSize) / 2 - PADDING_OFFSET + headerHeight - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius),
        		width, (cellHeight + dayTextSize) / 2 - PADDING_OFFSET + headerHeight - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius), linePaint);
        // Top edge of the grey header band.
        canvas.drawLine(0, y - dayNameTextSize - dayNameTextSize / 2, width, y - dayNameTextSize - dayNameTextSize / 2, linePaint);
        canvas.drawLine(0, 0, width, 0, linePaint);
    }

    // 绘制月份标头
    private void drawMonthTitle(Canvas canvas) {
        // Comes to width / 2 + padding.
        int x = (width + padding * 2) / 2;
        int y = (headerHeight - dayNameTextSize) / 2;
        // Lower-cases the formatted title, then capitalises its first character; this relies on
        // the title being non-empty.
        StringBuilder stringBuilder = new StringBuilder(getMonthTitle().toLowerCase());
        stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
        canvas.drawText(stringBuilder.toString(), x, y, monthPaint);
    }

    /**
     * Number of blank cells before day 1. For a month starting on Wednesday (4) with Monday (2) as
     * week start, the offset is 2. For a month starting on Sunday (1) with Monday as week start,
     * it is 1 + 7 - 2 = 6.
     */
    private int getWeekOffset() {
        int dayOffset = monthStartDay;
        if (dayOffset < weekStart) {
            dayOffset += daysPerWeek;
        }
        return dayOffset - weekStart;
    }

    private String getMonthTitle() {
        stringBuilder.setLength(0);
        long millis = calendar.getTimeInMillis();
        // Passing the same start and end time with these flags yields a month-and-year title with
        // no day of the month.
        return DateUtils.formatDateRange(getContext(), millis, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Requires a listener set through setOnDayClickListener; it is called only with a non-null
     * day.
     */
    private void notifyDayClick(SimpleMonthAdapter.CalendarDay day) {
        onDayClickListener.onDayClick(this, day);
    }

    /**
     * Compares against the shown month and year, so it matches only in the month that contains
     * today.
     */
    private boolean isToday(int day, Time time) {
        return year == time.year && month == time.month
                && day == time.monthDay;
    }

    /**
     * The last clause compares only month and day, so drawDays adds its own checks on today's
     * month and year.
     */
    private boolean isPastDay(int day, Time time) {
        return year < time.year || year == time.year && month < time.month
                || month == time.month && day < time.monthDay;
    }

    /**
     * 绘制日历数字
     */
    protected void drawDays(Canvas canvas) {
        // 起始高度
        int selectedDrawY = (cellHeight + dayTextSize) / 2 - PADDING_OFFSET + headerHeight;
        // selectedDrawY is the text baseline of the current row. Each cell spans from
        // selectedDrawY - dayTextSize/3 - cellHeight/2 to selectedDrawY - dayTextSize/3 +
        // cellHeight/2. For example, with cellHeight 40, dayTextSize 15 and headerHeight 60, the
        // baseline is 27 - 1 + 60 = 86, and the cell runs from 61 to 101.
        int day = 1;
        float dayWidthHalf = (width - padding * 2) / (2 * columnCount);
        // Column index of the current day; it starts after the blank leading cells.
        int j = getWeekOffset();

        // 横向循环
        while (day <= daysInMonth) {

            // 中间坐标
            float x = (2 * j + 1) * dayWidthHalf + padding;
            // Today's number gets the selected colour; a later step may override it with grey.
            if (hasToday && todayDay == day) {
                dayPaint.setColor(selectedColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                dayPaint.setColor(dayNumberColor);
                dayPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // Range inside a single year. This block shades the days strictly between the begin
            // and last days when both fall in this month, and the tail or head of the begin and
            // last months when they differ. The end days themselves are painted by the begin/end
            // blocks below.
            if (selectedBeginDay != -1 && selectedLastDay != -1 && selectedBeginYear == selectedLastYear && selectedBeginYear == year) {

                if (month == selectedBeginMonth && selectedLastMonth == selectedBeginMonth
                        && ((selectedBeginDay < selectedLastDay && day > selectedBeginDay && day < selectedLastDay)
                        || (selectedBeginDay > selectedLastDay && day < selectedBeginDay && day > selectedLastDay)) ||
                        (selectedBeginMonth < selectedLastMonth && month == selectedBeginMonth && day > selectedBeginDay) ||
                        (selectedBeginMonth < selectedLastMonth && month == selectedLastMonth && day < selectedLastDay)
                        || (selectedBeginMonth > selectedLastMonth && month == selectedBeginMonth && day < selectedBeginDay)
                        || (selectedBeginMonth > selectedLastMonth && month == selectedLastMonth && day > selectedLastDay)) {
                    drawRangeBg(canvas, x, selectedDrawY, columnWidth);
                }
            }
            // For a range whose begin and last years differ, this shades days in the begin or last
            // month, on the side chosen by comparing their month numbers.
            if (selectedBeginDay != -1 && selectedLastDay != -1 && selectedBeginYear != selectedLastYear && (selectedBeginYear == year && month == selectedBeginMonth
                    || selectedLastYear == year && month == selectedLastMonth) &&
                    ((selectedBeginMonth < selectedLastMonth && month == selectedBeginMonth && day < selectedBeginDay) ||
                            (selectedBeginMonth < selectedLastMonth && month == selectedLastMonth && day > selectedLastDay)
                            || (selectedBeginMonth > selectedLastMonth && month == selectedBeginMonth && day > selectedBeginDay)
                            || (selectedBeginMonth > selectedLastMonth && month == selectedLastMonth && day < selectedLastDay))) {
                drawRangeBg(canvas, x, selectedDrawY, columnWidth);
            }
            // Same-year range: this shades every day of any month lying strictly between the begin
            // and last months, in either order.
            if (selectedBeginDay != -1 && selectedLastDay != -1 && selectedBeginYear == selectedLastYear
                    && year == selectedBeginYear && ((month > selectedBeginMonth && month < selectedLastMonth && selectedBeginMonth < selectedLastMonth) ||
                    (month < selectedBeginMonth && month > selectedLastMonth && selectedBeginMonth > selectedLastMonth))) {
                drawRangeBg(canvas, x, selectedDrawY, columnWidth);
            }
            // Range across years: this shades whole months after the begin month in the begin
            // year, or before the last month in the last year, and the mirror case when the begin
            // year is later.
            if (selectedBeginDay != -1 && selectedLastDay != -1 && selectedBeginYear != selectedLastYear &&
                    ((selectedBeginYear < selectedLastYear && (month > selectedBeginMonth && year == selectedBeginYear
                            || month < selectedLastMonth && year == selectedLastYear))
                            || (selectedBeginYear > selectedLastYear && (month < selectedBeginMonth && year == selectedBeginYear ||
                            month > selectedLastMonth && year == selectedLastYear)))) {
                drawRangeBg(canvas, x, selectedDrawY, columnWidth);
            }
            // Greys past days only when the shown month and year are today's, which covers the
            // month-only comparison in isPastDay.
            if (!allowPast) {
                if (isPastDay(day, today) && today.month == month && today.year == year) {
                    dayPaint.setColor(getResources().getColor(R.color.line_gray));
                }
            }
            // Begin day: the full cell background, plus a pink triangle in the top-left corner
            // labelled "入", unless marks are hidden.
            if (month == selectedBeginMonth && selectedBeginDay == day && selectedBeginYear == year) {  //高亮日期处理

                if (hideMarks || hideMarksOverride) {
                    canvas.drawRect(new RectF((x - columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius),
                            (x + columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 + selectedDayRadius + (cellHeight / 2 - selectedDayRadius)), selectedBgPaint);
                } else {
                    canvas.drawRect(new RectF((x - columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius),
                            (x + columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 + selectedDayRadius + (cellHeight / 2 - selectedDayRadius)), selectedBgPaint);
                    // The triangle runs from the cell's top-left corner to its top centre, then
                    // down the left edge to the baseline.
                    Path path = new Path();
                    path.reset(); // only needed when reusing this path for a new build
                    path.moveTo((x - columnWidth / 2), selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius));  // used for first point
                    path.lineTo(x, selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius));

                    path.lineTo((x - columnWidth / 2), selectedDrawY);
                    path.close();
                    canvas.drawPath(path, markPaint);
                    canvas.drawText("入", (x - columnWidth / 2 + columnWidth / 8), selectedDrawY - (cellHeight / 2) + columnWidth / 8, markTextPaint);
                }
            } else if (month == selectedLastMonth && selectedLastDay == day && selectedLastYear == year) {
                // Last day: the same as the begin day, but mirrored into the top-right corner and
                // labelled "离".
                if (hideMarks || hideMarksOverride) {
                    canvas.drawRect(new RectF((x - columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius),
                            (x + columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 + selectedDayRadius + (cellHeight / 2 - selectedDayRadius)), selectedBgPaint);
                } else {
                    canvas.drawRect(new RectF((x - columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius),
                            (x + columnWidth / 2),
                            selectedDrawY - dayTextSize / 3 + selectedDayRadius + (cellHeight / 2 - selectedDayRadius)), selectedBgPaint);

                    Path path = new Path();
                    path.reset(); // only needed when reusing this path for a new build
                    path.moveTo((x + columnWidth / 2), selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius));  // used for first point
                    path.lineTo(x, selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius));
                    path.lineTo((x + columnWidth / 2), selectedDrawY);
                    path.close();
                    canvas.drawPath(path, markPaint);
                    canvas.drawText("离", (x + columnWidth / 2 - columnWidth / 8), selectedDrawY - (cellHeight / 2) + columnWidth / 8, markTextPaint);
                }
            }

            // Sets hasPrice and price for this day; the branch below depends on them.
            loadDayInfo(day);
            if (hasPrice) {
                // 判断是否选择今天
                if (hasToday && todayDay == day) {
                    canvas.drawText(todayLabel, x, selectedDrawY - dayTextSize / 2, dayPaint);
                } else {
                    canvas.drawText(String.format("%d", day), x, selectedDrawY - dayTextSize / 2, dayPaint);
                }
                // Text size shrinks once the price string is longer than 6 characters. For
                // example, 12800.5 gives "12800.5", length 7, so the size becomes 6/7 of
                // priceTextSize. The length comes from Double.toString, not from the formatted
                // text.
                int priceLength = Double.toString(price).length();
                if (priceLength > 6) {
                    pricePaint.setTextSize((6f / priceLength) * priceTextSize);
                } else {
                    pricePaint.setTextSize(priceTextSize);
                }
                // The price sits below the day number, which was raised by half a text height to
                // make room for it.
                canvas.drawText("¥ " + formatPrice(price), x, selectedDrawY - dayTextSize / 3 + selectedDayRadius - dayTextSize / 2, pricePaint);
            } else {
                // Days without a price or with no stock are always drawn grey, at the plain
                // baseline.
                dayPaint.setColor(getResources().getColor(R.color.line_gray));
                // 判断是否选择今天
                if (hasToday && todayDay == day) {
                    canvas.drawText(todayLabel, x, selectedDrawY, dayPaint);
                } else {
                    canvas.drawText(String.format("%d", day), x, selectedDrawY, dayPaint);
                }
            }
            j++;
            // After the seventh column, this draws the row's bottom line at the cell's bottom edge
            // and moves the baseline down one cell height.
            if (j == daysPerWeek) {
                // 一行结束，画行分割线并换行
                canvas.drawLine(0, selectedDrawY - dayTextSize / 3 + selectedDayRadius + (cellHeight / 2 - selectedDayRadius),
                        width, selectedDrawY - dayTextSize / 3 + selectedDayRadius + (cellHeight / 2 - selectedDayRadius), linePaint);
                j = 0;
                selectedDrawY += cellHeight;
            }
            day++;
        }

        // Vertical column lines from the bottom of the weekday header downward.
        for (int i = 1; i <= daysPerWeek; i++) {
            canvas.drawLine((i - 1) * columnWidth, weekHeaderBottom, (i - 1) * columnWidth, (selectedDrawY - dayTextSize / 3 + selectedDayRadius) * 5, linePaint);

        }
    }

    /**
     * A day has a price only if the map holds an entry for it and its stock is above 0. Otherwise
     * hasPrice is false and the old price is left in place but ignored.
     */
    public void loadDayInfo(int i) {
        if (productCalendar != null) {
            if (productCalendar.indexOfKey(i) >= 0) {
                RepProductCalendarListDTO listDTO = productCalendar.get(i);
                if (listDTO.getStock() > 0) {
                    hasPrice = true;
                    price = listDTO.getPrice();
                } else {
                    hasPrice = false;
                }
            } else {
                hasPrice = false;
            }
        } else {
            hasPrice = false;
        }
    }

    /**
     * The rectangle's width comes from the field columnWidth; the callers pass that same field as
     * the last argument.
     */
    private void drawRangeBg(Canvas canvas, float x, int selectedDrawY, float columnWidth) {
        canvas.drawRect(new RectF((x - this.columnWidth / 2),
                selectedDrawY - dayTextSize / 3 - selectedDayRadius - (cellHeight / 2 - selectedDayRadius),
                (x + this.columnWidth / 2),
                selectedDrawY - dayTextSize / 3 + selectedDayRadius + (cellHeight / 2 - selectedDayRadius)), selectedBgPaint);
    }

    /**
     * 根据坐标返回对应的日期
     */
    public SimpleMonthAdapter.CalendarDay getDayAt(float x, float y) {
        // Returns null for touches in the side padding or in the header. The row comes from the
        // offset below headerHeight and the column from the x position across the padded width.
        // For example, with width 700, padding 0, x = 250, y - headerHeight = 85, cellHeight 40
        // and offset 3: the column is 250 * 7 / 700 = 2, the row is 2, and the day is 2 - 3 + 1 +
        // 14 = 14.
        if (x < padding || x > width - padding) {
            return null;
        }
        if (y - headerHeight <= 0) {
            return null;
        }
        int row = ((int) (y - headerHeight)) / cellHeight;
        int column = (int) ((x - padding) * daysPerWeek / (width - padding - padding));
        int day = column - getWeekOffset() + 1 + row * daysPerWeek;
        SimpleMonthAdapter.CalendarDay calendarDay = null;
        // Blank cells before day 1 or after the last day give a day out of range, so the result is
        // null.
        if (month <= 11 && month >= 0 && CalendarUtils.getDaysInMonth(month, year) >= day && day >= 1) {
            calendarDay = new SimpleMonthAdapter.CalendarDay(year, month, day);
        }
        return calendarDay;
    }

    /**
     * Builds every paint from the colour and size fields. dayPaint gets no colour here because
     * drawDays sets it for each day, and pricePaint's size is reset for each day as well.
     */
    @SuppressWarnings("deprecation")
    protected void initPaints() {
        monthPaint = new Paint();
        monthPaint.setFakeBoldText(true);
        monthPaint.setAntiAlias(true);
        monthPaint.setTextSize(monthTextSize);
        monthPaint.setColor(monthTitleColor);
        monthPaint.setTextAlign(Align.CENTER);
        monthPaint.setStyle(Style.FILL);

        headerPaint = new Paint();
        headerPaint.setFakeBoldText(true);
        headerPaint.setAntiAlias(true);
        headerPaint.setColor(headerTextColor);
        headerPaint.setTextAlign(Align.CENTER);
        headerPaint.setStyle(Style.FILL);

        selectedBgPaint = new Paint();
        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setColor(getResources().getColor(R.color.app_all_bgcolor));

        dayNamePaint = new Paint();
        dayNamePaint.setAntiAlias(true);
        dayNamePaint.setTextSize(dayNameTextSize);
        dayNamePaint.setColor(dayNameColor);
        dayNamePaint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        dayNamePaint.setStyle(Style.FILL);
        dayNamePaint.setTextAlign(Align.CENTER);
        dayNamePaint.setFakeBoldText(false);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(lineColor);

        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(dayTextSize);
        dayPaint.setStyle(Style.FILL);
        dayPaint.setTextAlign(Align.CENTER);
        dayPaint.setFakeBoldText(false);

        headerBgPaint = new Paint();
        headerBgPaint.setAntiAlias(true);
        headerBgPaint.setColor(getResources().getColor(R.color.rili_top_color));

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setColor(getResources().getColor(R.color.all_pink));
        markPaint.setStyle(Style.FILL);

        markTextPaint = new Paint();
        markTextPaint.setAntiAlias(true);
        markTextPaint.setColor(Color.WHITE);
        markTextPaint.setTextSize(markTextSize);
        markTextPaint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        markTextPaint.setStyle(Style.FILL);
        markTextPaint.setTextAlign(Align.CENTER);
        markTextPaint.setFakeBoldText(true);

        pricePaint = new Paint();
        pricePaint.setAntiAlias(true);
        pricePaint.setTextSize(priceTextSize);
        pricePaint.setColor(getResources().getColor(R.color.all_pink));
        pricePaint.setStyle(Style.FILL);
        pricePaint.setTextAlign(Align.CENTER);
        pricePaint.setFakeBoldText(false);
    }

    /**
     * The order matters: drawDayNames sets columnWidth and weekHeaderBottom, which drawDays reads.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawMonthTitle(canvas);
        drawDayNames(canvas);
        drawDays(canvas);
    }

    /**
     * Height is the header plus the rows, plus half a cell, minus the radius and one dp. For
     * example, with header 60, 6 rows of 40, radius 18 and oneDp 2: 60 + 240 + 20 - 18 - 2 = 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerHeight + rowCount
                * cellHeight + cellHeight / 2 - selectedDayRadius - oneDp);
    }

    /**
     * Stores the width that drawing and getDayAt use; it stays 0 until the first layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
    }

    /**
     * Returns true for every action so the view keeps receiving the gesture through ACTION_UP, the
     * only action that produces a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                SimpleMonthAdapter.CalendarDay calendarDay = getDayAt(event.getX(), event.getY());
                if (calendarDay != null) {
                    notifyDayClick(calendarDay);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Restores the default row count and asks for a new measure.
     */
    public void reset() {
        rowCount = DEFAULT_NUM_ROWS;
        requestLayout();
    }

    /**
     * Sets the month and year for the view. Also stores the given parameters in the view's tag.
     *
     * @param options A map containing values used to identify the parameters of this view.
     *                The "month" and "year" keys must always be present.
     */
    public void setMonthParams(HashMap<String, Integer> options) {
        // Month and year are required; every other key is optional.
        if (!options.containsKey("month") || !options.containsKey("year"))
            throw new InvalidParameterException("You must specify month and year for this view");
        // Stores the whole options map as the view's tag.
        setTag(options);

        // We keep the current value for any params not present
        if (options.containsKey("height")) {
            // A supplied height replaces cellHeight, with MIN_CELL_HEIGHT as the minimum.
            cellHeight = options.get("height");
            if (cellHeight < MIN_CELL_HEIGHT) {
                cellHeight = MIN_CELL_HEIGHT;
            }
        }

        // Selection keys that are absent keep their previous values, so a reused view can carry an
        // old selection unless the caller passes all of them.
        if (options.containsKey("selected_begin_day")) {
            selectedBeginDay = options.get("selected_begin_day");
        }
        if (options.containsKey("selected_last_day")) {
            selectedLastDay = options.get("selected_last_day");
        }
        if (options.containsKey("selected_begin_month")) {
            selectedBeginMonth = options.get("selected_begin_month");
        }
        if (options.containsKey("selected_last_month")) {
            selectedLastMonth = options.get("selected_last_month");
        }
        if (options.containsKey("selected_begin_year")) {
            selectedBeginYear = options.get("selected_begin_year");
        }
        if (options.containsKey("selected_last_year")) {
            selectedLastYear = options.get("selected_last_year");
        }

        month = options.get("month");
        year = options.get("year");

        hasToday = false;
        todayDay = -1;

        // Moves the calendar to day 1 of the shown month to read the weekday that month starts on.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        monthStartDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Without week_start, the first weekday comes from the calendar's locale default.
        if (options.containsKey("week_start")) {
            weekStart = options.get("week_start");
        } else {
            weekStart = calendar.getFirstDayOfWeek();
        }
        daysInMonth = CalendarUtils.getDaysInMonth(month, year);
        // Finds today's day number if it falls in this month; hasToday and todayDay were cleared
        // above for months that do not contain it.
        for (int i = 0; i < daysInMonth; i++) {
            int day = i + 1;
            if (isToday(day, today)) {
                hasToday = true;
                todayDay = day;
            }
            lastDayIsPast = isPastDay(day, today);
        }
        // Updates the row count used by onMeasure; this method does not request a new layout
        // itself.
        rowCount = computeRowCount();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * Drops the decimal part for whole values, so 128.0 becomes "128", while 99.5 stays "99.5".
     */
    public String formatPrice(double value) {
        String str;
        if ((Math.round(value) - value) == 0)//如果是整数,不显示小数部分
        {
            str = String.valueOf((long) value);
        } else//如果不是整数
        {
            str = String.valueOf(value);
        }
        return str;
    }
}
