package com.brilavia.net.card;

import com.brilavia.base.XmlClient;

/**
 * 查询用户已绑定的卡（M007）
 */
public class CardListClient extends XmlClient<CardListRequest, CardListResponse> {

	@Override
	protected CardListResponse newResponse() {
		return new CardListResponse();
	}
}
