package com.brilavia.api.bindcard;

import com.brilavia.base.BaseRequest;

/**
 * 绑卡并下发短信验证码（M006）：请求
 */
public class BindCardRequest extends BaseRequest {

	public void setCardNum(String cardNum) {
		put("cardNum", cardNum);
	}

	public void setBankId(String bankId) {
		put("bankId", bankId);
	}

	public void setPhone(String phone) {
		put("phone", phone);
	}

	public void setPayType(int payType) {
		put("payType", payType);
	}

	public void setIdNum(String idNum) {
		put("idNum", idNum);
	}

	public void setRealName(String realName) {
		put("realName", realName);
	}

	public void setValidDate(String validDate) {
		put("validDate", validDate);
	}

	public void setCvv2(String cvv2) {
		put("cvv2", cvv2);
	}

	public void setNeedSms(int needSms) {
		put("needSms", needSms);
	}
}
