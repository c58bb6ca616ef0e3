package com.brilavia.ui;

import android.content.Context;

import com.brilavia.api.payresult.PayResultResponse;
import com.brilavia.base.BaseRequest;
import com.brilavia.base.XmlClient;
import com.brilavia.common.InputFieldFactory;

/**
 * 按订单号与交易流水号查询支付结果（M011）
 */
public class PayResultQuery extends XmlClient<BaseRequest, PayResultResponse> {

	public static PayResultResponse query(Context context, String orderId, String transactionId, String url) {
		BaseRequest request = new BaseRequest();
		InputFieldFactory.fillCommonFields(context, "M011", request);
		request.put("orderId", orderId);
		request.put("transactionId", transactionId);
		return new PayResultQuery().send(request, url);
	}

	@Override
	protected PayResultResponse newResponse() {
		return new PayResultResponse();
	}
}
