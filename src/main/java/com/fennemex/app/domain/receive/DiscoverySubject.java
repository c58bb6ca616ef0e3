/*
 * Model for one discovery subject: its name, area, operator, labels, image URLs, days, price
 * range, description, visit and favourite counts, subject type, links, creation and update times,
 * publish state, a favourite flag and a detail URL. The class has no @JSONField annotations.
 * Nearly every value is a String, counts and times included. toString prints all twenty fields in
 * the order they are declared.
 */
package com.fennemex.app.domain.receive;

public class DiscoverySubject {
    /**
     * The only lower-case field and the only int, and it reads as 0 until set.
     */
    private int id;
    private String SubjectName;
    private String Area;
    private String Operater;
    private String Labels;
    private String CoverImgUrl;
    private String ImgUrl;
    /**
     * Days, VisitsNum and FavoriteCount hold numbers as text, so any arithmetic needs an explicit
     * parse, which throws on null or non-numeric text.
     */
    private String Days;
    private String PriceRange;
    private String EditNameId;
    private String DetailsDesc;
    private String VisitsNum;
    private String SubjectType;
    private String LinkUrl;
    /**
     * Times are raw Strings, and this class enforces no format on them.
     */
    private String CreatedOn;
    private String UpdatedOn;
    private String PublishState;
    private String FavoriteCount;
    /**
     * Exposed through isFavorite and setFavorite, so the bean property is named favorite rather
     * than IsFavorite, and it defaults to false.
     */
    private boolean IsFavorite;
    private String DetailUrl;

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        DetailUrl = detailUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getArea() {
        return Area;
    }

    /**
     * The parameter area differs from the field Area only in case, so the assignment needs no this
     * qualifier, and the other capitalized setters work the same way.
     */
    public void setArea(String area) {
        Area = area;
    }

    public String getOperater() {
        return Operater;
    }

    public void setOperater(String operater) {
        Operater = operater;
    }

    public String getLabels() {
        return Labels;
    }

    public void setLabels(String labels) {
        Labels = labels;
    }

    public String getCoverImgUrl() {
        return CoverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        CoverImgUrl = coverImgUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getDays() {
        return Days;
    }

    public void setDays(String days) {
        Days = days;
    }

    public String getPriceRange() {
        return PriceRange;
    }

    public void setPriceRange(String priceRange) {
        PriceRange = priceRange;
    }

    public String getEditNameId() {
        return EditNameId;
    }

    public void setEditNameId(String editNameId) {
        EditNameId = editNameId;
    }

    public String getDetailsDesc() {
        return DetailsDesc;
    }

    public void setDetailsDesc(String detailsDesc) {
        DetailsDesc = detailsDesc;
    }

    public String getVisitsNum() {
        return VisitsNum;
    }

    public void setVisitsNum(String visitsNum) {
        VisitsNum = visitsNum;
    }

    public String getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(String subjectType) {
        SubjectType = subjectType;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public String getPublishState() {
        return PublishState;
    }

    public void setPublishState(String publishState) {
        PublishState = publishState;
    }

    public String getFavoriteCount() {
        return FavoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        FavoriteCount = favoriteCount;
    }

    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setFavorite(boolean favorite) {
        IsFavorite = favorite;
    }

    /**
     * Quotes every String field but leaves id and IsFavorite bare, so an empty instance prints
     * id=0, SubjectName='null' and so on, ending with IsFavorite=false, DetailUrl='null'.
     */
    @Override
    public String toString() {
        return "DiscoverySubject{" +
                "id=" + id +
                ", SubjectName='" + SubjectName + '\'' +
                ", Area='" + Area + '\'' +
                ", Operater='" + Operater + '\'' +
                ", Labels='" + Labels + '\'' +
                ", CoverImgUrl='" + CoverImgUrl + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Days='" + Days + '\'' +
                ", PriceRange='" + PriceRange + '\'' +
                ", EditNameId='" + EditNameId + '\'' +
                ", DetailsDesc='" + DetailsDesc + '\'' +
                ", VisitsNum='" + VisitsNum + '\'' +
                ", SubjectType='" + SubjectType + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", CreatedOn='" + CreatedOn + '\'' +
                ", UpdatedOn='" + UpdatedOn + '\'' +
                ", PublishState='" + PublishState + '\'' +
                ", FavoriteCount='" + FavoriteCount + '\'' +
                ", IsFavorite=" + IsFavorite +
                ", DetailUrl='" + DetailUrl + '\'' +
                '}';
    }
}
