package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;

public class UserCommentCountReceive extends CommonResponseField {
	private int canCommentCount;
	private int commentBaseUcions;

	public int getCanCommentCount() {
		return canCommentCount;
	}

	public void setCanCommentCount(int canCommentCount) {
		this.canCommentCount = canCommentCount;
	}

	public int getCommentBaseUcions() {
		return commentBaseUcions;
	}

	public void setCommentBaseUcions(int commentBaseUcions) {
		this.commentBaseUcions = commentBaseUcions;
	}
}
