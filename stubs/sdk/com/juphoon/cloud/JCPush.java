// Stand-in for the Juphoon cloud SDK's JCPush (keeps the push templates it is given).
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCPush {
    public final List<String> infos = new ArrayList<>();

    public static JCPush create(JCClient client) {
        return new JCPush();
    }

    public static void destroy() {
    }

    public void addPushInfo(JCPushTemplate template) {
        infos.add(template.getData());
    }
}
