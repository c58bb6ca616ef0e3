package com.fennemex.app.mvp.module.order.presenter;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.gson.Gson;
import com.jude.beam.bijection.d;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.OrderListNewModel;
import com.fennemex.app.mvp.model.bean.OrderListReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

public class OrderListNewPresenter extends d<OrderListNewActivity> {

    public OrderListNewModel model;

    private NetWorksSubscriber subscriberAll;

    private NetWorksSubscriber subscriberPay;

    private NetWorksSubscriber subscriberTravel;

    private NetWorksSubscriber subscriberReview;

    private Dialog loadingDialog;

    private AlertDialog dialog;

    @Override
    protected void a(OrderListNewActivity orderListNewActivity) {
        super.a(orderListNewActivity);
        model = new OrderListNewModel();
        f().fromPage = f().gaPtahString;
        f().initViews();
    }

    public void loadOrderList(final boolean showDialog) {
        showLoading(showDialog);
        // Each tab has its own subscriber; a new request cancels that tab's previous one
        switch (f().currentTab) {
            case 0:
                if (subscriberAll != null) {
                    subscriberAll.unSubscribe();
                }
                subscriberAll = new NetWorksSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleReceive((ReceiveDTO) o);
                    }

                    public void handleReceive(ReceiveDTO o) {
                        super.onNext(o);
                        hideLoading();
                        if (o != null) {
                            try {

                                if (o.getMC() == 1000 && o.getContent().length() > 0) {
                                    String desDecrypt = DesCipher.desDecrypt(o.getContent());
                                    Gson gson = model.getGson();
                                    f().orderListReceive = (OrderListReceive) (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    if (f().refreshingAll) {
                                        f().orderItemsAll.clear();
                                    }
                                    f().orderItemsAll.addAll(f().orderListReceive.getOrderList());
                                    if (f().pageAll == 1) {
                                        f().totalAll = f().orderListReceive.getOrderListCount();
                                    }
                                    f().updateAllList();
                                } else {
                                    f().showLoadFailed(f().currentTab);
                                    ToastUtil.showToast(f(), o.getMS());
                                }
                            } catch (Exception e) {
                                handleError(e);
                            }
                        } else {
                            f().showLoadFailed(f().currentTab);
                            ToastUtil.showToast(f(), f().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError((Exception) e);
                        hideLoading();
                    }
                };
                model.getOrderList(f(), f().pageAll, f().pageSize, f().travelType, f().loadType, subscriberAll);
                break;
            case 1:
                if (subscriberPay != null) {
                    subscriberPay.unSubscribe();
                }
                subscriberPay = new NetWorksSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleReceive((ReceiveDTO) o);
                    }

                    public void handleReceive(ReceiveDTO o) {
                        super.onNext(o);
                        hideLoading();
                        if (o != null) {
                            try {
                                if (o.getMC() == 1000 && o.getContent().length() > 0) {
                                    String desDecrypt = DesCipher.desDecrypt(o.getContent());
                                    Gson gson = model.getGson();
                                    f().orderListReceive = (OrderListReceive) (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    if (f().refreshingPay) {
                                        f().orderItemsPay.clear();
                                    }
                                    f().orderItemsPay.addAll(f().orderListReceive.getOrderList());
                                    if (f().pagePay == 1) {
                                        f().totalPay = f().orderListReceive.getOrderListCount();
                                    }
                                    f().updatePayList();
                                } else {
                                    ToastUtil.showToast(f(), o.getMS());
                                    f().showLoadFailed(f().currentTab);
                                }
                            } catch (Exception e) {
                                handleError(e);
                            }
                        } else {
                            f().showLoadFailed(f().currentTab);
                            ToastUtil.showToast(f(), f().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError((Exception) e);
                        hideLoading();
                    }
                };
                model.getOrderList(f(), f().pagePay, f().pageSize, f().travelType, f().loadType, subscriberPay);
                break;
            case 2:
                if (subscriberTravel != null) {
                    subscriberTravel.unSubscribe();
                }
                subscriberTravel = (new NetWorksSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleReceive((ReceiveDTO) o);
                    }

                    public void handleReceive(ReceiveDTO o) {
                        super.onNext(o);
                        hideLoading();
                        if (o != null) {
                            try {
                                if (o.getMC() == 1000 && o.getContent().length() > 0) {
                                    String desDecrypt = DesCipher.desDecrypt(o.getContent());
                                    Gson gson = model.getGson();
                                    f().orderListReceive = (OrderListReceive) (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    if (f().refreshingTravel) {
                                        f().orderItemsTravel.clear();
                                    }
                                    f().orderItemsTravel.addAll(f().orderListReceive.getOrderList());
                                    if (f().pageTravel == 1) {
                                        f().totalTravel = f().orderListReceive.getOrderListCount();
                                    }
                                    f().updateTravelList();
                                } else {
                                    f().showLoadFailed(f().currentTab);
                                    ToastUtil.showToast(f(), o.getMS());
                                }
                            } catch (Exception e) {
                                handleError(e);
                            }
                        } else {
                            f().showLoadFailed(f().currentTab);
                            ToastUtil.showToast(f(), f().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            handleError((Exception) e);
                        }
                        hideLoading();
                    }
                });
                model.getOrderList(f(), f().pageTravel, f().pageSize, f().travelType, f().loadType, subscriberTravel);
                break;
            case 3:
                if (subscriberReview != null) {
                    subscriberReview.unSubscribe();
                }
                subscriberReview = new NetWorksSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleReceive((ReceiveDTO) o);
                    }

                    public void handleReceive(ReceiveDTO o) {
                        super.onNext(o);
                        hideLoading();
                        if (o != null) {
                            try {
                                if (o.getMC() == 1000 && o.getContent().length() > 0) {
                                    String desDecrypt = DesCipher.desDecrypt(o.getContent());
                                    Gson gson = model.getGson();
                                    f().orderListReceive = (OrderListReceive) (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    if (f().refreshingReview) {
                                        f().orderItemsReview.clear();
                                    }
                                    f().orderItemsReview.addAll(f().orderListReceive.getOrderList());
                                    if (f().pageReview == 1) {
                                        f().totalReview = f().orderListReceive.getOrderListCount();
                                    }
                                    f().updateReviewList();
                                } else {
                                    f().showLoadFailed(f().currentTab);
                                    ToastUtil.showToast(f(), o.getMS());
                                }
                            } catch (Exception e) {
                                handleError(e);
                            }
                        } else {
                            f().showLoadFailed(f().currentTab);
                            ToastUtil.showToast(f(), f().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError((Exception) e);
                        hideLoading();
                    }
                };
                model.getOrderList(f(), f().pageReview, f().pageSize, f().travelType, f().loadType, subscriberReview);
                break;
        }
    }

    public void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = ToastUtil.showLoading(f());
            } else {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void handleError(Exception e) {
        hideLoading();
        f().showLoadFailed(f().currentTab);
        dialog = ExceptionUtil.handleException(e, f(), loadingDialog);
    }

    @Override
    protected void e() {
        super.e();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void cancelRequests() {
        if (subscriberAll != null) {
            subscriberAll.unSubscribe();
        }
        if (subscriberPay != null) {
            subscriberPay.unSubscribe();
        }
        if (subscriberTravel != null) {
            subscriberTravel.unSubscribe();
        }
        if (subscriberReview != null) {
            subscriberReview.unSubscribe();
        }
    }

    @Override
    protected void b() {
        super.b();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        cancelRequests();
    }
}
