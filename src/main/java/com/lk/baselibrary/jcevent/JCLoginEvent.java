package com.lk.baselibrary.jcevent;

/**
 * The result of a Juphoon login.
 */
public class JCLoginEvent {
    public boolean result;
    public int reason;

    public JCLoginEvent(boolean result, int reason) {
        this.result = result;
        this.reason = reason;
    }
}
