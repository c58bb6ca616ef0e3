/*
 * Holds one channel page as returned by the channel interface: an activity image, a Content block
 * of titles and display lists, and a list of tour channel entries. The outer class and
 * TourChannelInfoListBean are plain holders with accessors only. ContentBean and the beans nested
 * in it implement Parcelable, so the content block can be written to an Android Parcel and rebuilt
 * from one. In each Parcelable, writeToParcel writes the fields and the Parcel constructor reads
 * them back in the same order, and the static CREATOR calls that constructor. Nested lists are
 * rebuilt through the CREATOR or class loader of their element type, so parceling a ContentBean
 * carries its nested beans with it.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 渠道接口 返回数据格式
 */
public class ChannelPageContentReceive {


    /**
     * ActivityImage : {"Name":"图片名称","Image":"图片url","ListJumpDTO":{"AdventTypeName":"跳转id名称","AdventWordType":12,"Parameter":"跳转参数","JumpUrl":"跳转链接"}}
     * Content : {"FirstTitle":"Welcome您的自由","SecondTitle":"说出你的需求，打造你的旅行","ThirdTitle":"一起嗨皮","AdvertisementCarouselList":[{"Name":"图片名称","Image":"图片url","ListJumpDTO":{"AdventTypeName":"跳转id名称","AdventWordType":12,"Parameter":"跳转参数","JumpUrl":"跳转链接"}}],"FixedAdvertisementList":[],"SingleProjectList":[{"Name":"图片名称","Image":"图片url","ListJumpDTO":{"AdventTypeName":"跳转id名称","AdventWordType":12,"Parameter":"跳转参数","JumpUrl":"跳转链接"}}],"RecommendProductList":[{"ProductCode":"产品编号","ProductId":0,"ProductName":"产品名称","ProductType":0,"UzaiTravelClassId":0,"MinPrice":0,"CityID":0,"MaxPrice":0,"ImgUrl":"产品图片","CityName":"CityName","ProductTypeName":"ProductTypeName","ProductUrl":"ProductUrl","AreaName":"所属地区","IsZiYin":false,"TravelNumber":"TravelNumber","Satisfaction":0,"GoDateStrs":"GoDateStrs"}]}
     * TourChannelInfoList : [{"ChannelId":"渠道ID","TourChannelType":"渠道类型","ChannelName":"渠道名称"}]
     */

    private ChannelContentCommonDTO ActivityImage;
    /**
     * Content block holding the three title lines and the lists the channel page shows; unlike the
     * outer class, its type implements Parcelable.
     */
    private ContentBean Content;
    /**
     * Channel entries from the TourChannelInfoList key; the element type has no Parcel methods.
     */
    private List<TourChannelInfoListBean> TourChannelInfoList;

    /**
     * Returns the stored reference, which stays null until setActivityImage is called.
     */
    public ChannelContentCommonDTO getActivityImage() {
        return ActivityImage;
    }

    public void setActivityImage(ChannelContentCommonDTO activityImage) {
        ActivityImage = activityImage;
    }

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean content) {
        Content = content;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds or removes entries changes
     * this bean's data too.
     */
    public List<TourChannelInfoListBean> getTourChannelInfoList() {
        return TourChannelInfoList;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setTourChannelInfoList(List<TourChannelInfoListBean> tourChannelInfoList) {
        TourChannelInfoList = tourChannelInfoList;
    }


    /**
     * Parcelable content block of a channel page. The declaration order of its fields differs from
     * their parcel order. writeToParcel and the Parcel constructor both go carousel, destination
     * navigation, fixed, single project, selected subject, then recommended products. Any new
     * field must be added at the same position in both methods.
     */
    public static class ContentBean implements Parcelable {
        /**
         * FirstTitle : Welcome您的自由
         * SecondTitle : 说出你的需求，打造你的旅行
         * ThirdTitle : 一起嗨皮
         * AdvertisementCarouselList : [{"Name":"图片名称","Image":"图片url","ListJumpDTO":{"AdventTypeName":"跳转id名称","AdventWordType":12,"Parameter":"跳转参数","JumpUrl":"跳转链接"}}]
         * FixedAdvertisementList : []
         * SingleProjectList : [{"Name":"图片名称","Image":"图片url","ListJumpDTO":{"AdventTypeName":"跳转id名称","AdventWordType":12,"Parameter":"跳转参数","JumpUrl":"跳转链接"}}]
         * RecommendProductList : [{"ProductCode":"产品编号","ProductId":0,"ProductName":"产品名称","ProductType":0,"UzaiTravelClassId":0,"MinPrice":0,"CityID":0,"MaxPrice":0,"ImgUrl":"产品图片","CityName":"CityName","ProductTypeName":"ProductTypeName","ProductUrl":"ProductUrl","AreaName":"所属地区","IsZiYin":false,"TravelNumber":"TravelNumber","Satisfaction":0,"GoDateStrs":"GoDateStrs"}]
         */

        private String FirstTitle;
        /**
         * Second title line; writeString and readString carry null as null, so a missing title
         * stays missing after a Parcel round trip.
         */
        private String SecondTitle;
        /**
         * Third title line, parceled right after SecondTitle.
         */
        private String ThirdTitle;
        /**
         * Carousel image entries. They are written with writeList, so each element is tagged with
         * its class and read back through ChannelContentCommonDTO's class loader.
         */
        private List<ChannelContentCommonDTO> AdvertisementCarouselList;//图片跳转
        /**
         * Destination navigation sections; each carries its own nested ContentList of sub-entries,
         * so this field is the root of a two-level tree.
         */
        private List<DestinationNavigationListBean> DestinationNavigationList;//目的地导航
        /**
         * Fixed image entries; the sample response in the header shows this list can arrive empty.
         */
        private List<ChannelContentCommonDTO> FixedAdvertisementList;//图片跳转
        /**
         * Selected subject sections, each holding a list of ChannelProductDTO items; parceled
         * fifth, after SingleProjectList.
         */
        private List<SelectedSubjectListBean> SelectedSubjectList;//精选专题
        /**
         * Recommended products. This is the only list in ContentBean parceled with writeTypedList,
         * so its elements are written without class tags and must be read with
         * RecommendProductListBean.CREATOR.
         */
        private List<RecommendProductListBean> RecommendProductList;//推荐专题
        /**
         * Single-project image entries; declared last but parceled fourth, after
         * FixedAdvertisementList.
         */
        private List<ChannelContentCommonDTO> SingleProjectList;//图片跳转

        public String getFirstTitle() {
            return FirstTitle;
        }

        public void setFirstTitle(String FirstTitle) {
            this.FirstTitle = FirstTitle;
        }

        public String getSecondTitle() {
            return SecondTitle;
        }

        public void setSecondTitle(String SecondTitle) {
            this.SecondTitle = SecondTitle;
        }

        public String getThirdTitle() {
            return ThirdTitle;
        }

        public void setThirdTitle(String ThirdTitle) {
            this.ThirdTitle = ThirdTitle;
        }

        /**
         * Returns the live carousel list; null until set or until the bean is rebuilt from a
         * Parcel.
         */
        public List<ChannelContentCommonDTO> getAdvertisementCarouselList() {
            return AdvertisementCarouselList;
        }

        public void setAdvertisementCarouselList(List<ChannelContentCommonDTO> AdvertisementCarouselList) {
            this.AdvertisementCarouselList = AdvertisementCarouselList;
        }

        public List<DestinationNavigationListBean> getDestinationNavigationList() {
            return DestinationNavigationList;
        }

        public void setDestinationNavigationList(List<DestinationNavigationListBean> destinationNavigationList) {
            DestinationNavigationList = destinationNavigationList;
        }

        public List<ChannelContentCommonDTO> getFixedAdvertisementList() {
            return FixedAdvertisementList;
        }

        public void setFixedAdvertisementList(List<ChannelContentCommonDTO> FixedAdvertisementList) {
            this.FixedAdvertisementList = FixedAdvertisementList;
        }

        public List<SelectedSubjectListBean> getSelectedSubjectList() {
            return SelectedSubjectList;
        }

        public void setSelectedSubjectList(List<SelectedSubjectListBean> selectedSubjectList) {
            SelectedSubjectList = selectedSubjectList;
        }

        public List<RecommendProductListBean> getRecommendProductList() {
            return RecommendProductList;
        }

        public void setRecommendProductList(List<RecommendProductListBean> RecommendProductList) {
            this.RecommendProductList = RecommendProductList;
        }

        public List<ChannelContentCommonDTO> getSingleProjectList() {
            return SingleProjectList;
        }

        public void setSingleProjectList(List<ChannelContentCommonDTO> SingleProjectList) {
            this.SingleProjectList = SingleProjectList;
        }

        /**
         * Returns 0 because no field holds a file descriptor that the Parcel would need to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings come first, in title order; the constructor's first three readString
            // calls depend on that.
            dest.writeString(this.FirstTitle);
            dest.writeString(this.SecondTitle);
            dest.writeString(this.ThirdTitle);
            // The next five lists use writeList, which writes a count and then each element with
            // its class. A null list is written as count -1. It comes back as an empty list, not
            // null, because the constructor creates an ArrayList before calling readList.
            dest.writeList(this.AdvertisementCarouselList);
            dest.writeList(this.DestinationNavigationList);
            dest.writeList(this.FixedAdvertisementList);
            dest.writeList(this.SingleProjectList);
            dest.writeList(this.SelectedSubjectList);
            // writeTypedList writes no class tags, so the read side must use the matching CREATOR;
            // a null list here reads back as null, unlike the five lists above.
            dest.writeTypedList(this.RecommendProductList);
        }

        /**
         * Empty bean for callers that fill it through the setters; every list starts as null.
         */
        public ContentBean() {
        }

        /**
         * Rebuilds a ContentBean from a Parcel written by writeToParcel. Reads must follow the
         * same order and types, or each later field would take bytes meant for another.
         */
        protected ContentBean(Parcel in) {
            this.FirstTitle = in.readString();
            this.SecondTitle = in.readString();
            this.ThirdTitle = in.readString();
            // Each list is created empty before readList fills it, so after unparceling these five
            // fields are non-null even when null was written.
            this.AdvertisementCarouselList = new ArrayList<ChannelContentCommonDTO>();
            in.readList(this.AdvertisementCarouselList, ChannelContentCommonDTO.class.getClassLoader());
            this.DestinationNavigationList = new ArrayList<DestinationNavigationListBean>();
            in.readList(this.DestinationNavigationList, DestinationNavigationListBean.class.getClassLoader());
            this.FixedAdvertisementList = new ArrayList<ChannelContentCommonDTO>();
            in.readList(this.FixedAdvertisementList, ChannelContentCommonDTO.class.getClassLoader());
            this.SingleProjectList = new ArrayList<ChannelContentCommonDTO>();
            in.readList(this.SingleProjectList, ChannelContentCommonDTO.class.getClassLoader());
            this.SelectedSubjectList = new ArrayList<SelectedSubjectListBean>();
            in.readList(this.SelectedSubjectList, SelectedSubjectListBean.class.getClassLoader());
            // createTypedArrayList builds the list itself and returns null when a null list was
            // written, so this one field can still be null after unparceling.
            this.RecommendProductList = in.createTypedArrayList(RecommendProductListBean.CREATOR);
        }

        /**
         * Factory Android uses to rebuild ContentBean objects. createFromParcel delegates to the
         * Parcel constructor, and newArray returns an array of the requested size filled with
         * nulls.
         */
        public static final Parcelable.Creator<ContentBean> CREATOR = new Parcelable.Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        //专题
        public static class SelectedSubjectListBean implements Parcelable {
            /**
             * TitleName : 预定按钮文字
             * ImageUrl : 主图url
             * AdventWordType : 跳转类型
             * JumpUrl : 跳转链接
             * Parameter : 跳转参数
             * ContentList : [{"ProductCode":"产品编号","ProductId":1231,"ProductName":"产品名称","ProductType":0,"UzaiTravelClassId":0,"MinPrice":1231.0,"CityID":1231,"MaxPrice":1231.0,"ImgUrl":"产品图片","CityName":"CityName","ProductTypeName":"ProductTypeName","ProductUrl":"ProductUrl","AreaName":"所属地区","IsZiYin":1231,"TravelNumber":"TravelNumber","Satisfaction":1231,"GoDateStrs":"GoDateStrs"}]
             */

            private String TitleName;
            private String ImageUrl;
            private String JumpUrl;
            private String Parameter;
            /**
             * Integer jump type, parceled with writeInt between Parameter and ContentList; it
             * defaults to 0 when unset.
             */
            private int AdventWordType;
            /**
             * Products of this subject, parceled as a typed list through
             * ChannelProductDTO.CREATOR; a null list stays null across a Parcel.
             */
            private List<ChannelProductDTO> ContentList;

            public String getTitleName() {
                return TitleName;
            }

            public void setTitleName(String TitleName) {
                this.TitleName = TitleName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getJumpUrl() {
                return JumpUrl;
            }

            public void setJumpUrl(String JumpUrl) {
                this.JumpUrl = JumpUrl;
            }

            public String getParameter() {
                return Parameter;
            }

            public void setParameter(String Parameter) {
                this.Parameter = Parameter;
            }

            public int getAdventWordType() {
                return AdventWordType;
            }

            public void setAdventWordType(int AdventWordType) {
                this.AdventWordType = AdventWordType;
            }

            public List<ChannelProductDTO> getContentList() {
                return ContentList;
            }

            public void setContentList(List<ChannelProductDTO> ContentList) {
                this.ContentList = ContentList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes TitleName, ImageUrl, JumpUrl, Parameter, AdventWordType, then
                // ContentList; the constructor below reads in this same order.
                dest.writeString(this.TitleName);
                dest.writeString(this.ImageUrl);
                dest.writeString(this.JumpUrl);
                dest.writeString(this.Parameter);
                dest.writeInt(this.AdventWordType);
                dest.writeTypedList(this.ContentList);
            }

            public SelectedSubjectListBean() {
            }

            /**
             * Reads the fields in the order writeToParcel wrote them. Swapping two of the string
             * reads would not fail, but it would silently put values in the wrong fields.
             */
            protected SelectedSubjectListBean(Parcel in) {
                this.TitleName = in.readString();
                this.ImageUrl = in.readString();
                this.JumpUrl = in.readString();
                this.Parameter = in.readString();
                this.AdventWordType = in.readInt();
                this.ContentList = in.createTypedArrayList(ChannelProductDTO.CREATOR);
            }

            /**
             * Factory used by ContentBean's readList through this class's loader, and by any code
             * that rebuilds a SelectedSubjectListBean directly.
             */
            public static final Parcelable.Creator<SelectedSubjectListBean> CREATOR = new Parcelable.Creator<SelectedSubjectListBean>() {
                @Override
                public SelectedSubjectListBean createFromParcel(Parcel source) {
                    return new SelectedSubjectListBean(source);
                }

                @Override
                public SelectedSubjectListBean[] newArray(int size) {
                    return new SelectedSubjectListBean[size];
                }
            };
        }

        //目的地导航
        public static class DestinationNavigationListBean implements Parcelable {
            /**
             * TitleName : 目的地导航主标题文字
             * ImageUrl : 目的地导航背景图url
             * JumpUrl : 跳转链接
             * Parameter : 跳转参数
             * AdventWordType : 跳转类型
             * ContentList : [{"TitleName":"副标题文字","ImageUrl":"副图url","JumpUrl":"跳转链接","Parameter":"跳转参数","AdventWordType":1231,"ContentList":[{"Name":"图片名称","Image":"图片url","ListJumpDTO":{"AdventTypeName":"跳转id名称","AdventWordType":12,"Parameter":"跳转参数","JumpUrl":"跳转链接"}}]}]
             */

            private String TitleName;
            private String ImageUrl;
            private String JumpUrl;
            private String Parameter;
            private int AdventWordType;
            /**
             * Sub-entries of this destination section; each ContentListBean holds its own list of
             * image entries.
             */
            private List<ContentListBean> ContentList;

            public String getTitleName() {
                return TitleName;
            }

            public void setTitleName(String TitleName) {
                this.TitleName = TitleName;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getJumpUrl() {
                return JumpUrl;
            }

            public void setJumpUrl(String JumpUrl) {
                this.JumpUrl = JumpUrl;
            }

            public String getParameter() {
                return Parameter;
            }

            public void setParameter(String Parameter) {
                this.Parameter = Parameter;
            }

            public int getAdventWordType() {
                return AdventWordType;
            }

            public void setAdventWordType(int AdventWordType) {
                this.AdventWordType = AdventWordType;
            }

            public List<ContentListBean> getContentList() {
                return ContentList;
            }

            public void setContentList(List<ContentListBean> ContentList) {
                this.ContentList = ContentList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.TitleName);
                dest.writeString(this.ImageUrl);
                dest.writeString(this.JumpUrl);
                dest.writeString(this.Parameter);
                dest.writeInt(this.AdventWordType);
                // Unlike SelectedSubjectListBean's product list, this list uses writeList, so each
                // ContentListBean is tagged with its class and a null list reads back as empty.
                dest.writeList(this.ContentList);
            }

            public DestinationNavigationListBean() {
            }

            /**
             * Reads back the strings, the int and the list in the order writeToParcel wrote them.
             */
            protected DestinationNavigationListBean(Parcel in) {
                this.TitleName = in.readString();
                this.ImageUrl = in.readString();
                this.JumpUrl = in.readString();
                this.Parameter = in.readString();
                this.AdventWordType = in.readInt();
                // The list is created before readList runs, so ContentList is non-null after
                // unparceling.
                this.ContentList = new ArrayList<ContentListBean>();
                in.readList(this.ContentList, ContentListBean.class.getClassLoader());
            }

            /**
             * Factory that rebuilds destination sections; createFromParcel delegates to the Parcel
             * constructor above.
             */
            public static final Parcelable.Creator<DestinationNavigationListBean> CREATOR = new Parcelable.Creator<DestinationNavigationListBean>() {
                @Override
                public DestinationNavigationListBean createFromParcel(Parcel source) {
                    return new DestinationNavigationListBean(source);
                }

                @Override
                public DestinationNavigationListBean[] newArray(int size) {
                    return new DestinationNavigationListBean[size];
                }
            };

            /**
             * One sub-entry of a destination navigation section: title, image, jump fields and a
             * list of image entries.
             */
            public static class ContentListBean implements Parcelable {
                /**
                 * TitleName : 副标题文字
                 * ImageUrl : 副图url
                 * JumpUrl : 跳转链接
                 * Parameter : 跳转参数
                 * AdventWordType : 1231
                 * ContentList : [{"Name":"图片名称","Image":"图片url","ListJumpDTO":{"AdventTypeName":"跳转id名称","AdventWordType":12,"Parameter":"跳转参数","JumpUrl":"跳转链接"}}]
                 */

                private String TitleName;
                private String ImageUrl;
                private String JumpUrl;
                private String Parameter;
                private int AdventWordType;
                /**
                 * Image entries parceled with writeTypedList and rebuilt with
                 * ChannelContentCommonDTO.CREATOR, so a null list stays null.
                 */
                private List<ChannelContentCommonDTO> ContentList;

                public String getTitleName() {
                    return TitleName;
                }

                public void setTitleName(String TitleName) {
                    this.TitleName = TitleName;
                }

                public String getImageUrl() {
                    return ImageUrl;
                }

                public void setImageUrl(String ImageUrl) {
                    this.ImageUrl = ImageUrl;
                }

                public String getJumpUrl() {
                    return JumpUrl;
                }

                public void setJumpUrl(String JumpUrl) {
                    this.JumpUrl = JumpUrl;
                }

                public String getParameter() {
                    return Parameter;
                }

                public void setParameter(String Parameter) {
                    this.Parameter = Parameter;
                }

                public int getAdventWordType() {
                    return AdventWordType;
                }

                public void setAdventWordType(int AdventWordType) {
                    this.AdventWordType = AdventWordType;
                }

                public List<ChannelContentCommonDTO> getContentList() {
                    return ContentList;
                }

                public void setContentList(List<ChannelContentCommonDTO> ContentList) {
                    this.ContentList = ContentList;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same order as the constructor: four strings, the int, then the typed image
                    // list.
                    dest.writeString(this.TitleName);
                    dest.writeString(this.ImageUrl);
                    dest.writeString(this.JumpUrl);
                    dest.writeString(this.Parameter);
                    dest.writeInt(this.AdventWordType);
                    dest.writeTypedList(this.ContentList);
                }

                public ContentListBean() {
                }

                /**
                 * Rebuilds a sub-entry; the final createTypedArrayList must use
                 * ChannelContentCommonDTO.CREATOR to match the writeTypedList call.
                 */
                protected ContentListBean(Parcel in) {
                    this.TitleName = in.readString();
                    this.ImageUrl = in.readString();
                    this.JumpUrl = in.readString();
                    this.Parameter = in.readString();
                    this.AdventWordType = in.readInt();
                    this.ContentList = in.createTypedArrayList(ChannelContentCommonDTO.CREATOR);
                }

                /**
                 * Factory used when a DestinationNavigationListBean reads its ContentList through
                 * this class's loader.
                 */
                public static final Parcelable.Creator<ContentListBean> CREATOR = new Parcelable.Creator<ContentListBean>() {
                    @Override
                    public ContentListBean createFromParcel(Parcel source) {
                        return new ContentListBean(source);
                    }

                    @Override
                    public ContentListBean[] newArray(int size) {
                        return new ContentListBean[size];
                    }
                };
            }
        }
    }

    /**
     * Plain channel entry with an ID, a numeric type and a name; it has no Parcel methods.
     */
    public static class TourChannelInfoListBean {
        /**
         * ChannelId : 渠道ID
         * TourChannelType : 渠道类型
         * ChannelName : 渠道名称
         */

        private String ChannelId;
        /**
         * Channel type held as an int; it is 0 when unset.
         */
        private int TourChannelType;
        private String ChannelName;

        public String getChannelId() {
            return ChannelId;
        }

        public void setChannelId(String ChannelId) {
            this.ChannelId = ChannelId;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String ChannelName) {
            this.ChannelName = ChannelName;
        }

        public int getTourChannelType() {
            return TourChannelType;
        }

        public void setTourChannelType(int TourChannelType) {
            this.TourChannelType = TourChannelType;
        }
    }

}
