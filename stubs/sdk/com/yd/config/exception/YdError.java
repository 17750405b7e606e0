// Stand-in for the YunJing ad SDK's error object.
package com.yd.config.exception;

public class YdError {
    private final String msg;

    public YdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
