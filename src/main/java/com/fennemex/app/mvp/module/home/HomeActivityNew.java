package com.fennemex.app.mvp.module.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.activity.fragment.FindFragment;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.main.fragment.MainFragment;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyUzaiProFragment1;
import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiMainFragment;
import com.fennemex.app.mvp.module.home.weekend.fragment.SpendWeekendFragment;
import com.fennemex.app.util.AppConfig;

/**
 * 新版首页的标签宿主：首页、度周末、特卖会、发现、我的，各对应一个 Fragment，切换时只显示当前一个。
 */
public class HomeActivityNew extends MvpBaseActivity<Presenter> {

    /** 首页下拉刷新需要知道手指何时抬起 */
    public interface TouchCallback {
        void onTouch(MotionEvent event);
    }

    RelativeLayout home_tab_main;
    ImageView home_tab_main_img;
    TextView home_tab_main_title;
    ImageView home_spend_week_img;
    TextView spend_week_title;
    RelativeLayout spend_week_rl;
    ImageView home_tab_temai_img;
    TextView home_tab_temai_title;
    RelativeLayout home_tab_temai;
    ImageView home_tab_find_img;
    TextView home_tab_find_title;
    RelativeLayout home_tab_find;
    TextView btn_news;
    ImageView home_tab_mine_img;
    TextView home_tab_mine_title;
    RelativeLayout home_tab_mine;
    RelativeLayout home_tab_weekend;
    ImageView home_tab_weekend_iv;
    TextView home_tab_weekend_tv;

    private TouchCallback touchCallback;
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabTitles;
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, null, "首页");
        setContentView(R.layout.home_new);
        tabTitles = new TextView[]{home_tab_main_title, home_tab_weekend_tv, home_tab_temai_title, home_tab_find_title, home_tab_mine_title};
        View[] tabs = {home_tab_main, home_tab_weekend, home_tab_temai, home_tab_find, home_tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        spend_week_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        showTab(getIntent().getIntExtra("tabIndex", 0));
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchCallback != null && currentTab == 0) {
            touchCallback.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.homeRefresh || AppConfig.backToHome || AppConfig.isBackHome) {
            AppConfig.homeRefresh = AppConfig.backToHome = AppConfig.isBackHome = false;
            showTab(AppConfig.homeTabIndex);
        }
        if (AppConfig.switchTab || AppConfig.returnFromLogin || AppConfig.switchMainTab) {
            showTab(AppConfig.switchTab ? AppConfig.tabIndex : AppConfig.returnFromLogin ? AppConfig.targetTabIndex : AppConfig.mainTabIndex);
            AppConfig.switchTab = AppConfig.returnFromLogin = AppConfig.switchMainTab = false;
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                SpendWeekendFragment weekend = new SpendWeekendFragment();
                weekend.setHomeActivity(this);
                return weekend;
            case 2:
                return new TeMaiHuiMainFragment();
            case 3:
                return new FindFragment();
            case 4:
                return new MyUzaiProFragment1();
            default:
                return new MainFragment();
        }
    }

    public void showTab(int index) {
        if (index < 0 || index >= fragments.length || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("home_tab_" + i);
                if (fragments[i] instanceof SpendWeekendFragment) {
                    ((SpendWeekendFragment) fragments[i]).setHomeActivity(this);
                }
            }
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.home_content, fragments[index], "home_tab_" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabTitles.length; i++) {
            tabTitles[i].setSelected(i == index);
            tabTitles[i].setTextColor(getResources().getColor(i == index ? R.color.all_pink : R.color.grey_text));
        }
    }
}
