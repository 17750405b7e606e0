/*
 * Enum with one constant, WITH_OUT_VIDEOCALL; it defines no other watch types.
 */
package com.calratix.watch.base;

public enum WatchType {
    WITH_OUT_VIDEOCALL
}
