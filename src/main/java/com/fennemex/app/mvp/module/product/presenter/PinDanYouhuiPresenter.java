package com.fennemex.app.mvp.module.product.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.ProductDetailUi540Model;
import com.fennemex.app.mvp.model.bean.EnjoyYouhuiReceive;
import com.fennemex.app.mvp.model.bean.PinDanYouhuiReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.product.activity.PinDanYouhuiActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.List;

/**
 * 拼单优惠：显示传入的优惠，没有时按出发日期向服务器取
 */
public class PinDanYouhuiPresenter extends Presenter<PinDanYouhuiActivity> implements ProductDetailUi540Model.OnProductDetailListener {
    private ProductDetailUi540Model model;
    private NetWorksSubscriber subscriber;
    private int applicableType;

    @Override
    protected void onCreateView(PinDanYouhuiActivity view) {
        super.onCreateView(view);
        model = new ProductDetailUi540Model();
        view.readIntentExtras();
        if (view.youhuiInfo != null) {
            view.showLabels();
        } else {
            requestYouhuiData();
        }
    }

    public void requestYouhuiData() {
        ViewUtil.showLoadingDialog(getView());
        subscriber = model.getYouHuiPinDanContent(getView(), getView().productId, getView().departurePeriod, this);
    }

    public void setApplicableType(int applicableType) {
        this.applicableType = applicableType;
        getView().applicableType = applicableType;
    }

    /** 独享优惠里优惠金额最大的一项显示分享标记，列表为空时返回-1 */
    public int findShareLabelIndex(List<EnjoyYouhuiReceive> labels) {
        if (labels == null || labels.isEmpty()) {
            return -1;
        }
        int index = 0;
        double best = -1;
        for (int i = 0; i < labels.size(); i++) {
            double money = parseMoney(labels.get(i).getDiscountMoney());
            if (money > best) {
                best = money;
                index = i;
            }
        }
        return index;
    }

    private double parseMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        try {
            return Double.parseDouble(money.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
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
                getView().youhuiInfo = JSON.parseObject(json, PinDanYouhuiReceive.class);
                getView().showLabels();
            } else {
                getView().showNoData();
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
            getView().showNoData();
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
