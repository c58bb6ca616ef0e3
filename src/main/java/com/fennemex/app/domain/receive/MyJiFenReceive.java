/*
 * Carries a points summary parsed from JSON: a total kept as text and a list of per-year
 * breakdowns. The total is a String, so any sum or comparison needs parsing first, and a missing
 * list arrives as null rather than empty.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MyJiFenReceive {
	
    /**
     * 用户总积分
     */
    @JSONField(name = "TotleUserScore")
    private String totleUserScore;
    
    /**
     * 按年月展示积分情况
     */ 
    @JSONField(name = "ListScoreYear")
    private List<MyJiFenScoreYearDTO> listScoreYear;

	public String getTotleUserScore() {
		return totleUserScore;
	}

	public void setTotleUserScore(String totleUserScore) {
		this.totleUserScore = totleUserScore;
	}

	public List<MyJiFenScoreYearDTO> getListScoreYear() {
		return listScoreYear;
	}

	public void setListScoreYear(List<MyJiFenScoreYearDTO> listScoreYear) {
		this.listScoreYear = listScoreYear;
	}
}
