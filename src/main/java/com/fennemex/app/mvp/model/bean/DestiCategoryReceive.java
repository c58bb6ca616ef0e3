/*
 * Carries one destination category: id, name, type, a background image string and four lists of
 * nested entries. It implements Parcelable so Android can pass it between components.
 * writeToParcel and the protected Parcel constructor must handle the same fields in the same
 * order: int, String, int, the four typed lists, then BackImage. CREATOR rebuilds instances
 * through that constructor. A new field must go at the same position in both methods, or every
 * later read is shifted and returns wrong values.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DestiCategoryReceive implements Parcelable {

    private int CategoryId;
    private String CategoryName;
    private int CategoryType;
    /**
     * Declared fourth, but written and read last in the parcel; only the order inside
     * writeToParcel and the Parcel constructor matters.
     */
    private String BackImage;
    private List<UzaiSearchBanner> BannerList;
    private List<UzaiSearchCategoryDestinationEntity> DestinationList;
    private List<UzaiSearchCategoryHotSubjectEntity> HotMethodList;
    private List<UzaiSearchArea> AreaList;

    /**
     * The no-argument constructor leaves every list null until a setter runs.
     */
    public DestiCategoryReceive() {
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(int CategoryType) {
        this.CategoryType = CategoryType;
    }

    public List<UzaiSearchBanner> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<UzaiSearchBanner> BannerList) {
        this.BannerList = BannerList;
    }

    public List<UzaiSearchCategoryDestinationEntity> getDestinationList() {
        return DestinationList;
    }

    public void setDestinationList(List<UzaiSearchCategoryDestinationEntity> DestinationList) {
        this.DestinationList = DestinationList;
    }

    public List<UzaiSearchCategoryHotSubjectEntity> getHotMethodList() {
        return HotMethodList;
    }

    public void setHotMethodList(List<UzaiSearchCategoryHotSubjectEntity> HotMethodList) {
        this.HotMethodList = HotMethodList;
    }

    public List<UzaiSearchArea> getAreaList() {
        return AreaList;
    }

    public void setAreaList(List<UzaiSearchArea> AreaList) {
        this.AreaList = AreaList;
    }

    public String getBackImage() {
        return BackImage;
    }

    public void setBackImage(String BackImage) {
        this.BackImage = BackImage;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CategoryId);
        dest.writeString(this.CategoryName);
        dest.writeInt(this.CategoryType);
        // writeTypedList records a null list as -1, and createTypedArrayList turns that back into
        // null. An empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.BannerList);
        dest.writeTypedList(this.DestinationList);
        dest.writeTypedList(this.HotMethodList);
        dest.writeTypedList(this.AreaList);
        dest.writeString(this.BackImage);
    }

    protected DestiCategoryReceive(Parcel in) {
        this.CategoryId = in.readInt();
        this.CategoryName = in.readString();
        this.CategoryType = in.readInt();
        // Reads in exactly the order writeToParcel wrote. Each list comes back as an ArrayList
        // built through the element type's own CREATOR, whatever List type was stored before.
        this.BannerList = in.createTypedArrayList(UzaiSearchBanner.CREATOR);
        this.DestinationList = in.createTypedArrayList(UzaiSearchCategoryDestinationEntity.CREATOR);
        this.HotMethodList = in.createTypedArrayList(UzaiSearchCategoryHotSubjectEntity.CREATOR);
        this.AreaList = in.createTypedArrayList(UzaiSearchArea.CREATOR);
        this.BackImage = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Creator<DestiCategoryReceive> CREATOR = new Creator<DestiCategoryReceive>() {
        @Override
        public DestiCategoryReceive createFromParcel(Parcel source) {
            return new DestiCategoryReceive(source);
        }

        @Override
        public DestiCategoryReceive[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new DestiCategoryReceive[size];
        }
    };
}
