/*
 * Shows a full-width picker, pinned to the bottom of the screen, with three wheels for year, month
 * and day, and returns the chosen birth date to the caller as a result. initView fills the label
 * arrays and then asks the presenter to load the stored birthday. initWheels takes a default year,
 * a zero-based month and a one-based day. It binds the arrays to the wheels and adds listeners
 * that switch the day wheel among 31, 30, 29 or 28 labels whenever the year or month changes. On
 * confirm, the wheel indexes are turned back into a "year-month-day" string and placed in the
 * result intent.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.mobile.core.http.util.FileUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditTouristInfoActivity;
import com.fennemex.app.mvp.module.login.presenter.ModifyBirthdayPresenter;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.view.wheel.widget.OnWheelChangedListener;
import com.fennemex.app.view.wheel.widget.WheelView;
import com.fennemex.app.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * @desc 个人信息  出生日期
 */
@RequiresPresenter(ModifyBirthdayPresenter.class)
public class ModifyBirthdayActivity extends MvpBaseActivity<ModifyBirthdayPresenter> {

    private Context context = ModifyBirthdayActivity.this;

    /**
     * Wheel index i stands for year minYear + i everywhere in this class; the range 1890–2090
     * holds 201 years, which matches the length of yearItems.
     */
    private int minYear = 1890, maxYear = 2090;

    @BindView(R.id.born_year)
    WheelView yearView;
    @BindView(R.id.born_month)
    WheelView monthView;
    @BindView(R.id.born_day)
    WheelView dayView;

    @BindView(R.id.left_btn)
    Button backBtn;
    @BindView(R.id.right_btn)
    Button sureBtn;

    /**
     * Sized to maxYear - minYear + 1, so index 0 is "1890 年" and index 200 is "2090 年".
     */
    private String yearItems[] = new String[201];
    private String monthItems[] = new String[12];

    /**
     * There is one label array for each possible month length, and the day wheel switches between
     * them instead of resizing a single array.
     */
    private String day31Items[] = new String[31];
    private String day30Items[] = new String[30];
    private String day29Items[] = new String[29];
    private String day28Items[] = new String[28];
    private int screenHeight;

    private boolean showTime;
    /**
     * Decides which class the result intent names on confirm and whether the confirm is tracked;
     * it is 0 when the "type" extra is absent.
     */
    private int fromType; // 1 个人信息, 2/3 游客信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "修改出生日期界面");
        setContentView(R.layout.personal_info_birthday);
        initView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Widens the window to the full display width and pins it to the bottom, so the activity
        // appears as a sheet over the previous screen.
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 1.0);    //宽度设置为屏幕
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);  //设置靠底部对齐
    }

    private void initView() {

        fromType = getIntent().getIntExtra("type", 0);

        /***************************************
         * 设置导航栏相关属性以及相关样式
         ***************************************/
        backBtn.setBackgroundResource(R.drawable.but_product_title_right_sl);
        backBtn.setText(getResources().getString(R.string.cancel));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTraceEngine.onClickEventEnter(arg0, this);
                // Cancel records the event and finishes without calling setResult, so the caller
                // gets the default canceled result and no birthday.
                saveAndTrack("cancel");
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        sureBtn.setVisibility(View.VISIBLE);
        sureBtn.setText(getResources().getString(R.string.confirm));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTraceEngine.onClickEventEnter(arg0, this);
                Intent intent = new Intent();
                // Only type 1 records a tracking event; types 2 and 3 differ from it only in the
                // class set on the intent, and any other type leaves the intent with no class. The
                // intent is handed back through setResult, not started.
                switch (fromType) {
                    case 1:
                        saveAndTrack("confirm");
                        intent.setClass(context, PersonalInfoActivity.class);
                        break;
                    case 2:
                        intent.setClass(context, MyContactsEditTouristInfoActivity.class);
                        break;
                    case 3:
                        intent.setClass(context, MyContactsEditTouristInfoActivity.class);
                        break;
                }
                // Set for every type, so a confirm always returns the birthday string with
                // RESULT_OK.
                intent.putExtra("birthday", getBirthdayString());
                setResult(RESULT_OK, intent);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        /***************************************
         * 填充生日选择框内容
         ***************************************/
        fillItems(yearItems, minYear, "年");
        fillItems(monthItems, 1, "月");
        fillItems(day31Items, 1, "日");
        fillItems(day30Items, 1, "日");
        fillItems(day29Items, 1, "日");
        fillItems(day28Items, 1, "日");

        screenHeight = FileUtil.getDestMaxWAndMaxH(context)[1];

        // Called last, once all label arrays are ready.
        getPresenter().loadBirthday();
    }

    // 初始化滚轮
    public void initWheels(int defaultYear, int defaultMonth, int defaultDay) {

        // defaultMonth is zero-based (an index into monthItems) and defaultDay is one-based. The
        // month lists hold strings, so the month index plus one is turned into text before it is
        // looked up.
        final String massarr31[] = {"1", "3", "5", "7", "8", "10", "12"};// 定义大月数组
        final List<String> list_big = Arrays.asList(massarr31);// 将数组转变成集合
        // 小月
        final String massarr30[] = {"4", "6", "9", "11"};
        final List<String> list_little = Arrays.asList(massarr30);

        /***************************************
         * 设置出生日期默认选中项
         ***************************************/
        yearView.setViewAdapter(new ArrayWheelAdapter<String>(context, yearItems));
        yearView.setCyclic(true);
        yearView.setVisibleItems(7);
        // Turns the year into a wheel index, so 1990 becomes 100; defaultYear is expected to lie
        // between 1890 and 2090.
        yearView.setCurrentItem(defaultYear - minYear);

        monthView.setViewAdapter(new ArrayWheelAdapter<String>(context, monthItems));
        monthView.setCyclic(true);
        monthView.setVisibleItems(7);
        monthView.setCurrentItem(defaultMonth);

        dayView.setCyclic(true);

        // Picks the day labels for the default month. For example, defaultMonth 1 is February,
        // which is in neither list, so the leap-year test decides: 2000 is divisible by 400 and
        // gets 29 days, while 1900 is divisible by 100 but not 400 and gets 28.
        if (list_big.contains(String.valueOf(defaultMonth + 1))) { // 大月
            dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day31Items));
        } else if (list_little.contains(String.valueOf(defaultMonth + 1))) { // 小月
            dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day30Items));
        } else { // 是否闰年
            if ((defaultYear % 4 == 0 && defaultYear % 100 != 0) || defaultYear % 400 == 0) {
                dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day29Items));
            } else {
                dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day28Items));
            }
        }

        dayView.setVisibleItems(7);
        // The day is one-based, so day 15 selects index 14, which is "15 日".
        dayView.setCurrentItem(defaultDay - 1);

        /***************************************
         * 监听滚动选择事件
         ***************************************/
        OnWheelChangedListener wheelListenerYear = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Only the year comes from the new value; the month is read from the month wheel's
                // current item.
                int selYear = minYear + newValue;

                if (list_big.contains(String.valueOf(monthView.getCurrentItem() + 1))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day31Items));
                } else if (list_little.contains(String.valueOf(monthView.getCurrentItem() + 1))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day30Items));
                } else {
                    if ((selYear % 4 == 0 && selYear % 100 != 0) || selYear % 400 == 0) {
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day29Items));
                    } else {
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day28Items));
                    }
                }
            }

        };

        OnWheelChangedListener wheelListenerMonth = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Index 0 is January; for February the year is read from the year wheel's current
                // item.
                int selMonth = newValue + 1;

                if (list_big.contains(String.valueOf(selMonth))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day31Items));
                } else if (list_little.contains(String.valueOf(selMonth))) {
                    dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day30Items));
                } else {
                    if (((yearView.getCurrentItem() + minYear) % 4 == 0 && (yearView.getCurrentItem() + minYear) % 100 != 0) || (yearView.getCurrentItem() + minYear) % 400 == 0) {
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day29Items));
                    } else {
                        dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, day28Items));
                    }
                }
            }
        };

        // The listeners are attached after the default items are set, so the setCurrentItem calls
        // above do not reach them.
        yearView.addChangingListener(wheelListenerYear);
        monthView.addChangingListener(wheelListenerMonth);

    }

    /**
     * Turns the wheel indexes back into numbers without zero padding: year index 100, month index
     * 0 and day index 4 give "1990-1-5". When showTime is true, a trailing space is added.
     */
    private String getBirthdayString() {
        StringBuilder dateString = new StringBuilder();
        if (!this.showTime) {
            dateString.append(yearView.getCurrentItem() + minYear)
                    .append("-").append(monthView.getCurrentItem() + 1).append("-").append(dayView.getCurrentItem() + 1);
        } else {
            dateString.append(yearView.getCurrentItem() + minYear)
                    .append("-").append(monthView.getCurrentItem() + 1).append("-").append(dayView.getCurrentItem() + 1)
                    .append(" ");
        }
        return dateString.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the wheels and the context once the activity is destroyed.
        yearView = null;
        monthView = null;
        dayView = null;
        context = null;
    }

    /**
     * Writes consecutive numbers from start into every slot, each followed by a space and the
     * suffix; for example, start 1 with "月" over 12 slots gives "1 月" to "12 月".
     */
    private void fillItems(String[] arrays, int start, String string) {
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = (start + " " + string);
            start += 1;
        }
    }

    /**
     * 记录并统计操作
     */
    private void saveAndTrack(String ga) {

        // Reports the action ("cancel" or "confirm") twice: once under category "mc-info" and
        // label "birthday", and once as a path below the page title.
        ScreenUtil.getInstance().trackEvent("mc-info", "birthday", ga);

        com.ptmind.sdk.PtAgent.trackEvent(context, "修改出生日期界面/" + ga, null);
    }
}
