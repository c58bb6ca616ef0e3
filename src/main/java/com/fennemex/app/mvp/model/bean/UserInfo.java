/*
 * Holds the user profile returned from the server: contact details, names, level, balances and
 * counts. Text fields such as HeadImg, Email, Sex and Bday can be null, as the sample block shows,
 * while the numeric fields are primitive ints that read as 0 when absent. Most setters name their
 * parameter exactly like the field and so assign through this. The accessors pass values through
 * unchanged.
 */
package com.fennemex.app.mvp.model.bean;

public class UserInfo {

    /**
     * HeadImg : null
     * Mobile : 22
     * Email : null
     * UserName : 22
     * UserFrom : 2
     * Sex : null
     * Bday : null
     * RealName : null
     * NickName : 22
     * UserLevel : 注册会员
     * UserLevelNum : 1
     * UzaiMoney : 0
     * PtengineUserId : null
     * IsBindUserCard : null
     * Score : 0
     * CouponCount : 0
     * UzaiAccount : 0
     */


    private String HeadImg;
    /**
     * Mobile is a String, so leading zeros or a plus sign are kept as given.
     */
    private String Mobile;
    private String Email;
    private String UserName;
    /**
     * UserFrom is an int code with no range check.
     */
    private int UserFrom;
    private String Sex;
    private String Bday;
    private String RealName;
    private String NickName;
    /**
     * UserLevel holds the level as display text and UserLevelNum holds it as a number; nothing
     * here keeps the two in step.
     */
    private String UserLevel;
    private int UserLevelNum;
    /**
     * UzaiMoney and UzaiAccount are ints stored as received, with no unit handling.
     */
    private int UzaiMoney;
    private String PtengineUserId;
    /**
     * IsBindUserCard is a String rather than a boolean, so callers must tell null, empty and each
     * flag text apart.
     */
    private String IsBindUserCard;
    /**
     * Score and CouponCount are primitive ints that read 0 until set.
     */
    private int Score;
    private int CouponCount;
    private int UzaiAccount;

    public String getHeadImg() {
        return HeadImg;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field.
     */
    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getUserFrom() {
        return UserFrom;
    }

    public void setUserFrom(int UserFrom) {
        this.UserFrom = UserFrom;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBday() {
        return Bday;
    }

    public void setBday(String Bday) {
        this.Bday = Bday;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String UserLevel) {
        this.UserLevel = UserLevel;
    }

    public int getUserLevelNum() {
        return UserLevelNum;
    }

    public void setUserLevelNum(int UserLevelNum) {
        this.UserLevelNum = UserLevelNum;
    }

    public int getUzaiMoney() {
        return UzaiMoney;
    }

    public void setUzaiMoney(int UzaiMoney) {
        this.UzaiMoney = UzaiMoney;
    }


    public String getPtengineUserId() {
        return PtengineUserId;
    }

    /**
     * Unlike the other setters, this one takes a lower-case parameter and assigns without this.
     */
    public void setPtengineUserId(String ptengineUserId) {
        PtengineUserId = ptengineUserId;
    }

    public String getIsBindUserCard() {
        return IsBindUserCard;
    }

    public void setIsBindUserCard(String IsBindUserCard) {
        this.IsBindUserCard = IsBindUserCard;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(int CouponCount) {
        this.CouponCount = CouponCount;
    }

    public int getUzaiAccount() {
        return UzaiAccount;
    }

    public void setUzaiAccount(int UzaiAccount) {
        this.UzaiAccount = UzaiAccount;
    }
}
