/*
 * Carries the parameters used to open a page, as plain properties with no logic. Each getter
 * returns its field unchanged and each setter overwrites it, so any parsing or checking of these
 * values is left to the callers.
 */
package com.fennemex.app.domain;

/**
 *启动页面参数解析类
 *
 */
public class OpenPageInfo {
    private String ClassInfo;
    /**
     * An int that defaults to 0 when never set, so index 0 and "not set" look the same to a
     * caller.
     */
    private int TabBarIndex;
    private String ClassName;
    private String Url;
    private boolean IsNav;
    private String Content;
    private String GA;
    /**
     * Held as a String, unlike the boolean IsNav, so callers compare text rather than test a flag.
     */
    private String IsTabBar;
    /**
     * Lower-case, unlike the other fields, and defaults to 0 when never set.
     */
    private int originalType;

    public boolean isNav() {
        return IsNav;
    }

    public void setIsNav(boolean isNav) {
        IsNav = isNav;
    }

    public String getClassInfo() {
        return ClassInfo;
    }

    public void setClassInfo(String classInfo) {
        ClassInfo = classInfo;
    }

    public int getTabBarIndex() {
        return TabBarIndex;
    }

    public void setTabBarIndex(int tabBarIndex) {
        TabBarIndex = tabBarIndex;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getGA() {
        return GA;
    }

    public void setGA(String GA) {
        this.GA = GA;
    }

    public String getIsTabBar() {
        return IsTabBar;
    }

    public void setIsTabBar(String isTabBar) {
        IsTabBar = isTabBar;
    }

    public int getOriginalType() {
        return originalType;
    }

    public void setOriginalType(int originalType) {
        this.originalType = originalType;
    }
}
