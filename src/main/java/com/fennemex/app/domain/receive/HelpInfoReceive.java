package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.HelpInfo;
import java.util.List;

public class HelpInfoReceive extends CommonResponseField {
	private List<HelpInfo> infoList;

	public List<HelpInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<HelpInfo> infoList) {
		this.infoList = infoList;
	}
}
