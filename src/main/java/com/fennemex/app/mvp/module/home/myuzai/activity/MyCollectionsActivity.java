/*
 * Shows the user's saved items in two tabs, a product list and a topic list, each held by its own
 * fragment inside R.id.content. onCreate sets the layout and wires the title bar, the two tab
 * headers and the delete button in initViews. initFragments then reuses any fragments the
 * FragmentManager already holds under the tags "product" and "topic" and opens tab 0. Tab clicks
 * restyle the headers and call showTab, which records currentTab. The delete-all dialog later
 * reads currentTab to decide which fragment's presenter clears its records.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyCollectionsProductFragment;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyCollectionsTopicFragment;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;

/**
 * 收藏
 */
@NBSInstrumented
public class MyCollectionsActivity extends MvpBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_left_line)
    ImageView iv_left_line;
    @BindView(R.id.iv_right_line)
    ImageView iv_right_line;
    @BindView(R.id.left_btn)
    Button left_btn;
    @BindView(R.id.tv_follow_group)
    TextView tv_follow_group;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.btn_delete)
    Button deleteBtn;

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Index last passed to showTab: 0 for the product fragment, 1 for the topic fragment. The
     * delete dialog reads it, so it must change whenever the visible tab changes.
     */
    private int currentTab = 0;
    private MyCollectionsProductFragment productFragment;
    private MyCollectionsTopicFragment topicFragment;
    private String gaPageName;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getString(R.string.ga_my_attention));
        // Read only after super.onCreate returns, so it holds whatever value the base class has in
        // gaPtahString by then.
        gaPageName= super.gaPtahString;
        // Must come before initViews, which calls findViewById for R.id.title_layout and styles
        // views from this layout.
        setContentView(R.layout.activity_my_collections);

        initViews();
        initFragments();
    }

    private void initViews() {

        context = this;
        TitleBarHelper.initTitle(this, getString(R.string.my_collect), "\u6211\u7684\u6536\u85cf\u9875\u9762");//标题栏
        tv_follow_group.setOnClickListener(this);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.title_layout);

        layout.setBackgroundColor(getResources().getColor(R.color.white));


        Drawable drawable = getResources().getDrawable(R.drawable.img_back_hybrid);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so the bounds
        // are first set to the drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        left_btn.setCompoundDrawables(drawable, null, null, null);
        tv_topic.setOnClickListener(this);

        // The delete-all button starts hidden. setDeleteVisibility is public, so other classes
        // holding this activity can show it again.
        setDeleteVisibility(View.GONE);
        deleteBtn.setOnClickListener(this);
        new TitleBarHelper(this).init(this);

    }
    /**
     * 设置删除全部按钮的可见性
     */
    public void setDeleteVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it
        // unchanged.
        deleteBtn.setVisibility(visibility);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // The FragmentManager keeps added fragments when the activity is recreated, so they are
        // looked up by the same tags showTab adds them with. Without this, showTab would add a
        // second copy over the restored one.
        productFragment = (MyCollectionsProductFragment) fragmentManager.findFragmentByTag("product");
        topicFragment = (MyCollectionsTopicFragment) fragmentManager.findFragmentByTag("topic");
        showTab(0); // 默认显示旅游产品收藏

    }


    /**
     * Shows one tab's fragment in a single transaction. Every existing fragment is hidden first.
     * The chosen one is then created and added under its tag on first use, or simply shown.
     * Fragments are hidden rather than replaced, so each keeps its state between tab switches. An
     * index other than 0 or 1 leaves both hidden.
     */
    private void showTab(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        hideFragments(fragmentTransaction);
        // Set before commit, so the delete dialog sees the new tab even while the transaction is
        // still pending.
        currentTab = index;
        Bundle b;
        switch (index) {
            case 0:
                if (productFragment == null) {
                    productFragment = new MyCollectionsProductFragment();
                    b = new Bundle();
                    // The product fragment gets an empty argument Bundle, while the topic fragment
                    // below is added with none.
                    productFragment.setArguments(b);
                    fragmentTransaction.add(R.id.content, productFragment, "product");
                } else {
                    if (!productFragment.isVisible()) {

                    }
                    fragmentTransaction.show(productFragment);
                }
                break;

            case 1:
                if (topicFragment == null) {
                    topicFragment = new MyCollectionsTopicFragment();
                    fragmentTransaction.add(R.id.content, topicFragment, "topic");
                } else {
                    if (!topicFragment.isVisible()) {

                    }
                    fragmentTransaction.show(topicFragment);
                }
                break;
        }

        // commit applies the hide step and the add or show step together as one batch.
        fragmentTransaction.commit();

    }

    /**
     * Hides whichever of the two fragments have been created so far. On the first call both are
     * still null, so nothing is hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (productFragment != null) {
            transaction.hide(productFragment);
        }
        if (topicFragment != null) {
            transaction.hide(topicFragment);
        }
    }


    @Override
    public void onClick(View v) {
        // Every click is bracketed by onClickEventEnter and onClickEventExit for the NBS tracing
        // agent. The exit call at the end runs for all branches, including the default.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            case R.id.tv_follow_group:
                // Tab switches are guarded by ClickUtil.isFastClick(). A click it reports as too
                // quick is ignored, and no event is tracked.
                if(!ClickUtil.isFastClick()){
                    PtAgent.trackEvent(context, "\u6211\u7684\u6536\u85cf/\u65c5\u6e38\u4ea7\u54c1\u6807\u7b7e",null);
                    // The selected header gets the highlight colour and a visible underline. The
                    // other header turns gray and its underline becomes invisible. The tab 1 case
                    // below mirrors this.
                    tv_follow_group.setTextColor(ContextCompat.getColor(this, R.color.find_text_change));
                    iv_left_line.setVisibility(View.VISIBLE);
                    tv_topic.setTextColor(ContextCompat.getColor(this, R.color.classify_gray));
                    iv_right_line.setVisibility(View.INVISIBLE);


                    showTab(0);
                }
                break;

            case R.id.tv_topic:
                if(!ClickUtil.isFastClick()){
                    PtAgent.trackEvent(context, "\u6211\u7684\u6536\u85cf/\u4e13\u9898\u6807\u7b7e",null);
                    tv_topic.setTextColor(ContextCompat.getColor(this, R.color.find_text_change));
                    iv_right_line.setVisibility(View.VISIBLE);
                    tv_follow_group.setTextColor(ContextCompat.getColor(this, R.color.classify_gray));
                    iv_left_line.setVisibility(View.INVISIBLE);
                    showTab(1);
                }
                break;
            case R.id.btn_delete:
                // Unlike the tab headers, this button has no fast-click check. It records the
                // event with two trackers and then opens the confirmation dialog.
                ScreenUtil.getInstance().trackEvent("mc-myCollection","deleteAll","deleteAll");
                PtAgent.trackEvent(context,"\u6211\u7684\u6536\u85cf\u9875/\u5220\u9664\u6240\u6709",null);
                showDeleteDialog();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage("\u662f\u5426\u5220\u9664\u6240\u6709\u6536\u85cf\u8bb0\u5f55");
        // The dialog is not cancelable, so back or an outside tap cannot close it; the user has to
        // press one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.login_sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // 进行删除
                        if(currentTab==0){
                            productFragment.getPresenter().clearAll();
                        }else{
                            topicFragment.getPresenter().clearAll();
                        }
                    }
                });
        // The negative button does nothing itself. AlertDialog dismisses on a button press, so the
        // dialog simply closes.
        builder.setNegativeButton(getString(R.string.login_cancle), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
