package com.fennemex.app.domain.receive;

public class SearchProductDetailReceive {
	private long ID;
	private String uzaiTravelClassID;

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

	public String getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(String uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}
}
