/*
 * Holds the text and image URL for a page's top banner plus the list-page product title, as five
 * strings with plain accessors.
 */
package com.fennemex.app.mvp.model.bean;

/**顶部bannerVO*/
public class ProductBannerReceive {
    /**页标题*/
    private String HeadTitle;
    /**页标题标签*/
    private String HeadLabel;
    /**页标题描述*/
    private String HeadDesc;
    /**页标题图片*/
    private String HeadImageUrl;
    /**列表页产品名*/
    private String ListTitle;

    public String getHeadTitle() {
        return HeadTitle;
    }

    /**
     * Setters assign to capitalised fields without using this, which works only because the
     * lowercase parameter name differs; a parameter renamed to HeadTitle would assign to itself.
     */
    public void setHeadTitle(String headTitle) {
        HeadTitle = headTitle;
    }

    public String getHeadLabel() {
        return HeadLabel;
    }

    public void setHeadLabel(String headLabel) {
        HeadLabel = headLabel;
    }

    public String getHeadDesc() {
        return HeadDesc;
    }

    public void setHeadDesc(String headDesc) {
        HeadDesc = headDesc;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        HeadImageUrl = headImageUrl;
    }

    public String getListTitle() {
        return ListTitle;
    }

    public void setListTitle(String listTitle) {
        ListTitle = listTitle;
    }
}
