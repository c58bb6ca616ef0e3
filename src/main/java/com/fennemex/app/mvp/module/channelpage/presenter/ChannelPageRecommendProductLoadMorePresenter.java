/*
 * Loads one page of ranking-list products for a tab fragment and reports it back through the
 * fragment's onDataLoaded. The fragment supplies the paging state (tabIndex, currentPage,
 * positionId, positionTypeId). The presenter passes itself to ChannelModel as the
 * OnRanklingListListener, so results return through the three onRankling callbacks instead of a
 * held subscriber. A successful response is decrypted, parsed as JSON and URL-decoded before the
 * fragment receives the text.
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.channelpage.fragment.ChannelPageRecommendProductLoadMoreFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * description: 渠道页面的商品加载更多的p
 */

@NBSInstrumented
public class ChannelPageRecommendProductLoadMorePresenter extends Presenter<ChannelPageRecommendProductLoadMoreFragment>implements ChannelModel.OnRanklingListListener {

    private ChannelModel channelModel;


    @Override
    protected void onCreateView(ChannelPageRecommendProductLoadMoreFragment channelPageRecommendProductLoadMoreFragment) {
        super.onCreateView(channelPageRecommendProductLoadMoreFragment);
        channelModel = new ChannelModel();
    }

    /**
     * For tab 0 on page 1 no request is made: loaded is set and onDataLoaded receives null, so the
     * fragment must accept a null result; every other tab or page goes to loadRankingList.
     */
    public void loadData() {
        // 第一个标签的第一页不请求数据
        if (getView().tabIndex == 0 && getView()
                .currentPage == 1) {
            getView().loaded = true;
            getView().onDataLoaded(getView().tabIndex, null);
        } else {
            loadRankingList();
        }
    }


    /**
     * 加载榜单数据
     */
    public void loadRankingList() {
        // Either Wi-Fi or mobile connectivity allows the request; with neither, only a toast is
        // shown and nothing is reported to the fragment.
        if (NetworkUtil.isWifiConnected(getView().mContext) || NetworkUtil
                .isMobileConnected(getView().mContext)) {
            // onCreateView normally creates the model; this covers a call that finds it null.
            if (channelModel == null) {
                channelModel = new ChannelModel();
            }

            // The result arrives asynchronously in the onRankling methods of this presenter.
            channelModel.getRankLingListData(
                    getView().mContext,
                    getView().currentPage,
                    getView().positionId,
                    getView().positionTypeId,
                    this,
                    0);
        } else {
            ToastUtil.showToast(getView().mContext,
                    getView().mContext.getString(R.string.check_net));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Completion alone neither closes the dialog nor changes loaded.
     */
    @Override
    public void onRanklingListCompleted() {}

    @Override
    public void onRanklingListError(Throwable e) {
        // mContext is cast to Activity for cancelDialog, so it must be an Activity here.
        ViewUtil.cancelDialog((Activity) getView().mContext);
        ToastUtil.showToast(
                getView().mContext,
                getView().getResources().getString(R.string.network_exception));
    }

    @Override
    public void onRanklingListNext(ReceiveDTO receiveDTO) {
        try {
            // A null DTO, an MC other than 1000 or empty content shows the network-exception
            // toast.
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO
                    .getContent()
                    .length() > 0) {
                String jsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonString);
                // The dialog closes only after desDecrypt returns; if it throws, control goes
                // straight to the catch block's toast.
                ViewUtil.cancelDialog((Activity) getView().mContext);
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A non-200 ErrorCode or an empty or "null" JsonResult ends quietly: no toast,
                    // and loaded and onDataLoaded are left untouched.
                    if (jsonObject.getInt("ErrorCode") == 200) {
                        String jsonResultContent = jsonObject.getString("JsonResult");
                        if (!TextUtils.isEmpty(jsonResultContent) && ! jsonResultContent.equals("null")) {
                            String result = URLDecoder.decode(jsonResultContent, "UTF-8");
                            if (!TextUtils.isEmpty(result)) {
                                // loaded is set before onDataLoaded, so the fragment already reads
                                // the page as loaded during that call.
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

}
