package com.fennemex.app.mvp.module.home.weekend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.beam.bijection.RequiresPresenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.RepProductCalendarListDTO;
import com.fennemex.app.mvp.module.home.weekend.presenter.CalendarPresenter;
import com.fennemex.app.mvp.widget.calendar.DayPickerView;
import com.fennemex.app.mvp.widget.calendar.SimpleMonthAdapter.CalendarDay;
import com.fennemex.app.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 度周末日期选择：单选（门票、餐饮日期）或选入住和离店日期；只有有库存的日期可选。
 * 返回 lefttime/righttime（如 2017-05-01(周一)）、ruzhu_days 和一份的价格 allprice。
 */
@RequiresPresenter(CalendarPresenter.class)
public class CalendarActivity extends MvpBaseActivity<CalendarPresenter> implements DayPickerView.Controller {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    Button left_btn;
    TextView calendar_ok;
    TextView left_calendar_time;
    TextView calendar_day_hline;
    TextView right_calendar_time;
    TextView left_calendar_time_day;
    TextView right_calendar_time_day;
    TextView calendar_daynight;
    TextView calendar_whyday;
    RelativeLayout bottom_calendar;
    DayPickerView calendar_pickerView;
    ImageView calendar_img_reload_data;

    public boolean isSingleSelect;
    private CalendarDay firstDay;
    private CalendarDay lastDay;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("ga_to_flag"));
        setContentView(R.layout.weekend_calendar);
        CalendarPresenter presenter = getPresenter();
        int monthCount = (presenter.endYear - presenter.startYear) * 12 + presenter.endMonth - presenter.startMonth + 1;
        calendar_pickerView.setController(this, presenter.startYear, presenter.startMonth - 1, Math.max(monthCount, 1));
        left_btn.setOnClickListener(this);
        calendar_ok.setOnClickListener(this);
        calendar_img_reload_data.setOnClickListener(this);
        updateBottom();
        presenter.loadData(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_ok:
                confirm();
                break;
            case R.id.calendar_img_reload_data:
                calendar_img_reload_data.setVisibility(View.GONE);
                calendar_pickerView.setVisibility(View.VISIBLE);
                getPresenter().loadData(true);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /** 日历数据到达后刷新价格 */
    public void refreshCalendar() {
        getPresenter().hideLoading();
        calendar_pickerView.setVisibility(View.VISIBLE);
        calendar_img_reload_data.setVisibility(View.GONE);
        calendar_pickerView.setCalendarItems(getPresenter().calendarItems);
    }

    public void onLoadFailed() {
        getPresenter().hideLoading();
        calendar_pickerView.setVisibility(View.GONE);
        calendar_img_reload_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDayOfMonthSelected(CalendarDay day) {
        boolean bookable = isBookable(day);
        if (isSingleSelect) {
            if (!bookable) {
                ToastUtil.showToast(this, "该日期不可预订");
                return;
            }
            firstDay = day;
            lastDay = null;
        } else if (firstDay == null || lastDay != null || day.compareTo(firstDay) <= 0) {
            if (!bookable) {
                ToastUtil.showToast(this, "该日期不可预订");
                return;
            }
            firstDay = day;
            lastDay = null;
        } else {
            int nights = nightsBetween(firstDay, day);
            CalendarPresenter presenter = getPresenter();
            if (presenter.maxNight > 0 && nights > presenter.maxNight) {
                ToastUtil.showToast(this, "最多可住" + presenter.maxNight + "晚");
                return;
            }
            if (presenter.minNight > 0 && nights < presenter.minNight) {
                ToastUtil.showToast(this, "最少需住" + presenter.minNight + "晚");
                return;
            }
            Calendar night = firstDay.toCalendar();
            for (int i = 0; i < nights; i++) {
                if (!isBookable(new CalendarDay(night.get(Calendar.YEAR), night.get(Calendar.MONTH),
                        night.get(Calendar.DAY_OF_MONTH)))) {
                    ToastUtil.showToast(this, "所选日期中含不可预订的日期");
                    return;
                }
                night.add(Calendar.DATE, 1);
            }
            lastDay = day;
        }
        calendar_pickerView.setSelectedDays(firstDay, lastDay);
        updateBottom();
    }

    private boolean isBookable(CalendarDay day) {
        RepProductCalendarListDTO info = calendar_pickerView.getDayInfo(day);
        return info != null && info.getStock() > 0;
    }

    private int nightsBetween(CalendarDay first, CalendarDay last) {
        return getPresenter().daysBetween(first.toCalendar().getTime(), last.toCalendar().getTime());
    }

    private void updateBottom() {
        left_calendar_time.setText(firstDay == null ? "" : dateFormat.format(firstDay.toCalendar().getTime()));
        left_calendar_time_day.setText(firstDay == null ? "" : weekDay(firstDay));
        boolean range = !isSingleSelect;
        calendar_day_hline.setVisibility(range ? View.VISIBLE : View.GONE);
        right_calendar_time.setVisibility(range ? View.VISIBLE : View.GONE);
        right_calendar_time_day.setVisibility(range ? View.VISIBLE : View.GONE);
        right_calendar_time.setText(lastDay == null ? "" : dateFormat.format(lastDay.toCalendar().getTime()));
        right_calendar_time_day.setText(lastDay == null ? "" : weekDay(lastDay));
        calendar_daynight.setText(range && lastDay != null ? "共" + nightsBetween(firstDay, lastDay) + "晚" : "");
        calendar_whyday.setText(firstDay == null ? (range ? "请选择入住日期" : "请选择日期")
                : (range && lastDay == null ? "请选择离店日期" : ""));
    }

    private String weekDay(CalendarDay day) {
        return WEEK_DAYS[day.toCalendar().get(Calendar.DAY_OF_WEEK) - 1];
    }

    private String label(CalendarDay day) {
        return dateFormat.format(day.toCalendar().getTime()) + "(" + weekDay(day) + ")";
    }

    private void confirm() {
        if (firstDay == null || (!isSingleSelect && lastDay == null)) {
            ToastUtil.showToast(this, isSingleSelect ? "请选择日期" : "请选择入住和离店日期");
            return;
        }
        double price = 0;
        int nights = 0;
        if (isSingleSelect) {
            price = calendar_pickerView.getDayInfo(firstDay).getPrice();
        } else {
            nights = nightsBetween(firstDay, lastDay);
            Calendar night = firstDay.toCalendar();
            for (int i = 0; i < nights; i++) {
                RepProductCalendarListDTO info = calendar_pickerView.getDayInfo(new CalendarDay(night.get(Calendar.YEAR),
                        night.get(Calendar.MONTH), night.get(Calendar.DAY_OF_MONTH)));
                if (info != null) {
                    price += info.getPrice();
                }
                night.add(Calendar.DATE, 1);
            }
        }
        Intent data = new Intent();
        data.putExtra("lefttime", label(firstDay));
        data.putExtra("righttime", lastDay == null ? label(firstDay) : label(lastDay));
        data.putExtra("ruzhu_days", nights);
        data.putExtra("allprice", price);
        setResult(RESULT_OK, data);
        finish();
    }
}
