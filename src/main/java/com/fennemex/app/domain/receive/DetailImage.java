package com.fennemex.app.domain.receive;

/**
 * Has no JSONField annotations, unlike its neighbours, so any binding follows the accessor names.
 */
public class DetailImage {
	private int ID;
	private String ImageUrl;
	private int DetailsID;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public int getDetailsID() {
		return DetailsID;
	}
	public void setDetailsID(int detailsID) {
		DetailsID = detailsID;
	}
	

}
