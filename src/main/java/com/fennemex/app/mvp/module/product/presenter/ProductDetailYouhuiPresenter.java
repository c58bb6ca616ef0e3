package com.fennemex.app.mvp.module.product.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.ProductDetailUi540Model;
import com.fennemex.app.mvp.model.bean.EnjoyYouhuiReceive;
import com.fennemex.app.mvp.model.bean.PinDanYouhuiReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.product.activity.ProductDetailYouhuiActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情的优惠活动列表（共享优惠在前，独享优惠在后）
 */
public class ProductDetailYouhuiPresenter extends Presenter<ProductDetailYouhuiActivity> implements ProductDetailUi540Model.OnProductDetailListener {
    private ProductDetailUi540Model model;
    private NetWorksSubscriber subscriber;
    private final List<EnjoyYouhuiReceive> youhuiList = new ArrayList<>();

    @Override
    protected void onCreateView(ProductDetailYouhuiActivity view) {
        super.onCreateView(view);
        model = new ProductDetailUi540Model();
        view.productId = view.getIntent().getLongExtra("ProductID", 0);
        view.initView();
        loadYouhuiList();
    }

    public List<EnjoyYouhuiReceive> getYouhuiList() {
        return youhuiList;
    }

    public void loadYouhuiList() {
        ViewUtil.showLoadingDialog(getView());
        subscriber = model.getYouHuiPinDanContent(getView(), getView().productId, "", this);
    }

    @Override
    public void onCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().showNoData();
    }

    @Override
    public void onNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView());
        try {
            if (receiveDTO == null || receiveDTO.getMC() != 1000 || TextUtils.isEmpty(receiveDTO.getContent())) {
                getView().showNoData();
                return;
            }
            String json = DesCipher.desDecrypt(receiveDTO.getContent());
            LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
            PinDanYouhuiReceive receive = JSON.parseObject(json, PinDanYouhuiReceive.class);
            youhuiList.clear();
            if (receive != null && receive.getLabels() != null) {
                youhuiList.addAll(receive.getLabels());
            }
            if (receive != null && receive.getLabelsExclusive() != null) {
                youhuiList.addAll(receive.getLabelsExclusive());
            }
            getView().showYouhuiList();
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
            getView().showNullData();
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
