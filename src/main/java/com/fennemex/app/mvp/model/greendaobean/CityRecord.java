package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CityRecord {
    @Id
    private Long id;
    private int num;
    private String name;
    private int selected;
    private Long modify_time;
    private Long create_time;

    @Generated
    public CityRecord(Long id, int num, String name, int selected, Long modify_time, Long create_time) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.selected = selected;
        this.modify_time = modify_time;
        this.create_time = create_time;
    }

    @Generated
    public CityRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelected() {
        return this.selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public Long getModify_time() {
        return this.modify_time;
    }

    public void setModify_time(Long modify_time) {
        this.modify_time = modify_time;
    }

    public Long getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }
}
