/*
 * Aggregates a user's page data: an error message, a service phone, user info, a MyUzaiColumn,
 * template and sign strings, three int counters and a card string. The nested ErrorMessage type
 * carries an int ID and a message. Each accessor stores or returns its field directly.
 */
package com.fennemex.app.mvp.model.bean;

public class MyUzaiInFo {
    /**
     * Some fields here start with a lowercase letter and others with a capital. The getter and
     * setter names follow the field names as they stand.
     */
    private ErrorMessage errorMessage;
    private String CustomerServiceTel;

    private UserInfo userInfo;

    private MyUzaiColumn column;
    private String TemplateID;
    private String SignURL;
    /**
     * The three counters are ints, so they read as 0 until they are set.
     */
    private int NoEvaluate;
    private int NoPay;
    private int WaitTravelCount;
    private String UserCard;


    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getCustomerServiceTel() {
        return CustomerServiceTel;
    }

    public void setCustomerServiceTel(String CustomerServiceTel) {
        this.CustomerServiceTel = CustomerServiceTel;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MyUzaiColumn getColumn() {
        return column;
    }

    public void setColumn(MyUzaiColumn column) {
        this.column = column;
    }


    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String TemplateID) {
        this.TemplateID = TemplateID;
    }

    public String getSignURL() {
        return SignURL;
    }

    public void setSignURL(String SignURL) {
        this.SignURL = SignURL;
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

    public int getWaitTravelCount() {
        return WaitTravelCount;
    }

    public void setWaitTravelCount(int WaitTravelCount) {
        this.WaitTravelCount = WaitTravelCount;
    }

    public String getUserCard() {
        return UserCard;
    }

    public void setUserCard(String UserCard) {
        this.UserCard = UserCard;
    }


    /**
     * ErrorMessage is a non-static inner class, so each instance needs an enclosing MyUzaiInFo,
     * for example outer.new ErrorMessage().
     */
    public class ErrorMessage {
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
