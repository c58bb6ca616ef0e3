package com.fennemex.app.domain;

/**
 * 评论提交的时候的图片描述
 */
public class PictureFileDTO {

    private String pictureName;//评论图片名称
    /**
     * The picture is carried as a String, not as raw bytes, so it must be encoded to text before
     * it is set here.
     */
    private String pictureStream;//评论图片字符流
    private String pictureRemark;//评论图片描述

    /**
     * @return pictureName 评论图片名称
     */
    public String getPictureName() {
        return pictureName;
    }

    /**
     * @param pictureName
     */
    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    /**
     * @return pictureStream 评论图片字符流
     */
    public String getPictureStream() {
        return pictureStream;
    }

    /**
     * @param pictureStream
     */
    public void setPictureStream(String pictureStream) {
        this.pictureStream = pictureStream;
    }

    /**
     * @return pictureRemark 评论图片描述
     */
    public String getPictureRemark() {
        return pictureRemark;
    }

    /**
     * @param pictureRemark
     */
    public void setPictureRemark(String pictureRemark) {
        this.pictureRemark = pictureRemark;
    }
}
