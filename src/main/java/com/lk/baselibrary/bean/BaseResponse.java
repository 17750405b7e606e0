package com.lk.baselibrary.bean;

/**
 * Common answer fields: code 0 is a normal answer, any other code an abnormal one with a message.
 */
public class BaseResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
