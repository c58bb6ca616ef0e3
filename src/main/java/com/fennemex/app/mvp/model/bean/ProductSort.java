/*
 * Describes one sort option by a display name and two integers, status and typeTag, whose meanings
 * are set by the code that uses them; both integers default to 0.
 */
package com.fennemex.app.mvp.model.bean;

public class ProductSort {

    private int status;
    private int typeTag;
    private String Name;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(int typeTag) {
        this.typeTag = typeTag;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
