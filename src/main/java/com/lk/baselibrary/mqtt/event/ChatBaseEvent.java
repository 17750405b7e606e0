/*
 * Read-only view of a chat push: group id, unread badge count and the ChatMessage itself; type has
 * no getter.
 */
package com.lk.baselibrary.mqtt.event;

import com.lk.baselibrary.dao.ChatMessage;

/**
 * A chatGroupMessage push.
 */
public class ChatBaseEvent {
    private String type;
    private String groupid;
    private int badge;
    private ChatMessage message;

    public String getGroupid() {
        return groupid;
    }

    public int getBadge() {
        return badge;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
