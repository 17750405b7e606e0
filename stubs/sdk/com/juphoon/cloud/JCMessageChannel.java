// Stand-in for the Juphoon cloud SDK's JCMessageChannel (nothing to release in-process).
package com.juphoon.cloud;

public class JCMessageChannel {
    public static void destroy() {
    }
}
