// Stand-in for the Juphoon cloud SDK's JCPushTemplate (its data as text).
package com.juphoon.cloud;

public class JCPushTemplate {
    private String data = "";

    public void initWithMiPush(String packageName, String regId) {
        data = "mipush:" + packageName + ":" + regId;
    }

    public void initWithCall(int type, String userId, String text, String sound) {
        data = "call:" + type + ":" + userId + ":" + text + ":" + sound;
    }

    public String getData() {
        return data;
    }
}
