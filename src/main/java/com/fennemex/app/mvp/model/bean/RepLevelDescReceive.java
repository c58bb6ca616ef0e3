/*
 * Describes one level: a numeric id, a name, intro text and a list of LevelPowerReceive entries.
 * The id defaults to 0 when unset, while the strings and the list stay null. The getter returns
 * the stored list itself, not a copy.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class RepLevelDescReceive {

    private int LevelId;
    private String LevelName;
    private String LevelIntro;
    private List<LevelPowerReceive> LevelPower;

    public int getLevelId() {
        return LevelId;
    }

    public void setLevelId(int LevelId) {
        this.LevelId = LevelId;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public String getLevelIntro() {
        return LevelIntro;
    }

    public void setLevelIntro(String LevelIntro) {
        this.LevelIntro = LevelIntro;
    }

    public List<LevelPowerReceive> getLevelPower() {
        return LevelPower;
    }

    public void setLevelPower(List<LevelPowerReceive> LevelPower) {
        this.LevelPower = LevelPower;
    }


}
