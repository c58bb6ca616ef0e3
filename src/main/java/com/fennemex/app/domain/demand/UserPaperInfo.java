/*
 * Plain holder for one identity paper record: a number, a type code, a signing address and an
 * effective time, with no base class and no checks in its setters.
 */
package com.fennemex.app.domain.demand;

/**
 * 游客证件dto
 *
 */
public class UserPaperInfo {

    private String userPaperID;      //证件号码
    /**
     * An int, so an unset type reads as 0 rather than null, unlike the three String fields.
     */
    private int paperType;
    private String userPaperSignAddress;
    /**
     * Kept as raw text, so no date parsing or validation happens here.
     */
    private String userPaperEffictiveTime;

    public String getUserPaperID() {
        return userPaperID;
    }

    public void setUserPaperID(String userPaperID) {
        this.userPaperID = userPaperID;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getUserPaperSignAddress() {
        return userPaperSignAddress;
    }

    public void setUserPaperSignAddress(String userPaperSignAddress) {
        this.userPaperSignAddress = userPaperSignAddress;
    }

    public String getUserPaperEffictiveTime() {
        return userPaperEffictiveTime;
    }

    public void setUserPaperEffictiveTime(String userPaperEffictiveTime) {
        this.userPaperEffictiveTime = userPaperEffictiveTime;
    }
}
