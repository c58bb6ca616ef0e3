package com.fennemex.app.mvp.module.home.temai.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.TeMaiHuiTypeModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.TeMaiHuiProductListReceive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiTypeTwo;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 尾单、预售、特价频道：按页取产品，频道2每页30条，其余每页10条
 */
public class TeMaiHuiTypeTwoPresenter extends Presenter<TeMaiHuiTypeTwo> implements TeMaiHuiTypeModel.OnLoadTeMaiHuiProductListener {
    private TeMaiHuiTypeModel model;
    private NetWorksSubscriber subscriber;
    private String channelName = "";

    @Override
    protected void onCreateView(TeMaiHuiTypeTwo view) {
        super.onCreateView(view);
        model = new TeMaiHuiTypeModel();
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void loadData(boolean showLoading) {
        if (model == null) {
            model = new TeMaiHuiTypeModel();
        }
        int pageSize = getView().channelType == 2 ? 30 : 10;
        getView().loading = true;
        subscriber = model.loadTeMaiHuiProductData(getView().getActivity(), showLoading, getView().channelType,
                (getView().page - 1) * pageSize, pageSize, this);
    }

    @Override
    public void onTeMaiHuiProductCompleted() {
        getView().loading = false;
        ViewUtil.cancelDialog(getView().getActivity());
    }

    @Override
    public void onTeMaiHuiProductError(Throwable e) {
        getView().loading = false;
        ViewUtil.cancelDialog(getView().getActivity());
        getView().handler.sendEmptyMessage(2);
    }

    @Override
    public void onTeMaiHuiProductNext(ReceiveDTO data) {
        getView().loading = false;
        ViewUtil.cancelDialog(getView().getActivity());
        try {
            if (data != null && data.getMC() == 1000 && !TextUtils.isEmpty(data.getContent())) {
                String json = DesCipher.desDecrypt(data.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                getView().productListReceive = JSON.parseObject(json, TeMaiHuiProductListReceive.class);
                getView().handler.sendEmptyMessage(20);
                return;
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        getView().handler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
