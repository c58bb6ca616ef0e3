/*
 * Response wrapping one list of notice board entries.
 */
package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.NoticeBoardDTO;

import java.util.List;

/**
 * 消息中心的消息
 */
public class NoticeBoardReceive extends CommonResponseField {

	/**
	 * This package-private field is spelled noticeboardList, while the accessors use
	 * NoticeBoardList, so field-based and accessor-based mapping see different names.
	 */
	List<NoticeBoardDTO> noticeboardList;
	
	public List<NoticeBoardDTO> getNoticeBoardList() {
		return noticeboardList;
	}

	public void setNoticeBoardList(List<NoticeBoardDTO> noticeBoardList) {
		this.noticeboardList = noticeBoardList;
	}

}
