package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * A Juphoon call ended; busy when the other side was in another call.
 */
public class JRemoteFinishEvent {
    private boolean calling;
    private boolean busy;
    private JCCallItem jcCallItem;

    public boolean isCalling() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
