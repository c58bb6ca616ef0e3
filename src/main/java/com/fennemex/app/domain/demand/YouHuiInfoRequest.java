/*
 * Request payload adding a member ID, a trade ID and a class ID to the fields inherited from
 * CommonRequestField.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 享受优惠详情请求
 *
 */
public class YouHuiInfoRequest extends CommonRequestField {
    /**
     * userId and tripid are boxed Longs that stay null when unset, while tclassid is an int that
     * defaults to 0.
     */
    private Long userId;  //会员id
    private Long tripid; //交易号
    private int tclassid; //分类id

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTripid() {
        return tripid;
    }

    public void setTripid(Long tripid) {
        this.tripid = tripid;
    }

    public int getTclassid() {
        return tclassid;
    }

    public void setTclassid(int tclassid) {
        this.tclassid = tclassid;
    }
}
