/*
 * Pays an order with a gift card by posting a caller-built GiftCardForPayDemand to
 * MobileOrder450/PayOrderByGiftCard on a new background thread. giftCardForPayLoading starts the
 * thread. The private giftCardForPay adds the shared device and city fields to the demand, posts
 * it, and turns the reply into a CommonResponseField. A result is handed to the ILoadDataResponse
 * given at construction. Any exception thrown during the request or by that callback is sent as a
 * Message to the Handler passed with the call.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.demand.GiftCardForPayDemand;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

/**
 * 礼品卡支付
 *
 */
public class GiftCardForPayDataLoader {
    
    /**
     * Receives the result on the worker thread, not on the thread that started the load.
     */
    private ILoadDataResponse responseInterface;
    private Context context;
    private String TAG = "GiftCardForPayDataLoader";

    public GiftCardForPayDataLoader(ILoadDataResponse responseInterface,
            Context context) {
        super();
        this.responseInterface = responseInterface;
        this.context = context;
    }

    /**
     *开启新线程，向服务器请求数据
     * @param giftCardForPayDemand
     * @param handler
     */
    public void giftCardForPayLoading(
            final GiftCardForPayDemand giftCardForPayDemand, final Handler handler) {

        // Each call starts its own thread, so several payments can be in flight at once.
        Thread thread = new Thread() {

            @Override
            public void run() {

                try {
                    // A null response, from an empty reply, is passed to the callback as is.
                    responseInterface.onLoadDataComplete(giftCardForPay(giftCardForPayDemand));
                } catch (Exception e) {
                    // The exception travels in Message.obj with the default what of 0. The
                    // handler's own thread processes it.
                    Message msg = new Message();
                    msg.obj = e;
                    handler.sendMessage(msg);
                }
            }

        };

        thread.start();

    }

    /**
     * 向服务器请求数据，并把返回的数据转化为进一步处理的类。
     * @param giftCardForPayDemand
     * @return
     * @throws Exception
     */
    private CommonResponseField giftCardForPay(GiftCardForPayDemand giftCardForPayDemand) throws Exception {
        
        CommonResponseField response = null;
        String requestString = null;

        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(context);

        // Writes the common fields into the caller's demand object, so the passed instance is
        // modified.
        giftCardForPayDemand.setStartCity(commonRequestField.getStartCity());
        giftCardForPayDemand.setPhoneID(commonRequestField.getPhoneID());
        giftCardForPayDemand.setPhoneVersion(commonRequestField
                .getPhoneVersion());
        giftCardForPayDemand.setClientSource(commonRequestField
                .getClientSource());

        
        JSONObj jsonStu = JSONConversionUtil.bean2Json(giftCardForPayDemand);

        // Logs the whole request JSON, including every field the caller set on the demand.
        LogUtil.i(this, "REQUEST JSONSting =>>" + jsonStu.toString());

        requestString = HttpRequestResponseManager.getRequestForPost(
                "MobileOrder450/PayOrderByGiftCard", jsonStu);

        LogUtil.i(this, "RECEIVE JSONSting =>>" + requestString);

        // An empty or absent reply leaves response null, and that null reaches onLoadDataComplete.
        if (requestString != null && requestString.length() > 0) {

            // 替换全角引号
            requestString = StringDealUtil.replaceSign(requestString);

            response = (CommonResponseField) JSONConversionUtil.json2Bean(
                    new JSONObj(requestString), CommonResponseField.class, null);
        }

        return response;
    }

}
