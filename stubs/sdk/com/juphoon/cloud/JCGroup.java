// Stand-in for the Juphoon cloud SDK's JCGroup (declared, never used).
package com.juphoon.cloud;

public class JCGroup {
}
