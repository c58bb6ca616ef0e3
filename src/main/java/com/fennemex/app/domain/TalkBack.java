package com.fennemex.app.domain;

import java.util.List;

public class TalkBack {
	private String userName;
	private String talkBackTime;
	private String talkBackContent;
	private int satisfaction;
	private List<SatisfactionDetailDTO> satisfactionDetail;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTalkBackTime() {
		return talkBackTime;
	}

	public void setTalkBackTime(String talkBackTime) {
		this.talkBackTime = talkBackTime;
	}

	public String getTalkBackContent() {
		return talkBackContent;
	}

	public void setTalkBackContent(String talkBackContent) {
		this.talkBackContent = talkBackContent;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public List<SatisfactionDetailDTO> getSatisfactionDetail() {
		return satisfactionDetail;
	}

	public void setSatisfactionDetail(List<SatisfactionDetailDTO> satisfactionDetail) {
		this.satisfactionDetail = satisfactionDetail;
	}
}
