/*
 * Lets the user pick a date on three wheels, for year, month and day, and returns it to the caller
 * as the "birthday" result. Creation fills the label arrays, starts the wheels on today's date,
 * and attaches listeners that swap the day labels when the year or month changes. The window is
 * stretched to full width and anchored at the bottom. Confirming, or touching down outside the
 * window, returns the date built by getTime, while cancel closes without a result.
 */
package com.fennemex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;

import com.mobile.core.http.util.FileUtil;
import com.fennemex.app.R;
import com.fennemex.app.view.wheel.widget.OnWheelChangedListener;
import com.fennemex.app.view.wheel.widget.WheelView;
import com.fennemex.app.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 修改生日
 *
 */
public class ModifyBirthdayActivity extends BaseForGAActivity implements View.OnClickListener {
    private Context context = this;
    WheelView yearView, monthView, dayView;
    private boolean hasSelectTime;
    /**
     * The year wheel covers 1890 through 2090, so listYear holds 2090 - 1890 + 1 = 201 labels.
     */
    private int START_YEAR = 1890, END_YEAR = 2090;
    int screenheight;
    private String[] listYear = new String[END_YEAR - START_YEAR + 1];
    private String[] listMonth = new String[12];
    /**
     * The four day arrays hold labels for 31-, 30-, 29- and 28-day months. The wheel's adapter is
     * switched between them.
     */
    private String[] listDayOne = new String[31];
    private String[] listDayZero = new String[30];
    private String[] listDayNine = new String[29];
    private String[] listDayEight = new String[28];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, this.getIntent().getStringExtra("from"), null);
        setContentView(R.layout.personal_info_birthday);
        this.initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Sets the window to the full display width, and the gravity below places it at the bottom
        // edge of the screen.
        p.width = d.getWidth() * 1; //宽度为屏幕全宽
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);//设置在底部
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that lands beyond the window edge by more than the touch slop returns the
        // current wheel date, just as the confirm button does.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                Intent intent = new Intent();
                intent.setClass(context, PersonalInfoActivity.class);
                intent.putExtra("birthday", getTime());
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Event coordinates are relative to the window, so anything below -slop or beyond the
        // decor view's size plus the slop is outside it.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    private void initView() {
        Button backBtn = (Button) findViewById(R.id.left_btn);
        backBtn.setBackgroundResource(R.drawable.but_product_title_right_sl);
        backBtn.setText(getResources().getString(R.string.cancel));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button sureBtn = (Button) findViewById(R.id.right_btn);
        sureBtn.setVisibility(View.VISIBLE);
        sureBtn.setText(getResources().getString(R.string.confirm));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PersonalInfoActivity.class);
                intent.putExtra("birthday", getTime());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        yearView = (WheelView) findViewById(R.id.born_year);
        monthView = (WheelView) findViewById(R.id.born_month);
        dayView = (WheelView) findViewById(R.id.born_day);
        // Each array is filled once with numbered labels, for example listYear from "1890 年" to
        // "2090 年" and listMonth from "1 月" to "12 月".
        setData(listYear, START_YEAR, "年");
        setData(listMonth, 1, "月");
        setData(listDayOne, 1, "日");
        setData(listDayZero, 1, "日");
        setData(listDayNine, 1, "日");
        setData(listDayEight, 1, "日");
        int[] WAndH = FileUtil.getDestMaxWAndMaxH(context);
        // The second element of the returned pair is kept as screenheight.
        screenheight = WAndH[1];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);// 获取当前时间 年
        // Calendar months are zero-based, so March is 2. This value is used directly as the month
        // wheel index, and month + 1 is used when matching month lengths.
        int month = calendar.get(Calendar.MONTH);// 月 （这里返回的月会比实际月份少一，所以前面要　＋１）
        int day = calendar.get(Calendar.DAY_OF_MONTH);// 日
        initDateTimePicker(year, month, day);
    }

    public void initDateTimePicker(int year, int month, int day) {
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};//大月 天数31
        String[] months_little = {"4", "6", "9", "11"};//小月 天数30
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);
        yearView.setViewAdapter(new ArrayWheelAdapter<String>(context, listYear));
        yearView.setCyclic(true);// 可循环滚动
        yearView.setVisibleItems(7);
        // Wheel index equals year minus 1890, so 2024 sits at index 134.
        yearView.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
        monthView.setViewAdapter(new ArrayWheelAdapter<String>(context, listMonth));
        monthView.setCyclic(true);// 可循环滚动
        monthView.setVisibleItems(7);
        monthView.setCurrentItem(month);

        dayView.setCyclic(true);
        // The day labels are chosen by the month's length. February gets 29 days in years
        // divisible by 4 but not by 100, and also in years divisible by 400, so 2000 has 29 and
        // 1900 has 28.
        if (list_big.contains(String.valueOf(month + 1))) {
            dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayOne));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayZero));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayNine));
            else
                dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayEight));
        }
        dayView.setVisibleItems(7);
        // The day index is zero-based, so the 15th is index 14.
        dayView.setCurrentItem(day - 1);

        // When the year changes, the day labels are recomputed using the month wheel's current
        // item. This only affects February, through the leap-year rule.
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据

                if (list_big.contains(String.valueOf(monthView.getCurrentItem() + 1))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayOne));
                } else if (list_little.contains(String.valueOf(monthView.getCurrentItem() + 1))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayZero));
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0))
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayNine));
                    else
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayEight));
                }

            }
        };
        // When the month changes, the day labels are recomputed using the year wheel's current
        // item. Only the adapter is replaced, and the selected day index is left as it was.
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayOne));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayZero));
                } else {
                    if (((yearView.getCurrentItem() + START_YEAR) % 4 == 0 && (yearView.getCurrentItem() + START_YEAR) % 100 != 0)
                            || ((yearView.getCurrentItem() + START_YEAR) % 400 == 0))
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayNine));
                    else {
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, listDayEight));
                    }
                }
            }
        };

        // 添加change事件
        yearView.addChangingListener(wheelListener_year);
        // 添加change事件
        monthView.addChangingListener(wheelListener_month);
        // 根据屏幕高度计算选择器字体的大小
        int textSize = 0;

        // Integer division drops the remainder first, so a height of 1920 gives 19 * 3 = 57 or 19
        // * 4 = 76.
        if (this.hasSelectTime) {
            textSize = (screenheight / 100) * 3;
        } else {
            textSize = (screenheight / 100) * 4;
        }
    }

    /**
     * Builds year-month-day with no zero padding. Wheel items 134, 1 and 14 give "2024-2-15". When
     * hasSelectTime is set, a trailing space is appended.
     */
    private String getTime() {
        StringBuffer sb = new StringBuffer();
        if (!hasSelectTime) {
            sb.append(yearView.getCurrentItem() + START_YEAR).append("-").append(monthView.getCurrentItem() + 1)
                    .append("-").append(dayView.getCurrentItem() + 1);
        } else {
            sb.append(yearView.getCurrentItem() + START_YEAR).append("-").append(monthView.getCurrentItem() + 1)
                    .append("-").append(dayView.getCurrentItem() + 1).append(" ");

        }
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the references to the wheels and the context once the screen is destroyed.
        yearView = null;
        monthView = null;
        dayView = null;
        context = null;
    }


    /**
     * 设置选择器数据
     */
    private void setData(String[] data, int firstValue, String value) {
        // Labels count upward from firstValue, one per slot. Filling listMonth from 1 gives "1 月"
        // through "12 月".
        for (int j = 0; j < data.length; j++) {
            data[j] = firstValue + " " + value;
            firstValue++;
        }
    }
}
