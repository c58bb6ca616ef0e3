package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.TravelDreamDTO;

public class TravelDreamReceive extends CommonResponseField {
	private TravelDreamDTO travelDream;

	public TravelDreamDTO getTravelDream() {
		return travelDream;
	}

	public void setTravelDream(TravelDreamDTO travelDream) {
		this.travelDream = travelDream;
	}
}
