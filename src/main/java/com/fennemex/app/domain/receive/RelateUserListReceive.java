package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.RelateDTO;
import java.util.List;

public class RelateUserListReceive extends CommonResponseField {
	private List<RelateDTO> relateUserList;

	public List<RelateDTO> getRelateUserList() {
		return relateUserList;
	}

	public void setRelateUserList(List<RelateDTO> relateUserList) {
		this.relateUserList = relateUserList;
	}
}
