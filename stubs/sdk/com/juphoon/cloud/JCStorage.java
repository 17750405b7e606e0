// Stand-in for the Juphoon cloud SDK's JCStorage (nothing to release in-process).
package com.juphoon.cloud;

public class JCStorage {
    public static void destroy() {
    }
}
