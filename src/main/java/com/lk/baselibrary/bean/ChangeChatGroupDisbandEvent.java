package com.lk.baselibrary.bean;

/**
 * Posted when the admin disbanded a watch's chat group.
 */
public class ChangeChatGroupDisbandEvent {
}
