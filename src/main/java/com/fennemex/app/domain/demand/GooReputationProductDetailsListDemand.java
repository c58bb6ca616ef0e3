/*
 * Holds the decoded response for a list of product reviews. Fastjson fills each field from the
 * capitalized JSON key named in its @JSONField annotation, so the Java field names need not match
 * the payload. The error message and invoked method name arrive with the review list and its
 * count.
 */
package com.fennemex.app.domain.demand;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.TalkBacksInfo;

import java.util.List;

/** 
* 
* 好评产品点评列表返回信息
* 
*/
public class GooReputationProductDetailsListDemand {
	@JSONField(name = "ErrorMessage")
	private ErrorMessage errorMessage;

	@JSONField(name = "InvokeMothed")
	private String invokeMothed;
	
	@JSONField(name = "TalkBackCount")
	private int talkBackCount;
    
	/**
	 * talkBackCount is read as its own value, not from talkBacks.size(), so the two need not
	 * agree; it stays 0 when the key is absent.
	 */
	@JSONField(name = "TalkBacks")
     private List<TalkBacksInfo> talkBacks;
	
	
	
	
	
	
	public List<TalkBacksInfo> getTalkBacks() {
		return talkBacks;
	}

	public void setTalkBacks(List<TalkBacksInfo> talkBacks) {
		this.talkBacks = talkBacks;
	}

	public int getTalkBackCount() {
		return talkBackCount;
	}

	public void setTalkBackCount(int talkBackCount) {
		this.talkBackCount = talkBackCount;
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
