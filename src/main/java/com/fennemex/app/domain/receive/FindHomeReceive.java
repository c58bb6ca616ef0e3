/*
 * Holds one record with an id, a label, a picture URL, audit text fields and a publish state,
 * exposed through plain getters and setters with no logic; toString renders every field for
 * logging.
 */
package com.fennemex.app.domain.receive;

public class FindHomeReceive {
    private int Id;
    private String LabelName;
    private String PictureUrl;
    /**
     * Timestamps and the publish state stay raw strings; nothing here parses or validates them.
     */
    private String CreatedOn;
    private String UpdatedBy;
    private String UpdatedOn;
    private String PublishState;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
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

    @Override
    public String toString() {
        // A fresh instance prints as FindHomeReceive{Id=0, LabelName='null', ...}, since an unset
        // int is 0 and a null string concatenates as the text null.
        return "FindHomeReceive{" +
                "Id=" + Id +
                ", LabelName='" + LabelName + '\'' +
                ", PictureUrl='" + PictureUrl + '\'' +
                ", CreatedOn='" + CreatedOn + '\'' +
                ", UpdatedBy='" + UpdatedBy + '\'' +
                ", UpdatedOn='" + UpdatedOn + '\'' +
                ", PublishState='" + PublishState + '\'' +
                '}';
    }
}
