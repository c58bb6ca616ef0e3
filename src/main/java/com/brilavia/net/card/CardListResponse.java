package com.brilavia.net.card;

import android.text.TextUtils;

import com.brilavia.base.BaseResponse;
import com.brilavia.bean.CardInfo;

import java.util.ArrayList;

/**
 * 查询用户已绑定的卡（M007）：应答。cards 字段每张卡一段，以 ";" 分隔，
 * 段内依次为 银行编号|卡种|卡号后四位|预留手机尾号
 */
public class CardListResponse extends BaseResponse {

	public ArrayList<CardInfo> getCards() {
		ArrayList<CardInfo> cards = new ArrayList<CardInfo>();
		String value = get("cards");
		if (TextUtils.isEmpty(value)) {
			return cards;
		}
		for (String entry : value.split(";")) {
			String[] parts = entry.split("\\|", -1);
			if (parts.length < 4) {
				continue;
			}
			CardInfo card = new CardInfo();
			card.setCardBankId(parts[0]);
			card.setCardType(parts[1]);
			card.setCardShortPan(parts[2]);
			card.setCardShortPhone(parts[3]);
			cards.add(card);
		}
		return cards;
	}
}
