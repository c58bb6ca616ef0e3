/*
 * Wraps a list of MainAdvInforReceive entries; the getter returns the stored reference, which is
 * null until setList runs.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 * 图片链接实体集合
 */
public class MainAdvInforListReceive {

    /**
     * The field is named List, like its type. Java reads the word as a type in type positions and
     * as this field in expressions, so both uses compile.
     */
    private List<MainAdvInforReceive> List;
    public List<MainAdvInforReceive> getList() {
		return List;
	}

	public void setList(List<MainAdvInforReceive> list) {
		this.List = list;
	}
}
