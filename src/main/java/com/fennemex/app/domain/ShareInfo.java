/*
 * Holds the title, text, image URL and link used for sharing, each kept in a capitalized String
 * field and set and read through plain accessors.
 */
package com.fennemex.app.domain;

public class ShareInfo {

	private String Title;
	
	private String Content;

	private String ImageUrl;

	private String Url;
	
	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
	
}
