/*
 * Gives presenter-backed fragments shared setup. onCreate caches the application, uses the host
 * activity as mContext, and stores a DetailTypeUtil and the saved Ptengine user id. A subclass
 * that calls onActivityCreatedForProject gets the same analytics path building as the activity
 * base, without a PtAgent page name. Resume and pause are reported to Umeng through mContext, and
 * ResultCallback lets a holder receive a result through setCallback.
 */
package com.fennemex.app.mvp.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fennemex.app.BaseApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.Presenter;
import com.umeng.analytics.MobclickAgent;
import com.fennemex.app.tinker.app.AppHolder;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MvpBaseFragment<T extends Presenter> extends BeamFragment<T> {

    public BaseApplication mBaseApplicate;
    public long productID;//商品id
    public String gaPtahString;//用于标记GoogleAnalytics的路径字段
    public String TAG;
    public SharedPreferencesUtils preferencesUtils;
    public Map paraMap = new HashMap();
    public Context mContext;
    public DetailTypeUtil detailTypeUtil;
    public boolean isIntent = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseApplicate = AppHolder.instance;
        // 获取上下文
        mContext = getActivity();
        detailTypeUtil = new DetailTypeUtil(mContext);
        String loginUserId = new SharedPreferencesUtils(mContext, "LoginStatus").getString("PtengineUserId", "");
        // An empty stored id means no user, so nothing is put into paraMap.
        if (!loginUserId.equals("")) {
            paraMap.put("PtengineUserId", loginUserId);
        }
    }

    /**
     * Meant to be called from a subclass in place of super.onActivityCreated, adding the analytics
     * call.
     */
    public void onActivityCreatedForProject(Bundle savedInstanceState, String path1, String path2) {
        super.onActivityCreated(savedInstanceState);
        gaForProject(path1, path2);
    }

    /**
     * 加antiShake，防止按钮重复点击
     */
    protected void setThrottledClickListener(final View v, final View.OnClickListener click) {
        // Same throttling as in the activity base: the first click in each one-second window is
        // passed on.
        v.setOnClickListener(click);
        com.jakewharton.rxbinding.view.RxView.clicks(v).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        click.onClick(v);
                    }
                });
    }


    public void gaForProject(String path1, String path2) {
        // 获取当前fragment的名称
        TAG = getClass().getSimpleName();
        // p判断path1和path2是否为空，避免出现为null的现象
        if (TextUtils.isEmpty(path1)) {
            gaPtahString = path2;
        } else {
            if (TextUtils.isEmpty(path2)) {
                gaPtahString = path1;
            } else {
                // Same join rule as the activity base. Unlike there, the application's mbase is
                // not set and no page name is stored.
                gaPtahString = path1 + "->" + path2;
            }
        }
        if (mBaseApplicate == null) {
            mBaseApplicate = AppHolder.instance;
        }
        // 替换GoggleAnalate中的路径字段,将上次定位的城市名加到街道中
        if (!TextUtils.isEmpty(mBaseApplicate.locationCityName) && !TextUtils.isEmpty(gaPtahString)) {
            gaPtahString = gaPtahString.replace("->首页", "->" + mBaseApplicate.locationCityName + "站首页");
        }
        LogUtil.i(this, "GAPath is ---->" + gaPtahString);
        if (!TextUtils.isEmpty(gaPtahString) && !gaPtahString.contains("Activity")) {
            BaseApplication.tracker().setScreenName(gaPtahString);
            BaseApplication.tracker().send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public interface ResultCallback<T> {
        public void onResult(T data);
    }

    /**
     * Raw type, null until setCallback is called.
     */
    public MvpBaseFragment.ResultCallback callback;

    /***
     * glide 当系统低内存时，清除掉缓存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Uses getContext, so it depends on the fragment still being attached.
        Glide.get(getContext()).clearMemory();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("taginfo", "taginfo:fragment-----onDestroy------" + getClass().getName());
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        LogUtil.i("taginfo", "taginfo:fragment-----onResumt------" + getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
        LogUtil.i("taginfo", "taginfo:fragment-----onpause------" + getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i("taginfo", "taginfo:fragment-----onstop------" + getClass().getName());
    }

    public void setCallback(MvpBaseFragment.ResultCallback callback) {
        this.callback = callback;
    }
}
