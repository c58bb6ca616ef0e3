/*
 * Requests second-level navigation entries under one parent link id, together with an int width.
 * Both values default to 0 if never set.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

public class DaohangSecondLevelRequest extends CommonRequestField {
    private int parentNavLinkId;

    public int getParentNavLinkId() {
        return parentNavLinkId;
    }

    public void setParentNavLinkId(int parentNavLinkId) {
        this.parentNavLinkId = parentNavLinkId;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
