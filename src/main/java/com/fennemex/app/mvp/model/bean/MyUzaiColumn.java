/*
 * Holds two lists of FunctionItem, a function list and a member status list. The setters store the
 * references as given, and null stays null.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class MyUzaiColumn {

    private List<FunctionItem> Functionlist;
    private List<FunctionItem> MemberStatuslist;

    public List<FunctionItem> getFunctionlist() {
        return Functionlist;
    }

    public void setFunctionlist(List<FunctionItem> Functionlist) {
        this.Functionlist = Functionlist;
    }

    public List<FunctionItem> getMemberStatuslist() {
        return MemberStatuslist;
    }

    public void setMemberStatuslist(List<FunctionItem> MemberStatuslist) {
        this.MemberStatuslist = MemberStatuslist;
    }

}
