/*
 * Holds the answer to a status check: the message body, the product id, the invoked method name
 * and an ErrorMessage object describing the outcome.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;

/**
 * 检查拉单状态
 */
public class PullMsgReceive {

	@JSONField(name="MessageBody")
	private String messageBody; // 调用消息
	
	/**
	 * productID is a long, so a missing ProductID reads as 0.
	 */
	@JSONField(name="ProductID")
	private long productID; // 产品编号

	@JSONField(name="InvokeMothed")
	private String invokeMothed; // 调用方法
	
	/**
	 * Null when ErrorMessage is absent, so check it before reading the outcome.
	 */
	@JSONField(name="ErrorMessage")
	private ErrorMessage errorMessage; // 调用结果

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public String getInvokeMothed() {
		return invokeMothed;
	}

	public void setInvokeMothed(String invokeMothed) {
		this.invokeMothed = invokeMothed;
	}

	public ErrorMessage getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(ErrorMessage errorMessage) {
		this.errorMessage = errorMessage;
	}

	
	
	
}
