/*
 * Overrides the uzaiPhone accessors inherited from CommonRequestField so that they use this
 * class's own private field instead.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class GetUzaiPhoneRequest extends CommonRequestField {
    private String uzaiPhone;

    @Override
    public String getUzaiPhone() {
        return uzaiPhone;
    }

    @Override
    public void setUzaiPhone(String uzaiPhone) {
        this.uzaiPhone = uzaiPhone;
    }
}
