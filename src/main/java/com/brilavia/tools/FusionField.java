package com.brilavia.tools;

import com.brilavia.third.OrderInfo;

/**
 * 当前正在支付的订单
 */
public class FusionField {
	public static OrderInfo orderInfo;
}
