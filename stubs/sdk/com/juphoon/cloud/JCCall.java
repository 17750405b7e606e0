// Stand-in for the Juphoon cloud SDK's JCCall: calls between clients logged in this process; an absent callee ends with reason 10.
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCCall {
    private static final List<JCCall> CALLS = new ArrayList<>();

    private final JCClient client;
    private final JCCallCallback callback;
    private final List<JCCallItem> items = new ArrayList<>();

    private JCCall(JCClient client, JCCallCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static synchronized JCCall create(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        JCCall call = new JCCall(client, callback);
        CALLS.add(call);
        return call;
    }

    public static void destroy() {
    }

    /**
     * The video flags given to call and answer are ignored and no media is set up, whereas the
     * Juphoon SDK starts a video or voice call from them.
     */
    public synchronized boolean call(String userId, boolean video, String extra) {
        JCCallItem out = new JCCallItem(this, 1, userId, 0);
        items.add(out);
        JCClient.MAIN.post(() -> callback.onCallItemAdd(out));
        JCCall peer = null;
        for (JCCall c : CALLS) {
            if (c != this && c.client.getState() == 3 && userId.equals(c.client.getUserId())) {
                peer = c;
            }
        }
        if (peer == null) {
            out.state = 6;
            remove(out, 10);
            return true;
        }
        JCCallItem in = new JCCallItem(peer, 0, client.getUserId(), 1);
        out.peer = in;
        in.peer = out;
        peer.items.add(in);
        JCCall callee = peer;
        JCClient.MAIN.post(() -> callee.callback.onCallItemAdd(in));
        return true;
    }

    public synchronized boolean answer(JCCallItem item, boolean video) {
        for (JCCallItem i : new JCCallItem[]{item, item.peer}) {
            i.state = 3;
            JCClient.MAIN.post(() -> i.owner.callback.onCallItemUpdate(i, new JCCallItem.ChangeParam()));
        }
        return true;
    }

    public synchronized boolean term(JCCallItem item, int reason, String description) {
        for (JCCallItem i : new JCCallItem[]{item, item.peer}) {
            if (i != null) {
                i.state = i.state == 3 ? 4 : i.direction == 1 ? 6 : 5;
                i.owner.remove(i, reason);
            }
        }
        return true;
    }

    public JCCallItem getActiveCallItem() {
        return items.isEmpty() ? null : items.get(0);
    }

    private void remove(JCCallItem item, int reason) {
        items.remove(item);
        item.reason = reason;
        JCClient.MAIN.post(() -> callback.onCallItemRemove(item, reason, null));
    }
}
