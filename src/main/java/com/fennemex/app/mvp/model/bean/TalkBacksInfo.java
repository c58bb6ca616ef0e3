/*
 * Holds one user review: author name, time and text as strings, an integer satisfaction score, and
 * two nested lists. The lists hold the attached images and the per-module satisfaction details.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommentImagesInfo;

import java.util.List;

/**
 *
 * 我的点评类
 * */
public class TalkBacksInfo {

	private String UserName;
	private String TalkBackTime;
	private String TalkBackContent;
	/**
	 * Satisfaction is a plain int, so a missing value reads as 0 rather than null.
	 */
	private int Satisfaction;
	private List<CommentImagesInfo> CommentImages;   // 点评图片
	private List<SatisfactionDetailInfo> SatisfactionDetail; // 点评模块

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getTalkBackTime() {
		return TalkBackTime;
	}

	public void setTalkBackTime(String talkBackTime) {
		TalkBackTime = talkBackTime;
	}

	public String getTalkBackContent() {
		return TalkBackContent;
	}

	public void setTalkBackContent(String talkBackContent) {
		TalkBackContent = talkBackContent;
	}

	public int getSatisfaction() {
		return Satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		Satisfaction = satisfaction;
	}

	public List<CommentImagesInfo> getCommentImages() {
		return CommentImages;
	}

	public void setCommentImages(List<CommentImagesInfo> commentImages) {
		CommentImages = commentImages;
	}

	public List<SatisfactionDetailInfo> getSatisfactionDetail() {
		return SatisfactionDetail;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getSatisfactionDetail.
	 */
	public void setSatisfactionDetail(
			List<SatisfactionDetailInfo> satisfactionDetail) {
		SatisfactionDetail = satisfactionDetail;
	}


}
