// Stand-in for the Juphoon cloud SDK's JCAccount (user status queries; none are made here).
package com.juphoon.cloud;

public class JCAccount {
    public static JCAccount create(JCAccountCallback callback) {
        return new JCAccount();
    }

    public static void destroy() {
    }
}
