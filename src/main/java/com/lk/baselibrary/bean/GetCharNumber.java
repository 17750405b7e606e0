package com.lk.baselibrary.bean;

/**
 * Asks the main screen to count the unread chat messages again.
 */
public class GetCharNumber {
}
