/*
 * A single flag, false until setNowCallOut sets it, which readers check with isNowCallOut.
 */
package com.lk.baselibrary.jcevent;

/**
 * A Juphoon call went out.
 */
public class JCallOutEvent {
    private boolean nowCallOut;

    public boolean isNowCallOut() {
        return nowCallOut;
    }

    public void setNowCallOut(boolean nowCallOut) {
        this.nowCallOut = nowCallOut;
    }
}
