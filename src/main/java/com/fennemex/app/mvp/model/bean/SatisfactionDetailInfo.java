/*
 * One line of a satisfaction breakdown: a detail name, an int score that defaults to 0, and
 * ScoreDesc, a text description of that score.
 */
package com.fennemex.app.mvp.model.bean;

public class SatisfactionDetailInfo {

    private String DetailName;
    private int Score;
    private String ScoreDesc;

    public String getDetailName() {
        return DetailName;
    }

    public void setDetailName(String DetailName) {
        this.DetailName = DetailName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public String getScoreDesc() {
        return ScoreDesc;
    }

    public void setScoreDesc(String ScoreDesc) {
        this.ScoreDesc = ScoreDesc;
    }
}
