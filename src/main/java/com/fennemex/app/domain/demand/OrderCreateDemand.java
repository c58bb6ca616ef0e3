package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 下单请求
 */
public class OrderCreateDemand extends CommonRequestField {
}
