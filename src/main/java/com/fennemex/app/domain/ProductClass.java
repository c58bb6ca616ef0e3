/*
 * A serializable product-category record holding ids, a name, a level and a type, with plain
 * accessors only. It has no explicit serialVersionUID, so Java derives one from the class shape,
 * and adding or removing fields changes it.
 */
package com.fennemex.app.domain;

import java.io.Serializable;

/**
 * 产品分类
 * 
 * 
 */
public class ProductClass implements Serializable {

	/**
	 * classID and parentClassID are both longs here, while uzaiTravelClassID is an int.
	 */
	private long classID;
	private long parentClassID;
	private String className;
	private int level;
	private int uzaiTravelClassID;
	private String travelClassType;
	/**
	 * Package-private with no modifier, so classes in the same package can read or write it
	 * without going through the accessors.
	 */
	boolean haveSubClass;

	public long getClassID() {
		return classID;
	}

	public void setClassID(long classID) {
		this.classID = classID;
	}

	public String getTravelClassType() {
		return travelClassType;
	}

	public void setTravelClassType(String travelClassType) {
		this.travelClassType = travelClassType;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Named getHaveSubClass rather than isHaveSubClass, as ProductClassDTO uses, so the two types
	 * cannot share calling code for this flag.
	 */
	public boolean getHaveSubClass() {
		return haveSubClass;
	}

	public void setHaveSubClass(boolean haveSubClass) {
		this.haveSubClass = haveSubClass;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getParentClassID() {
		return parentClassID;
	}

	public void setParentClassID(long parentClassID) {
		this.parentClassID = parentClassID;
	}

	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

}
