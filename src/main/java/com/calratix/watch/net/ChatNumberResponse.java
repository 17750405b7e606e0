package com.calratix.watch.net;

import com.lk.baselibrary.bean.BaseResponse;

/**
 * Unread chat messages of the watch's group for this user.
 */
public class ChatNumberResponse extends BaseResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
