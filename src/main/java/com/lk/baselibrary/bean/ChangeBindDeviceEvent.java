package com.lk.baselibrary.bean;

/**
 * Posted when the list of bound watches changed.
 */
public class ChangeBindDeviceEvent {
    private boolean change;

    public ChangeBindDeviceEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
