/*
 * Holds the full pay-config reply: a response code, a success flag, a message and the channel
 * settings in OrderPayConfigInfoDTO. The flag is a primitive boolean, so a reply without Succeed
 * reads as false, and Configs is null whenever its key is missing.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPayConfigReceive {
	
	
	/**
     * RespCode
     */
    @JSONField(name = "RespCode")
    private String respCode;
    
    /**
     * Succeed
     */ 
    @JSONField(name = "Succeed")
    private boolean succeed;

    /**
     * Message
     */
	@JSONField(name = "Message")
	private String message;

	/**
     * Configs
     */
	@JSONField(name = "Configs")
	private OrderPayConfigInfoDTO configs;

	/**
	 * The response code is text, so any check compares strings; nothing here ties it to the
	 * Succeed flag.
	 */
	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public OrderPayConfigInfoDTO getConfigs() {
		return configs;
	}

	public void setConfigs(OrderPayConfigInfoDTO configs) {
		this.configs = configs;
	}
}
