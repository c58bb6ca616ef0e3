/*
 * Lets a user coming back from a third-party login either bind an existing account or register a
 * new one. The head URL, open ID and login type are read from the intent, and the presenter turns
 * the type into the welcome text. Each button forwards these values to BoundIDInputActivity or
 * RegistAndBoundActivity with request code 10, and adds its step to the "from" trail. When either
 * screen returns RESULT_OK, this one passes RESULT_OK on and finishes, so one success closes both.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.UnionLoginBoundIDPresenter;
import com.fennemex.app.util.ClickUtil;

/**
 * 文件描述：三方登录返回账号绑定
 */
@com.jude.beam.bijection.RequiresPresenter(UnionLoginBoundIDPresenter.class)
@NBSInstrumented
public class UnionLoginBoundIDActivity extends MvpBaseActivity<UnionLoginBoundIDPresenter>
        implements View.OnClickListener {

    private Context context = this;

    @BindView(R.id.middleTitle)
    TextView middleTitle;// 标题

    @BindView(R.id.left_btn)
    Button leftBtn;

    @BindView(R.id.come_from_union_login)
    TextView tvComeFrom; // 导入提示文字

    @BindView(R.id.bound_login_tv)
    TextView loginBoundTv; // 登录绑定

    @BindView(R.id.bound_regist_tv)
    TextView registBoundTv; // 注册绑定

    private String headUrl; // 用户头像
    private String openId;  // open ID
    private String uniteLoginType; // 三方登录类型
    private String pagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.union_login_bound_id);
        pagePath = this.gaPtahString;
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        headUrl = intent.getStringExtra("headUrl");
        openId = intent.getStringExtra("OpenId");
        // The type arrives as an int (0 if absent) and is kept as a decimal string, for example 3
        // becomes "3". It is forwarded as a String extra, which RegistAndBoundActivity reads with
        // getStringExtra.
        uniteLoginType = intent.getIntExtra("UniteLoginType", 0) + "";
        // 标题
        middleTitle.setText("绑定账号");
        // 返回按钮
        leftBtn.setVisibility(View.VISIBLE);
        setOnClickListener(leftBtn, this);
        // 提示
        tvComeFrom.setText(getPresenter().getWelcomeMessage(uniteLoginType));
        // 登录绑定
        setOnClickListener(loginBoundTv, this);
        // 注册并绑定
        setOnClickListener(registBoundTv, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);

        // Built on every click, but only the two bind cases fill it and start it.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.bound_login_tv:
                if (!ClickUtil.isFastClick()) {
                    intent.setClass(context, BoundIDInputActivity.class);
                    intent.putExtra("UniteLoginType", uniteLoginType);
                    intent.putExtra("OpenId", openId);
                    // The next screen receives this trail in its own super.onCreate, so each step
                    // adds a label to the path.
                    intent.putExtra("from", pagePath + "->登录并绑定");
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.bound_regist_tv:
                if (!ClickUtil.isFastClick()) {
                    intent.setClass(context, RegistAndBoundActivity.class);
                    intent.putExtra("headUrl", headUrl);
                    intent.putExtra("OpenId", openId);
                    intent.putExtra("UniteLoginType", uniteLoginType);
                    intent.putExtra("from", pagePath + "->注册并绑定");
                    startActivityForResult(intent, 10);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK counts, whatever the request code, and the result is passed up unchanged.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
