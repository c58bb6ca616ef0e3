/*
 * Wraps the JSON array under key List as a list of StartPicReceive entries.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StartPicListReceive {
    @JSONField(name = "List")
    private List<StartPicReceive> List;

    /**
     * The field is named List, which hides the java.util.List type inside this class, so the
     * accessors spell the type out in full.
     */
    public java.util.List<StartPicReceive> getList() {
        return List;
    }

    public void setList(java.util.List<StartPicReceive> list) {
        List = list;
    }
}
