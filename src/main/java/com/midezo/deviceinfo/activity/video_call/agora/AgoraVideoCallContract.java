/*
 * Callbacks the Agora call presenter uses to report server results back to its screen.
 */
package com.midezo.deviceinfo.activity.video_call.agora;

import com.midezo.deviceinfo.base.mvp.IBaseView;

public interface AgoraVideoCallContract {

    interface IView extends IBaseView {
        void handUpApp();

        void uploadSuccess();

        void failed();
    }
}
