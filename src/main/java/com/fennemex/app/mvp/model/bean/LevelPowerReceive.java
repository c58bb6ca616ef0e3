package com.fennemex.app.mvp.model.bean;

public class LevelPowerReceive {

	/**
	 * 菜单权限,多个关键字用英文逗号,如“X,Y,Z”
	 */
	private String PowerName;

	/**
	 * 菜单权限描述
	 */
	private String PowerDesc;

	/**
	 * @return the powerName
	 */
	public String getPowerName() {
		return PowerName;
	}

	/**
	 * @param powerName
	 *            the powerName to set
	 */
	public void setPowerName(String powerName) {
		PowerName = powerName;
	}

	/**
	 * @return the powerDesc
	 */
	public String getPowerDesc() {
		return PowerDesc;
	}

	/**
	 * @param powerDesc
	 *            the powerDesc to set
	 */
	public void setPowerDesc(String powerDesc) {
		PowerDesc = powerDesc;
	}
}
