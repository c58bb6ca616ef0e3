/*
 * A serializable category entity. Most fields come from the server, and two more, selected and
 * itemContent, exist alongside them; neither is mapped by an annotation here. All accessors are
 * plain, and both extra fields travel with Java serialization because neither is transient.
 */
package com.fennemex.app.domain;

import java.io.Serializable;

/**
 * 分类实体类
 */
public class ProductClassDTO implements Serializable {

    /**
     * The fixed id lets serialized instances still be read after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private int City;//城市Id
    /**
     * A long, while ParentClassID is an int, so a parent id must fit in int range.
     */
    private long ClassID;//分类Id
    private String ClassName;//分类名称
    /**
     * Exposed as isHaveSubClass and setHaveSubClass; the boolean defaults to false when never set.
     */
    private boolean HaveSubClass;//是否有子分类
    private String IconUrl;//分类图标
    private int Level;//分类级别
    private int ParentClassID;//父分类Id
    private int ShouTuiCategoryID;//推广分类Id
    private String SearchKeyWord;//查询关键字
    private String TravelClassType;//分类类型
    private int UzaiTravelClassID;//用户分类Id

    public String getSearchKeyWord() {
        return SearchKeyWord;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        SearchKeyWord = searchKeyWord;
    }

    public int getCity() {
        return City;
    }

    /**
     * @param city 城市Id
     */
    public void setCity(int city) {
        City = city;
    }

    /**
     * @return ClassID 分类Id
     */
    public long getClassID() {
        return ClassID;
    }

    /**
     * @param classID
     */
    public void setClassID(long classID) {
        ClassID = classID;
    }

    /**
     * @return className 分类名称
     */
    public String getClassName() {
        return ClassName;
    }

    /**
     * @param className
     */
    public void setClassName(String className) {
        ClassName = className;
    }

    /**
     * @return haveSubClass 是否有子分类
     */
    public boolean isHaveSubClass() {
        return HaveSubClass;
    }

    /**
     * @param haveSubClass
     */
    public void setHaveSubClass(boolean haveSubClass) {
        HaveSubClass = haveSubClass;
    }

    /**
     * @return iconUrl 分类图标Url
     */
    public String getIconUrl() {
        return IconUrl;
    }

    /**
     * @param iconUrl
     */
    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    /**
     * @return level 分类级别
     */
    public int getLevel() {
        return Level;
    }

    /**
     * @param level
     */
    public void setLevel(int level) {
        Level = level;
    }

    /**
     * @return parentClassID 父分类ID
     */
    public int getParentClassID() {
        return ParentClassID;
    }

    /**
     * @param parentClassID
     */
    public void setParentClassID(int parentClassID) {
        ParentClassID = parentClassID;
    }


    /**
     * @return shouTuiCategoryID 推广分类Id
     */
    public int getShouTuiCategoryID() {
        return ShouTuiCategoryID;
    }

    /**
     * @param shouTuiCategoryID
     */
    public void setShouTuiCategoryID(int shouTuiCategoryID) {
        ShouTuiCategoryID = shouTuiCategoryID;
    }

    /**
     * @return travelClassType 分类类型
     */
    public String getTravelClassType() {
        return TravelClassType;
    }

    /**
     * @param travelClassType
     */
    public void setTravelClassType(String travelClassType) {
        TravelClassType = travelClassType;
    }

    /**
     * @return uzaiTravelClassID 用户分类ID
     */
    public int getUzaiTravelClassID() {
        return UzaiTravelClassID;
    }

    /**
     * @param uzaiTravelClassID
     */
    public void setUzaiTravelClassID(int uzaiTravelClassID) {
        UzaiTravelClassID = uzaiTravelClassID;
    }

    /**
     * Starts false for every new instance and is not tied to any server field here. Because it is
     * serialized, a deserialized copy keeps whatever value the sender had.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Null until setItemContent is called; it is serialized along with the other fields.
     */
    private String itemContent;

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
}
