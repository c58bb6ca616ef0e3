/*
 * Shows the user's saved contact data in three tabs, the tourist, receive-address and fapiao tabs,
 * each backed by a fragment inside R.id.my_contact_ll. initViews sizes the sliding tab indicator
 * to a third of the screen and reuses fragments the FragmentManager already holds under their
 * tags. It then shows tab 0 and gives each tab header a TabClickListener carrying its index. A
 * click swaps the fragment through showFragment and slides the indicator from the previous tab to
 * the new one with animateTabIndicator. It then stores the new tab in selectedTabPlusOne and
 * recolours the headers.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyContactFapiaoFragment;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyContactReceiveAddressFragment;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyContactTouristFragment;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ScreenUtil;

/**
 * 我的通讯录
 */
@NBSInstrumented
public class MyContacts543Activity extends MvpBaseActivity implements View.OnClickListener {

    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middleTitle)
    TextView titleTv;


    @BindView(R.id.img_tab_now)
    ImageView mTabImg;
    @BindView(R.id.tourist_info)
    TextView touristInfo;   //常用游客信息
    @BindView(R.id.receive_address)
    TextView receiveAddress;//收件地址
    @BindView(R.id.fapiao_name)
    TextView faPiaoName;//发票抬头
    private Context context=this;

    private Fragment touristFragment, receiveAddressFragment, fapiaoFragment;

    private FragmentManager fragmentManager;
    /**
     * 1-based index of the selected tab, so selectedTabPlusOne - 1 gives the tab the indicator
     * slides from. It starts at 1 because tab 0 is shown first.
     */
    private int selectedTabPlusOne = 1;//第一个frag选中值是1
    /**
     * A third of the screen width in pixels, set in initViews. The indicator's width and every
     * animation offset are multiples of it.
     */
    private int tabWidth = 0;// 每个Tab的宽度


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.my_contacts543);
        initViews();

    }

    private void initViews() {

        titleTv.setText(R.string.my_uzai_page_item_view_text_9);
        leftBtn.setOnClickListener(this);


        int screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        // Integer division: a 1080-pixel screen gives 360, and any remainder pixels are dropped.
        tabWidth = screenWidth / 3;// 3个Tab标签
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mTabImg.getLayoutParams();
        param.width = tabWidth;
        // tabWidth equals screenWidth / 3, so this margin works out to (360 - 360) / 2 = 0 on a
        // 1080-pixel screen. The indicator therefore starts flush with the left edge of tab 0.
        param.leftMargin = (screenWidth / 3 - tabWidth) / 2;

        fragmentManager = getSupportFragmentManager();
        // Fragments survive activity recreation inside the FragmentManager, so they are recovered
        // by the tags showFragment uses. Otherwise a second copy would be added over the restored
        // one.
        touristFragment = fragmentManager.findFragmentByTag("tourist");
        receiveAddressFragment = fragmentManager.findFragmentByTag("receiveAddress");
        fapiaoFragment = fragmentManager.findFragmentByTag("fapiao");
        showFragment(0);


        touristInfo.setOnClickListener(new TabClickListener(0));
        receiveAddress.setOnClickListener(new TabClickListener(1));
        faPiaoName.setOnClickListener(new TabClickListener(2));


        // Colours the headers to match tab 0, shown just above. selectedTabPlusOne already starts
        // at 1 for the same tab.
        updateTabColors(0);
        new TitleBarHelper(this).init(this);

    }

    /**
     * Resets all three headers to gray, then paints only the header at index pink. Any index
     * outside 0 to 2 leaves all three gray.
     */
    private void updateTabColors(int index) {
        touristInfo.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        receiveAddress.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        faPiaoName.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        switch (index) {
            case 0:
                touristInfo.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            case 1:
                receiveAddress.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            case 2:
                faPiaoName.setTextColor(ContextCompat.getColor(context, R.color.all_pink));
                break;
            default:
                break;
        }
    }

    /**
     * Hides every fragment created so far. It then adds the chosen one under its tag on first use,
     * or shows the existing one, all in one committed transaction. The three tags must match the
     * lookups in initViews. Only the first two fragments get an empty argument Bundle, and an
     * index outside 0 to 2 leaves all hidden.
     */
    public void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        Bundle b;
        switch (index) {
            case 0:
                if (touristFragment == null) {
                    touristFragment = new MyContactTouristFragment();

                    b = new Bundle();
                    touristFragment.setArguments(b);
                    fragmentTransaction.add(R.id.my_contact_ll, touristFragment, "tourist");


                } else {

                    fragmentTransaction.show(touristFragment);
                }
                break;
            case 1:
                if (receiveAddressFragment == null) {
                    receiveAddressFragment = new MyContactReceiveAddressFragment();

                    b = new Bundle();
                    receiveAddressFragment.setArguments(b);
                    fragmentTransaction.add(R.id.my_contact_ll, receiveAddressFragment, "receiveAddress");


                } else {

                    fragmentTransaction.show(receiveAddressFragment);
                }
                break;
            case 2:
                if (fapiaoFragment == null) {
                    fapiaoFragment=  new MyContactFapiaoFragment();
                    fragmentTransaction.add(R.id.my_contact_ll, fapiaoFragment, "fapiao");


                } else {

                    fragmentTransaction.show(fapiaoFragment);
                }
                break;
        }
        fragmentTransaction.commit();

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (touristFragment != null) {
            transaction.hide(touristFragment);
        }
        if (receiveAddressFragment != null) {
            transaction.hide(receiveAddressFragment);
        }
        if (fapiaoFragment != null) {
            transaction.hide(fapiaoFragment);
        }
    }


    @NBSInstrumented
    public class TabClickListener implements View.OnClickListener{
        /**
         * The tab index this listener was built with: 0, 1 or 2, as passed in initViews.
         */
        private int index = 0;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The fragment switches before the indicator moves. selectedTabPlusOne still holds the
            // old tab here, so each case reads it as the animation start and only then stores the
            // new tab as index + 1.
            showFragment(index);

            // 标签栏加动画
            switch (index) {
                case 0:
                    animateTabIndicator(selectedTabPlusOne - 1, 0);
                    selectedTabPlusOne = 1;
                    updateTabColors(0);
                    break;
                case 1:
                    animateTabIndicator(selectedTabPlusOne - 1, 1);
                    selectedTabPlusOne = 2;
                    updateTabColors(1);
                    break;
                case 2:
                    animateTabIndicator(selectedTabPlusOne - 1, 2);
                    selectedTabPlusOne = 3;
                    updateTabColors(2);
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }


    /**
     * Slides the indicator between tab positions. The view's layout position stays at tab 0, and
     * fillAfter keeps it drawn at the animation's end. Each start and end X is therefore an
     * absolute offset from tab 0, equal to the tab index times tabWidth. With tabWidth 360, going
     * from tab 1 to tab 2 animates from 360 to 720 over 150 ms. Equal from and to values, or a
     * pair not listed, start no animation.
     */
    private void animateTabIndicator(int from, int to) {
        if (from != to) {
            TranslateAnimation transAnimImg = null;
            // 0 -> 1
            if (from == 0 && to == 1) {
                transAnimImg = new TranslateAnimation(0, tabWidth, 0, 0);
            } else if (from == 0 && to == 2) {
                transAnimImg = new TranslateAnimation(0, tabWidth * 2, 0, 0);
            }
            // 1 -> 0
            else if (from == 1 && to == 0) {
                transAnimImg = new TranslateAnimation(tabWidth, 0, 0, 0);
            }else if (from == 1 && to == 2) {
                transAnimImg = new TranslateAnimation(tabWidth, tabWidth * 2, 0, 0);
            }
            // 2 -> 0
            else if (from == 2 && to == 0) {
                transAnimImg = new TranslateAnimation(tabWidth * 2, 0, 0, 0);
            }
            // 2 -> 1
            else if (from == 2 && to == 1) {
                transAnimImg = new TranslateAnimation(tabWidth * 2, tabWidth, 0, 0);
            }

            if (transAnimImg != null) {
                transAnimImg.setFillAfter(true);
                transAnimImg.setDuration(150);
                mTabImg.startAnimation(transAnimImg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back button is handled here; the tab headers use their own TabClickListener
        // instances.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
