package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;

/**
 * Wraps a single FlightReceive under a field called List, so despite the name this holds one
 * object, not a collection.
 */
public class FlightInfoReceive implements Serializable {

	/**
	 * Named List, so inside this class the simple name List refers to this field, not
	 * java.util.List.
	 */
	private FlightReceive List;

	private String Name;

	/**
	 * @return the list
	 */
	public FlightReceive getList() {
		return List;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(FlightReceive list) {
		List = list;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

}
