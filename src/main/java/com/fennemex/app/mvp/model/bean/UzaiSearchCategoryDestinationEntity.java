/*
 * Carries a destination entry shown under a search category, with an int id, a name, an image URL
 * and a keyword, and makes it Parcelable. writeToParcel writes the four fields in declaration
 * order and the Parcel constructor reads them back in that same order, while CREATOR lets Android
 * rebuild instances from a Parcel. Getters and setters do plain field access with no checks.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索分类下，目的地实体对象
 */
public class UzaiSearchCategoryDestinationEntity implements Parcelable {

    private int DestinationId;
    private String DestinationName;
    private String ImageUrl;
    private String Keyword;

    public int getDestinationId() {
        return DestinationId;
    }

    public void setDestinationId(int DestinationId) {
        this.DestinationId = DestinationId;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public void setDestinationName(String DestinationName) {
        this.DestinationName = DestinationName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int id first and then the three strings; the Parcel constructor depends on
     * exactly this sequence, and null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.DestinationId);
        dest.writeString(this.DestinationName);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.Keyword);
    }

    /**
     * Kept so an empty instance can still be created and filled through setters, since declaring
     * the Parcel constructor removes the implicit default constructor.
     */
    public UzaiSearchCategoryDestinationEntity() {
    }

    /**
     * Reads in the same order writeToParcel wrote, so reordering either side alone would put
     * values into the wrong fields.
     */
    protected UzaiSearchCategoryDestinationEntity(Parcel in) {
        this.DestinationId = in.readInt();
        this.DestinationName = in.readString();
        this.ImageUrl = in.readString();
        this.Keyword = in.readString();
    }

    /**
     * Must remain a public static field named CREATOR for Android to unparcel this type.
     */
    public static final Creator<UzaiSearchCategoryDestinationEntity> CREATOR = new Creator<UzaiSearchCategoryDestinationEntity>() {
        @Override
        public UzaiSearchCategoryDestinationEntity createFromParcel(Parcel source) {
            return new UzaiSearchCategoryDestinationEntity(source);
        }

        @Override
        public UzaiSearchCategoryDestinationEntity[] newArray(int size) {
            return new UzaiSearchCategoryDestinationEntity[size];
        }
    };
}
