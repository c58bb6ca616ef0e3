/*
 * Adds a list of user comments to the shared response fields of CommonResponseField.
 */
package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.UserCommentDTO;

import java.util.List;

/** 用户点评列表返回 */
public class ReqUserCommentListReceive extends CommonResponseField {

	private List<UserCommentDTO> commentList;//评论列表

	public List<UserCommentDTO> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<UserCommentDTO> commentList) {
		this.commentList = commentList;
	}

}
