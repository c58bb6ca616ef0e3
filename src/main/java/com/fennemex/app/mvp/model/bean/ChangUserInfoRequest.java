/*
 * Request bean for changing a user's profile. It adds a user id, token, birthday, nickname, sex
 * code and picture fields to the shared device fields inherited from CommonRequestField, each with
 * a plain getter and setter.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class ChangUserInfoRequest extends CommonRequestField {
    private String userID;
    private String uzaiToken;
    private String bday;
    private String nickName;
    private int sex;
    private String pictureName;
    /**
     * Unlike the other fields, these two start with a capital letter. A serializer that uses field
     * names, as Gson does by default, will emit them as PictureStream and PictureRemark.
     */
    private String PictureStream;
    private String PictureRemark;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUzaiToken() {
        return uzaiToken;
    }

    public void setUzaiToken(String uzaiToken) {
        this.uzaiToken = uzaiToken;
    }

    public String getBday() {
        return bday;
    }

    public void setBday(String bday) {
        this.bday = bday;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPictureStream() {
        return PictureStream;
    }

    public void setPictureStream(String pictureStream) {
        PictureStream = pictureStream;
    }

    public String getPictureRemark() {
        return PictureRemark;
    }

    public void setPictureRemark(String pictureRemark) {
        PictureRemark = pictureRemark;
    }
}
