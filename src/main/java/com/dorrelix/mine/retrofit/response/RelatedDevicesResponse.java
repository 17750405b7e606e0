/*
 * Answer of queryRelatedDevices: owned watches and chat-group watches as two lists.
 */
package com.dorrelix.mine.retrofit.response;

import com.lk.baselibrary.bean.BaseResponse;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.OwnedDevicesInfo;

import java.util.List;

public class RelatedDevicesResponse extends BaseResponse {
    /**
     * Either list is null when the answer leaves it out.
     */
    private List<ChatGroupDevicesInfo> chatGroupDevices;
    private List<OwnedDevicesInfo> ownedDevices;

    public List<ChatGroupDevicesInfo> getChatGroupDevices() {
        return chatGroupDevices;
    }

    public List<OwnedDevicesInfo> getOwnedDevices() {
        return ownedDevices;
    }
}
