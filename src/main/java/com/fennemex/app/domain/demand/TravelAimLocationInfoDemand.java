/*
 * Request carrying one int scope code for destination info; the code is 0 until set.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class TravelAimLocationInfoDemand extends CommonRequestField {
	
	//国内\国外\全部 0\1\2
	private int isChina;

	public int getIsChina() {
		return isChina;
	}

	public void setIsChina(int isChina) {
		this.isChina = isChina;
	}
	
}
