/*
 * Serializable record of one user comment: its text, time, user name, an integer satisfaction
 * score, per-category satisfaction details and attached images. Each accessor stores or returns
 * its field unchanged, with no checks. The two lists are kept by reference and stay null until
 * set. No empty list is created.
 */
package com.fennemex.app.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 新用户评论实体类
 */
public class NewUserComments implements Serializable {
	/**
	 * 用户评论
	 */
	private String talkBackContent;
	/**
	 * 评论时间
	 */
	private String talkBackTime;
	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 满意度
	 */
	private int satisfaction;

	/**
	 * 类型分别是"火车","晚餐","交通","购物","住宿","幼儿","公园",乐园"
	 */
	private List<SatisfactionDetailDTO> satisfactionDetail;
	/**
	 * 评论图片
	 */
	private List<CommentImagesDTO> CommentImages;

	public List<CommentImagesDTO> getCommentImages() {
		return CommentImages;
	}

	public void setCommentImages(List<CommentImagesDTO> commentImages) {
		CommentImages = commentImages;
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

	/**
	 * Reads 0 until setSatisfaction is called, with no range enforced on the score.
	 */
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
