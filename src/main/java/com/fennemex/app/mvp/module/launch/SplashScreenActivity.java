package com.fennemex.app.mvp.module.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fennemex.app.R;
import com.fennemex.app.mvp.module.home.HomeActivityNew;

/**
 * 新版启动页：显示启动图片片刻后进入新版首页；从其他页面"回到首页"时也经过这里。
 */
public class SplashScreenActivity extends Activity {
    private static final long SPLASH_MILLIS = 1500;
    private final Handler handler = new Handler();
    private final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashScreenActivity.this, HomeActivityNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        handler.postDelayed(openHome, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
