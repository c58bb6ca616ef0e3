package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 *筛选条件请求参数
 */
public class SearchConditionDemand extends CommonRequestField {
	
}
