package com.brilavia.api.payresult;

import com.brilavia.base.BaseResponse;

/**
 * 支付结果查询（M011）：应答。payStatus 0 处理中、1 成功、2 失败、3 待确认
 */
public class PayResultResponse extends BaseResponse {

	public String getPayStatus() {
		return get("payStatus");
	}
}
