package com.fennemex.app.domain.receive;

public class StartPicReceive {
	private String url;
	private String iszoom;
	private String htmlURL;
	private String startTime;
	private String endTime;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIszoom() {
		return iszoom;
	}

	public void setIszoom(String iszoom) {
		this.iszoom = iszoom;
	}

	public String getHtmlURL() {
		return htmlURL;
	}

	public void setHtmlURL(String htmlURL) {
		this.htmlURL = htmlURL;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
