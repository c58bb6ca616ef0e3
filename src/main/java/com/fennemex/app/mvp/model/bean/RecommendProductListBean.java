/*
 * Holds one recommendation slot (an id, a name and a list of ChannelProductDTO) and implements
 * Parcelable so it can travel in an Android Bundle or Intent. The parcel constructor must read
 * fields in the same order that writeToParcel writes them: id, then name, then the typed list.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RecommendProductListBean implements Parcelable {

    private String PositionId;
    private String PositionName;
    private ArrayList<ChannelProductDTO> ContentList;

    /**
     * Private, so other classes cannot call new RecommendProductListBean() directly.
     */
    private RecommendProductListBean(){

    }

    protected RecommendProductListBean(Parcel in) {
        PositionId = in.readString();
        PositionName = in.readString();
        // createTypedArrayList rebuilds each element through ChannelProductDTO.CREATOR; a null
        // list written by writeTypedList comes back as null.
        ContentList = in.createTypedArrayList(ChannelProductDTO.CREATOR);
    }

    public static final Creator<RecommendProductListBean> CREATOR = new Creator<RecommendProductListBean>() {
        @Override
        public RecommendProductListBean createFromParcel(Parcel in) {
            return new RecommendProductListBean(in);
        }

        @Override
        public RecommendProductListBean[] newArray(int size) {
            return new RecommendProductListBean[size];
        }
    };

    public String getPositionId() {
        return PositionId;
    }

    public void setPositionId(String PositionId) {
        this.PositionId = PositionId;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }

    public ArrayList<ChannelProductDTO> getContentList() {
        return ContentList;
    }

    public void setContentList(ArrayList<ChannelProductDTO> ContentList) {
        this.ContentList = ContentList;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PositionId);
        dest.writeString(PositionName);
        dest.writeTypedList(ContentList);
    }
}
