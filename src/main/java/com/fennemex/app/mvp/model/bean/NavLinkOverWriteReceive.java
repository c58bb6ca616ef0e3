/*
 * Holds an int link type, one parent CommonNavLinkReceive and a list of CommonNavLinkReceive
 * entries. The accessors store and return them unchanged.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class NavLinkOverWriteReceive {

    /**
     * This field name starts lowercase, unlike its siblings. As an int it reads as 0 when never
     * set.
     */
    private int navLinkType;
    private CommonNavLinkReceive ParentsNavLink;
    private List<CommonNavLinkReceive> NavLink;

    public CommonNavLinkReceive getParentsNavLink() {
        return ParentsNavLink;
    }

    public void setParentsNavLink(CommonNavLinkReceive ParentsNavLink) {
        this.ParentsNavLink = ParentsNavLink;
    }

    public List<CommonNavLinkReceive> getNavLink() {
        return NavLink;
    }

    public void setNavLink(List<CommonNavLinkReceive> NavLink) {
        this.NavLink = NavLink;
    }

    public int getNavLinkType() {
        return navLinkType;
    }

    public void setNavLinkType(int navLinkType) {
        this.navLinkType = navLinkType;
    }



}
