/*
 * Lists what the video call presenter calls back on its view: duration, account, renewal and
 * member results, plus the account error. getProvider is answered by the view.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

public interface VideoCallContract {

    interface IView extends IBaseView {
        void showPushTotalDuration(int totalDuration, boolean isBackHandDown);

        void showAccountError(String message);

        void showReNewMessage(ReNewResponse reNewResponse);

        void showVideoFamilyList(VideoFamilyResponse videoFamilyResponse);

        int getProvider();

        void requestVideoPermissionSuccess(VideoCallResponse videoCallResponse);
    }
}
