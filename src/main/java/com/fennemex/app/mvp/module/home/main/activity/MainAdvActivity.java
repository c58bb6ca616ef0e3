package com.fennemex.app.mvp.module.home.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.util.glide.GlideImageLoader;

/**
 * 弹出式广告：显示广告图，点"查看"打开广告页面，点关闭退出
 */
public class MainAdvActivity extends MvpBaseActivity<Presenter> {
    ImageView close;
    ImageView img;
    ImageView open;

    private String advPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getIntent().getStringExtra("advTitle"));
        setContentView(R.layout.main_adv);
        Object adv = getIntent().getExtras() == null ? null : getIntent().getExtras().get("");
        advPage = adv instanceof String ? (String) adv : null;
        if (!TextUtils.isEmpty(advPage)) {
            new GlideImageLoader(this).loadUrl(img, advPage);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener openListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(advPage)) {
                    Intent intent = new Intent(MainAdvActivity.this, IndexWebActivityNew.class);
                    intent.putExtra("url", advPage);
                    intent.putExtra("from", gaPtahString);
                    startActivity(intent);
                }
                finish();
            }
        };
        open.setOnClickListener(openListener);
        img.setOnClickListener(openListener);
    }

    @Override
    protected boolean isHiddenStatusBar() {
        return false;
    }
}
