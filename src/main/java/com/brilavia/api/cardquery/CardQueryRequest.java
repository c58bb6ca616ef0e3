package com.brilavia.api.cardquery;

import com.brilavia.base.BaseRequest;

/**
 * 按卡号查询发卡行与卡种：请求
 */
public class CardQueryRequest extends BaseRequest {

	public void setCardNum(String cardNum) {
		put("cardNum", cardNum);
	}
}
