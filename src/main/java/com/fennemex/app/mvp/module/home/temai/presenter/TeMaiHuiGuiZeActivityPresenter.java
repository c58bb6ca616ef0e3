package com.fennemex.app.mvp.module.home.temai.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.TemaihuiGuizeReceive;
import com.fennemex.app.mvp.model.TeMaiHuiMainFragmentModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.temai.activity.TeMaiHuiGuiZeActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 特卖会规则：没有随页面传入时向服务器取
 */
public class TeMaiHuiGuiZeActivityPresenter extends Presenter<TeMaiHuiGuiZeActivity> implements TeMaiHuiMainFragmentModel.OnLoadTeMaiHuiGuizeListener {
    private NetWorksSubscriber subscriber;

    public void requestGuizeData() {
        subscriber = new TeMaiHuiMainFragmentModel().loadTeMaiHuiGuizeData(getView(), true, this);
    }

    @Override
    public void onTeMaiHuiGuizeNext(ReceiveDTO data) {
        ViewUtil.cancelDialog(getView());
        try {
            if (data != null && data.getMC() == 1000 && !TextUtils.isEmpty(data.getContent())) {
                String json = DesCipher.desDecrypt(data.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                getView().guizeData = JSON.parseObject(json, TemaihuiGuizeReceive.class);
                getView().handler.sendEmptyMessage(20);
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
    }

    @Override
    public void onTeMaiHuiGuizeError(Throwable error) {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onTeMaiHuiGuizeCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
