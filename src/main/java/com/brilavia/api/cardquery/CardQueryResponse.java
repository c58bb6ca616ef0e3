package com.brilavia.api.cardquery;

import com.brilavia.base.BaseResponse;

/**
 * 按卡号查询发卡行与卡种：应答
 */
public class CardQueryResponse extends BaseResponse {

	public String getBankId() {
		return get("bankId");
	}

	public String getCardType() {
		return get("cardType");
	}
}
