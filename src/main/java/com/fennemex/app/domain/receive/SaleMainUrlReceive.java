package com.fennemex.app.domain.receive;

public class SaleMainUrlReceive {
	private String uzaiProductID;
	private String moduleID;
	private String moduleName;

	public String getUzaiProductID() {
		return uzaiProductID;
	}

	public void setUzaiProductID(String uzaiProductID) {
		this.uzaiProductID = uzaiProductID;
	}

	public String getModuleID() {
		return moduleID;
	}

	public void setModuleID(String moduleID) {
		this.moduleID = moduleID;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
}
