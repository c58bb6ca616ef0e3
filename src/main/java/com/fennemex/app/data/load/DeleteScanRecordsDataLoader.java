/*
 * Sends two delete requests for the logged-in user, and both are built the same way. Device and
 * city fields come from CommReqFieldValuePackag, and the user ID and token come from the
 * "LoginStatus" preferences. The request bean is then converted to JSON, posted, and the reply is
 * parsed into a ResponseDTOReceive. deleteScanRecords posts to MobileUser450/DeleteScanRecords and
 * deleteAllCollect posts to MobileUser450/DeleteAllFavoriteProduct. The methods share no state and
 * can be called in any order; each blocks on the HTTP post and returns null when the reply body is
 * null or empty.
 */
package com.fennemex.app.data.load;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.DeleteAllCollectDemand;
import com.fennemex.app.domain.demand.DeleteScanRecordsDemand;
import com.fennemex.app.domain.receive.ResponseDTOReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 调用接口清空浏览记录功能
 *
 */
public class DeleteScanRecordsDataLoader {

    private String TAG = "DeleteScanRecordsDataLoader";

    /**
     * Runs entirely on the calling thread. Failures from preference parsing, JSON conversion or
     * the HTTP call are thrown to the caller, not caught here.
     */
    public ResponseDTOReceive deleteScanRecords(Context context) throws Exception {

        ResponseDTOReceive response = null;
        SharedPreferences settings = context.getSharedPreferences(
                "LoginStatus", Activity.MODE_PRIVATE);
        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(context);

        DeleteScanRecordsDemand demand = new DeleteScanRecordsDemand();

        demand.setStartCity(commonRequestField.getStartCity());
        demand.setPhoneID(commonRequestField.getPhoneID());
        demand.setPhoneVersion(commonRequestField.getPhoneVersion());
        demand.setClientSource(commonRequestField.getClientSource());
        // A missing stored ID falls back to "-1". Parsing and turning the value back into a string
        // normalizes it, so a stored "007" is sent as "7". A non-numeric value throws
        // NumberFormatException out of the method.
        demand.setUserID(String.valueOf(Long.parseLong(settings.getString("uzaiId", "-1"))));
        // When no token is stored the demand carries null.
        demand.setUzaiToken(settings.getString("token", null));

        JSONObj jsonStu = JSONConversionUtil.bean2Json(demand);

        LogUtil.i(this, "REQUEST JSONSting =>> MobileUser450/DeleteScanRecords");

        String requestString = HttpRequestResponseManager.getRequestForPost(
                "MobileUser450/DeleteScanRecords", jsonStu);

        LogUtil.i(this, "RECEIVE JSONSting =>>" + requestString);

        // An absent or empty body leaves response null, so callers must handle a null result as
        // well as a server error reply.
        if (requestString != null && requestString.length() > 0) {

            // 替换全角引号
            requestString = StringDealUtil.replaceSign(requestString);

            response = (ResponseDTOReceive) JSONConversionUtil.json2Bean(
                    new JSONObj(requestString), ResponseDTOReceive.class, null);
        }

        return response;
    }

    /**
     * Same steps as deleteScanRecords, but with a DeleteAllCollectDemand and the favorite-products
     * endpoint. A change to the shared fields or to the parsing has to be made in both methods.
     */
    public ResponseDTOReceive deleteAllCollect(Context context) throws Exception {

        ResponseDTOReceive response = null;
        SharedPreferences settings = context.getSharedPreferences("LoginStatus", Activity.MODE_PRIVATE);
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
        DeleteAllCollectDemand demand = new DeleteAllCollectDemand();
        demand.setStartCity(commonRequestField.getStartCity());
        demand.setPhoneID(commonRequestField.getPhoneID());
        demand.setPhoneVersion(commonRequestField.getPhoneVersion());
        demand.setClientSource(commonRequestField.getClientSource());
        // Same "-1" fallback and number normalization as in deleteScanRecords.
        demand.setUserID(String.valueOf(Long.parseLong(settings.getString("uzaiId", "-1"))));
        demand.setUzaiToken(settings.getString("token", null));
        JSONObj jsonStu = JSONConversionUtil.bean2Json(demand);

        LogUtil.i(this, "REQUEST JSONSting =>> MobileUser450/DeleteAllFavoriteProduct");

        String requestString = HttpRequestResponseManager.getRequestForPost(
                "MobileUser450/DeleteAllFavoriteProduct", jsonStu);

        LogUtil.i(this, "RECEIVE JSONSting =>>" + requestString);
        if (requestString != null && requestString.length() > 0) {
            // 替换全角引号
            requestString = StringDealUtil.replaceSign(requestString);
            response = (ResponseDTOReceive) JSONConversionUtil.json2Bean(
                    new JSONObj(requestString), ResponseDTOReceive.class, null);
        }
        return response;
    }
}
