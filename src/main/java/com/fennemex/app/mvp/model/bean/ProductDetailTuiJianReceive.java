/*
 * Holds a picture URL, a name and a description as a Java-serializable value.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is derived from the class shape, and changing its
 * members breaks reading of older serialized copies.
 */
public class ProductDetailTuiJianReceive implements Serializable {
	private String PicUrl;
	private String Name;
	private String Desc;

	public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }
}
