package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ResponseDayAimDTO;
import java.util.List;

public class TravelAiInfoByLocationNameReceive extends CommonResponseField {
	private List<ResponseDayAimDTO> travelAimInfo;

	public List<ResponseDayAimDTO> getTravelAimInfo() {
		return travelAimInfo;
	}

	public void setTravelAimInfo(List<ResponseDayAimDTO> travelAimInfo) {
		this.travelAimInfo = travelAimInfo;
	}
}
