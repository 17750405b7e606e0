/*
 * Holds one chat message as plain data: sender id, group id, message kind and body. Only the group
 * id has a setter; the other three fields have getters alone.
 */
package com.lk.baselibrary.dao;

/**
 * One family chat message; type 1 text, 2 picture, 3 voice.
 */
public class ChatMessage {
    private String senderID;
    private String groupid;
    private int type;
    private String content;

    public String getSenderID() {
        return senderID;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
