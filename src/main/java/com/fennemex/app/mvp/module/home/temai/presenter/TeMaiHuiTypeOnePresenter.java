package com.fennemex.app.mvp.module.home.temai.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.TeMaiHuiTypeModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.TeMaiHuiProductListReceive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiTypeOne;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 限时秒杀（类型1）：一次取回全部场次的产品
 */
public class TeMaiHuiTypeOnePresenter extends Presenter<TeMaiHuiTypeOne> implements TeMaiHuiTypeModel.OnLoadTeMaiHuiProductListener {
    private static final int PRODUCT_TYPE = 1;
    private static final int COUNT = 100;
    private TeMaiHuiTypeModel model;
    private NetWorksSubscriber subscriber;

    @Override
    protected void onCreateView(TeMaiHuiTypeOne view) {
        super.onCreateView(view);
        model = new TeMaiHuiTypeModel();
    }

    public void loadData() {
        if (getView().isLoading) {
            return;
        }
        getView().isLoading = true;
        subscriber = model.loadTeMaiHuiProductData(getView().getActivity(), false, PRODUCT_TYPE, 0, COUNT, this);
    }

    @Override
    public void onTeMaiHuiProductCompleted() {
        getView().isLoading = false;
    }

    @Override
    public void onTeMaiHuiProductError(Throwable e) {
        getView().isLoading = false;
        ViewUtil.cancelDialog(getView().getActivity());
        getView().messageHandler.sendMessage(Message.obtain(null, 10, e instanceof Exception ? e : null));
    }

    @Override
    public void onTeMaiHuiProductNext(ReceiveDTO data) {
        getView().isLoading = false;
        try {
            if (data != null && data.getMC() == 1000 && !TextUtils.isEmpty(data.getContent())) {
                String json = DesCipher.desDecrypt(data.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                getView().productListReceive = JSON.parseObject(json, TeMaiHuiProductListReceive.class);
                getView().messageHandler.sendEmptyMessage(20);
                return;
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        getView().messageHandler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
