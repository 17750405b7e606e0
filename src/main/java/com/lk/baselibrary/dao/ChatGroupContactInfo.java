/*
 * greenDAO entity for one member of a watch's chat group. The unique index on groupid and openid
 * means one openid appears at most once per group, though it can appear in several groups. Any
 * second row with the same pair breaks that constraint when inserted.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A member of a watch's family chat group.
 */
@Entity(indexes = {@Index(value = "groupid, openid", unique = true)})
public class ChatGroupContactInfo {
    // A null id before insert lets the database assign the row id.
    @Id
    private Long id;
    private String groupid;
    private String name;
    private String avator;
    private String openid;
    private String phone;
    // Kept as a raw int; this class gives the value no meaning.
    private int type;

    public ChatGroupContactInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
