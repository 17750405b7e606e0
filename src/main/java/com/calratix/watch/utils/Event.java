package com.calratix.watch.utils;

/**
 * Page change asked of the main screen through EventBus.
 */
public class Event {
    public EventType eventType;

    public enum EventType {
        ChooseMoreFragment, onBackPressed
    }
}
