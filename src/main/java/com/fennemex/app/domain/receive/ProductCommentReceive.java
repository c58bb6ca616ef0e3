/*
 * Holds one product review as parsed from JSON: the reviewer, the time, the text, a satisfaction
 * score, an avatar address and the attached images. A CommentCount travels alongside the single
 * review. The product detail response embeds this class as its ProductComment object.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.CommentImagesInfo;

import java.util.List;

public class ProductCommentReceive {
	
	/**
	 * commentCount is an int, so an absent CommentCount reads as 0, the same as a product with no
	 * reviews.
	 */
	@JSONField(name = "CommentCount")
	private int commentCount;

	@JSONField(name = "UserName")
	private String userName;
	
	/**
	 * The review time stays the server's string; no date parsing happens here.
	 */
	@JSONField(name = "TalkBackTime")
	private String talkBackTime;
	
	@JSONField(name = "TalkBackContent")
	private String talkBackContent;

	@JSONField(name = "Satisfaction")
	private int satisfaction;
	
	
	@JSONField(name = "HeadUrl")
	private String headUrl;
	/**
	 * This is null when the CommentImages key is missing, so check it before iterating.
	 */
	@JSONField(name = "CommentImages")
	private List<CommentImagesInfo> commentImages;    //图片列表
	
	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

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

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public List<CommentImagesInfo> getCommentImages() {
		return commentImages;
	}

	public void setCommentImages(List<CommentImagesInfo> commentImages) {
		this.commentImages = commentImages;
	}
	
	
	
}
