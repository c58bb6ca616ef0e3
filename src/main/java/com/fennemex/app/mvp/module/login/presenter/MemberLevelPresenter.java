package com.fennemex.app.mvp.module.login.presenter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.MemberLevelModel;
import com.fennemex.app.mvp.model.bean.MemberLevelInfoReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.MemberLevelActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 会员等级：加载各等级及特权，标出用户当前等级
 */
public class MemberLevelPresenter extends Presenter<MemberLevelActivity> implements MemberLevelModel.OnMemberLevelInfoListener {
    // made with the presenter: the screen asks for its data in onCreate, before onCreateView runs
    private final MemberLevelModel model = new MemberLevelModel();
    private NetWorksSubscriber subscriber;

    public void loadLevelInfo() {
        subscriber = model.getMemberLevelInfo(getView(), this);
    }

    /** 从"V3"、"3"这样的等级文字中取出等级，取不到时按1级 */
    public int parseLevel(String userLevel) {
        if (TextUtils.isEmpty(userLevel)) {
            return 1;
        }
        String digits = userLevel.replaceAll("\\D", "");
        if (digits.length() == 0) {
            return 1;
        }
        int level = Integer.parseInt(digits);
        return level >= 1 && level <= 5 ? level : 1;
    }

    /** 只在用户所在等级的页面上显示"当前等级" */
    public void setLevelTexts(TextView[] levelTexts, int level) {
        for (int i = 0; i < levelTexts.length; i++) {
            if (i == level - 1) {
                levelTexts[i].setText("当前等级");
                levelTexts[i].setVisibility(View.VISIBLE);
            } else {
                levelTexts[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showPopupView(View popupView) {
        popupView.setVisibility(View.VISIBLE);
        popupView.startAnimation(AnimationUtils.loadAnimation(getView(), R.anim.dwon_to_up));
    }

    public void dismissPopupView(View popupView) {
        if (popupView != null) {
            popupView.clearAnimation();
        }
        getView().dismissPopup();
    }

    @Override
    public void onMemberLevelInfoCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onMemberLevelInfoError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ToastUtil.showToast(getView(), getView().getString(R.string.network_exception));
    }

    @Override
    public void onMemberLevelInfoNext(ReceiveDTO receive) {
        ViewUtil.cancelDialog(getView());
        try {
            if (receive == null || receive.getMC() != 1000 || TextUtils.isEmpty(receive.getContent())) {
                ToastUtil.showToast(getView(), receive == null ? getView().getString(R.string.network_exception) : receive.getMS());
                return;
            }
            String json = DesCipher.desDecrypt(receive.getContent());
            LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
            MemberLevelInfoReceive info = JSON.parseObject(json, MemberLevelInfoReceive.class);
            getView().postMessage(Message.obtain(null, 1, info));
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
