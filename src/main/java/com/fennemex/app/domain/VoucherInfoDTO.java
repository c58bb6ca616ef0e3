/*
 * Holds one voucher as plain fields with accessors. Price, usage area and dates are kept as
 * strings, so nothing is parsed or range-checked here. The type, read and ticket-type markers are
 * bare ints that pass through unchanged.
 */
package com.fennemex.app.domain;

public class VoucherInfoDTO {
    private int ID;
    private String quanCode;
    /**
     * Kept as a String, so a caller doing arithmetic must parse it and handle a null or
     * non-numeric value.
     */
    private String price;
    private String useArea;
    private String desc;
    private String enableDate;
    private String quanRecode;
    private int type;
    /**
     * The field is capitalized, but its accessors are getIsRead and setIsRead. It is an int rather
     * than a boolean, so any int value is stored as given.
     */
    private int IsRead;

    private int ticketType;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getQuanCode() {
        return quanCode;
    }

    public void setQuanCode(String quanCode) {
        this.quanCode = quanCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUseArea() {
        return useArea;
    }

    public void setUseArea(String useArea) {
        this.useArea = useArea;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEnableDate() {
        return enableDate;
    }

    public void setEnableDate(String enableDate) {
        this.enableDate = enableDate;
    }

    public String getQuanRecode() {
        return quanRecode;
    }

    public void setQuanRecode(String quanRecode) {
        this.quanRecode = quanRecode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsRead() {
        return IsRead;
    }

    /**
     * No this is needed here, because the parameter name differs in case from the field.
     */
    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }
}
