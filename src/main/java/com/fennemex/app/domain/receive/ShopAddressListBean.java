/*
 * Carries one address from a JSON list, with id, name, region fields, phone numbers and user id
 * each bound to its key through @JSONField. It is Serializable but declares no serialVersionUID,
 * so the runtime derives one from the class shape.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopAddressListBean implements Serializable {

    /**
     * This is the only key here that starts in lowercase; all the others are capitalised like
     * their field names.
     */
    @JSONField(name = "id")
    private int id;
    /**
     * The field names start with a capital letter, and each setter takes a parameter with the same
     * name, so the this. prefix is what makes each assignment reach the field instead of the
     * parameter.
     */
    @JSONField(name = "Name")
    private String Name;
    @JSONField(name = "Province")
    private String Province;
    @JSONField(name = "City")
    private String City;
    @JSONField(name = "Area")
    private String Area;
    @JSONField(name = "Address")
    private String Address;
    @JSONField(name = "ZipCode")
    private String ZipCode;
    @JSONField(name = "Phone")
    private String Phone;
    @JSONField(name = "MobilePhone")
    private String MobilePhone;
    /**
     * UserID and id are ints, so a missing key reads back as 0, and callers cannot tell that apart
     * from a real 0.
     */
    @JSONField(name = "UserID")
    private int UserID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
