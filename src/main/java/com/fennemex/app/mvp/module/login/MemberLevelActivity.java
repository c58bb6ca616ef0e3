package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.LevelPowerReceive;
import com.fennemex.app.mvp.model.bean.MemberLevelInfoReceive;
import com.fennemex.app.mvp.module.login.adapter.MemberLevelPagerAdapter;
import com.fennemex.app.mvp.module.login.adapter.MemberTeQuanAdapter;
import com.fennemex.app.mvp.module.login.presenter.MemberLevelPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Member level screen: a pager with one page per level, dot indicators, and a privilege list for
 * the level being viewed. Rule texts and privilege details open in a popup.
 */
@RequiresPresenter(MemberLevelPresenter.class)
@NBSInstrumented
public class MemberLevelActivity extends MvpBaseActivity<MemberLevelPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 返回
     */
    @BindView(R.id.left_btn)
    Button backBtn;
    /**
     * 标题
     */
    @BindView(R.id.middleTitle)
    TextView titleTv;

    /**
     * 顶部右侧按钮
     */
    @BindView(R.id.right_btn)
    Button rightButton;
    /**
     * 特权列表
     */
    @BindView(R.id.member_level_lv)
    ListView lvTequan;
    TextView popupTitle;
    TextView popupMessage;
    View noticePopupView;
    /**
     * These are filled only when level data arrives (message 1). Until then they stay null.
     */
    View levelPageView1, levelPageView2, levelPageView3, levelPageView4, levelPageView5;
    TextView levelText1, levelText2, levelText3, levelText4, levelText5;
    //屏幕宽高
    private int screenWidth;
    private int screenHeight;
    private Context context = this;

    private String fromPage;
    private List<View> pageViews;
    private ImageView[] dotIndicators;
    private int currentPage;
    private PopupWindow notificationPopup;
    //特权列表
    private List<LevelPowerReceive> powerList;
    private MemberTeQuanAdapter privilegeAdapter;
    //等级信息
    private MemberLevelInfoReceive levelInfo;
    private LinearLayout popupContainer;
    private TextView[] levelTextViews;
    @BindView(R.id.member_level_grayground_ll)
    ImageView ivGrayBacground;
    //用户当前等级
    private int selectedLevel = 1;


    /**
     * displayedLevel is the level of the page in view, while selectedLevel is the user's own
     * level. They start equal and split once the user swipes.
     */
    private int displayedLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);

        fromPage = gaPtahString;

        setContentView(R.layout.member_level);
        initView();
        // The level data arrives later through levelHandler (message 1), which builds the pages
        // and the list.
        getPresenter().loadLevelInfo();
        // Built here but shown only on demand. Its size uses titleTv's height, which may still be
        // 0 before layout, so the popup can then cover the full screen height.
        initNoticePopup();

    }

    private void initView() {

        String userLevel = getIntent().getStringExtra("userLevel");

        // A non-zero "currentLevel" extra below overrides the level parsed from "userLevel". 0 or
        // a missing extra keeps the parsed value.
        selectedLevel = getPresenter().parseLevel(userLevel);

        if (getIntent().getIntExtra("currentLevel", 0) > 0) {
            selectedLevel = getIntent().getIntExtra("currentLevel", 0);
        }

        displayedLevel = selectedLevel;

        titleTv.setText("会员等级");
        setOnClickListener(backBtn, this);

        rightButton.setVisibility(View.VISIBLE);

        rightButton.setTextColor(ContextCompat.getColor(context, R.color.member_notice));
        rightButton.setText("须知");
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setTextSize(14);
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!ClickUtil.isFastClick()) {
                    ScreenUtil.getInstance().trackEvent("mc-mPrerogatives", "rules", "rules");
                    com.ptmind.sdk.PtAgent.trackEvent(context, "会员等级界面/会员须知按钮", null);
                    // Nothing opens before level data has loaded, or when the rule list is null or
                    // empty.
                    if (levelInfo != null) {

                        List<String> notices = levelInfo.getLevelNotice();
                        if (notices != null && notices.size() > 0) {
                            StringBuffer content = new StringBuffer();

                            for (int i = 0; i < notices.size(); i++) {
                                // Each rule goes on its own line, and the text ends with a
                                // trailing newline.
                                content.append(notices.get(i) + "\n");
                            }
                            showNoticePopup("等级须知", content.toString());
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        powerList = new ArrayList<LevelPowerReceive>();

        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        screenHeight = ScreenUtil.getInstance().getScreenHeight(context);
    }

    /**
     * 初始化view与变量
     */
    private void initLevelPages() {
        RelativeLayout pageContainer = (RelativeLayout) findViewById(R.id.member_level_vp_rl);
        int width = ScreenUtil.getInstance().getScreenWidth(context);
        // Height is 8/15 of the width. For example, width 1080 gives height 576.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(width, width * 8 / 15);
        pageContainer.setLayoutParams(containerParams);

        pageViews = new ArrayList<>();
        //等级1的页面
        levelPageView1 = LayoutInflater.from(this).inflate(R.layout.member_level1, null);
        levelText1 = (TextView) levelPageView1.findViewById(R.id.member_level_tv1);

        //等级2的页面
        levelPageView2 = LayoutInflater.from(this).inflate(R.layout.member_level2, null);
        levelText2 = (TextView) levelPageView2.findViewById(R.id.member_level_tv2);

        //等级3的页面
        levelPageView3 = LayoutInflater.from(this).inflate(R.layout.member_level3, null);
        levelText3 = (TextView) levelPageView3.findViewById(R.id.member_level_tv3);

        //等级4的页面
        levelPageView4 = LayoutInflater.from(this).inflate(R.layout.member_level4, null);
        levelText4 = (TextView) levelPageView4.findViewById(R.id.member_level_tv4);

        //等级5的页面
        levelPageView5 = LayoutInflater.from(this).inflate(R.layout.member_level5, null);
        levelText5 = (TextView) levelPageView5.findViewById(R.id.member_level_tv5);

        levelTextViews = new TextView[]{levelText1, levelText2, levelText3, levelText4, levelText5};


        // A level list of 1 to 4 entries gets four pages. An empty list or 5 or more entries gets
        // five. A level beyond the page count opens on the last page, and a page beyond the list
        // shows no privileges.
        if (levelInfo.getLevelList().size() > 0 && levelInfo.getLevelList().size() < levelTextViews.length) {
            levelTextViews = new TextView[]{levelText1, levelText2, levelText3, levelText4};
            pageViews.clear();
            pageViews.add(levelPageView1);
            pageViews.add(levelPageView2);
            pageViews.add(levelPageView3);
            pageViews.add(levelPageView4);
        } else {
            levelTextViews = new TextView[]{levelText1, levelText2, levelText3, levelText4, levelText5};
            pageViews.clear();
            pageViews.add(levelPageView1);
            pageViews.add(levelPageView2);
            pageViews.add(levelPageView3);
            pageViews.add(levelPageView4);
            pageViews.add(levelPageView5);
        }

        ViewPager pager = (ViewPager) findViewById(R.id.member_level_vp);
        initDots();
        pager.setAdapter(new MemberLevelPagerAdapter(pageViews));
        pager.addOnPageChangeListener(this);
        // Opens on the user's own level, not on the first page.
        pager.setCurrentItem(selectedLevel - 1);
        // Keeps up to two pages on each side of the current one in memory.
        pager.setOffscreenPageLimit(2);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            // 返回
            case R.id.left_btn:
                finish();
                break;

            case R.id.member_notice_delete_iv://删除等级须知弹窗
                getPresenter().dismissPopupView(noticePopupView);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 初始化等级须知弹窗
     */
    private void initNoticePopup() {
        popupContainer = new LinearLayout(context);
        // Full screen width, and screen height minus the title bar.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(screenWidth, screenHeight - titleTv.getHeight());
        popupContainer.setLayoutParams(containerParams);
        popupContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // Any touch on the dim area outside the card is consumed, and lifting the finger closes
        // the popup.
        popupContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getPresenter().dismissPopupView(noticePopupView);
                }
                return true;
            }
        });
        noticePopupView = LayoutInflater.from(context).inflate(R.layout.member_notice_popupwindow, null);
        popupMessage = (TextView) noticePopupView.findViewById(R.id.message);
        popupTitle = (TextView) noticePopupView.findViewById(R.id.member_pop_title);
        ImageView deletePic = (ImageView) noticePopupView.findViewById(R.id.member_notice_delete_iv);
        deletePic.setOnClickListener(this);
        // A square card 4/5 of the screen width on each side. For example, width 1080 gives 864 x
        // 864.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 4 / 5, screenWidth * 4 / 5);
        noticePopupView.setLayoutParams(params);
        ((RelativeLayout) noticePopupView).setGravity(Gravity.CENTER);
        popupContainer.addView(noticePopupView);
    }

    /**
     * The presenter uses this to deliver results on the main thread. Messages after onDestroy are
     * dropped because the handler is null by then.
     */
    public void postMessage(Message msg) {
        if (levelHandler != null) {
            levelHandler.sendMessage(msg);
        }
    }

    /**
     * Message 1 carries the level data in obj and builds everything. Message 5 only refreshes the
     * list for displayedLevel.
     */
    Handler levelHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    levelInfo = (MemberLevelInfoReceive) msg.obj;
                    if (levelInfo != null) {

                        //初始化等级
                        initLevelPages();
                        //特权
                        powerList.clear();
                        // Privileges come from the list entry at displayedLevel - 1, none when the
                        // list has fewer entries.
                        if (displayedLevel <= levelInfo.getLevelList().size()) {
                            powerList.addAll(levelInfo.getLevelList().get(displayedLevel - 1).getLevelPower());//默认选中当前等级
                        }
                        privilegeAdapter = new MemberTeQuanAdapter(context, powerList);
                        privilegeAdapter.setLevel(displayedLevel);
                        lvTequan.setAdapter(privilegeAdapter);
                        lvTequan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                                if (!ClickUtil.isFastClick()) {
                                    // The privilege is read again from levelInfo by position, so
                                    // the adapter list and levelInfo must stay in the same order.
                                    String sDetail = levelInfo.getLevelList().get(displayedLevel - 1).getLevelPower().get(position).getPowerName();
                                    String powerDesc = levelInfo.getLevelList().get(displayedLevel - 1).getLevelPower().get(position).getPowerDesc();
                                    // A popup opens only when both the name and the description
                                    // are non-empty.
                                    if (sDetail != null && sDetail.length() != 0 && powerDesc != null && powerDesc.length() > 0) {
                                        ScreenUtil.getInstance().trackEvent("mc-mPrerogatives", "sDetail", sDetail);
                                        paraMap.put("type", sDetail);
                                        com.ptmind.sdk.PtAgent.trackEvent(context, "会员等级界面/会员特权", paraMap);
                                        showNoticePopup(sDetail, powerDesc);
                                    }
                                }
                                NBSEventTraceEngine.onItemClickExit();
                            }
                        });
                        // The level labels are marked using the user's own level, not the page in
                        // view.
                        getPresenter().setLevelTexts(levelTextViews, selectedLevel);
                    }
                    break;
                case 5:
                    // Message 5 can arrive before message 1 (from a page swipe), so it checks for
                    // null data before touching the adapter.
                    if (levelInfo != null) {
                        if (levelInfo.getLevelList() != null && levelInfo.getLevelList().size() > 0) {

                            powerList.clear();
                            if (displayedLevel <= levelInfo.getLevelList().size()) {
                                powerList.addAll(levelInfo.getLevelList().get(displayedLevel - 1).getLevelPower());
                            }
                            privilegeAdapter.setLevel(displayedLevel);
                            privilegeAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * 显示等级须知弹窗
     *
     * @param title
     * @param noticeContent
     */
    private void showNoticePopup(String title, String noticeContent) {
        // Null or empty text is shown as blank, so the popup never keeps old content.
        if (noticeContent != null && noticeContent.length() > 0) {
            popupMessage.setText(noticeContent);
        } else {
            popupMessage.setText("");
        }
        if (title != null && title.length() > 0) {
            popupTitle.setText(title);
        } else {
            popupTitle.setText("");
        }
        // A new PopupWindow is made on every show, reusing the same container. The old one is not
        // dismissed here.
        notificationPopup = new PopupWindow(popupContainer, screenWidth, screenHeight - titleTv.getHeight());
        getPresenter().showPopupView(noticePopupView);
        notificationPopup.setTouchable(true);
        notificationPopup.setFocusable(true);
        // Setting a background drawable lets outside touches and the back key dismiss the popup.
        notificationPopup.setBackgroundDrawable(new BitmapDrawable());
        notificationPopup.showAtLocation(rightButton, Gravity.CENTER, 0, 0);
        notificationPopup.setOnDismissListener(new PopupDismissListener());
        // The gray overlay is shown with the popup and hidden again by PopupDismissListener.
        ivGrayBacground.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if no popup is showing. The reference is cleared so a second call is harmless.
     */
    public void dismissPopup() {
        if (notificationPopup != null && notificationPopup.isShowing()) {
            notificationPopup.dismiss();
            notificationPopup = null;
        }
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ivGrayBacground.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.KEYCODE_BACK:
                getPresenter().dismissPopupView(noticePopupView);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化指示器
     */
    private void initDots() {
        LinearLayout ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
        dotIndicators = new ImageView[pageViews.size()];

        // The dot layout must have at least five children. With four pages the fifth dot is
        // hidden.
        if (pageViews.size() != 5) {
            ll_dot.getChildAt(4).setVisibility(View.GONE);
        }

        // 循环取得小点图片
        for (int i = 0; i < pageViews.size(); i++) {
            dotIndicators[i] = (ImageView) ll_dot.getChildAt(i);
            // 都设为未选中状态
            dotIndicators[i].setEnabled(true);
            // 设置位置tag，方便取出与当前位置对应
            dotIndicators[i].setTag(i);
        }

        // Here "enabled false" marks the current dot and "enabled true" marks the others.
        currentPage = Math.min(selectedLevel, pageViews.size()) - 1;
        // 设为选中状态
        dotIndicators[currentPage].setEnabled(false);
    }

    /**
     * 设置当前选中的指示点
     *
     * @param position
     */
    private void updateDots(int position) {
        // Ignores out-of-range positions and repeats of the current page.
        if (position < 0 || position > pageViews.size() - 1 || currentPage == position) {
            return;
        }
        dotIndicators[position].setEnabled(false);
        dotIndicators[currentPage].setEnabled(true);
        currentPage = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPopup();
        // Pending list updates are cancelled so they cannot run after the screen is gone.
        levelHandler.removeMessages(1);
        levelHandler.removeMessages(5);
        if (levelHandler != null) {
            levelHandler = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        updateDots(arg0);
        // Page index i shows level i + 1, and the list refresh is queued as message 5.
        displayedLevel = arg0 + 1;
        levelHandler.sendEmptyMessage(5);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
