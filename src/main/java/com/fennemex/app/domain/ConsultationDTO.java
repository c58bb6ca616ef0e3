package com.fennemex.app.domain;

public class ConsultationDTO {
	private String MContent;
	private String AAnswer;
	private String ATime;
	private int state;

	public String getMContent() {
		return MContent;
	}

	public void setMContent(String MContent) {
		this.MContent = MContent;
	}

	public String getAAnswer() {
		return AAnswer;
	}

	public void setAAnswer(String AAnswer) {
		this.AAnswer = AAnswer;
	}

	public String getATime() {
		return ATime;
	}

	public void setATime(String ATime) {
		this.ATime = ATime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
