// Stand-in for the Juphoon cloud SDK's JCCallItem: direction 1 out / 0 in; state 0 init, 1 pending, 3 talking, 4 ended, 5 canceled, 6 refused or failed.
package com.juphoon.cloud;

public class JCCallItem {
    public static class ChangeParam {
    }

    final JCCall owner;
    final int direction;
    final String userId;
    int state;
    int reason;
    JCCallItem peer;

    JCCallItem(JCCall owner, int direction, String userId, int state) {
        this.owner = owner;
        this.direction = direction;
        this.userId = userId;
        this.state = state;
    }

    public int getDirection() {
        return direction;
    }

    public int getState() {
        return state;
    }

    public int getReason() {
        return reason;
    }

    public String getUserId() {
        return userId;
    }

    public int getNetStatus() {
        return 0;
    }
}
