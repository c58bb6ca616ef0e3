package com.brilavia.base;

import java.io.Serializable;

/**
 * 上次使用过的卡，用来预填卡号
 */
public class MemCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cardFullPan = "";

	public String getCardFullPan() {
		return cardFullPan;
	}
}
