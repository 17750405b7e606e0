// Stand-in for the Juphoon cloud SDK's JCMediaChannel (nothing to release in-process).
package com.juphoon.cloud;

public class JCMediaChannel {
    public static void destroy() {
    }
}
