/*
 * Describes one ranking entry: an image, a jump target with a parameter, a title, an int type and
 * the products listed under the entry.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

public class RanklingListDTO {
    private String ImageUrl;
    private String JumpUrl;
    private String Parameter;
    private String TitleName;
    /**
     * Defaults to 0 when never set.
     */
    private int AdventWordType;
    /**
     * Starts as an empty ArrayList, so a new object returns an empty list rather than null unless
     * setChannelProductList is given null. The getter returns this same list, so items a caller
     * adds to it stay in this object.
     */
    private List<ChannelProductDTO> channelProductList = new ArrayList<>();

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public int getAdventWordType() {
        return AdventWordType;
    }

    public void setAdventWordType(int adventWordType) {
        AdventWordType = adventWordType;
    }

    public List<ChannelProductDTO> getChannelProductList() {
        return channelProductList;
    }

    public void setChannelProductList(List<ChannelProductDTO> channelProductList) {
        this.channelProductList = channelProductList;
    }
}
