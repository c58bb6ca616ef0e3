package com.fennemex.app.mvp.module.product.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ProductDetailUi540Model;
import com.fennemex.app.mvp.model.bean.ProductDetailXuZhiReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.product.activity.ChargeAndVisaIntrduceActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 费用说明与签证须知
 */
public class ChargeAndVisaIntrducePresenter extends Presenter<ChargeAndVisaIntrduceActivity> implements ProductDetailUi540Model.OnProductDetailListener {
    public ProductDetailUi540Model productModel;
    private NetWorksSubscriber subscriber;

    public void loadXuzhiDetail(Long productId, String productType) {
        ViewUtil.showLoadingDialog(getView());
        subscriber = productModel.getNotice(getView(), productId, productType, this);
    }

    /** 有网页链接的须知显示跳转箭头，其余显示展开箭头 */
    public void setupTitleViews(TextView[] titles, String[] urls) {
        Drawable linkArrow = getView().getResources().getDrawable(R.drawable.my_attention_item_arrow);
        linkArrow.setBounds(0, 0, linkArrow.getMinimumWidth(), linkArrow.getMinimumHeight());
        Drawable downArrow = getView().getResources().getDrawable(R.drawable.arrow_blue_down);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
        for (int i = 0; i < titles.length; i++) {
            boolean hasUrl = urls != null && i < urls.length && !TextUtils.isEmpty(urls[i]) && urls[i].length() > 1;
            titles[i].setCompoundDrawables(null, null, hasUrl ? linkArrow : downArrow, null);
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
                getView().showXuzhiDetail(JSON.parseObject(json, ProductDetailXuZhiReceive.class));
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
