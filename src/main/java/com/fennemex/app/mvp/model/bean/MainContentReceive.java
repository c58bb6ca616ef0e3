/*
 * Carries one main-content payload built from MainContentCommonDTO entries. It has two single
 * entries, three DTO lists, a product recommendation block, a theme style block and a phone
 * string. The recommendation block nests title models and product models, and each product model
 * holds a list of product entries. Only ProductModelBean and UzaiProductsListBean implement
 * Parcelable, so only they can be written to and rebuilt from an Android Parcel. Their
 * writeToParcel methods and their Parcel constructors must keep the same field order. None of the
 * accessors copy or check values.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MainContentReceive {

    /**
     * The two single entries share the DTO type that the three lists at 86 to 88 also use.
     */
    private MainContentCommonDTO UzaiDropDownMarketEntity;
    private MainContentCommonDTO UzaiProductUpTitleEntity;
    /**
     * Recommendation data is kept in its own nested type, not in a MainContentCommonDTO, because
     * it splits into titles and products.
     */
    private UzaiProductRecommendBean UzaiProductRecommend;

    private List<MainContentCommonDTO> UzaiBusinessPortalList;
    private List<MainContentCommonDTO> UzaiTopCarouselList;
    private List<MainContentCommonDTO> UzaiMiddleCarouselList;
    private UzaiThemeStyleEntityBean UzaiThemeStyleEntity;
    /**
     * The phone number is a free-form String with no format check.
     */
    private String TelePhone;

    public MainContentCommonDTO getUzaiDropDownMarketEntity() {
        return UzaiDropDownMarketEntity;
    }

    public void setUzaiDropDownMarketEntity(MainContentCommonDTO uzaiDropDownMarketEntity) {
        UzaiDropDownMarketEntity = uzaiDropDownMarketEntity;
    }

    public MainContentCommonDTO getUzaiProductUpTitleEntity() {
        return UzaiProductUpTitleEntity;
    }

    public void setUzaiProductUpTitleEntity(MainContentCommonDTO uzaiProductUpTitleEntity) {
        UzaiProductUpTitleEntity = uzaiProductUpTitleEntity;
    }

    public UzaiProductRecommendBean getUzaiProductRecommend() {
        return UzaiProductRecommend;
    }

    public void setUzaiProductRecommend(UzaiProductRecommendBean uzaiProductRecommend) {
        UzaiProductRecommend = uzaiProductRecommend;
    }

    public List<MainContentCommonDTO> getUzaiBusinessPortalList() {
        return UzaiBusinessPortalList;
    }

    public void setUzaiBusinessPortalList(List<MainContentCommonDTO> uzaiBusinessPortalList) {
        UzaiBusinessPortalList = uzaiBusinessPortalList;
    }

    public List<MainContentCommonDTO> getUzaiTopCarouselList() {
        return UzaiTopCarouselList;
    }

    public void setUzaiTopCarouselList(List<MainContentCommonDTO> uzaiTopCarouselList) {
        UzaiTopCarouselList = uzaiTopCarouselList;
    }

    public List<MainContentCommonDTO> getUzaiMiddleCarouselList() {
        return UzaiMiddleCarouselList;
    }

    public void setUzaiMiddleCarouselList(List<MainContentCommonDTO> uzaiMiddleCarouselList) {
        UzaiMiddleCarouselList = uzaiMiddleCarouselList;
    }

    public UzaiThemeStyleEntityBean getUzaiThemeStyleEntity() {
        return UzaiThemeStyleEntity;
    }

    public void setUzaiThemeStyleEntity(UzaiThemeStyleEntityBean uzaiThemeStyleEntity) {
        UzaiThemeStyleEntity = uzaiThemeStyleEntity;
    }

    public String getTelePhone() {
        return TelePhone;
    }

    public void setTelePhone(String TelePhone) {
        this.TelePhone = TelePhone;
    }

    /**
     * This holder is not Parcelable, so passing it through a Parcel means writing ProductModel's
     * elements one by one.
     */
    public static class UzaiProductRecommendBean {
        private List<MainContentReceive.UzaiProductRecommendBean.TitleModelsBean> TitleModels;
        /**
         * The getter and setter both use the concrete ArrayList type. A caller with another List
         * implementation must copy it into an ArrayList first.
         */
        private ArrayList<ProductModelBean> ProductModel;

        public List<MainContentReceive.UzaiProductRecommendBean.TitleModelsBean> getTitleModels() {
            return TitleModels;
        }

        public void setTitleModels(List<MainContentReceive.UzaiProductRecommendBean.TitleModelsBean> titleModels) {
            TitleModels = titleModels;
        }

        public ArrayList<MainContentReceive.UzaiProductRecommendBean.ProductModelBean> getProductModel() {
            return ProductModel;
        }

        public void setProductModel(ArrayList<MainContentReceive.UzaiProductRecommendBean.ProductModelBean> productModel) {
            ProductModel = productModel;
        }

        /**
         * Flattens to a Parcel as PositionId followed by its product list. CREATOR rebuilds it by
         * calling the protected Parcel constructor.
         */
        public static class ProductModelBean implements Parcelable {

            /**
             * Reads back in the exact order writeToParcel writes, first the string and then the
             * typed list. Swapping either side would misread the data.
             */
            protected ProductModelBean(Parcel in) {
                PositionId = in.readString();
                // createTypedArrayList uses the nested CREATOR to build each element. It gives
                // null when writeTypedList was handed a null list, and an empty list for zero
                // elements.
                UzaiProductsList = in.createTypedArrayList(UzaiProductsListBean.CREATOR);
            }

            /**
             * The Android Parcelable contract needs a public static CREATOR field. Its
             * createFromParcel method only forwards to the Parcel constructor.
             */
            public static final Creator<ProductModelBean> CREATOR = new Creator<ProductModelBean>() {
                @Override
                public ProductModelBean createFromParcel(Parcel in) {
                    return new ProductModelBean(in);
                }

                @Override
                public ProductModelBean[] newArray(int size) {
                    return new ProductModelBean[size];
                }
            };

            public String getPositionId() {
                return PositionId;
            }

            public void setPositionId(String positionId) {
                PositionId = positionId;
            }

            public ArrayList<MainContentReceive.UzaiProductRecommendBean.ProductModelBean.UzaiProductsListBean> getUzaiProductsList() {
                return UzaiProductsList;
            }

            public void setUzaiProductsList(ArrayList<MainContentReceive.UzaiProductRecommendBean.ProductModelBean.UzaiProductsListBean> uzaiProductsList) {
                UzaiProductsList = uzaiProductsList;
            }

            /**
             * These fields are declared after the constructor that assigns them, which Java allows
             * for instance fields.
             */
            private String PositionId;
            private ArrayList<UzaiProductsListBean> UzaiProductsList;

            /**
             * Returns 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(PositionId);
                // writeTypedList calls each element's own writeToParcel. A null list is written as
                // a marker, and it reads back as null at 180.
                dest.writeTypedList(UzaiProductsList);
            }

            /**
             * Leaves PositionId and UzaiProductsList null. The Parcel constructor is protected, so
             * this is the public way to create an empty instance.
             */
            public ProductModelBean() {

            }

            /**
             * Flattens eleven fields to a Parcel, five Strings and six ints. Its Parcel
             * constructor at 368 reads them back in the same order.
             */
            public static class UzaiProductsListBean implements Parcelable {

                private String ProductCode;
                private int ProductId;
                private String ProductName;
                private int ProductType;
                private int UzaiTravelClassId;
                /**
                 * MinPrice and MaxPrice are separate ints, and nothing here checks that MinPrice
                 * is at most MaxPrice.
                 */
                private int MinPrice;
                private int CityID;
                private int MaxPrice;
                private String ImgUrl;
                private String CityName;
                private String ProductTypeName;

                public String getProductCode() {
                    return ProductCode;
                }

                public void setProductCode(String ProductCode) {
                    this.ProductCode = ProductCode;
                }

                public int getProductId() {
                    return ProductId;
                }

                public void setProductId(int ProductId) {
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

                public int getMinPrice() {
                    return MinPrice;
                }

                public void setMinPrice(int MinPrice) {
                    this.MinPrice = MinPrice;
                }

                public int getCityID() {
                    return CityID;
                }

                public void setCityID(int CityID) {
                    this.CityID = CityID;
                }

                public int getMaxPrice() {
                    return MaxPrice;
                }

                public void setMaxPrice(int MaxPrice) {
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


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order is String, int, String, then four ints, another int, then three
                    // Strings. For example, ProductCode comes first and ProductTypeName comes
                    // eleventh, and the constructor reads them at the same positions.
                    dest.writeString(ProductCode);
                    dest.writeInt(ProductId);
                    dest.writeString(ProductName);
                    dest.writeInt(ProductType);
                    dest.writeInt(UzaiTravelClassId);
                    dest.writeInt(MinPrice);
                    dest.writeInt(CityID);
                    dest.writeInt(MaxPrice);
                    dest.writeString(ImgUrl);
                    dest.writeString(CityName);
                    dest.writeString(ProductTypeName);
                }

                /**
                 * Used by createTypedArrayList at 180 to rebuild each product entry.
                 */
                public static final Creator<UzaiProductsListBean> CREATOR = new Creator<UzaiProductsListBean>() {
                    @Override
                    public UzaiProductsListBean createFromParcel(Parcel in) {
                        return new UzaiProductsListBean(in);
                    }

                    @Override
                    public UzaiProductsListBean[] newArray(int size) {
                        return new UzaiProductsListBean[size];
                    }
                };

                public UzaiProductsListBean() {

                }

                /**
                 * Each read must match the type and position of the write at 339 to 349. An int
                 * read where a String was written would misalign every later field.
                 */
                protected UzaiProductsListBean(Parcel in) {
                    ProductCode = in.readString();
                    ProductId = in.readInt();
                    ProductName = in.readString();
                    ProductType = in.readInt();
                    UzaiTravelClassId = in.readInt();
                    MinPrice = in.readInt();
                    CityID = in.readInt();
                    MaxPrice = in.readInt();
                    ImgUrl = in.readString();
                    CityName = in.readString();
                    ProductTypeName = in.readString();
                }
            }
        }

        /**
         * Pairs a title with a PositionId string. It is not Parcelable, unlike ProductModelBean,
         * which also carries a PositionId.
         */
        public static class TitleModelsBean {

            private String Title;
            private String PositionId;

            public String getPositionId() {
                return PositionId;
            }

            public void setPositionId(String positionId) {
                PositionId = positionId;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }
    }

    /**
     * Groups an int style type with a list of the shared MainContentCommonDTO entries.
     */
    public static class UzaiThemeStyleEntityBean {

        /**
         * The int reads as 0 when no value has been set.
         */
        private int ThemeStyleType;
        private List<MainContentCommonDTO> UzaiThemeStyles;

        public int getThemeStyleType() {
            return ThemeStyleType;
        }

        public void setThemeStyleType(int ThemeStyleType) {
            this.ThemeStyleType = ThemeStyleType;
        }

        public List<MainContentCommonDTO> getUzaiThemeStyles() {
            return UzaiThemeStyles;
        }

        public void setUzaiThemeStyles(List<MainContentCommonDTO> UzaiThemeStyles) {
            this.UzaiThemeStyles = UzaiThemeStyles;
        }


    }
}
