package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.PriceRangeDTO;
import java.util.List;

public class SearchConditionReceive extends CommonResponseField {
	private List<PriceRangeDTO> priceRanges;

	public List<PriceRangeDTO> getPriceRanges() {
		return priceRanges;
	}

	public void setPriceRanges(List<PriceRangeDTO> priceRanges) {
		this.priceRanges = priceRanges;
	}
}
