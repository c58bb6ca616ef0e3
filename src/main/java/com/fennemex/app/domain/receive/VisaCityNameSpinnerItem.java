package com.fennemex.app.domain.receive;

public class VisaCityNameSpinnerItem implements VisaCityNameAble {
	private String ID;
	private String name;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVisaCityName() {
		return name;
	}
}
