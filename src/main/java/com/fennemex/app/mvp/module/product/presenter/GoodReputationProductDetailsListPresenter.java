package com.fennemex.app.mvp.module.product.presenter;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.ProductDetailUi540Model;
import com.fennemex.app.mvp.model.bean.GooReputationProductDetailsListDemand;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.product.activity.GoodReputationProductDetailsListActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 产品的全部点评，分页加载
 */
public class GoodReputationProductDetailsListPresenter extends Presenter<GoodReputationProductDetailsListActivity> implements ProductDetailUi540Model.OnProductDetailListener {
    private ProductDetailUi540Model model;
    private NetWorksSubscriber subscriber;
    private AlertDialog errorDialog;

    @Override
    protected void onCreateView(GoodReputationProductDetailsListActivity view) {
        super.onCreateView(view);
        model = new ProductDetailUi540Model();
        view.initViews();
        loadTalkBacks(true);
    }

    public void loadTalkBacks(boolean showLoading) {
        if (showLoading) {
            ViewUtil.showLoadingDialog(getView());
        }
        subscriber = model.getTalkBackList(getView(), getView().productId, getView().pageIndex, this);
    }

    public void handleException(Exception e) {
        ViewUtil.cancelDialog(getView());
        getView().showEmptyState();
        errorDialog = ExceptionUtil.handleException(e, getView(), null);
    }

    @Override
    public void onCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onError(Throwable e) {
        handleException(e instanceof Exception ? (Exception) e : new Exception(e));
    }

    @Override
    public void onNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            getView().reputationDemand = null;
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && !TextUtils.isEmpty(receiveDTO.getContent())) {
                String json = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                getView().reputationDemand = JSON.parseObject(json, GooReputationProductDetailsListDemand.class);
            }
            getView().onDataLoaded();
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }
}
