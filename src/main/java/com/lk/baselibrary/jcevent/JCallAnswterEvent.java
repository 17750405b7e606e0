package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * The other side answered a Juphoon call.
 */
public class JCallAnswterEvent {
    private JCCallItem jcCallItem;

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
