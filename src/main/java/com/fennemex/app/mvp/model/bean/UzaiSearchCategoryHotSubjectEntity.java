/*
 * Carries a hot-subject entry under a search category, made of three int ids and a subject name,
 * and makes it Parcelable. writeToParcel writes the three ints and then the name, and the Parcel
 * constructor reads them in that same order. CREATOR is what Android calls to rebuild an instance
 * or allocate an array. With no toString override, the class prints with the default Object
 * representation.
 */
package com.fennemex.app.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索分类下，热门专题实体对象
 */
public class UzaiSearchCategoryHotSubjectEntity implements Parcelable {

    private int CategorySubjectId;
    private int SearchCategoryId;
    private int SubjectId;
    private String SubjectName;

    public int getCategorySubjectId() {
        return CategorySubjectId;
    }

    public void setCategorySubjectId(int CategorySubjectId) {
        this.CategorySubjectId = CategorySubjectId;
    }

    public int getSearchCategoryId() {
        return SearchCategoryId;
    }

    public void setSearchCategoryId(int SearchCategoryId) {
        this.SearchCategoryId = SearchCategoryId;
    }

    public int getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(int SubjectId) {
        this.SubjectId = SubjectId;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String SubjectName) {
        this.SubjectName = SubjectName;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three ints are written back to back, so if two of them were swapped here but not in the
     * constructor, the ids would silently exchange values with no type error, since both sides are
     * int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CategorySubjectId);
        dest.writeInt(this.SearchCategoryId);
        dest.writeInt(this.SubjectId);
        dest.writeString(this.SubjectName);
    }

    /**
     * Explicit no-argument constructor for building an instance through setters, needed because
     * the Parcel constructor would otherwise suppress it.
     */
    public UzaiSearchCategoryHotSubjectEntity() {
    }

    /**
     * Mirrors writeToParcel field for field; any change in field order or type must be made in
     * both places.
     */
    protected UzaiSearchCategoryHotSubjectEntity(Parcel in) {
        this.CategorySubjectId = in.readInt();
        this.SearchCategoryId = in.readInt();
        this.SubjectId = in.readInt();
        this.SubjectName = in.readString();
    }

    /**
     * Looked up by Android under the exact name CREATOR, so it must stay public and static.
     */
    public static final Creator<UzaiSearchCategoryHotSubjectEntity> CREATOR = new Creator<UzaiSearchCategoryHotSubjectEntity>() {
        @Override
        public UzaiSearchCategoryHotSubjectEntity createFromParcel(Parcel source) {
            return new UzaiSearchCategoryHotSubjectEntity(source);
        }

        @Override
        public UzaiSearchCategoryHotSubjectEntity[] newArray(int size) {
            return new UzaiSearchCategoryHotSubjectEntity[size];
        }
    };
}
