/*
 * Request object that carries one TravelDreamDTO on top of the fields inherited from
 * ReqUzaiTokenDemand.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.TravelDreamDTO;

public class ModifyTravelDreamDemand extends ReqUzaiTokenDemand {

	private TravelDreamDTO travelDream;

	public TravelDreamDTO getTravelDream() {
		return travelDream;
	}

	public void setTravelDream(TravelDreamDTO travelDream) {
		this.travelDream = travelDream;
	}
	
}
