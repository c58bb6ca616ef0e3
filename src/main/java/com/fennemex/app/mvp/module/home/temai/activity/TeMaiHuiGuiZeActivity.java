/*
 * Shows a list of sale rules in a fixed-size window that only the close button or back can
 * dismiss. The rules come from the "guizeData" intent extra. If that extra is missing, onCreate
 * asks the presenter to load them instead. The handler then fills the list when a message with
 * what 20 arrives, reading whatever guizeData holds at that moment. onAttachedToWindow resizes and
 * centres the window. onDestroy clears the handler's queue so no queued message runs after the
 * activity is gone.
 */
package com.fennemex.app.mvp.module.home.temai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.GuizeListAdapter;
import com.fennemex.app.domain.receive.TemaihuiGuizeReceive;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.temai.presenter.TeMaiHuiGuiZeActivityPresenter;
import com.fennemex.app.util.ScreenUtil;

import java.lang.ref.WeakReference;

@RequiresPresenter(TeMaiHuiGuiZeActivityPresenter.class)
@NBSInstrumented
public class TeMaiHuiGuiZeActivity extends MvpBaseActivity<TeMaiHuiGuiZeActivityPresenter> implements View.OnClickListener {
    @BindView(R.id.bottom_left_list)
    ListView bottomLeftList;
    @BindView(R.id.guize_close_btn)
    ImageView guizeCloseBtn;

    /**
     * Public so code outside the class can post to it. It keeps the activity only through a weak
     * reference, so queued messages do not hold the activity in memory.
     */
    public Handler handler = new GuiZeHandler(this);
    /**
     * Read by the handler when message 20 arrives, so it must be assigned before that message is
     * sent; if it is still null, the list stays empty.
     */
    public TemaihuiGuizeReceive guizeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "特卖会规则页");
        // Touches outside the window do not close it; only the close button or back does.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.temaihui_guize);
        ButterKnife.bind(this);
        initListeners();
        guizeData = (TemaihuiGuizeReceive) getIntent().getSerializableExtra("guizeData");
        // With no rules passed in, the list stays empty until the presenter's request leads to
        // message 20.
        if(guizeData==null){
            getPresenter().requestGuizeData();
        }else{
            GuizeListAdapter theAdapter = new GuizeListAdapter(this,guizeData.getRuleList());
            bottomLeftList.setAdapter(theAdapter);
        }


    }

    @Override
    public void onAttachedToWindow() {//设置布局大小
        super.onAttachedToWindow();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The window takes 95% of screen width and 70% of height, truncated to int; for example, a
        // 1080 x 1920 screen gives 1026 x 1344.
        layoutParams.width = (int) (ScreenUtil.getInstance().getScreenWidth(mActivity) * 0.95);
        layoutParams.height = (int) (ScreenUtil.getInstance().getScreenHeight(mActivity) * 0.7);
        this.getWindow().setAttributes(layoutParams);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    private void initListeners() {
        setOnClickListener(guizeCloseBtn, this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the close button is handled; clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.guize_close_btn: {
                this.finish();
            }
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so message 20 is never handled
        // after destroy.
        handler.removeCallbacksAndMessages(null);//清空队列
    }

    /**
     * Static, so it has no hidden reference to the outer activity; the activity is reached through
     * activityRef instead.
     */
    private static class GuiZeHandler extends Handler {
        private final WeakReference<TeMaiHuiGuiZeActivity> activityRef;

        public GuiZeHandler(TeMaiHuiGuiZeActivity activity) {
            activityRef = new WeakReference<TeMaiHuiGuiZeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:{
                    // The adapter is replaced only when guizeData and its rule list are non-null
                    // and the list has at least one entry; otherwise the current list is left as
                    // it is.
                    if(activityRef.get().guizeData!=null&&activityRef.get().guizeData.getRuleList()!=null&&activityRef.get().guizeData.getRuleList().size()>0){
                        GuizeListAdapter theAdapter = new GuizeListAdapter(activityRef.get().mActivity,activityRef.get().guizeData.getRuleList());
                        activityRef.get().bottomLeftList.setAdapter(theAdapter);
                    }
                }
                break;
            }
        }
    }
}
