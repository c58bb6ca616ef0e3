/*
 * Holds one banner entry from the search data and carries it across Android process or component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor form a matched pair: one
 * writes the twelve fields in declaration order and the other reads them back in that same order.
 * CREATOR is the entry point Android uses to rebuild instances from a Parcel. The getters and
 * setters are plain field access with no validation, so any value, including null strings, passes
 * straight through. toString renders every field for logging.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页Banner实体对象
 */
public class UzaiSearchBanner implements Parcelable {

    /**
     * Field order here is the order used by writeToParcel and the Parcel constructor; adding or
     * moving a field means changing both in step.
     */
    private int BannerId;
    private String Name;
    private String ImageUrl;
    /**
     * TypeId's accessors sit at the end of the class, but the parcel order follows this
     * declaration position, fourth after ImageUrl, not the accessor order.
     */
    private int TypeId;
    private String LinkUrl;
    private String Keyword;
    /**
     * Declared long, so it is written with writeLong and read with readLong; using the int
     * variants on one side only would shift every later field.
     */
    private long ProductId;
    private int ProductType;
    private int UzaiTravelClassId;
    private int Sort;
    private int IsShare;
    private String ShareContent;

    public int getBannerId() {
        return BannerId;
    }

    public void setBannerId(int BannerId) {
        this.BannerId = BannerId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int ProductType) {
        this.ProductType = ProductType;
    }

    public int getUzaiTravelClassId() {
        return UzaiTravelClassId;
    }

    public void setUzaiTravelClassId(int UzaiTravelClassId) {
        this.UzaiTravelClassId = UzaiTravelClassId;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsShare() {
        return IsShare;
    }

    public void setIsShare(int IsShare) {
        this.IsShare = IsShare;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String ShareContent) {
        this.ShareContent = ShareContent;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in declaration order with a typed call matching its Java type; the Parcel
     * constructor must read the same sequence. For example, swapping Name and ImageUrl here alone
     * would make an unparceled banner show the image URL as its name. Null strings are accepted by
     * writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.BannerId);
        dest.writeString(this.Name);
        dest.writeString(this.ImageUrl);
        dest.writeInt(this.TypeId);
        dest.writeString(this.LinkUrl);
        dest.writeString(this.Keyword);
        dest.writeLong(this.ProductId);
        dest.writeInt(this.ProductType);
        dest.writeInt(this.UzaiTravelClassId);
        dest.writeInt(this.Sort);
        dest.writeInt(this.IsShare);
        dest.writeString(this.ShareContent);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument constructor, so callers can still build an empty banner and fill it through the
     * setters.
     */
    public UzaiSearchBanner() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; it relies on the
     * parcel's read position being at the start of this object's data.
     */
    protected UzaiSearchBanner(Parcel in) {
        this.BannerId = in.readInt();
        this.Name = in.readString();
        this.ImageUrl = in.readString();
        this.TypeId = in.readInt();
        this.LinkUrl = in.readString();
        this.Keyword = in.readString();
        this.ProductId = in.readLong();
        this.ProductType = in.readInt();
        this.UzaiTravelClassId = in.readInt();
        this.Sort = in.readInt();
        this.IsShare = in.readInt();
        this.ShareContent = in.readString();
    }

    /**
     * Android locates this static field by the name CREATOR when unparceling, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<UzaiSearchBanner> CREATOR = new Creator<UzaiSearchBanner>() {
        @Override
        public UzaiSearchBanner createFromParcel(Parcel source) {
            return new UzaiSearchBanner(source);
        }

        @Override
        public UzaiSearchBanner[] newArray(int size) {
            return new UzaiSearchBanner[size];
        }
    };

    /**
     * Builds a debug string of all twelve fields; string fields are wrapped in single quotes, so a
     * null Name prints as Name='null'.
     */
    @Override
    public String toString() {
        return "UzaiSearchBanner{" +
                "BannerId=" + BannerId +
                ", Name='" + Name + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", TypeId=" + TypeId +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", Keyword='" + Keyword + '\'' +
                ", ProductId=" + ProductId +
                ", ProductType=" + ProductType +
                ", UzaiTravelClassId=" + UzaiTravelClassId +
                ", Sort=" + Sort +
                ", IsShare=" + IsShare +
                ", ShareContent='" + ShareContent + '\'' +
                '}';
    }
}
