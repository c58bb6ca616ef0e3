/*
 * Holds one display tag: an int type, top and body text, a description, and the body colour in two
 * independent forms.
 */
package com.fennemex.app.domain;

public class YouhuiInfo {
    private int type;
    private String tagBody;
    /**
     * The String tagBodyColour and the int tagBodyColor are separate fields with separate
     * accessors. Setting one never updates the other, so the caller must fill whichever form the
     * reader uses.
     */
    private String tagBodyColour;
    private int tagBodyColor;
    private String desc;
    private String tagTop;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTagTop() {
        return tagTop;
    }

    public void setTagTop(String tagTop) {
        this.tagTop = tagTop;
    }

    public String getTagBody() {
        return tagBody;
    }

    public void setTagBody(String tagBody) {
        this.tagBody = tagBody;
    }

    public String getTagBodyColour() {
        return tagBodyColour;
    }

    public void setTagBodyColour(String tagBodyColour) {
        this.tagBodyColour = tagBodyColour;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTagBodyColor() {
        return tagBodyColor;
    }

    public void setTagBodyColor(int tagBodyColor) {
        this.tagBodyColor = tagBodyColor;
    }
}
