/*
 * Drives the order form: when the view is created it shows a loading dialog and requests the
 * product's booking rules, and when the form is submitted it sends the fields the activity holds
 * to create an order. Both requests go through CreateOrderPageModel, which reports back through
 * the listener callbacks implemented here. A response with MC 1000 and non-empty content is
 * DES-decrypted and parsed with fastjson into the matching public result field. onCreate must
 * build pageModel before onCreateView starts the rule request. Both subscribers are kept so
 * onDestroyView can cancel requests still in flight.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CreateWeekendOrderReceive;
import com.fennemex.app.domain.receive.GetProductReserveRuleReceive;
import com.fennemex.app.mvp.model.CreateOrderPageModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.weekend.activity.CreateOrderActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

/**
 * 创建订单页面控制
 */

public class CreateOrderPresenter extends Presenter<CreateOrderActivity> implements CreateOrderPageModel.OnLoadCreateOrderDataListener,CreateOrderPageModel.OnLoadProductReserveRuleDataListener{
    /**
     * Created in onCreate and used by both load methods, so neither may be called before onCreate.
     */
    private CreateOrderPageModel pageModel;

    /**
     * Stays null until a rule response parses, and is overwritten each time rules are loaded.
     */
    public GetProductReserveRuleReceive productReserveRule;//预订及订单填写规则
    public CreateWeekendOrderReceive createWeekendOrder;//创建周末项目订单

    //网络接口
    private NetWorksSubscriber productRuleSubscriber;
    /**
     * Kept only so onDestroyView can unsubscribe it.
     */
    private NetWorksSubscriber createOrderSubscriber;
    @Override
    protected void onCreate(CreateOrderActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        pageModel = new CreateOrderPageModel();
    }

    @Override
    protected void onCreateView(CreateOrderActivity view) {
        super.onCreateView(view);
        // Rules are requested again every time the view is created, not only once per presenter.
        loadProductReserveRule();
    }

    /**
     * 加载填写订单规则数据
     */
    public void loadProductReserveRule(){
        ViewUtil.showLoadingDialog(getView());
        productRuleSubscriber = pageModel.loadProductReserveRuleData(getView(), getView().productId, this);
    }

    /**创建订单*/
    public void loadCreateOrder(){
        // Reads every form field from the activity at call time. Each create-order callback below
        // sets canSubmit back to true, so the form can be submitted again whatever the outcome.
        createOrderSubscriber = pageModel.loadcreateOrderData(getView(), getView().checkInDate, getView().checkOutDate, getView().productName, getView().personCount, getView().unitPrice,
                getView().contactGuest, getView().productId, getView().selectedRooms, getView().selectedTickets, getView().selectedFoods,getView().travelerGuests,this);
    }

    @Override
    protected void onDestroyView() {
        // Unsubscribes before the view is torn down, so no late callback reaches a destroyed
        // activity.
        if (productRuleSubscriber != null) productRuleSubscriber.unsubscribe();
        if (createOrderSubscriber != null) createOrderSubscriber.unsubscribe();
        super.onDestroyView();
    }
    @Override
    public void onLoadProductRuleDataCompleted() {
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onLoadProductRuleDataError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        getView().onCreateOrderError((Exception) e);
        getView().showNoRuleState();
    }

    @Override
    public void onLoadProductRuleDataNext(ReceiveDTO respModel) {
        ViewUtil.cancelDialog(getView());
        try {
            if (!(respModel == null)) {
                // Only MC 1000 with non-empty content is decoded. Any other code shows the
                // server's MS text, and a null content throws into the catch block below.
                if (respModel.getMC() == 1000 && respModel.getContent().length() > 0) {
                    String content = respModel.getContent();
                    content = DesCipher.desDecrypt(content);
                    LogUtil.i(this, "RECEIVE JSONSting =>>" + content);
                    productReserveRule = JSON.parseObject(content, GetProductReserveRuleReceive.class);
                    // A parse that yields null is treated the same as having no rule.
                    if(productReserveRule==null){
                        getView().showNoRuleState();//规则空
                    }else {
                        getView().showRuleState();//规则存在
                        getView().onRuleLoaded();
                    }

                } else {
                    getView().showNoRuleState();//规则空
                    ToastUtil.showToast(getView(), respModel.getMS());
                }
            }else{
                getView().showNoRuleState();//规则空
                ToastUtil.showToast(getView(), "数据请求失败");
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
            ViewUtil.cancelDialog(getView());
            getView().onCreateOrderError(e);
        }
    }


    @Override
    public void onLoadCreateOrderDataCompleted() {
        getView().canSubmit = true;
        ViewUtil.cancelDialog(getView());
    }

    @Override
    public void onLoadCreateOrderDataError(Throwable e) {
        getView().canSubmit = true;
        ViewUtil.cancelDialog(getView());
        getView().onCreateOrderError((Exception) e);
    }

    @Override
    public void onLoadCreateOrderDataNext(ReceiveDTO respModel) {
        // Re-enabled before parsing, so even a failed parse lets the user retry.
        getView().canSubmit = true;
        try {
            if (!(respModel == null)) {
                if (respModel.getMC() == 1000 && respModel.getContent().length() > 0) {
                    String content = respModel.getContent();
                    content = DesCipher.desDecrypt(content);
                    LogUtil.i(this, "RECEIVE JSONSting =>>" + content);
                    createWeekendOrder = JSON.parseObject(content, CreateWeekendOrderReceive.class);
                    // A null parse result counts as a failed creation and only shows a toast;
                    // onOrderCreated is not called.
                    if(createWeekendOrder==null){
                        ToastUtil.showToast(getView(), "订单创建失败");
                    }else {
                        getView().onOrderCreated();//创建订单成功
                    }

                } else {
                    ToastUtil.showToast(getView(), respModel.getMS());
                }
            }else{
                ToastUtil.showToast(getView(), "数据请求失败");
            }
        } catch (Exception e) {
            getView().onCreateOrderError(e);
        }
    }
}
