/*
 * Describes one recommended travel product and lets it pass through an Android Parcel together
 * with its list of discount labels. PreferentialLabelReceive is a small Parcelable label holding a
 * name and a color. The product parcels its labels with writeList and reads them back through the
 * label's class loader. writeToParcel and the Parcel constructor walk all nineteen fields in one
 * fixed order, so adding or moving a field means changing both together. Other beans, such as
 * SelectedSubjectListBean, use CREATOR to rebuild lists of products.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 渠道推荐产品
 */

public class ChannelProductDTO implements Parcelable {

    /**
     * ProductCode : 产品编号
     * ProductId : 1231
     * ProductName : 产品名称
     * ProductType : 0
     * UzaiTravelClassId : 0
     * MinPrice : 1231.0
     * CityID : 1231
     * MaxPrice : 1231.0
     * ImgUrl : 产品图片
     * CityName : CityName
     * ProductTypeName : ProductTypeName
     * ProductUrl : ProductUrl
     * AreaName : 所属地区
     * IsZiYin : 1231
     * TravelNumber : TravelNumber
     * Satisfaction : 1231
     * GoDateStrs : GoDateStrs
     */

    private String ProductCode;
    /**
     * A long rather than an int, so IDs above 2147483647 still fit; it is parceled with writeLong
     * and readLong.
     */
    private long ProductId;
    private String ProductName;
    private int ProductType;
    private int UzaiTravelClassId;
    /**
     * Lowest price as a double. Together with MaxPrice it forms a range, for example 1231.0 to
     * 1231.0 in the sample, and nothing here keeps MinPrice at or below MaxPrice.
     */
    private double MinPrice;
    private int CityID;
    private double MaxPrice;
    private String ImgUrl;
    private String CityName;
    private String ProductTypeName;
    private String ProductUrl;
    private String AreaName;
    /**
     * Boolean flag; in the Parcel it travels as a single byte.
     */
    private boolean IsZiYin;
    private String TravelNumber;
    private int Satisfaction;
    private String GoDateStrs;
    /**
     * Discount labels; parceled with writeList, so a null list comes back as an empty list.
     */
    private List<PreferentialLabelReceive> PreferentialLabelList;
    /**
     * Free-text field; it is the last value written to and read from the Parcel.
     */
    private String CustomDes;

    //优惠标签数据
    public static class PreferentialLabelReceive implements Parcelable {
        private String LabelName;
        /**
         * Color kept as the text received; this class never parses or checks it.
         */
        private String LabelColor;

        public String getLabelColor() {
            return LabelColor;
        }

        public void setLabelColor(String labelColor) {
            LabelColor = labelColor;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String labelName) {
            LabelName = labelName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Name first, then color; the label constructor reads them in the same order.
            dest.writeString(this.LabelName);
            dest.writeString(this.LabelColor);
        }

        public PreferentialLabelReceive() {
        }

        protected PreferentialLabelReceive(Parcel in) {
            this.LabelName = in.readString();
            this.LabelColor = in.readString();
        }

        /**
         * Factory that ChannelProductDTO's readList reaches through PreferentialLabelReceive's
         * class loader.
         */
        public static final Creator<PreferentialLabelReceive> CREATOR = new Creator<PreferentialLabelReceive>() {
            @Override
            public PreferentialLabelReceive createFromParcel(Parcel source) {
                return new PreferentialLabelReceive(source);
            }

            @Override
            public PreferentialLabelReceive[] newArray(int size) {
                return new PreferentialLabelReceive[size];
            }
        };
    }

    public String getCustomDes() {
        return CustomDes;
    }

    public void setCustomDes(String customDes) {
        CustomDes = customDes;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String ProductCode) {
        this.ProductCode = ProductCode;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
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

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double MinPrice) {
        this.MinPrice = MinPrice;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(double MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public void setProductTypeName(String ProductTypeName) {
        this.ProductTypeName = ProductTypeName;
    }

    public String getProductUrl() {
        return ProductUrl;
    }

    public void setProductUrl(String ProductUrl) {
        this.ProductUrl = ProductUrl;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    /**
     * isIsZiYin and isZiYin both read the same IsZiYin field, and setIsZiYin and setZiYin both
     * write it, so either pair gives the same result.
     */
    public boolean isIsZiYin() {
        return IsZiYin;
    }

    public void setIsZiYin(boolean IsZiYin) {
        this.IsZiYin = IsZiYin;
    }

    public String getTravelNumber() {
        return TravelNumber;
    }

    public void setTravelNumber(String TravelNumber) {
        this.TravelNumber = TravelNumber;
    }

    public int getSatisfaction() {
        return Satisfaction;
    }

    public void setSatisfaction(int Satisfaction) {
        this.Satisfaction = Satisfaction;
    }

    public boolean isZiYin() {
        return IsZiYin;
    }

    public void setZiYin(boolean ziYin) {
        IsZiYin = ziYin;
    }

    public String getGoDateStrs() {
        return GoDateStrs;
    }

    public void setGoDateStrs(String GoDateStrs) {
        this.GoDateStrs = GoDateStrs;
    }

    public List<PreferentialLabelReceive> getPreferentialLabelList() {
        return PreferentialLabelList;
    }

    public void setPreferentialLabelList(List<PreferentialLabelReceive> preferentialLabelList) {
        PreferentialLabelList = preferentialLabelList;
    }

    /**
     * Empty product for callers that fill it through setters; numbers start at 0, the flag at
     * false, and references at null.
     */
    public ChannelProductDTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProductCode);
        dest.writeLong(this.ProductId);
        dest.writeString(this.ProductName);
        dest.writeInt(this.ProductType);
        dest.writeInt(this.UzaiTravelClassId);
        dest.writeDouble(this.MinPrice);
        dest.writeInt(this.CityID);
        dest.writeDouble(this.MaxPrice);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.CityName);
        dest.writeString(this.ProductTypeName);
        dest.writeString(this.ProductUrl);
        dest.writeString(this.AreaName);
        // true is written as 1 and false as 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.IsZiYin ? (byte) 1 : (byte) 0);
        dest.writeString(this.TravelNumber);
        dest.writeInt(this.Satisfaction);
        dest.writeString(this.GoDateStrs);
        // The label list goes after GoDateStrs and before CustomDes; the constructor reads it at
        // that same point.
        dest.writeList(this.PreferentialLabelList);
        dest.writeString(this.CustomDes);
    }

    /**
     * Rebuilds a product in the exact field order of writeToParcel. The types must match too:
     * ProductId must be read with readLong, because writeLong wrote eight bytes that a readInt
     * would split.
     */
    protected ChannelProductDTO(Parcel in) {
        this.ProductCode = in.readString();
        this.ProductId = in.readLong();
        this.ProductName = in.readString();
        this.ProductType = in.readInt();
        this.UzaiTravelClassId = in.readInt();
        this.MinPrice = in.readDouble();
        this.CityID = in.readInt();
        this.MaxPrice = in.readDouble();
        this.ImgUrl = in.readString();
        this.CityName = in.readString();
        this.ProductTypeName = in.readString();
        this.ProductUrl = in.readString();
        this.AreaName = in.readString();
        // A byte of 1 gives true, and 0 gives false.
        this.IsZiYin = in.readByte() != 0;
        this.TravelNumber = in.readString();
        this.Satisfaction = in.readInt();
        this.GoDateStrs = in.readString();
        // The list is created first and filled by readList, so PreferentialLabelList is non-null
        // after unparceling.
        this.PreferentialLabelList = new ArrayList<PreferentialLabelReceive>();
        in.readList(this.PreferentialLabelList, PreferentialLabelReceive.class.getClassLoader());
        // Read last, matching its place as the final write.
        this.CustomDes = in.readString();
    }

    /**
     * Factory passed to createTypedArrayList by beans that hold lists of products.
     */
    public static final Parcelable.Creator<ChannelProductDTO> CREATOR = new Parcelable.Creator<ChannelProductDTO>() {
        @Override
        public ChannelProductDTO createFromParcel(Parcel source) {
            return new ChannelProductDTO(source);
        }

        @Override
        public ChannelProductDTO[] newArray(int size) {
            return new ChannelProductDTO[size];
        }
    };
}
