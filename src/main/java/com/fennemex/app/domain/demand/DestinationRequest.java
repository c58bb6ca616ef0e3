/*
 * Requests destination data for one navigation link id, with a width, a date string and a travel
 * class id added to the common fields.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class DestinationRequest extends CommonRequestField {
    private int navLinkID;

    public int getNavLinkID() {
        return navLinkID;
    }

    public void setNavLinkID(int navLinkID) {
        this.navLinkID = navLinkID;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * A raw String. No date format is enforced here, so the receiver decides how to parse it, and
     * it stays null if it is never set.
     */
    private String savDate;

    public String getSavDate() {
        return savDate;
    }

    public void setSavDate(String savDate) {
        this.savDate = savDate;
    }

    private int uzaiTravelClassID;

    public int getUzaiTravelClassID() {
        return uzaiTravelClassID;
    }

    public void setUzaiTravelClassID(int uzaiTravelClassID) {
        this.uzaiTravelClassID = uzaiTravelClassID;
    }
}
