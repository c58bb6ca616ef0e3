/*
 * Fetches the recommended products for one tab of a channel page and hands the decoded JSON text
 * to the fragment's onDataLoaded. Tab 0 never requests anything and receives null directly. Other
 * tabs build a fresh NetWorksSubscriber, releasing any earlier one, and ask ChannelModel for the
 * products of the fragment's channelId and positionId. The response is decrypted, parsed, checked
 * and URL-decoded inside that subscriber, and onDestroy releases the subscriber still held.
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.channelpage.fragment.ChannelPageRecommendProductFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * description: 推荐页面--商品
 */

public class ChannelPageRecommendProductPresenter extends Presenter<ChannelPageRecommendProductFragment> {

    private ChannelModel channelModel;

    @Override
    protected void onCreateView(ChannelPageRecommendProductFragment channelPageRecommendProductFragment) {
        super.onCreateView(channelPageRecommendProductFragment);
        channelModel = new ChannelModel();
    }

    /**
     * Unlike ChannelPageRecommendProductLoadMorePresenter, tab 0 is skipped regardless of page;
     * loaded is still set and onDataLoaded receives null.
     */
    public void loadData() {
        // 第一个标签不请求数据
        if (getView().tabIndex == 0) {
            getView().loaded = true;
            getView().onDataLoaded(
                    getView().tabIndex,
                    null);
        } else {
            loadProducts();
        }
    }

    // 拉取商品数据
    private void loadProducts() {
        // Either Wi-Fi or mobile connectivity is enough; with neither, only the check-network
        // toast appears.
        if (NetworkUtil.isWifiConnected(getView().mContext)
                || NetworkUtil.isMobileConnected(getView().mContext)) {
            // The previous subscriber is released before a new one is created, so one request at a
            // time is tied to this presenter.
            if (subscriber != null) {
                subscriber.unSubscribe();
                subscriber = null;
            }
            subscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Closes the loading dialog through the fragment's activity when the stream
                    // completes.
                    ViewUtil.cancelDialog(getView().getActivity());
                }

                @Override
                public void onError(Throwable e) {
                    // Errors go only to the base handling: no toast and no change to loaded.
                    super.onError(e);
                }

                public void handleReceive(ReceiveDTO receiveDTO) {
                    // Runs the base onNext handling with the DTO before the parsing below.
                    super.onNext(receiveDTO);
                    try {
                        // A null DTO, an MC other than 1000 or empty content shows the
                        // network-exception toast.
                        if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO
                                .getContent()
                                .length() > 0) {
                            // desDecrypt and the JSON calls may throw; the catch below turns any
                            // such exception into the same network-exception toast.
                            String jsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                            LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonString);
                            if (!TextUtils.isEmpty(jsonString)) {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // A non-200 ErrorCode or an empty or "null" JsonResult ends
                                // quietly with no toast and no callback.
                                if (jsonObject.getInt("ErrorCode") == 200) {
                                    String jsonResultContent = jsonObject.getString("JsonResult");
                                    if (!TextUtils.isEmpty(jsonResultContent) && ! jsonResultContent
                                            .equals("null")) {
                                        // '+' becomes a space and %XX escapes are read as UTF-8,
                                        // so "a%2Cb+c" becomes "a,b c".
                                        String result = URLDecoder.decode(
                                                jsonResultContent,
                                                "UTF-8");
                                        if (!TextUtils.isEmpty(result)) {

                                            // loaded is set only when a non-empty decoded result
                                            // is about to be delivered.
                                            getView().loaded = true;
                                            getView().onDataLoaded(
                                                    getView().tabIndex,
                                                    result);
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(
                                    getView().mContext,
                                    getView().getResources().getString(R.string.network_exception));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(
                                getView().mContext,
                                getView().getResources().getString(R.string.network_exception));
                    }
                }

                ;
            };
            // The request goes out after subscriber is assigned, so onDestroy releases the request
            // currently in flight.
            channelModel.loadChannelPageRecommendProductData(
                    getView().mContext,
                    getView().channelId,
                    getView().positionId,
                    subscriber);
        } else {
            ToastUtil.showToast(
                    getView().mContext,
                    getView().mContext.getString(R.string.check_net));
        }
    }

    /**
     * Holds the subscriber of the latest request, set in loadProducts and cleared in onDestroy; a
     * field may be declared after the methods that use it.
     */
    private NetWorksSubscriber subscriber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pending request when the presenter is destroyed.
        if (subscriber != null) {
            subscriber.unSubscribe();
            subscriber = null;
        }
    }

}
