package com.brilavia.api.quickpay;

import com.brilavia.base.BaseResponse;

/**
 * 已绑定卡快捷支付（M010）：应答
 */
public class QuickPayResponse extends BaseResponse {
}
