/*
 * Groups the payment-channel settings from a pay-config reply: one block for WeChat Pay under
 * WeiXin and one for Alipay under Alipay. Either block is null when its key is absent, so callers
 * check for null before using a channel's settings.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPayConfigInfoDTO {
	
	/**
     * 调用微信支付
     */
    @JSONField(name = "WeiXin")
    private OrderWeiXinConfigInfoDTO weiXinConfigInfo;
    
    /**
     * 调用支付宝支付
     */ 
    @JSONField(name = "Alipay")
    private OrderZhiFuBaoConfigInfoDTO zhiFuBaoConfigInfo;

	public OrderWeiXinConfigInfoDTO getWeiXinConfigInfo() {
		return weiXinConfigInfo;
	}

	public void setWeiXinConfigInfo(OrderWeiXinConfigInfoDTO weiXinConfigInfo) {
		this.weiXinConfigInfo = weiXinConfigInfo;
	}

	public OrderZhiFuBaoConfigInfoDTO getZhiFuBaoConfigInfo() {
		return zhiFuBaoConfigInfo;
	}

	public void setZhiFuBaoConfigInfo(OrderZhiFuBaoConfigInfoDTO zhiFuBaoConfigInfo) {
		this.zhiFuBaoConfigInfo = zhiFuBaoConfigInfo;
	}

}
