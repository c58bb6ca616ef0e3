/*
 * Wraps the RuleList array as a list of TeMainHuiGuizeItemDTO entries.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TemaihuiGuizeReceive implements Serializable {

	/**
	 * Fixed at 1, so serialized copies still match this class after compatible edits.
	 */
	private static final long serialVersionUID = 1L;
	@JSONField(name = "RuleList")
	private List<TeMainHuiGuizeItemDTO> ruleList;

	public List<TeMainHuiGuizeItemDTO> getRuleList() {
		return ruleList;
	}

	public void setRuleList(List<TeMainHuiGuizeItemDTO> ruleList) {
		this.ruleList = ruleList;
	}

}
