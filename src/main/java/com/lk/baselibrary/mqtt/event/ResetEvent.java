package com.lk.baselibrary.mqtt.event;

/**
 * Asks the main screen to close after a factory reset.
 */
public class ResetEvent {
}
