package com.fennemex.app.mvp.model.bean;

/**
 * One entry in a grid of feature icons: a title, an icon, a target and a category code.
 */
public class FunctionItem {
	/**
	 * 功能图标名称
	 */
	private String Title;

	/**
	 * 功能图标地址路径
	 */
	private String ImageUrl;

	/**
	 * 功能图文链接地址
	 */
	private String JumpUrl;

	/**
	 * 功能参数
	 */
	private String AppParam;

	/**
	 * 功能标识大类
	 */
	private int Value;

	/**
	 * @return the value
	 */
	public int getValue() {
		return Value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(int value) {
		Value = value;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * @return the jumpUrl
	 */
	public String getJumpUrl() {
		return JumpUrl;
	}

	/**
	 * @param jumpUrl
	 *            the jumpUrl to set
	 */
	public void setJumpUrl(String jumpUrl) {
		JumpUrl = jumpUrl;
	}

	/**
	 * @return the appParam
	 */
	public String getAppParam() {
		return AppParam;
	}

	/**
	 * @param appParam
	 *            the appParam to set
	 */
	public void setAppParam(String appParam) {
		AppParam = appParam;
	}

}
