package com.lk.baselibrary.bean;

/**
 * Posted when the user unbound a watch.
 */
public class ChangeUnBindEvent {
    private boolean unBind;

    public ChangeUnBindEvent(boolean unBind) {
        this.unBind = unBind;
    }

    public boolean isUnBind() {
        return unBind;
    }
}
