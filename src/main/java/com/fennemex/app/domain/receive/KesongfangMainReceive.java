/*
 * Holds four display strings decoded from JSON, each bound to its key through @JSONField.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class KesongfangMainReceive {
	//轮播图url
	@JSONField(name = "BannerPic")
	private String bannerUrl;
    //奖品图url
	@JSONField(name = "PrizePicPic")
	private String prizePicUrl;
	//简介
	@JSONField(name = "Intro")
	private String intro;
	//按钮文字
	@JSONField(name = "ButtonText")
	private String buttonText;

	/**
	 * bannerUrl is filled from the key BannerPic, not from a key named after the field.
	 */
	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	/**
	 * Returns the value bound from PrizePicPic; that key must stay as written to keep matching.
	 */
	public String getPrizePicUrl() {
		return prizePicUrl;
	}

	public void setPrizePicUrl(String prizePicUrl) {
		this.prizePicUrl = prizePicUrl;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}
}
