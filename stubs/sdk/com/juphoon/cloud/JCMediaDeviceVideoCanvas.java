// Stand-in for the Juphoon cloud SDK's JCMediaDeviceVideoCanvas (no rendering here).
package com.juphoon.cloud;

public class JCMediaDeviceVideoCanvas {
}
