package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProductTrafficReceive implements Serializable {
    private int Day;
    private List<String> TreeList;

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public List<String> getTreeList() {
        return TreeList;
    }

    public void setTreeList(List<String> TreeList) {
        this.TreeList = TreeList;
    }
}
