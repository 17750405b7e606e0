// Stand-in for the Juphoon cloud SDK's JCCallCallback.
package com.juphoon.cloud;

public interface JCCallCallback {
    void onCallItemAdd(JCCallItem item);

    void onCallItemRemove(JCCallItem item, int reason, String description);

    void onCallItemUpdate(JCCallItem item, JCCallItem.ChangeParam changeParam);

    void onMessageReceive(String type, String content, JCCallItem item);
}
