package com.brilavia.api.pay;

import com.brilavia.base.BaseResponse;

/**
 * 新卡支付（M009）：应答
 */
public class PayResponse extends BaseResponse {
}
