/*
 * Holds one product constraint record, made of an id, a name, a base number, a base night count
 * and a type. fastjson fills it from the named JSON keys, and the plain accessors do no checking.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 产品限制规则类
 *
 */
public class ProductConstraintYCFDTO {

    @JSONField(name = "ID")
    private int iD;
    @JSONField(name = "Name")
    private String name;
    @JSONField(name = "BaseNum")
    private int baseNum;
    @JSONField(name = "BaseNight")
    private int baseNight;
    @JSONField(name = "YCFType")
    private int YCFType;

    /**
     * The accessors are spelled getiD and setiD, so callers must use that exact casing.
     */
    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBaseNum() {
        return baseNum;
    }

    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
    }

    public int getBaseNight() {
        return baseNight;
    }

    public void setBaseNight(int baseNight) {
        this.baseNight = baseNight;
    }

    /**
     * The field and its getter both keep the upper-case name YCFType.
     */
    public int getYCFType() {
        return YCFType;
    }

    public void setYCFType(int YCFType) {
        this.YCFType = YCFType;
    }
}
