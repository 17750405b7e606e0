/*
 * Bundles a call message's type and text with the JCCallItem of its call; all three are set once,
 * in the constructor.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * A message received during a Juphoon call.
 */
public class JCCallMessageEvent {
    private String type;
    private String content;
    private JCCallItem item;

    public JCCallMessageEvent(String type, String content, JCCallItem item) {
        this.type = type;
        this.content = content;
        this.item = item;
    }

}
