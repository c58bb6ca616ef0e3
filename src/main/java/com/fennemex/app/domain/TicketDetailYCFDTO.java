/*
 * Holds one ticket selection as plain fields with accessors that do no checks: a long id, an int
 * quantity, a check-in date kept as a raw string, a name, a selected flag and an int type code.
 */
package com.fennemex.app.domain;

public class TicketDetailYCFDTO {
    private long ticketId;
    /**
     * The accessors use this same spelling, getQunatity and setQunatity, so the bean property name
     * is qunatity.
     */
    private int qunatity;
    private String checkInDate;
    private String ticketName;
    private boolean isSelected;
    private int YCFType;

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public int getQunatity() {
        return qunatity;
    }

    public void setQunatity(int qunatity) {
        this.qunatity = qunatity;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    /**
     * The boolean is read through getSelected rather than an is-prefixed getter, so the bean
     * property is selected.
     */
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getYCFType() {
        return YCFType;
    }

    public void setYCFType(int YCFType) {
        this.YCFType = YCFType;
    }
}
