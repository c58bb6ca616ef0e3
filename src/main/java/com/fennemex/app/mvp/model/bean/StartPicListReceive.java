/*
 * Wraps the list of start page picture entries as a single response object.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 * 收启动页信息
 */
public class StartPicListReceive {
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<StartPicReceive> List;

    public java.util.List<StartPicReceive> getList() {
        return List;
    }

    public void setList(java.util.List<StartPicReceive> list) {
        List = list;
    }
}
