// Stand-in for the Juphoon cloud SDK's JCAccountItem (a user's id and status).
package com.juphoon.cloud;

public class JCAccountItem {
    public String userId;
    public int status;
}
