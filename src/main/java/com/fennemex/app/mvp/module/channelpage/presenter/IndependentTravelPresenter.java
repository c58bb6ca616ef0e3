/*
 * Loads the independent-travel channel page for an IndependentTravelFragment, keyed by the
 * fragment's channelId, and switches the fragment between showing content and its empty state.
 * loadData redraws content already held when forceLoad is set, and otherwise calls requestData.
 * requestData keeps a single NetWorksSubscriber. Its handler checks for MC 1000, decrypts with
 * DesCipher.desDecrypt, checks for ErrorCode 200, then URL-decodes JsonResult and parses it with
 * fastjson. The view's dataLoaded flag decides whether a failure keeps earlier content visible.
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.channelpage.fragment.IndependentTravelFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class IndependentTravelPresenter extends Presenter<IndependentTravelFragment> {

    private ChannelModel channelModel;
    private NetWorksSubscriber subscriber;
    /**
     * The last URL-decoded JsonResult. It is left unchanged when a response is rejected before
     * decoding.
     */
    public String decodedResult;

    @Override
    protected void onCreateView(IndependentTravelFragment independentTravelFragment) {
        super.onCreateView(independentTravelFragment);
        channelModel = new ChannelModel();
    }
    /**
     * 已强制加载时直接填充内容，否则请求频道数据
     */
    public void loadData() {
        // forceLoad skips the network entirely: the held content is filled in and marked loaded.
        if (getView().forceLoad) {
            getView().fillContent();
            getView().dataLoaded = true;//更新数据加载状态
        } else {
            requestData();
        }

    }
    public void requestData() {
        // A connection counts only if Wi-Fi or mobile data is connected. Otherwise the else branch
        // below decides visibility from dataLoaded.
        if (NetworkUtil.isWifiConnected(getView().context) || NetworkUtil.isMobileConnected(getView().context)) {
            if (subscriber != null) {
                // Unsubscribe a request still in flight before replacing it.
                subscriber.unSubscribe();
                subscriber = null;
            }
            subscriber = new NetWorksSubscriber() {

                @Override
                public void onNext(Object o) {
                    ReceiveDTO receiveDTO = (ReceiveDTO) o;
                    handleResponse(receiveDTO);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Completion only cancels the dialog. Handler message 0 is posted on error and
                    // after a successful parse, but not here.
                    ViewUtil.cancelDialog(getView().getActivity());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ViewUtil.cancelDialog(getView().getActivity());
                    getView().handler.sendEmptyMessage(0);
                }

                /**
                 * 处理返回数据
                 */
                public void handleResponse(ReceiveDTO receiveDTO) {
                    super.onNext(receiveDTO);
                    // The dialog is cancelled on arrival, before any parsing, so it is gone even
                    // when the response is rejected.
                    ViewUtil.cancelDialog(getView().getActivity());
                    try {
                        if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
                            String JSONString = DesCipher.desDecrypt(receiveDTO.getContent());
                            LogUtil.d(this, "RECEIVE JSONSting =>>" + JSONString);
                            if (!TextUtils.isEmpty(JSONString)) {
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(JSONString);
                                if (jsonObject.getInt("ErrorCode") == 200) {
                                    String jsonResult = jsonObject.getString("JsonResult");
                                    if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals("null")) {
                                        //解析得到我想要的数据
                                        decodedResult = URLDecoder.decode(jsonResult, "UTF-8");
                                        if (!TextUtils.isEmpty(decodedResult)) {
                                            // Content is parsed before it is shown and marked loaded.
                                            ChannelPageContentReceive channelPageContentReceive = JSON.parseObject(decodedResult, ChannelPageContentReceive.class);
                                            // contentBean is stored first because fillContent
                                            // renders from it.
                                            getView().contentBean = channelPageContentReceive.getContent();
                                            getView().dataLoaded = true;//更新数据加载状态
                                            getView().showContent(true);//获取数据成功，显示内容
                                            getView().fillContent();
                                            getView().handler.sendEmptyMessage(0);
                                        }
                                    }

                                }
                            }
                        } else {
                            ToastUtil.showToast(getView().context, getView().getResources().getString(R.string.network_exception));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView().context, getView().getResources().getString(R.string.network_exception));
                        // After an exception, content stays visible only if an earlier load
                        // succeeded. Rejections that do not throw, such as a non-200 ErrorCode,
                        // leave visibility as it was.
                        getView().showContent(getView().dataLoaded);
                    }
                }

            };
            // The request is keyed by the fragment's channelId with tag 0, and channelModel is
            // assumed to exist from onCreateView.
            this.channelModel.loadChannelPageData(getView().context, false, getView().channelId, subscriber, 0);
        } else {
            ToastUtil.showToast(getView().context, getView().context.getString(R.string.check_net));
            // Offline, content stays shown only if an earlier load succeeded. Otherwise the empty
            // state is shown.
            if (getView().dataLoaded) {
                getView().showContent(true);
            } else {
                getView().showContent(false);
            }
        }

    }


    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Dropping the subscriber stops a late response from touching a destroyed fragment.
        if (subscriber != null) {
            subscriber.unSubscribe();
            subscriber = null;
        }
    }
}
