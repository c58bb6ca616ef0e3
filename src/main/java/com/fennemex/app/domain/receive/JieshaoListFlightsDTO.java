package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.FlightInfoDTO;

public class JieshaoListFlightsDTO {
	private String name;
	private FlightInfoDTO listFlight;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FlightInfoDTO getListFlight() {
		return listFlight;
	}

	public void setListFlight(FlightInfoDTO listFlight) {
		this.listFlight = listFlight;
	}
}
