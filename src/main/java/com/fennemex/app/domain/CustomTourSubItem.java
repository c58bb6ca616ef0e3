/*
 * Holds two arrays of second-level titles, left and right, for CustomTourDTO. Both are stored and
 * returned by reference, so any holder's edits are shared.
 */
package com.fennemex.app.domain;

/*
 * 自由行
 */
public class CustomTourSubItem {
	private String[] subNameLeft;//二级标题左边
	private String[] subNameRight;//二级标题右边
	
	
	public String[] getSubNameLeft() {
		return subNameLeft;
	}
	public void setSubNameLeft(String[] subNameLeft) {
		this.subNameLeft = subNameLeft;
	}
	public String[] getSubNameRight() {
		return subNameRight;
	}
	public void setSubNameRight(String[] subNameRight) {
		this.subNameRight = subNameRight;
	}
	

}
