/*
 * Fetches a ranking list for RanklingListActivity as soon as its view is created and hands the
 * decoded JSON text to the activity to parse. The presenter registers itself with ChannelModel as
 * the OnRanklingListListener, so results arrive in onRanklingListNext and failures in
 * onRanklingListError. A response is passed on only with MC 1000, non-empty content, a non-empty
 * decrypted string, ErrorCode 200 and a JsonResult that is neither empty nor "null".
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.channelpage.activity.RanklingListActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

@NBSInstrumented
public class RanklingListPresenter extends Presenter<RanklingListActivity> implements ChannelModel.OnRanklingListListener {

    private ChannelModel channelModel;

    @Override
    protected void onCreateView(RanklingListActivity rankListActivity) {
        super.onCreateView(rankListActivity);
        channelModel = new ChannelModel();
        loadRankingList();
    }

    private void loadRankingList() {
        // Requests page 1 with an empty keyword, the activity's positionTypeId and tag 0. The
        // activity itself is passed as the context.
        channelModel.getRankLingListData(getView(), 1, "", getView().positionTypeId, this, 0);
    }

    /**
     * Nothing to do on completion, because the dialog is already cancelled in onRanklingListNext
     * or onRanklingListError.
     */
    @Override
    public void onRanklingListCompleted() {

    }

    /**
     * On failure the loading dialog is cancelled and a network error message is shown.
     */
    @Override
    public void onRanklingListError(Throwable e) {
        ViewUtil.cancelDialog(getView().mActivity);
        ToastUtil.showToast(getView().context, getView().getResources().getString(R.string.network_exception));
    }

    @Override
    public void onRanklingListNext(ReceiveDTO receiveDTO) {
        // The dialog is cancelled before any checks, so it closes even for rejected responses.
        ViewUtil.cancelDialog(getView().mActivity);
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
                            String decodeResult = URLDecoder.decode(jsonResult, "UTF-8");
                            if (!TextUtils.isEmpty(decodeResult)) {
                                // The activity receives the URL-decoded raw JSON text and parses
                                // it itself.
                                getView().parseRankingData(decodeResult);
                            }
                        }

                    }
                }
            } else {
                // Shown for a null DTO, an MC other than 1000, or empty content. A null content
                // string throws and gets the same toast from the catch.
                ToastUtil.showToast(getView().context, getView().getResources().getString(R.string.network_exception));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getView().context, getView().getResources().getString(R.string.network_exception));
        }
    }
}
