/*
 * Holds one entry of the inlet's TmhList, with an int Index, a String TmhType and an image URL.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

//特卖汇－主数据－入口图片DTO
public class TeMainHuiMain_TmhImageIndexDTO {

	@JSONField(name = "Index")
	private int index;
	/**
	 * Kept as a String because TeMainHuiMain_TmhInletDTO.getTmhList compares it with "1" through
	 * equals; an entry whose type is "1" is dropped from that view, while one with a null type is
	 * kept.
	 */
	@JSONField(name = "TmhType")
	private String tmhType;
	@JSONField(name = "ImageURL")
	private String imageURL;

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getTmhType() {
		return tmhType;
	}
	public void setTmhType(String tmhType) {
		this.tmhType = tmhType;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	
}
