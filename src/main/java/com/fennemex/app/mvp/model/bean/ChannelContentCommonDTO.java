/*
 * Holds one channel content entry, made up of an image URL, a jump URL, a parameter, a title and
 * an int type. It implements Parcelable so it can be passed between Android components.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelContentCommonDTO implements Parcelable {
    private String ImageUrl;
    private String JumpUrl;
    private String Parameter;
    private String TitleName;
    private int AdventWordType;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public int getAdventWordType() {
        return AdventWordType;
    }

    public void setAdventWordType(int adventWordType) {
        AdventWordType = adventWordType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in exactly
        // the same order. Adding or reordering a field here needs the same change there, or values
        // land in the wrong fields.
        dest.writeString(this.ImageUrl);
        dest.writeString(this.JumpUrl);
        dest.writeString(this.Parameter);
        dest.writeString(this.TitleName);
        dest.writeInt(this.AdventWordType);
    }

    /**
     * The no-argument constructor leaves every field null or zero, ready to be filled through the
     * setters.
     */
    public ChannelContentCommonDTO() {
    }

    protected ChannelContentCommonDTO(Parcel in) {
        this.ImageUrl = in.readString();
        this.JumpUrl = in.readString();
        this.Parameter = in.readString();
        this.TitleName = in.readString();
        this.AdventWordType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<ChannelContentCommonDTO> CREATOR = new Parcelable.Creator<ChannelContentCommonDTO>() {
        @Override
        public ChannelContentCommonDTO createFromParcel(Parcel source) {
            return new ChannelContentCommonDTO(source);
        }

        @Override
        public ChannelContentCommonDTO[] newArray(int size) {
            return new ChannelContentCommonDTO[size];
        }
    };
}
