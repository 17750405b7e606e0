package com.lk.baselibrary.mqtt.event;

/**
 * An accountMessage push; the message says what happened.
 */
public class MsgBaseEvent {
    private String type;
    private MsgEvent message;

    public MsgEvent getMessage() {
        return message;
    }
}
