package com.fennemex.app.mvp.module.product.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.ProductDetailUi540Model;
import com.fennemex.app.mvp.model.bean.ProductTrafficReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.XingChengTripListDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.product.activity.ProductDetailXingchengActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.List;

/**
 * 产品的逐日行程
 */
public class ProductDetailXingchengPresenter extends Presenter<ProductDetailXingchengActivity> implements ProductDetailUi540Model.OnProductDetailListener {
    private ProductDetailUi540Model model;
    private NetWorksSubscriber subscriber;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreateView(ProductDetailXingchengActivity view) {
        super.onCreateView(view);
        model = new ProductDetailUi540Model();
        Intent intent = view.getIntent();
        view.productId = intent.getLongExtra("ProductID", 0);
        view.tripId = intent.getLongExtra("UzaiJouneryGroupID", 0);
        view.trafficList = (List<ProductTrafficReceive>) intent.getSerializableExtra("trafficList");
        view.screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        view.initView();
        loadTripDetail();
    }

    public void loadTripDetail() {
        ViewUtil.showLoadingDialog(getView());
        subscriber = model.getGetTravelDetails(getView(), getView().productId, getView().tripId, this);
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
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && !TextUtils.isEmpty(receiveDTO.getContent())) {
                String json = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                getView().trip = JSON.parseObject(json, XingChengTripListDTO.class);
                getView().showTripDetail();
            } else {
                getView().showNoData();
            }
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
