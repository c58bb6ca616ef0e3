package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

//特卖汇－主数据－入口DTO
public class TeMainHuiMain_TmhInletDTO {
	
	@JSONField(name = "TmhType")
	private int tmhType;
	@JSONField(name = "MsTime")
	private String msTime;
	@JSONField(name = "MsTimeEnd")
	private String msTimeEnd;
	@JSONField(name = "TmhList")
	private List<TeMainHuiMain_TmhImageIndexDTO> tmhList;
	
	public int getTmhType() {
		return tmhType;
	}
	public void setTmhType(int tmhType) {
		this.tmhType = tmhType;
	}
	public String getMsTime() {
		return msTime;
	}
	public void setMsTime(String msTime) {
		this.msTime = msTime;
	}
	public String getMsTimeEnd() {
		return msTimeEnd;
	}
	public void setMsTimeEnd(String msTimeEnd) {
		this.msTimeEnd = msTimeEnd;
	}

	
	/**
	 * Each call returns a copy of the stored list without the entries whose TmhType is "1"; the
	 * stored list stays as it is. With no list it returns null; an entry without a type is kept.
	 */
	public List<TeMainHuiMain_TmhImageIndexDTO> getTmhList() {
		if (tmhList == null) {
			return null;
		}
		List<TeMainHuiMain_TmhImageIndexDTO> list = new ArrayList<TeMainHuiMain_TmhImageIndexDTO>(tmhList);
		for (int i = 0; i < list.size(); i++) {		
			if("1".equals(list.get(i).getTmhType())){
				list.remove(i);
				// Step back after a removal so the element that shifted into slot i is still
				// checked.
				i--;
			}
		}
		
		return list;
	}
	public void setTmhList(List<TeMainHuiMain_TmhImageIndexDTO> tmhList) {
		this.tmhList = tmhList;
	}
	

}
