/*
 * Pairs a first-level title with its CustomTourSubItem of second-level names and the string
 * recorded as chosen for them.
 */
package com.fennemex.app.domain;

/*
 * 自由行
 */
public class CustomTourDTO {
	private String customName;//一级标题
	private CustomTourSubItem customItem;//二级标题
	/**
	 * Null until setCustomItemResult is called; nothing here ties it to the names in customItem.
	 */
	private String customItemResult;//二级标题对应的选中结果

	
	public String getCustomItemResult() {
		return customItemResult;
	}


	public void setCustomItemResult(String customItemResult) {
		this.customItemResult = customItemResult;
	}


	public String getCustomName() {
		return customName;
	}


	public void setCustomName(String customName) {
		this.customName = customName;
	}


	public CustomTourSubItem getCustomItem() {
		return customItem;
	}


	public void setCustomItem(CustomTourSubItem customItem) {
		this.customItem = customItem;
	}
	
	
}
