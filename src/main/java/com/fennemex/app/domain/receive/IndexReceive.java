/*
 * Holds a response payload that fastjson fills from one JSON object. The payload has seven
 * sections, keyed PhoneProductTop, PhoneProductMiddle, PhoneAlbumTop, PhoneAlbumMiddle,
 * PhoneAlbumBottom, PhoneWhereGo and PhoneProductTeJia, plus two extension slots. The product
 * sections share PhoneProductTopReceive items and the album sections share PhoneAlbumTopReceive
 * items, so one item type serves several places. Each getter hands back the stored reference
 * itself. A key that is absent from the JSON leaves its field null, so callers check each section
 * before iterating it.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class IndexReceive {
    @JSONField(name = "PhoneProductTop")
    private List<PhoneProductTopReceive> phoneProductTop;
    @JSONField(name = "PhoneProductMiddle")
    private List<PhoneProductTopReceive> phoneProductMiddle;
    @JSONField(name = "PhoneAlbumTop")
    private List<PhoneAlbumTopReceive> phoneAlbumTop;
    @JSONField(name = "PhoneAlbumMiddle")
    private List<PhoneAlbumTopReceive> phoneAlbumMiddle;
    @JSONField(name = "PhoneAlbumBottom")
    private List<PhoneAlbumTopReceive> phoneAlbumBottom;
    @JSONField(name = "PhoneWhereGo")
    private PhoneWhereGoReceive phoneWhereGo;
    /**
     * The JSON key comes from the annotation, not from the field or accessor name, so
     * PhoneProductTeJia still binds here. Renaming honeProductTeJia or its getter and setter
     * leaves the wire key unchanged.
     */
    @JSONField(name = "PhoneProductTeJia")
    private List<PhoneProductTopReceive> honeProductTeJia;

    /**
     * On the wire the keys are ListExtend1 and Extend2, and here they become listExtend and
     * weekendData. Code that builds or reads this JSON by hand must use the annotated keys, not
     * the Java names.
     */
    @JSONField(name = "ListExtend1")
    private List<IndexExtendReceive> listExtend;

    @JSONField(name = "Extend2")
    private WeekendDataReceive weekendData;

    public List<PhoneProductTopReceive> getPhoneProductTop() {
        return phoneProductTop;
    }

    public void setPhoneProductTop(List<PhoneProductTopReceive> phoneProductTop) {
        this.phoneProductTop = phoneProductTop;
    }

    public List<PhoneProductTopReceive> getPhoneProductMiddle() {
        return phoneProductMiddle;
    }

    public void setPhoneProductMiddle(List<PhoneProductTopReceive> phoneProductMiddle) {
        this.phoneProductMiddle = phoneProductMiddle;
    }

    public List<PhoneAlbumTopReceive> getPhoneAlbumTop() {
        return phoneAlbumTop;
    }

    public void setPhoneAlbumTop(List<PhoneAlbumTopReceive> phoneAlbumTop) {
        this.phoneAlbumTop = phoneAlbumTop;
    }

    public List<PhoneAlbumTopReceive> getPhoneAlbumMiddle() {
        return phoneAlbumMiddle;
    }

    public void setPhoneAlbumMiddle(List<PhoneAlbumTopReceive> phoneAlbumMiddle) {
        this.phoneAlbumMiddle = phoneAlbumMiddle;
    }

    public List<PhoneAlbumTopReceive> getPhoneAlbumBottom() {
        return phoneAlbumBottom;
    }

    public void setPhoneAlbumBottom(List<PhoneAlbumTopReceive> phoneAlbumBottom) {
        this.phoneAlbumBottom = phoneAlbumBottom;
    }

    public PhoneWhereGoReceive getPhoneWhereGo() {
        return phoneWhereGo;
    }

    public void setPhoneWhereGo(PhoneWhereGoReceive phoneWhereGo) {
        this.phoneWhereGo = phoneWhereGo;
    }

    public List<PhoneProductTopReceive> getHoneProductTeJia() {
        return honeProductTeJia;
    }

    public void setHoneProductTeJia(List<PhoneProductTopReceive> honeProductTeJia) {
        this.honeProductTeJia = honeProductTeJia;
    }

    public List<IndexExtendReceive> getListExtend() {
        return listExtend;
    }

    public void setListExtend(List<IndexExtendReceive> listExtend) {
        this.listExtend = listExtend;
    }

    public WeekendDataReceive getWeekendData() {
        return weekendData;
    }

    public void setWeekendData(WeekendDataReceive weekendData) {
        this.weekendData = weekendData;
    }
}
