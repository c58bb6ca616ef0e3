/*
 * Plain mutable holder for one food item: a long id, a quantity, a check-in date string, a name, a
 * selected flag and an int type, with no JSON annotations and no logic in its accessors.
 */
package com.fennemex.app.domain;

public class FoodDetailYCFDTO {
	private long foodId;
	private int qunatity;
	private String checkInDate;
	private String foodName;
	private boolean isSelected;
	private int YCFType;

	public long getFoodId() {
		return foodId;
	}

	public void setFoodId(long foodId) {
		this.foodId = foodId;
	}

	public int getQunatity() {
		return qunatity;
	}

	public void setQunatity(int qunatity) {
		this.qunatity = qunatity;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	/**
	 * The flag's accessors are getSelected and setSelected rather than isSelected, so bean tools
	 * see a property named "selected".
	 */
	public boolean getSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getYCFType() {
		return YCFType;
	}

	public void setYCFType(int acpYCFType) {
		YCFType = acpYCFType;
	}

}
