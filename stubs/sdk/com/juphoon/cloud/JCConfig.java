// Stand-in for the Juphoon cloud SDK's JCConfig.
package com.juphoon.cloud;

public class JCConfig {
    public static JCConfig create() {
        return new JCConfig();
    }

    public static void destory() {
    }
}
