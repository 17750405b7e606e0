/*
 * Pairs a result flag and the JCAccountItem list given to the constructor with an online flag that
 * is set afterwards.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCAccountItem;

import java.util.List;

/**
 * The online state of the local Juphoon account.
 */
public class JCallLocalUserStatusEvent {
    private boolean result;
    private List<JCAccountItem> items;
    /**
     * False until setUserOnLine is called, since the constructor leaves it untouched.
     */
    private boolean userOnLine;

    public JCallLocalUserStatusEvent(boolean result, List<JCAccountItem> items) {
        this.result = result;
        this.items = items;
    }

    public void setUserOnLine(boolean userOnLine) {
        this.userOnLine = userOnLine;
    }
}
