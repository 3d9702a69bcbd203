/*
 * Plain holder for one phone contact entry: contact id, name, mobile number, and two pinyin forms
 * of the name.
 */
package com.syvero.toon.bean;

/**
 * 手机通讯录中的一个联系人(一个号码一条)
 */
public class AddressBookBean {
    private String contactId;
    private String name;
    private String mobilePhone;
    /** 拼音首字母 */
    private String shortPY;
    /** 全拼 */
    private String SFPinYin;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getShortPY() {
        return shortPY;
    }

    public void setShortPY(String shortPY) {
        this.shortPY = shortPY;
    }

    public String getSFPinYin() {
        return SFPinYin;
    }

    public void setSFPinYin(String SFPinYin) {
        this.SFPinYin = SFPinYin;
    }
}
