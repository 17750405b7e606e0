/*
 * Carries, through setters, whether the called account is offline and the JCCallItem of the call
 * that found it so.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * The called account is not logged in.
 */
public class JCRemoteOffLineEvent {
    private boolean offLine;
    private JCCallItem jcCallItem;

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
