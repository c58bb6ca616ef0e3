/*
 * Holds one generic content entry made of an int ID, an image URL, an image jump URL, a words
 * string, a title name, an int AdventWordType and an int Sort. Each setter stores its argument as
 * given, and each getter returns the stored field.
 */
package com.fennemex.app.mvp.model.bean;

public class MainContentCommonDTO {

    /**
     * The int fields ID, AdventWordType and Sort read as 0 until they are set. Unset String fields
     * stay null.
     */
    private int ID;
    private String ImageUrl;
    private String ImageJumpUrl;
    private String Words;
    private String TitleName;
    private int AdventWordType;
    private int Sort;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageJumpUrl() {
        return ImageJumpUrl;
    }

    public void setImageJumpUrl(String ImageJumpUrl) {
        this.ImageJumpUrl = ImageJumpUrl;
    }

    public String getWords() {
        return Words;
    }

    public void setWords(String Words) {
        this.Words = Words;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    public int getAdventWordType() {
        return AdventWordType;
    }

    public void setAdventWordType(int AdventWordType) {
        this.AdventWordType = AdventWordType;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }
}
