package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

public class DestinationReceive {

	/**
	 * The field is named iD but accessed as getID/setID. A missing ID reads as 0.
	 */
	@b_2(b = "ID")
	private int iD;
	@b_2(b = "NavLinkName")
	private String navLinkName;
	@b_2(b = "DestinationDTO")
	private List<DestinationSubDTO> destinationDTO;
	/**
	 * IsSelect is an int flag, not a boolean. A missing value reads as 0.
	 */
	@b_2(b = "IsSelect")
	private int isSelect;

	public int getID() {
		return iD;
	}

	public void setID(int iD) {
		this.iD = iD;
	}

	public String getNavLinkName() {
		return navLinkName;
	}

	public void setNavLinkName(String navLinkName) {
		this.navLinkName = navLinkName;
	}

	public List<DestinationSubDTO> getDestinationDTO() {
		return destinationDTO;
	}

	public void setDestinationDTO(List<DestinationSubDTO> destinationDTO) {
		this.destinationDTO = destinationDTO;
	}

	public int getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

}
