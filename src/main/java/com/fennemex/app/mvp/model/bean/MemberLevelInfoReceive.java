/*
 * Holds a list of notice strings and a list of RepLevelDescReceive entries. The setters store the
 * given lists without copying, and the getters return those same references.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class MemberLevelInfoReceive {

    private List<String> LevelNotice;
    private List<RepLevelDescReceive> LevelList;

    public List<String> getLevelNotice() {
        return LevelNotice;
    }

    public void setLevelNotice(List<String> LevelNotice) {
        this.LevelNotice = LevelNotice;
    }

    public List<RepLevelDescReceive> getLevelList() {
        return LevelList;
    }

    public void setLevelList(List<RepLevelDescReceive> LevelList) {
        this.LevelList = LevelList;
    }

}
