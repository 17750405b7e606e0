package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * A Juphoon call ended; busy when the other side was in another call.
 */
public class JRemoteFinishEvent {
    private boolean calling;
    private boolean busy;
    private JCCallItem jcCallItem;

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
