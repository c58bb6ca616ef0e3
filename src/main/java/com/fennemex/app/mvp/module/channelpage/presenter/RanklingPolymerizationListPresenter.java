/*
 * Loads paged ranking groups for RanklingPolymerizationListActivity, where each group carries its
 * own product list, and switches the activity between its recycler view and a reload layout.
 * onCreateView starts loadData with currentPage, and responses come back through the
 * OnRanklingListListener callbacks. onRanklingListNext decrypts the content, checks ErrorCode 200,
 * URL-decodes JsonResult and reads the page counters, a title and a ContentList array. Each array
 * element is parsed with Gson into a RanklingListDTO, and its nested ContentList into
 * ChannelProductDTO items, before showRankingList receives the list.
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.google.gson.Gson;
import com.fennemex.app.json.JsonArrayWrapper;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ChannelProductDTO;
import com.fennemex.app.mvp.model.bean.RanklingListDTO;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.channelpage.activity.RanklingPolymerizationListActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排行榜聚合
 */
@NBSInstrumented
public class RanklingPolymerizationListPresenter extends Presenter<RanklingPolymerizationListActivity> implements ChannelModel.OnRanklingListListener {
    private ChannelModel channelModel;
    /**
     * Page to request. It starts at 1 and is overwritten with CurrentPage from each accepted
     * response; optInt makes it 0 if that field is missing.
     */
    public int currentPage = 1;
    /**
     * TotalPages from the last accepted response. It is 0 until one arrives or if the field is
     * absent.
     */
    public int totalPages;
    /**
     * Read from TopTitleName, falling back to the literal default given to optString when the key
     * is missing.
     */
    public String topTitle;

    @Override
    protected void onCreateView(RanklingPolymerizationListActivity ranklingPolymerizationListActivity) {
        super.onCreateView(ranklingPolymerizationListActivity);
        channelModel = new ChannelModel();
        loadData();
    }

    public void loadData() {
        // Sends currentPage as it stands. After a response it holds the server's CurrentPage.
        channelModel.getRanklingPolymerizationListData(getView(), currentPage, this);
    }

    @Override
    public void onRanklingListCompleted() {

    }

    @Override
    public void onRanklingListError(Throwable e) {
        // String.valueOf turns a null message into "null" so the log call still has a string.
        Log.e("dev-->", String.valueOf(e.getMessage()));
        ViewUtil.cancelDialog(getView().mActivity);
        getView().layout_reload_data.setVisibility(View.VISIBLE);
        getView().recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void onRanklingListNext(ReceiveDTO receiveDTO) {
        ViewUtil.cancelDialog(getView().mActivity);
        // A null DTO or an MC other than 1000 leaves both views as they were; only the dialog is
        // cancelled.
        if (receiveDTO != null && receiveDTO.getMC() == 1000) {//调用接口成功
            // A null content string throws here, outside the try, so it is not caught by this
            // method.
            int contentLength = receiveDTO.getContent().length();
            try {
                if (contentLength > 0) {
                    String JSONString = DesCipher.desDecrypt(receiveDTO.getContent());
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(JSONString);
                    if (jsonObject.getInt("ErrorCode") == 200) {
                        //获取成功，那么就显示数据，隐藏错误页面
                        if (getView().recyclerview.getVisibility() != View.VISIBLE) {
                            getView().recyclerview.setVisibility(View.VISIBLE);
                        }
                        if (getView().layout_reload_data.getVisibility() != View.GONE) {
                            getView().layout_reload_data.setVisibility(View.GONE);
                        }
                        String jsonResult = jsonObject.getString("JsonResult");
                        if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals("null")) {
                            //解析得到我想要的数据
                            String decodeResult = URLDecoder.decode(jsonResult, "UTF-8");
                            if (!TextUtils.isEmpty(decodeResult)) {
                                JSONObject decodeObject = NBSJSONObjectInstrumentation.init(decodeResult);
                                currentPage = decodeObject.optInt("CurrentPage");
                                totalPages = decodeObject.optInt("TotalPages");
                                topTitle = decodeObject.optString("TopTitleName", "排行榜");
                                String contentList = decodeObject.optString("ContentList");
                                JsonArrayWrapper jsonArrayWrapper = new JsonArrayWrapper(contentList);
                                // If ContentList has no elements, showRankingList still receives
                                // an empty list.
                                List<RanklingListDTO> rankList = new ArrayList<>();
                                if (jsonArrayWrapper != null && jsonArrayWrapper.size() > 0) {
                                    for (int i = 0; i < jsonArrayWrapper.size(); i++) {
                                        // Each element is read twice: Gson fills the DTO from its
                                        // string form, and an org.json copy supplies the nested
                                        // ContentList array.
                                        RanklingListDTO ranklingListDTO = new Gson().fromJson(jsonArrayWrapper.getString(i), RanklingListDTO.class);
                                        JSONObject codeObject = NBSJSONObjectInstrumentation.init(jsonArrayWrapper.getObject(i).toString());
                                        JSONArray channelList = codeObject.optJSONArray("ContentList");
                                        // Groups whose nested ContentList is missing or empty are
                                        // added without a call to setChannelProductList.
                                        if (channelList != null && channelList.length() > 0) {
                                            List<ChannelProductDTO> productList = new ArrayList<>();
                                            for (int j = 0; j < channelList.length(); j++) {
                                                // Products keep array order; for example, a group
                                                // with three entries gets a productList of three
                                                // ChannelProductDTO items.
                                                ChannelProductDTO productDTO = new Gson().fromJson(channelList.getString(j), ChannelProductDTO.class);
                                                productList.add(productDTO);
                                            }
                                            ranklingListDTO.setChannelProductList(productList);

                                        }
                                        rankList.add(ranklingListDTO);
                                    }
                                }
                                //设置数据
                                getView().showRankingList(rankList);
                            }
                        }
                    } else {//获取失败，显示错误页面
                        getView().layout_reload_data.setVisibility(View.VISIBLE);
                        getView().recyclerview.setVisibility(View.GONE);
                    }
                    // The decrypted response is logged whatever its ErrorCode.
                    Log.e("dev-->", NBSJSONObjectInstrumentation.toString(jsonObject));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or decode failure switches to the reload layout, even if the recycler
                // view was made visible earlier in this call.
                getView().layout_reload_data.setVisibility(View.VISIBLE);
                getView().recyclerview.setVisibility(View.GONE);
            }
        }
    }
}
