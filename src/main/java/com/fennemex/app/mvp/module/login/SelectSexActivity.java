/*
 * Shows a bottom-anchored choice of sex. Each button first records a tracking event. The two
 * choice buttons return RESULT_OK with a "sex" extra of 男 or 女, while cancel finishes without
 * setting a result. onAttachedToWindow stretches the window to the full screen width and pins it
 * to the bottom.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.util.ScreenUtil;

@NBSInstrumented
public class SelectSexActivity extends MvpBaseActivity {

    // 关闭
    @BindView(R.id.sex_select_cancel)
    Button cancelBtn;
    // 男
    @BindView(R.id.sex_select_men)
    Button menBtn;
    // 女
    @BindView(R.id.sex_select_women)
    Button womenBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String fromPage = getIntent().getStringExtra("from");
        // The page label passed here is fixed, while the "from" extra comes from the caller.
        super.onCreate(savedInstanceState, fromPage, "性别选择界面");
        setContentView(R.layout.sex_select);

        bindListeners();
    }

    private void bindListeners() {
        setOnClickListener(menBtn, this);
        setOnClickListener(womenBtn, this);
        setOnClickListener(cancelBtn, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // A factor of 1.0 gives a window exactly as wide as the display.
        p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕的1
        getWindow().setAttributes(p); // 设置生效
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The class set on this result intent does not decide where it is delivered; the starting
        // activity receives it in onActivityResult and reads only the "sex" extra.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sex_select_men:
                ScreenUtil.getInstance().trackEvent("mc-info", "sex", "male");
                com.ptmind.sdk.PtAgent.trackEvent(this,"性别选择页面/male",null);
                intent.setClass(this, PersonalInfoActivity.class);
                intent.putExtra("sex", "男");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.sex_select_women:
                ScreenUtil.getInstance().trackEvent("mc-info", "sex", "female");
                com.ptmind.sdk.PtAgent.trackEvent(this,"性别选择页面/female",null);
                intent.setClass(this, PersonalInfoActivity.class);
                intent.putExtra("sex", "女");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.sex_select_cancel:
                ScreenUtil.getInstance().trackEvent("mc-info", "sex", "cancel");
                com.ptmind.sdk.PtAgent.trackEvent(this,"性别选择页面/cancel",null);
                // Cancel sets no result, so the caller sees the default canceled result with no
                // data.
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
