/*
 * Top-level main-data model. TmhInlet parses into a TeMainHuiMain_TmhInletDTO, whose getTmhList
 * returns a copy without the entries whose type is "1", and TmhIndexTopBanner parses into a list
 * of TeMainHuiMain_SubjectLocationDTO.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

//特卖汇－主数据

public class TeMaiHuiMainReceive {

	@JSONField(name = "TmhInlet")
	private TeMainHuiMain_TmhInletDTO tmhInlet;
	@JSONField(name = "TmhIndexTopBanner")
	private List<TeMainHuiMain_SubjectLocationDTO> tmhIndexTopBanner;
	
	public List<TeMainHuiMain_SubjectLocationDTO> getTmhIndexTopBanner() {
		return tmhIndexTopBanner;
	}
	public void setTmhIndexTopBanner(
			List<TeMainHuiMain_SubjectLocationDTO> tmhIndexTopBanner) {
		this.tmhIndexTopBanner = tmhIndexTopBanner;
	}
	public TeMainHuiMain_TmhInletDTO getTmhInlet() {
		return tmhInlet;
	}
	public void setTmhInlet(TeMainHuiMain_TmhInletDTO tmhInlet) {
		this.tmhInlet = tmhInlet;
	}


	
}
