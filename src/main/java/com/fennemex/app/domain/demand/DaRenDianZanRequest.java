/*
 * Adds a single long id to the inherited common request fields; it reads as 0 until set.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class DaRenDianZanRequest extends CommonRequestField {

    private long daRenID;

    public long getDaRenID() {
        return daRenID;
    }

    public void setDaRenID(long daRenID) {
        this.daRenID = daRenID;
    }

}
