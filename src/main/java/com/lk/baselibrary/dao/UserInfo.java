/*
 * Holds the signed-in account's openid, access token, name and phone as plain data, with a getter
 * and setter for each. It carries no greenDAO annotation, so none of the DAOs here stores it.
 */
package com.lk.baselibrary.dao;

/**
 * The signed-in account.
 */
public class UserInfo {
    private String openid;
    private String accesstoken;
    private String name;
    private String phone;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
