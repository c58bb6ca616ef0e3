/*
 * Holds one entry with several ids, a subject type, product name, description, label, picture and
 * link URLs, and a creation time, with plain accessors and no logic.
 */
package com.fennemex.app.domain.receive;

public class MyCollectionTopicDTO {
    private int  Id;
    /**
     * Id, TypeId and FavoriteId are separate ints, each 0 when unset; nothing here links them.
     */
    private int  TypeId;
    private int  FavoriteId;
    private String  SubjectType;
    /**
     * ProductId is an int, capped at 2,147,483,647, unlike the long product ids in
     * GuestLikeProductDetailReceive.
     */
    private int  ProductId;
    private String  ProductName;
    private String  Description;
    private String  LabelText;
    private String  ProductPicUrl;
    /**
     * CreatedOn is kept as a raw string and is not parsed.
     */
    private String  CreatedOn;
    private String  ProductLinkUrl;

    public String getProductLinkUrl() {
        return ProductLinkUrl;
    }

    public void setProductLinkUrl(String productLinkUrl) {
        ProductLinkUrl = productLinkUrl;
    }

    public String getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(String subjectType) {
        SubjectType = subjectType;
    }

    public int getFavoriteId() {
        return FavoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        FavoriteId = favoriteId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLabelText() {
        return LabelText;
    }

    public void setLabelText(String labelText) {
        LabelText = labelText;
    }

    public String getProductPicUrl() {
        return ProductPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        ProductPicUrl = productPicUrl;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
