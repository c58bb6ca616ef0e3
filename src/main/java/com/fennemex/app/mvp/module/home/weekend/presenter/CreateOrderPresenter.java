package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.d;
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

public class CreateOrderPresenter extends d<CreateOrderActivity> implements CreateOrderPageModel.OnLoadCreateOrderDataListener,CreateOrderPageModel.OnLoadProductReserveRuleDataListener{
    private CreateOrderPageModel pageModel;

    public GetProductReserveRuleReceive productReserveRule;//预订及订单填写规则
    public CreateWeekendOrderReceive createWeekendOrder;//创建周末项目订单

    //网络接口
    private NetWorksSubscriber productRuleSubscriber;
    private NetWorksSubscriber createOrderSubscriber;
    @Override
    protected void a(CreateOrderActivity view, Bundle savedState) {
        super.a(view, savedState);
        pageModel = new CreateOrderPageModel();
    }

    @Override
    protected void a(CreateOrderActivity view) {
        super.a(view);
        loadProductReserveRule();
    }

    /**
     * 加载填写订单规则数据
     */
    public void loadProductReserveRule(){
        f().showLoadingDialog();
        productRuleSubscriber = pageModel.loadProductReserveRuleData(f(), f().productId, this);
    }

    /**创建订单*/
    public void loadCreateOrder(){
        createOrderSubscriber = pageModel.loadcreateOrderData(f(), f().checkInDate, f().checkOutDate, f().productName, f().personCount, f().unitPrice,
                f().contactGuest, f().productId, f().selectedRooms, f().selectedTickets, f().selectedFoods,f().travelerGuests,this);
    }

    @Override
    protected void c() {
        super.c();
    }
    @Override
    public void onLoadProductRuleDataCompleted() {
        ViewUtil.cancelDialog(f());
    }

    @Override
    public void onLoadProductRuleDataError(Throwable e) {
        ViewUtil.cancelDialog(f());
        f().onCreateOrderError((Exception) e);
        f().showNoRuleState();
    }

    @Override
    public void onLoadProductRuleDataNext(ReceiveDTO respModel) {
        ViewUtil.cancelDialog(f());
        try {
            if (!(respModel == null)) {
                if (respModel.getMC() == 1000 && respModel.getContent().length() > 0) {
                    String content = respModel.getContent();
                    content = DesCipher.desDecrypt(content);
                    LogUtil.log(this, "RECEIVE JSONSting =>>" + content);
                    productReserveRule = JSON.parseObject(content, GetProductReserveRuleReceive.class);
                    if(productReserveRule==null){
                        f().showNoRuleState();//规则空
                    }else {
                        f().showRuleState();//规则存在
                        f().onRuleLoaded();
                    }

                } else {
                    f().showNoRuleState();//规则空
                    ToastUtil.showToast(f(), respModel.getMS());
                }
            }else{
                f().showNoRuleState();//规则空
                ToastUtil.showToast(f(), "数据请求失败");
            }
        } catch (Exception e) {
            LogUtil.log(this, e.toString());
            ViewUtil.cancelDialog(f());
            f().onCreateOrderError(e);
        }
    }


    @Override
    public void onLoadCreateOrderDataCompleted() {
        f().canSubmit = true;
        ViewUtil.cancelDialog(f());
    }

    @Override
    public void onLoadCreateOrderDataError(Throwable e) {
        f().canSubmit = true;
        ViewUtil.cancelDialog(f());
        f().onCreateOrderError((Exception) e);
    }

    @Override
    public void onLoadCreateOrderDataNext(ReceiveDTO respModel) {
        f().canSubmit = true;
        try {
            if (!(respModel == null)) {
                if (respModel.getMC() == 1000 && respModel.getContent().length() > 0) {
                    String content = respModel.getContent();
                    content = DesCipher.desDecrypt(content);
                    LogUtil.log(this, "RECEIVE JSONSting =>>" + content);
                    createWeekendOrder = JSON.parseObject(content, CreateWeekendOrderReceive.class);
                    if(createWeekendOrder==null){
                        ToastUtil.showToast(f(), "订单创建失败");
                    }else {
                        f().onOrderCreated();//创建订单成功
                    }

                } else {
                    ToastUtil.showToast(f(), respModel.getMS());
                }
            }else{
                ToastUtil.showToast(f(), "数据请求失败");
            }
        } catch (Exception e) {
            f().onCreateOrderError(e);
        }
    }
}
