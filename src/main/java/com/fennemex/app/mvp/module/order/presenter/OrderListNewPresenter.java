/*
 * Loads four paged order lists, one for each tab index 0 to 3, and writes the results straight
 * into the bound activity's public fields. loadOrderList reads the view's current tab, page, page
 * size, travel type and load type. It passes them, with that tab's NetWorksSubscriber, to
 * OrderListNewModel. The subscriber DES-decrypts the reply content, parses it with the model's
 * Gson into OrderListReceive, fills the tab's item list and total, and calls the tab's update
 * method. One loading dialog and one error dialog are shared by all tabs. Both are dismissed on
 * pause and destroy, and all four subscribers are also unsubscribed on destroy.
 */
package com.fennemex.app.mvp.module.order.presenter;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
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

/**
 * Bound to OrderListNewActivity through the Beam Presenter base, so getView() returns that
 * activity. Every callback reads and writes its public fields by name, so those fields must stay
 * in step with the activity.
 */
public class OrderListNewPresenter extends Presenter<OrderListNewActivity> {

    /**
     * Assigned in onCreateView. It both sends the order list request and supplies the Gson used to
     * parse replies, so it must be set before loadOrderList runs.
     */
    public OrderListNewModel model;

    /**
     * One subscriber per tab (All, Pay, Travel, Review for tabs 0 to 3). Each is kept so that a
     * later load of the same tab, or cancelRequests, can unsubscribe it.
     */
    private NetWorksSubscriber subscriberAll;

    private NetWorksSubscriber subscriberPay;

    private NetWorksSubscriber subscriberTravel;

    private NetWorksSubscriber subscriberReview;

    /**
     * Built lazily by showLoading on first use and reused afterwards. It is also handed to
     * ExceptionUtil.handleException when an error is reported.
     */
    private Dialog loadingDialog;

    /**
     * Holds only the dialog returned for the latest error, so onPause and onDestroy can dismiss
     * it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreateView(OrderListNewActivity orderListNewActivity) {
        super.onCreateView(orderListNewActivity);
        model = new OrderListNewModel();
        // fromPage takes the activity's gaPtahString value before the views are initialised.
        getView().fromPage = getView().gaPtahString;
        getView().initViews();
    }

    /**
     * Shows the loading dialog only when showDialog is true, then dispatches on
     * getView().currentTab. A tab value outside 0 to 3 matches no case, so no request is sent and
     * a dialog opened here stays up until onPause or onDestroy.
     */
    public void loadOrderList(final boolean showDialog) {
        showLoading(showDialog);
        // Each tab has its own subscriber; a new request cancels that tab's previous one
        switch (getView().currentTab) {
            // Tab 0 uses pageAll, refreshingAll, orderItemsAll and totalAll. Tabs 1 to 3 repeat
            // this block with their own Pay, Travel and Review fields and tab index.
            case 0:
                if (subscriberAll != null) {
                    subscriberAll.unSubscribe();
                }
                // The anonymous subscriber captures this presenter, so its callbacks reach
                // hideLoading, handleError and getView when the reply arrives.
                subscriberAll = new NetWorksSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted object is cast to ReceiveDTO here, outside the try block in
                        // handleReceive, so a cast failure is not caught by it.
                        handleReceive((ReceiveDTO) o);
                    }

                    public void handleReceive(ReceiveDTO o) {
                        // The base onNext runs first, then the loading dialog is hidden whatever
                        // the outcome of the reply.
                        super.onNext(o);
                        hideLoading();
                        if (o != null) {
                            try {

                                // Only an MC of 1000 with non-empty content is decrypted and
                                // parsed; any other code marks the tab failed and toasts the
                                // reply's MS text. A null content throws on length() and lands in
                                // the catch below.
                                if (o.getMC() == 1000 && o.getContent().length() > 0) {
                                    String desDecrypt = DesCipher.desDecrypt(o.getContent());
                                    Gson gson = model.getGson();
                                    // The parsed result is stored in the view's single
                                    // orderListReceive field, shared by all four tabs, so it holds
                                    // whichever tab's reply arrived last. When gson is a Gson
                                    // instance, parsing goes through
                                    // NBSGsonInstrumentation.fromJson.
                                    getView().orderListReceive = (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    // With refreshingAll set, the old items are cleared and the
                                    // new page replaces them. Otherwise the page is appended: with
                                    // 10 items already shown, a next page of 10 leaves 20.
                                    if (getView().refreshingAll) {
                                        getView().orderItemsAll.clear();
                                    }
                                    getView().orderItemsAll.addAll(getView().orderListReceive.getOrderList());
                                    // The total is taken only from page 1. When pageAll is 2 or 3,
                                    // totalAll keeps the value from the first page.
                                    if (getView().pageAll == 1) {
                                        getView().totalAll = getView().orderListReceive.getOrderListCount();
                                    }
                                    getView().updateAllList();
                                } else {
                                    getView().showLoadFailed(0);
                                    ToastUtil.showToast(getView(), o.getMS());
                                }
                            } catch (Exception e) {
                                // Decrypt, parse or null order-list failures end here. handleError
                                // hides the dialog, marks tab 0 failed and shows the exception
                                // dialog.
                                handleError(e, 0);
                            }
                        } else {
                            // A null reply is treated as a network failure and toasts the
                            // network_exception string.
                            getView().showLoadFailed(0);
                            ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // handleError already hides the dialog, so the hideLoading that follows
                        // finds it dismissed and does nothing.
                        handleError((Exception) e, 0);
                        hideLoading();
                    }
                };
                // Request parameters are read from the view at call time, so the page and
                // refreshing flags must be set before loadOrderList is called. pageSize,
                // travelType and loadType are shared by all tabs.
                model.getOrderList(getView(), getView().pageAll, getView().pageSize, getView().travelType, getView().loadType, subscriberAll);
                break;
            // Same flow for the Pay list, except that a non-1000 MC toasts before marking tab 1
            // failed.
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
                                    getView().orderListReceive = (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    if (getView().refreshingPay) {
                                        getView().orderItemsPay.clear();
                                    }
                                    getView().orderItemsPay.addAll(getView().orderListReceive.getOrderList());
                                    if (getView().pagePay == 1) {
                                        getView().totalPay = getView().orderListReceive.getOrderListCount();
                                    }
                                    getView().updatePayList();
                                } else {
                                    ToastUtil.showToast(getView(), o.getMS());
                                    getView().showLoadFailed(1);
                                }
                            } catch (Exception e) {
                                handleError(e, 1);
                            }
                        } else {
                            getView().showLoadFailed(1);
                            ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError((Exception) e, 1);
                        hideLoading();
                    }
                };
                model.getOrderList(getView(), getView().pagePay, getView().pageSize, getView().travelType, getView().loadType, subscriberPay);
                break;
            // Travel list. Its onError alone skips handleError when the Throwable is null, but
            // still hides the dialog.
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
                                    getView().orderListReceive = (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    if (getView().refreshingTravel) {
                                        getView().orderItemsTravel.clear();
                                    }
                                    getView().orderItemsTravel.addAll(getView().orderListReceive.getOrderList());
                                    if (getView().pageTravel == 1) {
                                        getView().totalTravel = getView().orderListReceive.getOrderListCount();
                                    }
                                    getView().updateTravelList();
                                } else {
                                    getView().showLoadFailed(2);
                                    ToastUtil.showToast(getView(), o.getMS());
                                }
                            } catch (Exception e) {
                                handleError(e, 2);
                            }
                        } else {
                            getView().showLoadFailed(2);
                            ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            handleError((Exception) e, 2);
                        }
                        hideLoading();
                    }
                });
                model.getOrderList(getView(), getView().pageTravel, getView().pageSize, getView().travelType, getView().loadType, subscriberTravel);
                break;
            // Review list, tab 3, using pageReview, refreshingReview, orderItemsReview and
            // totalReview.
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
                                    getView().orderListReceive = (!(gson instanceof Gson)
                                            ? gson.fromJson(desDecrypt, OrderListReceive.class)
                                            : NBSGsonInstrumentation.fromJson(gson, desDecrypt, OrderListReceive.class));
                                    if (getView().refreshingReview) {
                                        getView().orderItemsReview.clear();
                                    }
                                    getView().orderItemsReview.addAll(getView().orderListReceive.getOrderList());
                                    if (getView().pageReview == 1) {
                                        getView().totalReview = getView().orderListReceive.getOrderListCount();
                                    }
                                    getView().updateReviewList();
                                } else {
                                    getView().showLoadFailed(3);
                                    ToastUtil.showToast(getView(), o.getMS());
                                }
                            } catch (Exception e) {
                                handleError(e, 3);
                            }
                        } else {
                            getView().showLoadFailed(3);
                            ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleError((Exception) e, 3);
                        hideLoading();
                    }
                };
                model.getOrderList(getView(), getView().pageReview, getView().pageSize, getView().travelType, getView().loadType, subscriberReview);
                break;
        }
    }

    /**
     * The first call builds the dialog through ToastUtil.showLoadingDialog; later calls re-show
     * that same instance only when it is hidden. Passing false does nothing and leaves an open
     * dialog up.
     */
    public void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = ToastUtil.showLoadingDialog(getView());
            } else {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so callbacks can call it more
     * than once.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The loading dialog is hidden and the tab marked failed before ExceptionUtil builds its error
     * dialog. That return value replaces the stored dialog, so only the newest can be dismissed
     * later.
     */
    public void handleError(Exception e, int tab) {
        hideLoading();
        getView().showLoadFailed(tab);
        dialog = ExceptionUtil.handleException(e, getView(), loadingDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Unsubscribes each tab's latest subscriber. The fields are not cleared, so a later
     * loadOrderList for that tab unsubscribes the same object again before replacing it.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        cancelRequests();
    }
}
