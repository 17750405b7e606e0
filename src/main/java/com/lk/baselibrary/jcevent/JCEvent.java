package com.lk.baselibrary.jcevent;

/**
 * A change of the Juphoon client: logged out or a new client state.
 */
public class JCEvent {
    public enum EventType {
        LOGOUT,
        CLIENT_STATE_CHANGE
    }

    private EventType eventType;

    public JCEvent(EventType type) {
        this.eventType = type;
    }

}
