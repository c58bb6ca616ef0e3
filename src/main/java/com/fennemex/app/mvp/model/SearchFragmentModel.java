/*
 * Builds the same hot-search-content request as SearchCityPageModel and encrypts it into a
 * RequestDTO. The DTO is not passed on, and load returns null on every path. The listener is
 * called only through onError, when serialization or encryption throws.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.HotSearchContentRequest;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;

public class SearchFragmentModel {
    public NetWorksSubscriber load(final Context context, final SearchCityPageModel.OnLoadHotSearchContentListener listener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        HotSearchContentRequest hotSearchContentRequest = new HotSearchContentRequest();
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        hotSearchContentRequest.setClientSource(commonRequestField.getClientSource());
        hotSearchContentRequest.setPhoneID(commonRequestField.getPhoneID());
        hotSearchContentRequest.setPhoneType(commonRequestField.getPhoneType());
        hotSearchContentRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
        hotSearchContentRequest.setStartCity(commonRequestField.getStartCity());
        // A missing "uzaiId" yields "0"; otherwise the stored ID is read again and sent.
        String user = sharedPreferences.getString("uzaiId", "0");
        if (user.equals("0")) {
            hotSearchContentRequest.setUserID("0");
        } else {
            user = ("" + sharedPreferences.getString("uzaiId", "0"));
            hotSearchContentRequest.setUserID(user);
        }

        Gson gson = new Gson();
        String jsonString = gson.toJson(hotSearchContentRequest);
        LogUtil.i(context, "REQUEST JSONSting =>>" + jsonString);
        try {
            // Only exceptions raised by encryption or RequestDTO setup reach the catch below.
            jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            //生成请求体
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            return null;
        } catch (Exception e) {
            // The failure goes to the listener, and null is returned as on success.
            listener.onError(e);
        }
        return null;
    }
}
