/*
 * Holds one response of the special-sale product list. It carries the product entries, a total
 * count and the rules image address. The accessors pass values through unchanged.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 *
 * 说明: 特卖汇 列表接口响应体
 * */
public class TeMaiHuiProductListReceive {

    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<TeMainHui_TmhProductListDTO> TmhProductList;// 特卖汇产品列表
    private int Total;                       // 总数
    private String RuleImageUrl;             // 规则分享地址

    public List<TeMainHui_TmhProductListDTO> getTmhProductList() {
        return TmhProductList;
    }

    public void setTmhProductList(List<TeMainHui_TmhProductListDTO> tmhProductList) {
        TmhProductList = tmhProductList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getRuleImageUrl() {
        return RuleImageUrl;
    }

    public void setRuleImageUrl(String ruleImageUrl) {
        RuleImageUrl = ruleImageUrl;
    }
}
