package com.fennemex.app.domain;

public class CommonReceiveDTO {
	private int MC;
	private String MS;
	private String content;
	private long dateLong;

	public int getMC() {
		return MC;
	}

	public void setMC(int MC) {
		this.MC = MC;
	}

	public String getMS() {
		return MS;
	}

	public void setMS(String MS) {
		this.MS = MS;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getDateLong() {
		return dateLong;
	}

	public void setDateLong(long dateLong) {
		this.dateLong = dateLong;
	}
}
