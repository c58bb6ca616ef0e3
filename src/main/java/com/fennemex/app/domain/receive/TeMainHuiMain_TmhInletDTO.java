package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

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
	 * Each call removes every entry whose TmhType is "1" from the stored list itself, so the list
	 * shrinks for good. Calling it when tmhList is null, or when an entry's type is null, throws.
	 */
	public List<TeMainHuiMain_TmhImageIndexDTO> getTmhList() {
		for (int i = 0; i < tmhList.size(); i++) {		
			if(tmhList.get(i).getTmhType().equals("1")){
				tmhList.remove(i);
				// Step back after a removal so the element that shifted into slot i is still
				// checked.
				i--;
			}
		}
		
		return tmhList;
	}
	public void setTmhList(List<TeMainHuiMain_TmhImageIndexDTO> tmhList) {
		this.tmhList = tmhList;
	}
	

}
