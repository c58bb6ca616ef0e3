package com.fennemex.app.mvp.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Comment-list response that sets out its own header fields instead of using CommonResponseField.
 */
public class GooReputationProductDetailsListDemand {

	/**
	 * 接口名
	 */
	private String InvokeMothed;

	/**
	 * 状态信息
	 */
	@JSONField(name = "ErrorMessage")
	private com.fennemex.app.domain.ErrorMessage ErrorMessage;
	/**
	 * 我要点评列表
	 */
	private List<TalkBacksInfo> TalkBacks;

	/**
	 * Total count from the server, which may be larger than the size of TalkBacks when results are
	 * paged.
	 */
	private int TalkBackCount;// 总评论数量；
	/**
	 * @return the invokeMothed
	 */
	public String getInvokeMothed() {
		return InvokeMothed;
	}

	/**
	 * @param invokeMothed the invokeMothed to set
	 */
	public void setInvokeMothed(String invokeMothed) {
		InvokeMothed = invokeMothed;
	}

	/**
	 * @return the errorMessage
	 */
	public com.fennemex.app.domain.ErrorMessage getErrorMessage() {
		return ErrorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(com.fennemex.app.domain.ErrorMessage errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * @return the talkBacks
	 */
	public List<TalkBacksInfo> getTalkBacks() {
		return TalkBacks;
	}

	/**
	 * @param talkBacks the talkBacks to set
	 */
	public void setTalkBacks(List<TalkBacksInfo> talkBacks) {
		TalkBacks = talkBacks;
	}

	/**
	 * @return the talkBackCount
	 */
	public int getTalkBackCount() {
		return TalkBackCount;
	}

	/**
	 * @param talkBackCount the talkBackCount to set
	 */
	public void setTalkBackCount(int talkBackCount) {
		TalkBackCount = talkBackCount;
	}

	

}
