/*
 * Holds one page of a ranking subject: paging counters, a background image, main and sub titles,
 * and the ranked products. It can be written to an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor handle the six fields in the same order, and the
 * product list goes through RecommendProductListBean.CREATOR.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 排行榜专题
 */
public class ChannelRankingDTO implements Parcelable {

    /**
     * CurrentPage:
     * TotalPages:
     * ImageUrl:背景图url
     * TitleName:主标题文字
     * TopTitleName:副标题文字
     * ContentList:
     */

    private int CurrentPage;
    /**
     * Paging values are plain ints with default 0; nothing here ties CurrentPage to TotalPages.
     */
    private int TotalPages;
    private String ImageUrl;
    private String TitleName;
    private String TopTitleName;
    /**
     * Ranked products; with typed-list parceling, a null list stays null after a round trip.
     */
    private List<RecommendProductListBean> ContentList;

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int CurrentPage) {
        this.CurrentPage = CurrentPage;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    public List<RecommendProductListBean> getContentList() {
        return ContentList;
    }

    public void setContentList(List<RecommendProductListBean> ContentList) {
        this.ContentList = ContentList;
    }

    public String getTopTitleName() {
        return TopTitleName;
    }

    public void setTopTitleName(String topTitleName) {
        TopTitleName = topTitleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints, three strings, then the typed list; the constructor reads them in this order.
        dest.writeInt(this.CurrentPage);
        dest.writeInt(this.TotalPages);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.TitleName);
        dest.writeString(this.TopTitleName);
        dest.writeTypedList(this.ContentList);
    }

    public ChannelRankingDTO() {
    }

    /**
     * Reads back the paging ints, the three strings and the product list in writeToParcel's order.
     */
    protected ChannelRankingDTO(Parcel in) {
        this.CurrentPage = in.readInt();
        this.TotalPages = in.readInt();
        this.ImageUrl = in.readString();
        this.TitleName = in.readString();
        this.TopTitleName = in.readString();
        this.ContentList = in.createTypedArrayList(RecommendProductListBean.CREATOR);
    }

    /**
     * Factory Android calls to rebuild a ranking page; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ChannelRankingDTO> CREATOR = new Parcelable.Creator<ChannelRankingDTO>() {
        @Override
        public ChannelRankingDTO createFromParcel(Parcel source) {
            return new ChannelRankingDTO(source);
        }

        @Override
        public ChannelRankingDTO[] newArray(int size) {
            return new ChannelRankingDTO[size];
        }
    };
}
