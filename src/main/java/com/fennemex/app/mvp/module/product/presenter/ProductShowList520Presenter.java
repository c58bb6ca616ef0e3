package com.fennemex.app.mvp.module.product.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.domain.demand.SearchProductListReceiveDemand542;
import com.fennemex.app.domain.receive.DestinationReceiveDTO;
import com.fennemex.app.mvp.model.ProductShowList520PageModel;
import com.fennemex.app.mvp.model.bean.DestinationChannelReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 产品列表：按当前的tab、筛选和页码取商品，取目的地导航和筛选条件
 */
@NBSInstrumented
public class ProductShowList520Presenter extends Presenter<ProductShowList520Activity> implements
        ProductShowList520PageModel.OnLoadProductListDataListener,
        ProductShowList520PageModel.OnLoadDestinationChannelDataListener,
        ProductShowList520PageModel.OnLoadExtendSearchDataListener {
    private ProductShowList520PageModel model;
    private NetWorksSubscriber productSubscriber;
    private NetWorksSubscriber navLinkSubscriber;
    private NetWorksSubscriber filterSubscriber;
    public SearchProductListReceiveDemand542 productListData;//商品列表
    public DestinationChannelReceive navLinkData;//目的地导航
    public DestinationReceiveDTO destinationData;//筛选条件

    @Override
    protected void onCreate(ProductShowList520Activity activity, Bundle savedState) {
        super.onCreate(activity, savedState);
        model = new ProductShowList520PageModel();
    }

    /**
     * 取当前tab的商品
     *
     * @param showDialog 是否显示加载框
     */
    public void loadProducts(boolean showDialog) {
        ProductShowList520Activity view = getView();
        int page;
        switch (view.tabIndex) {
            case 1:
                page = view.gentuanPage;
                break;
            case 2:
                page = view.ziyouPage;
                break;
            default:
                page = view.allPage;
                break;
        }
        productSubscriber = model.loadProductListData(view, showDialog, view.cityId, view.count,
                view.searchContent, view.orderBy, view.price, view.filterCode, view.days,
                view.tabIndex, view.diamond, view.travelClassId, view.pendingFilter, page, this);
    }

    /**
     * 取目的地导航，只有分类列表才有目的地选择
     */
    public void loadNavLinks() {
        if (getView().travelClassId != 0) {
            navLinkSubscriber = model.loadDestinationChannelData(getView(), getView().travelClassId, this);
        }
    }

    /**
     * 取筛选条件
     */
    public void loadFilterData() {
        filterSubscriber = model.loadExtendSearchData(getView(), getView().travelClassId,
                getView().searchContent, this);
    }

    /**
     * 关键字搜索：记下搜索词，筛选条件还没有时按关键字去取
     */
    public void loadKeywordFilter(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        model.saveSearchHistory(keyword);
        if (destinationData == null) {
            filterSubscriber = model.loadExtendSearchData(getView(), getView().travelClassId, keyword, this);
        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (productSubscriber != null) {
            productSubscriber.unSubscribe();
            productSubscriber = null;
        }
        if (navLinkSubscriber != null) {
            navLinkSubscriber.unSubscribe();
            navLinkSubscriber = null;
        }
        if (filterSubscriber != null) {
            filterSubscriber.unSubscribe();
            filterSubscriber = null;
        }
    }

    @Override
    public void onLoadProductListDataCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onLoadProductListDataError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().showError(e instanceof Exception ? (Exception) e : new Exception(e));
        getView().showFailView(getView().tabIndex);
    }

    @Override
    public void onLoadProductListDataNext(ReceiveDTO receiveDTO, int queryType) {
        ViewUtil.cancelDialog(getView());
        if (receiveDTO != null && receiveDTO.getMC() == 1000 && !TextUtils.isEmpty(receiveDTO.getContent())) {
            try {
                String jsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(getView(), "RECEIVE JSONSting =>>" + jsonString);
                productListData = JSON.parseObject(jsonString, SearchProductListReceiveDemand542.class);
                getView().onProductsLoaded(queryType);
            } catch (Exception e) {
                LogUtil.i(getView(), e.toString());
                getView().showError(e);
                getView().showFailView(queryType);
            }
        } else {
            if (receiveDTO != null) {
                ToastUtil.showToast(getView(), receiveDTO.getMS());
            }
            getView().showFailView(queryType);
        }
    }

    @Override
    public void onLoadDestinationChannelDataCompleted() {
    }

    @Override
    public void onLoadDestinationChannelDataError(Throwable e) {
        LogUtil.i(getView(), e.toString());
    }

    @Override
    public void onLoadDestinationChannelDataNext(ReceiveDTO receiveDTO) {
        if (receiveDTO != null && receiveDTO.getMC() == 1000 && !TextUtils.isEmpty(receiveDTO.getContent())) {
            try {
                String jsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(getView(), "RECEIVE JSONSting =>>" + jsonString);
                navLinkData = JSON.parseObject(jsonString, DestinationChannelReceive.class);
                if (navLinkData != null) {
                    getView().dataLoaded = true;
                    getView().refreshDestinationData();
                }
            } catch (Exception e) {
                LogUtil.i(getView(), e.toString());
            }
        }
    }

    @Override
    public void onLoadExtendSearchDataCompleted() {
    }

    @Override
    public void onLoadExtendSearchDataError(Throwable e) {
        LogUtil.i(getView(), e.toString());
    }

    @Override
    public void onLoadExtendSearchDataNext(ReceiveDTO receiveDTO) {
        if (receiveDTO != null && receiveDTO.getMC() == 1000 && !TextUtils.isEmpty(receiveDTO.getContent())) {
            try {
                String jsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(getView(), "RECEIVE JSONSting =>>" + jsonString);
                destinationData = JSON.parseObject(jsonString, DestinationReceiveDTO.class);
                getView().refreshDestinationList();
            } catch (Exception e) {
                LogUtil.i(getView(), e.toString());
            }
        }
    }
}
