/*
 * Flat holder of the fields a push may carry. Every field has a getter and none a setter, so
 * values come only from whatever fills the object, and absent fields read as null or 0.
 */
package com.lk.baselibrary.mqtt.event;

/**
 * The common part of every push: its type and the chat group fields.
 */
public class MqttEvent {
    private String type;
    /**
     * An int, so a push without a badge reads as 0, not null.
     */
    private int badge;
    private String device_name;
    private String account_name;
    private String imei;
    private String operator;
    private String name;
    private String groupid;
    private String avator;
    private String memberid;
    private String phone;

    public String getType() {
        return type;
    }

    public int getBadge() {
        return badge;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getImei() {
        return imei;
    }

    public String getOperator() {
        return operator;
    }

    public String getName() {
        return name;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getAvator() {
        return avator;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getPhone() {
        return phone;
    }
}
