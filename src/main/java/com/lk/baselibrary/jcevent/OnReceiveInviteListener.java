package com.lk.baselibrary.jcevent;

/**
 * Told when a Juphoon call comes in.
 */
public interface OnReceiveInviteListener {
    void receiveInvite();
}
