package com.fennemex.app.domain;

public class CommentPictureDTO {
	private String imageUrl;
	private String imageRemark;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageRemark() {
		return imageRemark;
	}

	public void setImageRemark(String imageRemark) {
		this.imageRemark = imageRemark;
	}
}
