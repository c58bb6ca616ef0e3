package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 收货地址保存/删除请求
 */
public class ReceiveAddressRequest extends CommonRequestField {

	private int type;
	private ShopAddress shopAddress;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ShopAddress getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(ShopAddress shopAddress) {
		this.shopAddress = shopAddress;
	}
}
