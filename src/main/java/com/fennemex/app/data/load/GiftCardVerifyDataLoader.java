/*
 * Validates a gift card by posting a caller-built GiftCardVerifyDemand to
 * MobileOrder450/ValidateGiftCard on a new background thread. giftCardVerifyLoading starts the
 * thread. The private giftCardVerify adds the shared device and city fields to the demand, posts
 * it, and converts the reply into a GiftCardVerifyReceive. A result goes to the ILoadDataResponse
 * given at construction. Any exception from the request or from that callback is sent as a Message
 * to the Handler supplied with the call.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.GiftCardVerifyDemand;
import com.fennemex.app.domain.receive.GiftCardVerifyReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 礼品卡验证
 *
 */
public class GiftCardVerifyDataLoader {
    
    /**
     * Called on the worker thread, so it must not touch views directly.
     */
    private ILoadDataResponse responseInterface;
    private Context context;
    private String TAG  = "GiftCardVerifyDataLoader";

    public GiftCardVerifyDataLoader(ILoadDataResponse responseInterface,
            Context context) {
        super();
        this.responseInterface = responseInterface;
        this.context = context;
    }

    /**
     * 开启新线程， 请求服务器。
     * @param giftCardVerifyDemand
     * @param handler
     */
    public void giftCardVerifyLoading(
            final GiftCardVerifyDemand giftCardVerifyDemand, final Handler handler) {

        // A new thread per call; overlapping calls each post their own request.
        Thread thread = new Thread() {

            @Override
            public void run() {

                try {
                    // A null result, from an empty reply, is still passed to onLoadDataComplete.
                    responseInterface.onLoadDataComplete(giftCardVerify(giftCardVerifyDemand));
                } catch (Exception e) {
                    // Message.obj holds the exception and what keeps its default of 0; the
                    // handler's thread receives it.
                    Message msg = new Message();
                    msg.obj = e;
                    handler.sendMessage(msg);
                }
            }

        };

        thread.start();

    }

    /**
     * 向服务器请求数据，并把返回结果转化为相应Bean。
     * @param giftCardVerifyDemand
     * @return
     * @throws Exception
     */
    private GiftCardVerifyReceive giftCardVerify(GiftCardVerifyDemand giftCardVerifyDemand) throws Exception {
        
        GiftCardVerifyReceive response = null;
        String requestString = null;

        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(context);

        // Sets the common fields on the caller's own demand instance, changing it in place.
        giftCardVerifyDemand.setStartCity(commonRequestField.getStartCity());
        giftCardVerifyDemand.setPhoneID(commonRequestField.getPhoneID());
        giftCardVerifyDemand.setPhoneVersion(commonRequestField
                .getPhoneVersion());
        giftCardVerifyDemand.setClientSource(commonRequestField
                .getClientSource());

        
        JSONObj jsonStu = JSONConversionUtil.bean2Json(giftCardVerifyDemand);

        // The full request JSON, including the caller's card fields, goes to the log.
        LogUtil.i(this, "REQUEST JSONSting =>>" + jsonStu.toString());

        requestString = HttpRequestResponseManager.getRequestForPost(
                "MobileOrder450/ValidateGiftCard", jsonStu);

        LogUtil.i(this, "RECEIVE JSONSting =>>" + requestString);

        // An absent or empty body leaves response null.
        if (requestString != null && requestString.length() > 0) {

            // 替换全角引号
            requestString = StringDealUtil.replaceSign(requestString);

            response = (GiftCardVerifyReceive) JSONConversionUtil.json2Bean(
                    new JSONObj(requestString), GiftCardVerifyReceive.class, null);
        }

        return response;
    }

}
