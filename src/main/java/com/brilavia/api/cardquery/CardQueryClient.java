package com.brilavia.api.cardquery;

import com.brilavia.base.XmlClient;

/**
 * 按卡号查询发卡行与卡种
 */
public class CardQueryClient extends XmlClient<CardQueryRequest, CardQueryResponse> {

	@Override
	protected CardQueryResponse newResponse() {
		return new CardQueryResponse();
	}
}
