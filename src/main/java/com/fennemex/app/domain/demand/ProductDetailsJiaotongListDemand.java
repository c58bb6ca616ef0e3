package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.JiaotongInfo;

import java.util.List;

/**
 * 产品交通信息列表(响应)
 */
public class ProductDetailsJiaotongListDemand extends CommonResponseField {

	private List<JiaotongInfo> list;

	public List<JiaotongInfo> getList() {
		return list;
	}

	public void setList(List<JiaotongInfo> list) {
		this.list = list;
	}
}
