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

    public void setSenderID(String senderID) {
        this.senderID = senderID;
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

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
