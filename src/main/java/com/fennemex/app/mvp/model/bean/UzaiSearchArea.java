/*
 * Holds one search area of a group-tour search and implements Parcelable so an Android Parcel can
 * carry it. writeToParcel and the Parcel constructor move the four fields in the same order: three
 * ints, then the name. Changing one side without the other makes reads pick up the wrong values.
 * The public no-argument constructor builds an empty area for callers to fill through setters.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明: 跟团:附近的人的区域数据格式
 */
public class UzaiSearchArea implements Parcelable {
    private int SearchCategoryId; //搜索大分类ID
    private int CategoryAreaId; //分类ID（周边、出境、目的地）
    private int AreaId; //区域ID（出境的ID）
    private String AreaName; //搜索名称（按该名称搜索酒店）

    public int getSearchCategoryId() {
        return SearchCategoryId;
    }

    public void setSearchCategoryId(int searchCategoryId) {
        SearchCategoryId = searchCategoryId;
    }

    public int getCategoryAreaId() {
        return CategoryAreaId;
    }

    public void setCategoryAreaId(int categoryAreaId) {
        CategoryAreaId = categoryAreaId;
    }

    public int getAreaId() {
        return AreaId;
    }

    public void setAreaId(int areaId) {
        AreaId = areaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SearchCategoryId);
        dest.writeInt(this.CategoryAreaId);
        dest.writeInt(this.AreaId);
        // Parcel.writeString accepts null, so a null AreaName comes back as null when read.
        dest.writeString(this.AreaName);
    }

    public UzaiSearchArea() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so code
     * outside the package and subclasses builds instances through CREATOR.
     */
    protected UzaiSearchArea(Parcel in) {
        this.SearchCategoryId = in.readInt();
        this.CategoryAreaId = in.readInt();
        this.AreaId = in.readInt();
        this.AreaName = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances from a Parcel, so
     * this name and modifier must stay.
     */
    public static final Parcelable.Creator<UzaiSearchArea> CREATOR = new Parcelable.Creator<UzaiSearchArea>() {
        @Override
        public UzaiSearchArea createFromParcel(Parcel source) {
            return new UzaiSearchArea(source);
        }

        @Override
        public UzaiSearchArea[] newArray(int size) {
            // Returns a new array of the requested size with every slot null.
            return new UzaiSearchArea[size];
        }
    };
}
