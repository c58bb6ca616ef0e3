/*
 * Holds a user info payload with a nested UserInfoBean, several int counters, template, card, sign
 * and invoke strings, and a nested ErrorMessageBean. Both nested types are static, so they can be
 * created without an outer instance. Each setter assigns its argument directly, and each getter
 * returns the stored value or reference. The int counters default to 0 and the object and String
 * fields default to null.
 */
package com.fennemex.app.mvp.model.bean;

public class MyUzaiUserInfoReceive {

    /**
     * The field is named UserInfo but has the type UserInfoBean, so inside this class the name
     * refers to the field, not to any other UserInfo type.
     */
    private UserInfoBean UserInfo;

    /**
     * NoEvaluate, NoPay, Vouchers and MessageCount are plain ints with no range checks, so
     * negative values are stored as given.
     */
    private int NoEvaluate;
    private int NoPay;
    private int Vouchers;
    private String TemplateID;
    private String UserCard;
    private int MessageCount;
    private String SignURL;
    /**
     * The name InvokeMothed is used exactly as it stands by both the getter and the setter.
     */
    private String InvokeMothed;
    /**
     * The field is named ErrorMessage with the type ErrorMessageBean, and it stays null until
     * setErrorMessage is called.
     */
    private ErrorMessageBean ErrorMessage;

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    public int getNoEvaluate() {
        return NoEvaluate;
    }

    public void setNoEvaluate(int NoEvaluate) {
        this.NoEvaluate = NoEvaluate;
    }

    public int getNoPay() {
        return NoPay;
    }

    public void setNoPay(int NoPay) {
        this.NoPay = NoPay;
    }

    public int getVouchers() {
        return Vouchers;
    }

    public void setVouchers(int Vouchers) {
        this.Vouchers = Vouchers;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String TemplateID) {
        this.TemplateID = TemplateID;
    }

    public String getUserCard() {
        return UserCard;
    }

    public void setUserCard(String UserCard) {
        this.UserCard = UserCard;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int MessageCount) {
        this.MessageCount = MessageCount;
    }

    public String getSignURL() {
        return SignURL;
    }

    public void setSignURL(String SignURL) {
        this.SignURL = SignURL;
    }

    public String getInvokeMothed() {
        return InvokeMothed;
    }

    public void setInvokeMothed(String InvokeMothed) {
        this.InvokeMothed = InvokeMothed;
    }

    public ErrorMessageBean getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(ErrorMessageBean ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * Holds profile values that mix Strings and ints. Each field is stored and returned exactly as
     * set.
     */
    public static class UserInfoBean {
        private String UserName;
        /**
         * The level is kept twice, as the UserLevel String and as the UserLevelNum int. The
         * setters do not keep the two in step.
         */
        private String UserLevel;
        private int UserLevelNum;
        /**
         * UzaiMoney is an int while Score at 750 is a String, so the two values need different
         * handling by callers.
         */
        private int UzaiMoney;
        private String Score;
        private int UserFrom;
        /**
         * IsBindUserCard is a String, not a boolean, so callers compare its text.
         */
        private String IsBindUserCard;
        private int CanCommentCount;
        private int UzaiAccount;
        private String HeadImg;
        private String Sex;
        /**
         * Bday is a String, and no date parsing or format check happens here.
         */
        private String Bday;
        private String RealName;
        private String NickName;
        private String Mobile;
        private String Email;
        /**
         * The name UzaiZX_UB is used as it stands. It is an int that reads as 0 when unset.
         */
        private int UzaiZX_UB;
        private String PtengineUserId;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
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

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public int getUserFrom() {
            return UserFrom;
        }

        public void setUserFrom(int UserFrom) {
            this.UserFrom = UserFrom;
        }

        public String getIsBindUserCard() {
            return IsBindUserCard;
        }

        public void setIsBindUserCard(String IsBindUserCard) {
            this.IsBindUserCard = IsBindUserCard;
        }

        public int getCanCommentCount() {
            return CanCommentCount;
        }

        public void setCanCommentCount(int CanCommentCount) {
            this.CanCommentCount = CanCommentCount;
        }

        public int getUzaiAccount() {
            return UzaiAccount;
        }

        public void setUzaiAccount(int UzaiAccount) {
            this.UzaiAccount = UzaiAccount;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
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

        public int getUzaiZX_UB() {
            return UzaiZX_UB;
        }

        public void setUzaiZX_UB(int UzaiZX_UB) {
            this.UzaiZX_UB = UzaiZX_UB;
        }

        public String getPtengineUserId() {
            return PtengineUserId;
        }

        public void setPtengineUserId(String PtengineUserId) {
            this.PtengineUserId = PtengineUserId;
        }
    }

    /**
     * ErrorMessageBean is a static nested class, so unlike MyUzaiInFo.ErrorMessage it needs no
     * enclosing instance.
     */
    public static class ErrorMessageBean {

        private int ID;
        private String Message;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
