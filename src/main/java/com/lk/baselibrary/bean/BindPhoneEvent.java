package com.lk.baselibrary.bean;

/**
 * Posted when the user's phone number gets bound.
 */
public class BindPhoneEvent {
}
