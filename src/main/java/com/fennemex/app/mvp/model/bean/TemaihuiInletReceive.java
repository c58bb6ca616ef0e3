/*
 * Holds the entry images response for the special-sale module. It has a start and end time as
 * strings, a numeric type, and a list of TmhImageIndexReceive items. Each item pairs an index and
 * a type with an image address.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 *
 * 说明: 特卖汇入口图片接口响应体
 * */
public class TemaihuiInletReceive {

    /**
     * MsTime pairs with MsTimeEnd; both are raw strings that are not parsed here.
     */
    private String MsTime;
    private String MsTimeEnd;               // 特卖汇结束时间
    /**
     * TmhType is a long both here and in each TmhImageIndexReceive, so the two compare directly
     * without conversion.
     */
    private long TmhType;
    private List<TmhImageIndexReceive> TmhList;// 特卖汇模块时间点对应预热图上下架图片

    public long getTmhType() {
        return TmhType;
    }

    public void setTmhType(long tmhType) {
        TmhType = tmhType;
    }

    public String getMsTime() {
        return MsTime;
    }

    public void setMsTime(String msTime) {
        MsTime = msTime;
    }

    public String getMsTimeEnd() {
        return MsTimeEnd;
    }

    public void setMsTimeEnd(String msTimeEnd) {
        MsTimeEnd = msTimeEnd;
    }

    public List<TmhImageIndexReceive> getTmhList() {
        return TmhList;
    }

    public void setTmhList(List<TmhImageIndexReceive> tmhList) {
        TmhList = tmhList;
    }
}
