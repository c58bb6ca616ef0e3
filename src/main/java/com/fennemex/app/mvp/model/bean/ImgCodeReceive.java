package com.fennemex.app.mvp.model.bean;

/**
 * Image check-code response; Key ties the image to the later check.
 */
public class ImgCodeReceive {
	/**
	 * 图片数据
	 */
	private String Image;

	/**
	 * 键
	 */
	private String Key;

	/**
	 * 值
	 */
	private String Value;

	/**
	 * @return the image
	 */
	public String getImage() {
		return Image;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		Image = image;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return Key;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(String key) {
		Key = key;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return Value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		Value = value;
	}
	

}
