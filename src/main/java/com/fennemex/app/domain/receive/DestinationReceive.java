/*
 * Middle level of a destination tree: each instance holds an ID, a display name, a selection flag
 * and a list of DestinationSubDTO children, and DestinationReceiveDTO lists it in turn.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DestinationReceive {

	/**
	 * The field is named iD but is exposed through getID and setID, and the annotation names its
	 * JSON key as ID.
	 */
	@JSONField(name = "ID")
	private int iD;
	@JSONField(name = "NavLinkName")
	private String navLinkName;
	@JSONField(name = "DestinationDTO")
	private List<DestinationSubDTO> destinationDTO;
	@JSONField(name = "IsSelect")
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
